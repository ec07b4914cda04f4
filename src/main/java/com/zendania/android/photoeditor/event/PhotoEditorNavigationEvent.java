/*
 * Navigation request naming a Destination plus a Bundle of arguments filled by chained with*
 * calls, each writing keys into the same Bundle and returning this. Calling a setter twice
 * overwrites its key; the photo-URI key is private, while the preselect filter-id key is public so
 * receivers can read it.
 */
package com.zendania.android.photoeditor.event;

import android.net.Uri;
import android.os.Bundle;

public class PhotoEditorNavigationEvent {

    public static final String PHOTO_EDITOR_PRESELECT_FILTER_ID = "preselectFilterId";

    public enum Destination {
        GALLERY_PICKER, PHOTO_EDITOR, CAMERA, RESULT,SUBSCRIPTION,SLIDERS,CARD_EDITOR
    }

    private static final String PHOTO_EDITOR_ARG_PHOTO_URI = "photoUri";

    private final Destination destination;
    private Bundle args = new Bundle();

    public PhotoEditorNavigationEvent(Destination destination) {
        this.destination = destination;
    }

    public Bundle getArgs() {
        return args;
    }

    public Destination getDestination() {
        return destination;
    }

    public PhotoEditorNavigationEvent withPhotoEditorArgs(Uri photoUri) {
        args.putParcelable(PHOTO_EDITOR_ARG_PHOTO_URI, photoUri);
        return this;
    }

    public PhotoEditorNavigationEvent withPhotoEditorArgs(String photoUri) {
        // A null string stores a null Uri instead of passing null to Uri.parse.
        return withPhotoEditorArgs(photoUri == null ? null : Uri.parse(photoUri));
    }

    public PhotoEditorNavigationEvent withPreselectFilterId(String preselectFilterId) {
        args.putString(PHOTO_EDITOR_PRESELECT_FILTER_ID, preselectFilterId);
        return this;
    }

    public PhotoEditorNavigationEvent withResultArgs(Uri uri) {
        // The keys "uri" and "fromPhotoEditor" are literals rather than constants, so readers must
        // match these spellings exactly.
        args.putParcelable("uri", uri);
        args.putBoolean("fromPhotoEditor", true);
        return this;
    }
}
