/*
 * Shows a swipeable carousel of seven premium features, with a shared title that follows the
 * selected page and a label showing the yearly plan's savings. onViewCreated builds the feature
 * list from remote strings and drawables and wraps each item in a Subscription10ItemFragment held
 * by a FeaturePagerAdapter. It then picks a start page from the inherited fromScreen value and
 * syncs the title. onPageSelected keeps the title in step with the pager, and onShown compares the
 * monthly and yearly SKU prices to fill in the savings label.
 */
package com.zendania.android.ui.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zendania.android.R;

import strings.RemoteStrings;

import model.FeatureItem;
import com.zendania.android.model.SubscriptionInfoModel;

import java.util.ArrayList;

import app.share.IntentHelper;

import adapter.FeaturePagerAdapter;

public class Subscription10Fragment extends SubscriptionFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.pager)
    public ViewPager pager;

    /**
     * Rebuilt on every onViewCreated in page order, so onPageSelected can look up a page's title
     * by its position.
     */
    public ArrayList<FeatureItem> features;
    /**
     * Kept across view recreation, so the child page fragments are built only once per fragment
     * instance.
     */
    public FeaturePagerAdapter pagerAdapter;

    /**
     * Bound to layout id save; onShown writes the yearly savings text here or hides it.
     */
    @BindView(R.id.save)
    public TextView sale;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscription_10, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pads each side by about 14% of the screen width so neighbouring pages peek in at the
        // edges; a 1080 px wide screen gives (int) 151.2 = 151 px.
        int paddingOnPage = (int) (0.13999999f * IntentHelper.getScreenWidth(activity));
        pager.setPadding(paddingOnPage, 0, paddingOnPage, 0);
        // Keeps up to three pages on each side of the current one alive, so nearby item fragments
        // are not destroyed while swiping.
        pager.setOffscreenPageLimit(3);

        pager.addOnPageChangeListener(this);
        pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.size_16));

        features = new ArrayList<>();

        // The add order defines the page order; the fifth item uses drawable 7, and the sixth and
        // seventh use drawables 5 and 6.
        features.add(new FeatureItem(RemoteStrings.getString(activity, "premium_10_features_item_1"), R.drawable.img_premium_10_1));
        features.add(new FeatureItem(RemoteStrings.getString(activity, "premium_10_features_item_2"), R.drawable.img_premium_10_2));
        features.add(new FeatureItem(RemoteStrings.getString(activity, "premium_10_features_item_3"), R.drawable.img_premium_10_3));
        features.add(new FeatureItem(RemoteStrings.getString(activity, "premium_10_features_item_4"), R.drawable.img_premium_10_4));
        features.add(new FeatureItem(RemoteStrings.getString(activity, "premium_10_features_item_5"), R.drawable.img_premium_10_7));
        features.add(new FeatureItem(RemoteStrings.getString(activity, "premium_10_features_item_6"), R.drawable.img_premium_10_5));
        features.add(new FeatureItem(RemoteStrings.getString(activity, "premium_10_features_item_7"), R.drawable.img_premium_10_6));

        // Only the first view creation builds child fragments; later ones reuse the adapter and
        // the fragments it already holds.
        if (pagerAdapter == null) {
            ArrayList<Fragment> fragments = new ArrayList<>();
            for (FeatureItem item : features) {
                Subscription10ItemFragment fragment = new Subscription10ItemFragment();
                Bundle bundle = new Bundle();
                // Each page gets its item through its arguments under the class-name key, which
                // Subscription10ItemFragment reads back in onCreateView.
                bundle.putSerializable(FeatureItem.class.getName(), item);
                fragment.setArguments(bundle);

                fragments.add(fragment);
            }

            pagerAdapter = new FeaturePagerAdapter(getChildFragmentManager(), fragments);
        }

        pager.setAdapter(pagerAdapter);

        // Maps the entry screen to a start page, and unknown screens start at page 0; a null
        // fromScreen makes the switch throw, the exception is swallowed, and the pager stays on
        // page 0.
        try {
            switch (fromScreen) {
                case "vrGallary":
                    pager.setCurrentItem(1);
                    break;
                case "photoDetails":
                    pager.setCurrentItem(2);
                    break;
                case "galleryCell":
                    pager.setCurrentItem(0);
                    break;
                case "photoSeries":
                    pager.setCurrentItem(0);
                    break;
                case "gallery":
                    pager.setCurrentItem(0);
                    break;
                case "settings":
                    pager.setCurrentItem(3);
                    break;
                default:
                    pager.setCurrentItem(0);
                    break;
            }
        } catch (Exception ignore) {
        }

        // Called directly because setCurrentItem on the page already shown, such as page 0, fires
        // no selection event, and the title would otherwise stay unset.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // An out-of-range index, or a call made before the views are bound, is swallowed and
        // leaves the title unchanged.
        try {
            FeatureItem item = features.get(i);
            title.setText(item.title);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onShown() {

        try {
            // Both SKUs carry their store JSON; a null SKU or JSON that cannot be parsed falls
            // into the catch and hides the label.
            SubscriptionInfoModel monthPrice = new Gson().fromJson(premiumSku.originalJson, SubscriptionInfoModel.class);
            SubscriptionInfoModel yearPrice = new Gson().fromJson(premiumYearlySku.originalJson, SubscriptionInfoModel.class);
            double mPrice = monthPrice.getPriceAmountMicros();
            double yPrice = yearPrice.getPriceAmountMicros();
            // Savings are a whole percent against twelve monthly payments, truncated; for example,
            // 9,990,000 micros a month and 59,990,000 a year give a ratio of about 0.5004, so 100
            // − 50 = 50.
            int save = 100 - (int) (100 * (yPrice / (mPrice * 12)));
            // The remote label is a format string whose placeholder receives text such as 50%.
            sale.setText(String.format(RemoteStrings.getString(activity, "premium_10_sale_label"),
                    save + "%"
            ));
            sale.setVisibility(View.VISIBLE);
        } catch (Exception ignore) {
            sale.setVisibility(View.GONE);
        }
    }

    @Override
    public String getButtonTitle() {
        return RemoteStrings.getString(activity, "premium_10_subscribe_month_button_title");
    }

    public String getYearButtonTitle() {
        return RemoteStrings.getString(activity, "premium_10_subscribe_year_button_title");
    }
}
