/*
 * Abstract fragment base, hosted by a NavigationActivity subtype T, that ties the fragment
 * lifecycle to view binding, keyboard hiding and empty-view setup. onAttach and onActivityCreated
 * store the host in activity. onViewCreated hides the keyboard, binds ButterKnife and builds an
 * EmptyViewHelper from the overridable state hooks. onDestroyView hides the keyboard again, clears
 * viewReady and unbinds, so it needs the unbinder that onViewCreated set. Permission results for
 * codes 22 and 23 are routed to the two permission hooks that subclasses override.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.Transition;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendania.android.R;
import com.zendania.android.ui.base.RecyclerBaseFragment;
import com.zendania.android.ui.fragment.BannerFragment;
import com.zendania.android.ui.fragment.LibraryFragment;

import emptyview.EmptyViewHelper;

import listeners.ClickListenerHolder;

public abstract class BaseFragment<T extends NavigationActivity> extends Fragment implements ClickListenerHolder,
        View.OnTouchListener, View.OnClickListener, EmptyViewHelper.EmptyViewListener, Transition.TransitionListener {
    public static final int INITIAL_STATE = 0;
    public T activity;
    public Unbinder unbinder;
    public EmptyViewHelper emptyViewHelper;
    /**
     * onTouch scales the view to this factor on press; at 0.9 it shrinks to 90 percent.
     */
    public float pressScale = 0.9F;
    /**
     * True only between onViewCreated and onDestroyView.
     */
    public boolean viewReady = false;

    public boolean isLibraryScreen() {
        return (this instanceof LibraryFragment);
    }

    /**
     * A null return leaves the config without an EMPTY state; buildEmptyViewConfig tags only
     * states that are not null.
     */
    public EmptyViewHelper.EmptyViewState createEmptyState() {
        return null;
    }

    /**
     * This is the only state hook with a non-null default, so a connection state is present unless
     * a subclass returns null.
     */
    public EmptyViewHelper.EmptyViewState createNoInternetState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_no_internet));
    }

    @Override
    public void onConnectionStateChanged(EmptyViewHelper.EmptyViewType state) {

    }

    public EmptyViewHelper.EmptyViewState createCustomState() {
        return null;
    }

    public ViewGroup getEmptyViewContainer() {
        return null;
    }

    public int getLayoutResId() {
        return 0;
    }

    public void onAdditionalPermissionGranted() {

    }

    public void onResumeData() {

    }

    public void onStoragePermissionGranted() {

    }

    @Override
    public void onVisibilityChanged() {

    }

    @Override
    public final void onTransitionCancel(@NonNull Transition transition) {

    }

    @Override
    public final void onTransitionEnd(@NonNull Transition transition) {

    }

    @Override
    public final void onTransitionPause(@NonNull Transition transition) {

    }

    @Override
    public final void onTransitionResume(@NonNull Transition transition) {

    }

    @Override
    public final void onTransitionStart(@NonNull Transition transition) {

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // The host must be a T; the cast is unchecked against T itself.
        activity = (T) getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The field is set before super.onAttach and set again in onActivityCreated.
        activity = (T) getActivity();
        super.onAttach(context);
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        try {
            // BannerFragment is left out of keyboard hiding. Any exception here is ignored, so
            // unbinding below still runs.
            if (!(this instanceof BannerFragment)) {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        } catch (Exception exception) {
        }
        super.onDestroyView();
        viewReady = false;
        // unbinder is set only in onViewCreated; if that never ran, this call fails on null.
        unbinder.unbind();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 22:
                // An empty grantResults array, as for a cancelled request, is treated like a
                // denial, and the hook is not called.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStoragePermissionGranted();
                }
                break;
            case 23:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onAdditionalPermissionGranted();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void requestStoragePermission() {
        // WRITE_EXTERNAL_STORAGE is requested only below Android Q and only when it is not yet
        // granted. The answer comes back through code 22. On Q and later, or when it is already
        // granted, the hook is called at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 22);
        } else {
            onStoragePermissionGranted();
        }
    }

    public final void setupToolbarNavigation(Toolbar toolbar) {
        // The back arrow is wired only when the back stack has entries and this is not a
        // BannerFragment. The cast means any other fragment that calls this must be a
        // RecyclerBaseFragment.
        if (activity.getBackStackCount() != 0 && !(this instanceof BannerFragment)) {
            toolbar.setNavigationOnClickListener(new ToolbarBackClickListener((RecyclerBaseFragment) this));
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float pressScale = this.pressScale;
        // A press scales the view down, and release or cancel puts it back to 1. Other actions,
        // such as moves, keep the current scale, and false lets clicks through.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setScaleX(pressScale);
                view.setScaleY(pressScale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setScaleX(1F);
                view.setScaleY(1F);
                break;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        Activity activity = this.activity;
        // Hides a keyboard that is still open from the previous screen before the new view binds.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        // The binding is kept so that onDestroyView can release it.
        this.unbinder = ButterKnife.bind(this, view);

        EmptyViewHelper.EmptyViewConfig config = buildEmptyViewConfig();
        emptyViewHelper = new EmptyViewHelper(config.context, config.container, config.emptyState, config.customState, config.connectionState,
                config.textStyle, config.listener);
    }

    public EmptyViewHelper.EmptyViewConfig buildEmptyViewConfig() {
        Context context = getContext();
        EmptyViewHelper.EmptyViewConfig config = new EmptyViewHelper.EmptyViewConfig(context);
        config.container = getEmptyViewContainer();
        config.emptyState = createEmptyState();
        // Type tags go only on states that are not null. With the defaults, only connectionState
        // exists, tagged CONNECTION.
        if (config.emptyState != null) {
            config.emptyState.type = EmptyViewHelper.EmptyViewType.EMPTY;
        }
        config.connectionState = createNoInternetState();
        if (config.connectionState != null) {
            config.connectionState.type = EmptyViewHelper.EmptyViewType.CONNECTION;
        }
        config.customState = createCustomState();
        if (config.customState != null) {
            config.customState.type = EmptyViewHelper.EmptyViewType.CUSTOM;
        }
        config.textStyle = R.style.TextViewEmptyView;
        // The fragment itself is the listener given to the EmptyViewHelper built in onViewCreated.
        config.listener = this;
        return config;
    }
}
