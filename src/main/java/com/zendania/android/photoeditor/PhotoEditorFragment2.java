/*
 * Runs the photo editor screen. onCreate builds a view model for this fragment from the photo URI
 * argument. onViewCreated puts child fragments into the layout's containers and registers
 * observers. updateUi takes each EditorState and decides which child fragments show, whether the
 * toolbar is visible, and whether the options bottom sheet is open. The Next menu item either
 * sends non-pro users who used a pro feature to the subscription screen, or registers a result
 * observer and then calls generateResult. observeEditorResult turns the saved URI into a
 * navigation event. The static methods forward to private instance methods so separate listener
 * and callback classes can reach them.
 */
package com.zendania.android.photoeditor;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import bindings.ContainersBinding;
import app.prefs.AppPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zendania.android.R;
import com.zendania.android.photoeditor.event.PhotoEditorNavigationEvent;
import com.zendania.android.photoeditor.process.FilterChainResolver;
import com.zendania.android.photoeditor.state.DisplayMode;
import com.zendania.android.photoeditor.state.EditorState;

import java.io.File;
import java.util.concurrent.ExecutionException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public class PhotoEditorFragment2 extends Fragment {

    /**
     * newInstance stores the photo URI under this key and onCreate reads it back. A null URI is
     * stored too, and onCreate passes it on as null.
     */
    private static final String ARG_PHOTO_URI = "photoUri";

    /**
     * FileProvider.getUriForFile resolves files against the provider declared with this same
     * authority in the manifest.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.zendania.android.fileprovider";

    /**
     * Scoped to this fragment and created in onCreate. It stays null until then, so every method
     * that reads the editor state must run after onCreate.
     */
    private SharedPhotoEditorViewModel2 sharedPhotoEditorViewModel;

    /**
     * Set through storeBinding by the consumer passed to ViewBindingDelegate. The runnable posted
     * by setToolbarVisibilityWithTransition checks it for null before use.
     */
    private ContainersBinding binding;

    /**
     * Decoded once in onCreate. getWatermarkBitmap hands it out only to non-pro users.
     */
    private Bitmap watermarkBitmap;

    /**
     * Turns the editor's filter chain, a scale factor and an optional watermark into one GPU
     * filter group for the full-size export.
     */
    private final FilterChainResolver<GPUImageFilterGroup> filterChainResolver = FilterChainResolver.createGpuImageFilterChainResolver();

    /**
     * The four child fragments are created once per fragment instance and attached in
     * onViewCreated. updateUi then only shows, hides or removes them.
     */
    public TemplateDisplayFragment templateDisplayFragment = new TemplateDisplayFragment();

    public ImageDisplayFragment imageDisplayFragment = new ImageDisplayFragment();

    public ToolTabsFragment toolTabsFragment = new ToolTabsFragment();

    public UndoToolbarFragment undoToolbarFragment = new UndoToolbarFragment();

    // Static entry points invoked by the listener and callback classes.
    public static void adjustPanelHeight(PhotoEditorFragment2 fragment, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.adjustPanelHeight(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    public static void confirmLeave(PhotoEditorFragment2 fragment, DialogInterface dialog, int which) {
        fragment.confirmLeave(dialog, which);
    }

    public static Bitmap createResultBitmap(PhotoEditorFragment2 fragment, boolean share) {
        return fragment.createResultBitmap(share);
    }

    public static Uri createResultUri(PhotoEditorFragment2 fragment, File file) {
        return fragment.createResultUri(file);
    }

    public static Uri createShareUri(PhotoEditorFragment2 fragment, File file) {
        return fragment.createShareUri(file);
    }

    public static void dismissPanel(PhotoEditorFragment2 fragment, View clicked) {
        fragment.dismissPanel(clicked);
    }

    /**
     * Deliberately a no-op.
     */
    public static void ignoreClick(View view) {
        emptyViewClick(view);
    }

    /**
     * True once the user confirmed leaving, or whenever updateUi sees an empty filter chain. While
     * true, confirmNavBack leaves without asking.
     */
    private boolean backNavConfirmed = false;

    public static boolean handleMenuItem(PhotoEditorFragment2 fragment, MenuItem menuItem) {
        return fragment.handleMenuItem(menuItem);
    }

    public static void handleNavigationClick(PhotoEditorFragment2 fragment, View view) {
        fragment.onNavigationClick(view);
    }

    public static void observeEditorResult(PhotoEditorFragment2 fragment, boolean share, Uri uri) {
        fragment.observeEditorResult(share, uri);
    }

    public static void applyItemVisibility(MenuItem menuItem, Boolean aBoolean) {
        setItemVisible(menuItem, aBoolean);
    }

    public static void storeBinding(PhotoEditorFragment2 fragment, ContainersBinding b) {
        fragment.storeBinding(b);
    }

    private void storeBinding(ContainersBinding b) {
        binding = b;
    }

    public static PhotoEditorFragment2 newInstance() {
        return newInstance((Uri) null);
    }

    /**
     * A null string maps to a null Uri instead of reaching Uri.parse.
     */
    public static PhotoEditorFragment2 newInstance(String croppedPhotoUri) {
        return newInstance(croppedPhotoUri != null ? Uri.parse(croppedPhotoUri) : null);
    }

    public static PhotoEditorFragment2 newInstance(Uri croppedPhotoUri) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PHOTO_URI, croppedPhotoUri);
        PhotoEditorFragment2 fragment = new PhotoEditorFragment2();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * The bundle is used as given. onCreate expects a Uri or nothing under ARG_PHOTO_URI; a
     * missing key yields a null original image URI.
     */
    public static PhotoEditorFragment2 newInstance(Bundle args) {
        PhotoEditorFragment2 fragment = new PhotoEditorFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag is set before onBackPressed, so any later confirmNavBack call goes straight back
     * without showing the dialog again.
     */
    private void confirmLeave(DialogInterface dialog, int which) {
        backNavConfirmed = true;
        requireActivity().onBackPressed();
    }

    /**
     * Loads the original image at full size through Glide and waits on the calling thread. It
     * filters that image with the current chain and returns the result, or null if the load fails
     * or is interrupted.
     */
    private Bitmap createResultBitmap(boolean share) {
        GPUImage gpuImage = new GPUImage(requireContext());
        Bitmap originalBitmap = null;
        try {
            RequestBuilder builder = Glide.with(this).load(sharedPhotoEditorViewModel.getEditorState().getValue().getOriginalImageUri());
            FutureTarget target = builder.submit();
            // Blocks until the original image has been loaded.
            originalBitmap = ((BitmapDrawable) target.get()).getBitmap();
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
            return null;
        }

        // Ratio of the full-size image to the on-screen preview. For example, a 4000x3000 image in
        // a 1000x800 view gives scaleX 4.0 and scaleY 3.75, and the larger value, 4.0, goes to the
        // resolver.
        float scaleX = originalBitmap.getWidth() / (float) imageDisplayFragment.getGpuImageView().getWidth();
        float scaleY = originalBitmap.getHeight() / (float) imageDisplayFragment.getGpuImageView().getHeight();
        GPUImageFilterGroup resultFilter = filterChainResolver.resolve(sharedPhotoEditorViewModel.getEditorState().getValue().getFilterChain(),
                Math.max(scaleX, scaleY),
                !share ? getWatermarkBitmap() : null);

        gpuImage.setFilter(resultFilter);
        return gpuImage.getBitmapWithFilterApplied(originalBitmap);
    }

    /**
     * createResultUri and createShareUri build identical content URIs. generateResult picks one by
     * its share flag.
     */
    private Uri createResultUri(File file) {
        return FileProvider.getUriForFile(requireContext(), FILE_PROVIDER_AUTHORITY, file);
    }

    private Uri createShareUri(File file) {
        return FileProvider.getUriForFile(requireContext(), FILE_PROVIDER_AUTHORITY, file);
    }

    /**
     * Clears every observer this fragment put on editorResultUri before acting, so one result is
     * handled once. A null URI only clears them. Sharing goes to the card editor and anything else
     * goes to the result screen.
     */
    private void observeEditorResult(boolean share, Uri uri) {
        sharedPhotoEditorViewModel.editorResultUri.removeObservers(getViewLifecycleOwner());
        if (uri == null) {
            return;
        }
        if (share) {
            EventBus.getDefault().post(new PhotoEditorNavigationEvent(PhotoEditorNavigationEvent.Destination.CARD_EDITOR).withPhotoEditorArgs(uri));
        } else {
            EventBus.getDefault().post(new PhotoEditorNavigationEvent(PhotoEditorNavigationEvent.Destination.RESULT).withResultArgs(uri));
        }
    }


    private void onNavigationClick(View view) {
        confirmNavBack();
    }

    /**
     * Unboxing a null Boolean here throws NullPointerException.
     */
    private static void setItemVisible(MenuItem menuItem, Boolean aBoolean) {
        menuItem.setVisible(aBoolean);
    }

    /**
     * Reports every menu item as handled, including items other than Next.
     */
    private boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.actionNext) {
            boolean isPro = AppPrefs.isPro(requireContext());
            boolean premiumFeatureUsed = sharedPhotoEditorViewModel
                    .getEditorState().getValue().getFilterChain().isProFeatureUsed();
            if (premiumFeatureUsed && !isPro) {
                EventBus.getDefault().post(new PhotoEditorNavigationEvent(PhotoEditorNavigationEvent.Destination.SUBSCRIPTION));
                return true;
            }
            // An active observer means a result is already being generated, so a second tap does
            // nothing. Otherwise the observer is registered before generation starts.
            boolean alreadyObserved = sharedPhotoEditorViewModel.editorResultUri.hasActiveObservers();
            if (!alreadyObserved) {
                observeResultUriOnce(false);
                generateResult(false);
            }
        }
        return true;
    }

    /**
     * Runs on layout changes of the sheet's parent and fits the sheet into the space below the
     * third container. For example, parent bottom 2000 and third container bottom 1400 give a
     * height of 600. requestLayout triggers another layout pass, so it runs only when the height
     * actually changed; otherwise the listener would keep re-triggering itself.
     */
    private void adjustPanelHeight(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int containerHeight = bottom - binding.thirdContainer.getBottom();
        if (binding.secondContainer.getLayoutParams().height != containerHeight) {
            binding.secondContainer.getLayoutParams().height = containerHeight;
            binding.secondContainer.requestLayout();
        }
    }

    private void dismissPanel(View view) {
        // Passes true, the same value the sheet callback passes when the sheet is hidden. Back
        // navigation in confirmNavBack passes false.
        sharedPhotoEditorViewModel.didDismissOptionsPanel(true);
    }

    private static void emptyViewClick(View v) {
    }

    /**
     * If the sheet is already expanded, the open panel keeps its fragment rather than being
     * replaced on every state update. Otherwise a fresh options fragment replaces the container's
     * content before the sheet expands.
     */
    private void presentOptionsPanel(EditorState state) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.secondContainer);
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.secondContainer.getId(),
                BottomSheetToolOptionsFragment.newInstance(state.getToolOptionsModeDescriptor()), null);
        transaction.commit();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Compares visibility at call time, then posts the change to the main looper so it runs after
     * the current work, such as updateUi's commitNow. The runnable rechecks binding because the
     * view may be gone by the time it runs.
     */
    private void setToolbarVisibilityWithTransition(int visibility) {
        if (binding.toolbar.getVisibility() == visibility) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (binding == null) {
                    return;
                }
                ViewGroup viewGroup = (ViewGroup) binding.toolbar.getParent();
                Transition transitionSet = new AutoTransition();
                // Only the tool tabs container is animated as the toolbar appears or disappears.
                transitionSet.addTarget(binding.firstContainer.getId());
                TransitionManager.beginDelayedTransition(viewGroup, transitionSet);
                binding.toolbar.setVisibility(visibility);
            }
        });
    }

    /**
     * In the image-and-tabs mode, back asks for confirmation unless backNavConfirmed is set. Yes
     * is handled by PhotoEditorDialogClickListener, and No only closes the dialog. In any other
     * mode, back closes the options panel instead of leaving.
     */
    public void confirmNavBack() {
        if (sharedPhotoEditorViewModel.getEditorState().getValue().getDisplayMode() == DisplayMode.IMAGE_AND_TOOL_TABS) {
            if (!backNavConfirmed) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setMessage(R.string.card_editor_confirm_leaving);
                builder.setPositiveButton(R.string.button_yes, new PhotoEditorDialogClickListener(this))
                        .setNegativeButton(R.string.button_no, null)
                        .create()
                        .show();
            } else {
                requireActivity().onBackPressed();
            }
        } else {
            sharedPhotoEditorViewModel.didDismissOptionsPanel(false);
        }
    }

    /**
     * Hands the view model the cache directory, a supplier that renders the bitmap, and a function
     * that turns a file into a content URI. Sharing uses createResultUri and saving uses
     * createShareUri; the two return the same URI.
     */
    public void generateResult(boolean share) {
        PhotoEditorSupplier photoEditorSupplier = new PhotoEditorSupplier(this, share);
        if (share) {
            sharedPhotoEditorViewModel.didPressNext(requireContext().getCacheDir(), photoEditorSupplier, this::createResultUri);
            return;
        }
        sharedPhotoEditorViewModel.didPressNext(requireContext().getCacheDir(), photoEditorSupplier, this::createShareUri);
    }

    /**
     * The factory in onCreate builds the view model from the application alone, so no creation
     * extras are supplied.
     */
    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Null for pro users, and null before onCreate has decoded the bitmap.
     */
    public Bitmap getWatermarkBitmap() {
        if (!AppPrefs.isPro(requireContext())) {
            return watermarkBitmap;
        }
        return null;
    }

    public void hideOptionsPanel() {
        BottomSheetBehavior.from(binding.secondContainer).setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public boolean isBackNavConfirmed() {
        return backNavConfirmed;
    }

    /**
     * Removes this fragment's earlier observers first, so at most one result observer from this
     * fragment is active at a time.
     */
    public void observeResultUriOnce(boolean share) {
        sharedPhotoEditorViewModel.editorResultUri.removeObservers(getViewLifecycleOwner());
        sharedPhotoEditorViewModel.editorResultUri.observe(getViewLifecycleOwner(),
                new PhotoEditor2UriObserver(this, share));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new provider with this fragment as owner means the view model lives as long as this
        // fragment, not the activity.
        sharedPhotoEditorViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SharedPhotoEditorViewModel2(requireActivity().getApplication());
            }
        }).get(SharedPhotoEditorViewModel2.class);
        // requireArguments throws if no bundle was set; every newInstance overload sets one. A
        // non-Uri parcelable under the key fails the cast.
        Bundle arguments = requireArguments();
        Object photoUriArgument = arguments.getParcelable(ARG_PHOTO_URI);
        Uri originalImageUri = (Uri) photoUriArgument;
        sharedPhotoEditorViewModel.initEditorState(originalImageUri);
        // The mark put on the saved result of non-pro users (getWatermarkBitmap).
        setWatermarkBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_editor_watermark));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewBindingDelegate.inflate(ContainersBinding::inflate, new PhotoEditor2Consumer(this), inflater, container, getViewLifecycleOwner());
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the context in the photo editor theme, so every view inflated through this
        // inflater, including child fragments' views, takes that theme.
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(new ContextThemeWrapper(requireContext(), R.style.Theme_PhotoEditor));
    }

    @Override
    public void onResume() {
        super.onResume();

        // For non-pro users the window is marked secure while the editor is resumed, which blocks
        // screenshots and display on non-secure screens. Failures are ignored.
        if (!AppPrefs.isPro(requireContext())) {
            try {
                requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void onStop() {
        try {
            // Cleared on stop regardless of pro status, so the flag does not outlive the editor.
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception ignored) {}
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.setNavigationOnClickListener(new PhotoEditorClickListener2(this));

        // The undo manager's canUndo stream drives an observer bound to the Next item.
        MenuItem nextItem = binding.toolbar.getMenu().findItem(R.id.actionNext);
        sharedPhotoEditorViewModel.getFilterChainUndoManager().getCanUndo()
                .observe(getViewLifecycleOwner(), new MenuItemFavoriteObserver(nextItem));

        binding.toolbar.setOnMenuItemClickListener(this::handleMenuItem);

        // imageDisplayFragment replaces any existing content of the third container, and the
        // template and undo fragments are added on top of it. commitNow attaches all four before
        // the state observer below can fire, because updateUi can only show or hide fragments that
        // are already added.
        FragmentTransaction fragmentsTransaction = getChildFragmentManager().beginTransaction();

        fragmentsTransaction.replace(binding.thirdContainer.getId(), imageDisplayFragment, null);
        fragmentsTransaction.add(binding.thirdContainer.getId(), templateDisplayFragment, null);
        fragmentsTransaction.add(binding.thirdContainer.getId(), undoToolbarFragment, null);
        fragmentsTransaction.hide(templateDisplayFragment);

        fragmentsTransaction.replace(binding.firstContainer.getId(), toolTabsFragment, null);
        fragmentsTransaction.commitNow();

        sharedPhotoEditorViewModel.getEditorState().observe(getViewLifecycleOwner(), new PhotoEditorStateObserver(this));

        ((View) binding.secondContainer.getParent()).addOnLayoutChangeListener(this::adjustPanelHeight);
        ((View) binding.secondContainer.getParent()).setOnClickListener(new CropToolClickListener(1, this));
        // A view with its own click listener consumes taps, so taps on the sheet never reach the
        // parent's listener.
        binding.secondContainer.setOnClickListener(new PhotoEditorPreviewClickListener());

        BottomSheetBehavior.from(binding.secondContainer).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@NonNull View v, int newState) {
                // A sheet hidden by swiping reports dismissal with true, just as dismissPanel
                // does.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    sharedPhotoEditorViewModel.didDismissOptionsPanel(true);
                }
            }
        });
    }

    public void setWatermarkBitmap(Bitmap watermarkBitmap) {
        this.watermarkBitmap = watermarkBitmap;
    }

    /**
     * Rebuilds the screen from one state. It sets the Next title, swaps the child fragments in a
     * single immediate transaction, then updates the toolbar and the options sheet.
     */
    public void updateUi(EditorState state) {
        Timber.d("%s", state);

        MenuItem menuItem = binding.toolbar.getMenu().findItem(R.id.actionNext);
        if (state.getFilterChain().isProFeatureUsed() && !AppPrefs.isPro(requireContext())) {
            menuItem.setTitle(R.string.get_premium);
        } else {
            menuItem.setTitle(R.string.card_editor_action_next);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setReorderingAllowed(true);

        Fragment cropPreviewFragment = getChildFragmentManager().findFragmentByTag("crop");

        // In the tabs mode any crop preview is removed. The templates tab shows only the template
        // fragment, and every other tab shows the image and undo toolbar.
        if (state.getDisplayMode() == DisplayMode.IMAGE_AND_TOOL_TABS) {
            if (cropPreviewFragment != null) {
                transaction.remove(cropPreviewFragment);
            }
            if (state.getImageAndToolTabsDisplayModeDescriptor().getSelectedTabId() == R.string.photo_editor_tab_templates) {
                transaction.show(templateDisplayFragment);
                transaction.hide(imageDisplayFragment);
                transaction.hide(undoToolbarFragment);
            } else {
                transaction.show(imageDisplayFragment);
                transaction.hide(templateDisplayFragment);
                transaction.show(undoToolbarFragment);
            }
            transaction.show(toolTabsFragment);
        } else {
            if (state.getDisplayMode() == DisplayMode.TOOL_OPTIONS) {
                // Each update in crop mode removes any earlier crop preview and adds a new one
                // tagged "crop", so only one exists at a time. In other tool modes the image
                // fragment is shown.
                if ("crop".equals(state.getToolOptionsModeDescriptor().getToolId())) {
                    transaction.hide(imageDisplayFragment);
                    if (cropPreviewFragment != null) {
                        transaction.remove(cropPreviewFragment);
                    }
                    transaction.add(binding.thirdContainer.getId(), new CropPreviewFragment(), "crop");
                } else {
                    transaction.show(imageDisplayFragment);
                }
            }
            transaction.hide(undoToolbarFragment);
        }

        transaction.commitNow();

        // The toolbar is visible only in the image-and-tabs mode.
        int visibility = state.getDisplayMode() != DisplayMode.IMAGE_AND_TOOL_TABS ? View.GONE : View.VISIBLE;
        setToolbarVisibilityWithTransition(visibility);

        if (state.getDisplayMode() == DisplayMode.TOOL_OPTIONS) {
            presentOptionsPanel(state);
        } else {
            hideOptionsPanel();
        }

        // Recomputed on every state. An empty chain lets the user leave without a dialog, and any
        // edit resets the flag to false, even after an earlier confirmation.
        backNavConfirmed = state.getFilterChain().getChain().isEmpty();
    }

}
