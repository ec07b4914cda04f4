/*
 * Carries one result Uri in a public, mutable field.
 */
package com.zendania.android.photoeditor;

import android.net.Uri;

public class TemplateEditorResultCommand {

    public Uri uri;

    public TemplateEditorResultCommand(Uri uri) {
        this.uri = uri;
    }
}
