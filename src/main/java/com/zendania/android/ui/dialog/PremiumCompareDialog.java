/*
 * Builds a fixed list of four comparison rows from string resources, hands it to a
 * PremiumCompareAdapter in a vertical list, and closes on the close button.
 */
package com.zendania.android.ui.dialog;

import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.R;
import com.zendania.android.adapter.recycler.PremiumCompareAdapter;
import com.zendania.android.model.config.PremiumCompareModel;
import com.zendania.android.ui.UserActivity;

import java.util.ArrayList;

/**
 * What the free, premium and premium plus tiers include, one row per feature, closed by its
 * button.
 */
public class PremiumCompareDialog extends Dialog {

    public PremiumCompareDialog(UserActivity activity) {
        // Takes a UserActivity rather than any Context, and uses it as the dialog's context as
        // well as for the adapter and layout manager.
        super(activity, R.style.DialogStyle);
        setContentView(R.layout.dialog_premium_compare);
        ArrayList<PremiumCompareModel> rows = new ArrayList<>();
        // Each row takes a label and three flags. The flags widen down the list, from set in all
        // three for previews to only the last for VR.
        rows.add(new PremiumCompareModel(activity.getString(R.string.premium_compare_previews), true, true, true));
        rows.add(new PremiumCompareModel(activity.getString(R.string.premium_compare_full_size), false, true, true));
        rows.add(new PremiumCompareModel(activity.getString(R.string.premium_compare_posts_stories), false, true, true));
        rows.add(new PremiumCompareModel(activity.getString(R.string.premium_compare_vr), false, false, true));
        PremiumCompareAdapter adapter = new PremiumCompareAdapter(activity);
        adapter.setItems(rows);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        findViewById(R.id.close).setOnClickListener(view -> dismiss());
    }
}
