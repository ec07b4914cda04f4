/*
 * Base class for fragments hosted by UserActivity. On top of the usual view lifecycle it adds an
 * empty-state overlay, runtime permission flows for gallery and calendar, and helpers for reading
 * arguments. onViewCreated hides the keyboard, binds views and, unless enableEmptyView returns
 * false, builds an EmptyView from the overridable option hooks; onDestroyView hides the keyboard
 * again and unbinds. Each permission request either calls its granted hook at once or asks the
 * system, and onRequestPermissionsResult routes the answer to the same hook. The keyboard, click,
 * empty-view and transition callbacks do nothing here, so subclasses override the ones they need.
 */
package com.zendania.android.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.Transition;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.util.base.KeyboardHelper;
import com.zendania.android.util.base.SelectorUtils;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import pro.oncreate.emptyview.EmptyView;

public abstract class UserBaseFragment extends Fragment implements
        KeyboardVisibilityEventListener,
        View.OnTouchListener,
        View.OnClickListener,
        EmptyView.OnClickEmptyViewListener,
        Transition.TransitionListener {

    public static final String ARGUMENT_ID = "id";

    /**
     * These request codes tell the two permission flows apart in onRequestPermissionsResult, so
     * the two values must stay different.
     */
    public static final int REQUEST_PERMISSION_GALLERY = 22;

    public static final int REQUEST_PERMISSION_CALENDAR = 23;

    /**
     * Passed to SelectorUtils.selectorScale on every touch; setScaleFactor replaces the default
     * 0.9 for later touches.
     */
    private float scaleFactor = 0.9f;

    /**
     * Assigned in onAttach and onActivityCreated and never cleared in this class.
     */
    protected UserActivity activity;

    private boolean isViewAvailable = false;

    protected Unbinder unbinder;

    protected EmptyView emptyView;

    public UserBaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // This cast is not generic, so a host that is not a UserActivity throws ClassCastException
        // here, before super.onAttach runs.
        activity = (UserActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = (UserActivity) getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewAvailable = true;
        // Any exception from hiding the keyboard is swallowed, so view setup still goes on.
        try {
            KeyboardHelper.hide(activity);
        } catch (Exception e) {
        }
        unbinder = ButterKnife.bind(this, view);
        // Subclasses that return false leave emptyView null and must not use it.
        if (enableEmptyView())
            emptyView = createEmptyView();
    }

    @Override
    public void onDestroyView() {
        try {
            KeyboardHelper.hide(activity);
        } catch (Exception e) {
        }
        super.onDestroyView();
        isViewAvailable = false;
        // Relies on onViewCreated having bound the views, because unbinder is used here without a
        // null check.
        unbinder.unbind();

    }

    @Override
    public void onEmptyViewClick(EmptyView.States state) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onTransitionStart(Transition transition) {

    }

    @Override
    public void onTransitionEnd(Transition transition) {

    }

    @Override
    public void onTransitionResume(Transition transition) {

    }

    @Override
    public void onTransitionPause(Transition transition) {

    }

    @Override
    public void onTransitionCancel(Transition transition) {

    }

    protected void setBackToolbar(Toolbar toolbar) {
        // The back action is attached only when the activity reports back-stack entries; with a
        // count of zero the toolbar keeps whatever navigation listener it already had.
        if (activity.getBackStackCount() != 0) {
            toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        }
    }

    protected void enableKeyboardListener() {
        // No unregister handle is kept, so onDestroyView has nothing to release for this listener.
        KeyboardVisibilityEvent.setEventListener(activity, this);
    }

    protected void noInternet(View container) {
        if (container != null)
            Snackbar.make(container, R.string.text_no_internet, Snackbar.LENGTH_LONG).show();
    }

    public boolean isViewAvailable() {
        return isViewAvailable;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        SelectorUtils.selectorScale(view, event, scaleFactor);
        return false;
    }

    /**
     * Each state option comes from an overridable hook. Only the connection option has a default,
     * while the container and the other options return null unless a subclass overrides them.
     * Clicks on the empty view come back to onEmptyViewClick.
     */
    protected EmptyView.Builder getEmptyViewBuilder() {
        return EmptyView.Builder.create(getContext())
                .where(getEmptyViewContainer())
                .empty(getEmptyViewOption())
                .connection(getConnectionViewOption())
                .custom(getCustomViewOption())
                .accessDenied(getAccessDeniedViewOption())
                .setTextStyle(R.style.TextViewEmptyView)
                .setButtonStyle(R.style.ButtonEmptyView)
                .setOnClickListener(this);
    }

    /**
     * Called from onViewCreated after binding, so the hooks can use views that are already bound.
     */
    protected EmptyView createEmptyView() {
        return getEmptyViewBuilder().build();
    }

    protected EmptyView.EmptyViewOption getConnectionViewOption() {
        return new EmptyView.EmptyViewOption(getString(R.string.text_no_internet));
    }

    protected EmptyView.EmptyViewOption getCustomViewOption() {
        return null;
    }

    protected EmptyView.EmptyViewOption getAccessDeniedViewOption() {
        return null;
    }

    protected EmptyView.EmptyViewOption getEmptyViewOption() {
        return null;
    }

    protected ViewGroup getEmptyViewContainer() {
        return null;
    }

    protected boolean enableEmptyView() {
        return true;
    }

    protected void requestGalleryPermission() {
        // Below Android 10 the storage permission is checked and requested if it is missing. From
        // Android 10 on, or when it is already granted, the granted hook runs at once. For
        // example, on API 28 without the permission the system prompt appears with code 22.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
        } else {
            onPermissionGalleryGranted();
        }
    }

    protected void onPermissionGalleryGranted() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_GALLERY: {
                // An empty result array means the request was interrupted, so only an explicit
                // grant of the first permission calls the hook; a denial does nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGalleryGranted();
                }
            }
            break;
            case REQUEST_PERMISSION_CALENDAR: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionCalendarGranted();
                }
            }
            break;
            default:
                // Request codes this class does not own are passed on to Fragment's own handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected void onPermissionCalendarGranted() {

    }

    protected void requestCalendarPermission() {
        // Unlike the gallery flow, the calendar permission is checked on every API level.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            onPermissionCalendarGranted();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, REQUEST_PERMISSION_CALENDAR);
        }
    }

    protected long getArgumentLong(String KEY, long defValue) {
        // Returns defValue both when there is no arguments bundle and when the key is absent from
        // it.
        if (getArguments() != null)
            return getArguments().getLong(KEY, defValue);
        return defValue;
    }

    protected String getArgumentString(String KEY, String defValue) {
        if (getArguments() != null)
            return getArguments().getString(KEY, defValue);
        return defValue;
    }

    /**
     * Returns false by default; this class registers nothing with EventBus itself, so acting on
     * the flag is left to subclasses.
     */
    protected boolean enableEventBus() {
        return false;
    }
}
