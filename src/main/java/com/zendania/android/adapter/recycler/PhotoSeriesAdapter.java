/*
 * Reuses PhotoGalleryAdapter for photo series with its own item_photo_series row layout. It
 * exposes the series title and description, taken from the first item, and adds a series analytics
 * event to each click after the base click handling runs.
 */
package com.zendania.android.adapter.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.R;
import com.zendania.android.util.analytics.Analytics;

public class PhotoSeriesAdapter extends PhotoGalleryAdapter {

    public PhotoSeriesAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_series, parent, false);
        return new ViewHolder(view);
    }

    public String getSeriesTitle() {
        // Only the first item is consulted; an empty list or a first item without a series model
        // gives null.
        if (!items.isEmpty() && items.get(0).getSeriesModel() != null) {
            return items.get(0).getSeriesModel().getTitle();
        } else {
            return null;
        }
    }

    public String getSeriesDescription() {
        // Same rule as the title: the first item only, and null when the list is empty or it has
        // no series model.
        if (!items.isEmpty() && items.get(0).getSeriesModel() != null) {
            return items.get(0).getSeriesModel().getDescription();
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs before the series analytics event is logged.
        super.onClick(v);

        Analytics.series_photo_click(activity.getAnalytics());
    }
}
