/*
 * Base class for fragments hosted by an activity of type T, which keeps a typed reference to that
 * activity from onAttach until onDetach. View binding follows the view lifecycle: onViewCreated
 * binds views and marks the view available, and onDestroyView clears that flag and releases the
 * binder and any keyboard listener that enableKeyboardListener registered. EventBus registration
 * follows onStart and onStop, but only when a subclass overrides enableEventBus to return true.
 * Touches on views that use this listener get a scale effect from SelectorUtils and still reach
 * click handling.
 */
package com.zendania.android.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.zendania.android.R;
import com.zendania.android.util.base.SelectorUtils;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.greenrobot.eventbus.EventBus;

public class GuestBaseFragment<T extends FragmentActivity> extends Fragment
        implements KeyboardVisibilityEventListener, View.OnTouchListener, View.OnClickListener {

    protected T activity;

    /**
     * Set only by enableJump; nothing in this class clears it again.
     */
    private boolean enableJump;

    private boolean isViewAvailable = false;

    protected Unbinder unbinder;

    protected Unregistrar unregistrar;

    public GuestBaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast to T is unchecked because of erasure, so a host of the wrong type fails only
        // where the field is later used as T.
        this.activity = (T) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewAvailable = true;
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewAvailable = false;
        // Both are null-checked because binding may not have run and the keyboard listener is
        // registered only on request.
        if (unbinder != null) unbinder.unbind();
        if (unregistrar != null) unregistrar.unregister();
    }

    @Override
    public void onClick(View view) {

    }

    public boolean isViewAvailable() {
        return isViewAvailable;
    }

    protected void noInternet(View container) {
        if (container != null)
            Snackbar.make(container, R.string.text_no_internet, Snackbar.LENGTH_LONG).show();
    }

    public GuestBaseFragment enableKeyboardListener() {
        // Needs activity to be set, so call it only while the fragment is attached; the handle
        // kept here is released in onDestroyView.
        unregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(activity, this);
        return this;
    }

    public boolean isEnableJump() {
        return enableJump;
    }

    public void enableJump() {
        this.enableJump = true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        SelectorUtils.selectorScale(view, event);
        // Returning false leaves the event unconsumed, so the click listener still fires after the
        // scale feedback.
        return false;
    }

    public static void disableButton(View button) {
        button.setEnabled(false);
        // An alpha of 0.8 marks the disabled look; enableButton sets it back to full opacity.
        button.setAlpha(0.8f);
    }

    public static void enableButton(View button) {
        button.setEnabled(true);
        button.setAlpha(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so subscriber methods receive events only while the fragment is
        // started.
        if (enableEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (enableEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean enableEventBus() {
        return false;
    }

    protected int getJumpTopOffset() {
        return 0;
    }

}
