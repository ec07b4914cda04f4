/*
 * Adds a search bar on top of the list base class and ties a soft-keyboard layout listener to the
 * fragment's view. onViewCreated runs the list setup first and wires the search view's query,
 * open/close, voice and navigation callbacks to this fragment. It then checks that the window can
 * resize for the keyboard, and registers a global layout listener on the activity content root
 * along with application-wide activity callbacks. Both are handed to cleanup when the view
 * lifecycle reaches ON_DESTROY, so each recreated view registers its own set without piling up.
 */
package com.zendania.android.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import butterknife.BindView;

import com.lapism.searchview.SearchView;
import com.zendania.android.R;

import adapters.BaseItemAdapter;

import app.ui.NavigationActivity;

import emptyview.EmptyViewHelper;

import listeners.NavigationIconClickListener;

import keyboard.ActivityLifecycleListener;
import keyboard.LayoutListenerHolder;
import keyboard.SoftInputLayoutListener;

public abstract class SearchBaseFragment<T, A extends BaseItemAdapter<T, ?>> extends RecyclerBaseFragment<T, A> implements SearchView.OnQueryTextListener, SearchView.OnOpenCloseListener, SearchView.OnVoiceIconClickListener {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.searchView)
    public SearchView searchView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (searchView != null) {
            searchView.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            searchView.setOnQueryTextListener(this);
            searchView.setOnOpenCloseListener(this);
            searchView.setOnVoiceIconClickListener(this);
            searchView.setOnNavigationIconClickListener(new NavigationIconClickListener(this));
        }

        NavigationActivity activity = this.activity;

        // Stops here when the fragment's activity reference is unset, before any listener is
        // registered.
        if (activity == null) {
            throw new NullPointerException("Parameter:activity must not be null");
        }

        int softInputMode = activity.getWindow().getAttributes().softInputMode;

        // SOFT_INPUT_MASK_ADJUST is 0xf0 and SOFT_INPUT_ADJUST_NOTHING is 0x30, so this tests
        // whether both bits of 0x30 are set: ADJUST_NOTHING throws, while ADJUST_RESIZE (0x10) and
        // ADJUST_PAN (0x20) pass.
        if ((softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) ==
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            throw new IllegalArgumentException("Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will " +
                    "not be resized");
        }

        // Follow layout changes of the activity content while this fragment's view exists.
        ViewGroup contentFrameLayout = activity.findViewById(android.R.id.content);
        // The first child of the content frame; if the layout has none yet, the next line fails on
        // a null view.
        View parentView = contentFrameLayout.getChildAt(DEFAULT_VALUE);
        SoftInputLayoutListener onGlobalLayoutListener = new SoftInputLayoutListener(parentView, this);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);


        LayoutListenerHolder layoutListenerHolder = new LayoutListenerHolder(activity, onGlobalLayoutListener);

        ActivityLifecycleListener activityLifecycleCallbacks = new ActivityLifecycleListener(activity, layoutListenerHolder);

        // Registered with the application and unregistered when this view is destroyed.
        activity.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // The view lifecycle ends at onDestroyView, not at the fragment's onDestroy, so cleanup
        // follows each view's life.
        getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                layoutListenerHolder.unregister();
                activity.getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            }
        });
    }

    @Override
    public EmptyViewHelper.EmptyViewState createEmptyState() {
        return super.createEmptyState();
    }

    /**
     * Empty hook for subclasses.
     */
    public void onSearchQuery(String query) {
    }

    @Override
    public void onQueryTextSubmit(String text) {
    }

    @Override
    public final void onVisibilityChanged() {
    }
}
