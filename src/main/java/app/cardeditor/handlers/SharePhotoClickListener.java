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

import app.hierarchy.HierarchyBuilder;
import app.results.ResultViewerListener;
import app.scaling.ImageScaling;
import app.viewer.PhotoViewer;

/**
 * Opens a full-screen viewer that holds only the result image, with a white close button in its
 * toolbar. The built viewer is stored on the fragment.
 */
public final class SharePhotoClickListener implements View.OnClickListener {

    public final CardResultFragment fragment;

    public SharePhotoClickListener(CardResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FirebaseAnalytics analytics = fragment.activity.getAnalytics();
        if (analytics != null) {
            analytics.a(null, "editor_share_photo_click");
        }
        Context context = fragment.requireContext();
        // The toolbar is built in code. Its close button dismisses through fragment.presenter,
        // which is only assigned at the end of this method.
        Toolbar toolbar = new Toolbar(fragment.requireContext(), null);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.getNavigationIcon().setTint(Color.WHITE);
        toolbar.setNavigationOnClickListener(new DismissClickListener2(fragment));
        Resources resources = context.getResources();
        HierarchyBuilder hierarchyBuilder = new HierarchyBuilder(resources);
        hierarchyBuilder.scaleType = ImageScaling.ScaleMode.INSTANCE;
        PhotoViewer.Builder viewerBuilder = new PhotoViewer.Builder<>(context,
                Collections.singletonList(fragment.imageUri.toString()));
        viewerBuilder.toolbar = toolbar;
        viewerBuilder.hierarchyBuilder = hierarchyBuilder;
        viewerBuilder.padding = context.getResources().getDimensionPixelOffset(R.dimen.size_8);
        viewerBuilder.listener = new ResultViewerListener(fragment);
        // Assigning here lets DismissClickListener2 reach this viewer. A click before this point
        // sees the previous value.
        fragment.presenter = viewerBuilder.build();
    }
}
