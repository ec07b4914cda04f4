/*
 * Stand-in for the BottomNavigationViewEx library (not served by any registry): a material
 * BottomNavigationView with the few extra calls UserActivity makes, written from those calls.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Without animation every item keeps its label shown, selected or not. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        setLabelVisibilityMode(enable ? NavigationBarView.LABEL_VISIBILITY_AUTO : NavigationBarView.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Without shifting the selected item doesn't move its neighbours aside. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    public int getItemCount() {
        return getMenu().size();
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) findViewById(getMenu().getItem(position).getItemId());
    }
}
