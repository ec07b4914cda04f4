/*
 * Opens the card result image full screen when the share view is clicked. It logs an analytics
 * event, builds a close toolbar wired to DismissClickListener2, and configures a single-image
 * viewer with fit-center scaling. The built viewer is stored in fragment.presenter, where it stays
 * until its dismiss listener clears the field. The close button reaches the viewer only through
 * that field.
 */
package app.cardeditor.handlers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardResultFragment;

import java.util.Collections;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import imageviewer.ImageViewer;

public final class SharePhotoClickListener implements View.OnClickListener {

    public final CardResultFragment fragment;

    public SharePhotoClickListener(CardResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FirebaseAnalytics analytics = fragment.activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("editor_share_photo_click", null);
        }
        Context context = fragment.requireContext();
        // Created in code and passed as the overlay view, so the toolbar sits over the image; its
        // navigation icon serves as the close button.
        Toolbar toolbar = new Toolbar(fragment.requireContext(), null);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        // getNavigationIcon is non-null here because it was set on the line above; the white tint
        // keeps it visible over the photo.
        toolbar.getNavigationIcon().setTint(Color.WHITE);
        toolbar.setNavigationOnClickListener(new DismissClickListener2(fragment));
        Resources resources = context.getResources();
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // The list holds one entry, the result image URI as a string, so the viewer has a single
        // page.
        ImageViewer.Builder<String> viewerBuilder = new ImageViewer.Builder<>(context,
                Collections.singletonList(fragment.imageUri.toString()))
                .setOverlayView(toolbar)
                .setHierarchy(hierarchyBuilder)
                .setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.size_8))
                // A closed viewer is forgotten, so the close button finds none.
                .setOnDismissListener(() -> fragment.presenter = null);
        // Each click builds a new viewer and overwrites any earlier reference.
        fragment.presenter = viewerBuilder.build();
    }
}
