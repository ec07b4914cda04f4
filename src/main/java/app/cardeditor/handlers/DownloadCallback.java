/*
 * Pairs a result fragment with a Uri as a LoadListener; the class declares only these two fields
 * and its constructor.
 */
package app.cardeditor.handlers;

import android.net.Uri;

import com.zendania.android.cardeditor.ui.CardResultFragment;

import app.callbacks.LoadListener;

public final class DownloadCallback implements LoadListener<Object> {

    public final CardResultFragment fragment;
    public final Uri uri;

    public DownloadCallback(CardResultFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }
}
