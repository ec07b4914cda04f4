/*
 * Holds one result URI in a public mutable field.
 */
package com.zendania.android.photoeditor;

import android.net.Uri;

public class PhotoEditorResultCommand {

    public Uri uri;

    public PhotoEditorResultCommand(Uri uri) {
        this.uri = uri;
    }
}
