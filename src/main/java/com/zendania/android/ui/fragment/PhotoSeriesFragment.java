/*
 * Shows one series' photos under a header. newInstance puts the series id in the arguments, and
 * onCreateView reads it before onViewCreated uses it for analytics and loading. Every load,
 * whether first or refresh, requests the photos for that id and uses SeriesCallback.
 * SeriesCallback's onDataLoaded fills the header through updateTitle. When a new view finds the
 * adapter already holding photos, the header is filled again without a request.
 */
package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.view.DisplayHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.PhotoGalleryAdapter;
import com.zendania.android.adapter.recycler.PhotoSeriesAdapter;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.base.PhotoRecyclerBaseFragment;
import com.zendania.android.ui.base.RecyclerBaseFragment;
import com.zendania.android.ui.view.PremiumTopView;

import org.greenrobot.eventbus.EventBus;

/**
 * The photos of one series, under the series' name and description.
 */
public class PhotoSeriesFragment extends PhotoRecyclerBaseFragment<PhotoModel, PhotoGalleryAdapter> {

    @BindView(R.id.title) public TextView title;
    @BindView(R.id.subtitle) public TextView subtitle;
    @BindView(R.id.premiumTopView) public PremiumTopView premiumTopView;

    /**
     * The id is 0 when the arguments lack it.
     */
    public int seriesId;

    /**
     * Shows the series' name and description once its photos are in.
     */
    public final class SeriesCallback extends DataLoadCallback {
        public SeriesCallback() {
            super(PhotoModel.class);
        }

        @Override
        public void onDataLoaded() {
            updateTitle();
        }
    }

    public static PhotoSeriesFragment newInstance(int seriesId) {
        PhotoSeriesFragment fragment = new PhotoSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("seriesId", seriesId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final PhotoGalleryAdapter createAdapter() {
        // updateTitle casts the adapter to PhotoSeriesAdapter, so this method must keep returning
        // that type.
        return new PhotoSeriesAdapter(activity);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            seriesId = getArguments().getInt("seriesId", 0);
        }
        return inflater.inflate(R.layout.fragment_photo_series, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so it lasts across the view being destroyed
        // and made again.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("series_id", seriesId);
            analytics.logEvent("photo_series_show", bundle);
        }
        premiumTopView.update(activity, "photo");
        if (adapter.isEmpty()) {
            // The header stays blank until SeriesCallback's onDataLoaded calls updateTitle.
            title.setText("");
            subtitle.setText("");
            setLoadingState(RecyclerBaseFragment.LoadingState.PROGRESS_BAR);
        } else {
            updateTitle();
        }
    }

    @Override
    public final void onRefresh() {
        // No cache is involved here, so a refresh always requests the series again.
        adapter.clear();
        adapter.allLoaded = false;
        setLoadingState(RecyclerBaseFragment.LoadingState.SWIPE_REFRESH);
    }

    @Override
    public final void setLoadingState(RecyclerBaseFragment.LoadingState state) {
        View progressView = null;
        if (state == RecyclerBaseFragment.LoadingState.PROGRESS_BAR) {
            progressView = progress;
        } else if (state == RecyclerBaseFragment.LoadingState.SWIPE_REFRESH) {
            progressView = swipeRefreshLayout;
        }
        // The request is scoped to seriesId and bypasses the navigation helper, so each call sends
        // a request.
        DisplayHelper.photosRequest(seriesId)
                .setProgressView(progressView)
                .execute(new SeriesCallback());
    }

    public final void updateTitle() {
        PhotoSeriesAdapter seriesAdapter = (PhotoSeriesAdapter) adapter;
        String seriesTitle = seriesAdapter.getSeriesTitle();
        String description = seriesAdapter.getSeriesDescription();
        // A null title falls back to the all-photos tag text. A blank but non-null description,
        // such as "  ", is still set as the subtitle's text but hidden with GONE.
        title.setText(seriesTitle != null ? seriesTitle : getString(R.string.tag_photos_all));
        subtitle.setText(description != null ? description : "");
        subtitle.setVisibility(description == null || description.trim().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("photo_series_back", null);
        }
        activity.onBackPressed();
    }
}
