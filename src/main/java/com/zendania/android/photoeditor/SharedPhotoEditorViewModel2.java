/*
 * Holds the photo editor's shared state as one EditorState inside LiveData and turns UI actions
 * such as filter and tool clicks, undo and redo, tab changes, the original-press and crop results
 * into changes to that state. Before each filter-chain change it records a generation in the undo
 * manager. Most handlers change the current EditorState in place and then set the same object back
 * into the LiveData so that observers run again. initEditorState must run first, because the
 * handlers read editorState.getValue() without a null check. didPressNext saves the rendered
 * bitmap as a JPEG on a worker thread and publishes the resulting Uri, or null, through
 * editorResultUri.
 */
package com.zendania.android.photoeditor;

import java.util.function.Supplier;
import java.util.function.Function;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import analytics.AnalyticsEvent;
import liveevent.SingleEvent;

import com.zendania.android.R;
import com.zendania.android.photoeditor.event.FilterChainMutatedEvent;
import com.zendania.android.photoeditor.event.PhotoResetEvent;
import com.zendania.android.photoeditor.state.DisplayMode;
import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.state.FilterChain;
import com.zendania.android.photoeditor.state.FilterChainUndoManager;
import com.zendania.android.photoeditor.state.ImageAndToolTabsDisplayModeDescriptor;
import com.zendania.android.photoeditor.state.ToolOptionsModeDescriptor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class SharedPhotoEditorViewModel2 extends ViewModel {

    /**
     * Holds a single EditorState created in initEditorState and then changed in place, so every
     * setValue(getValue()) here only re-notifies observers.
     */
    private final MutableLiveData<EditorState> editorState = new MutableLiveData<>();
    private final FilterChainUndoManager filterChainUndoManager = new FilterChainUndoManager();
    private final PhotoEditorOptionsDescriptor photoEditorOptionsDescriptor;
    private PhotoFilterItem selectedItem;
    private EditorToolItem selectedToolItem;
    /**
     * Starts false and is set to true by the first successful shouldConsumePreselectFilter call,
     * so the preselect happens at most once per ViewModel.
     */
    private final AtomicBoolean didConsumePreselectFilter = new AtomicBoolean(false);
    /**
     * Kept in a field so that the same observer instance is registered with the undo manager's
     * current-chain LiveData in initEditorState.
     */
    private final Observer<FilterChain> undoManagerChainObserver = this::applyChainToState;

    public SingleEvent<Object> presentOptionsPanelEvent;
    public SingleEvent<Object> updateImageEvent;
    /**
     * Written with postValue from the saving thread: a Uri when the JPEG was written, null when an
     * IOException interrupted the save.
     */
    public final SingleEvent<Uri> editorResultUri = new SingleEvent<>();

    /**
     * The options descriptor is built once, from the FilterRepository instance obtained for the
     * application's resources.
     */
    public SharedPhotoEditorViewModel2(@NonNull Application application) {
        photoEditorOptionsDescriptor = new PhotoEditorOptionsDescriptor(FilterRepository.getInstance(application.getResources()));
    }

    /**
     * Only broadcasts the change on the default EventBus and does not touch editorState or the
     * undo history.
     */
    public void didMutateFilterChain() {
        EventBus.getDefault().post(new FilterChainMutatedEvent());
    }

    public void didClickUndo() {
        filterChainUndoManager.undo();
        // The undo manager moves back a generation first, and re-setting the unchanged EditorState
        // then makes observers re-read it.
        editorState.setValue(editorState.getValue());
    }

    public void didClickRedo() {
        filterChainUndoManager.redo();
        editorState.setValue(editorState.getValue());
    }

    /**
     * If the selected, non-"none" filter is clicked again while it is still in the chain, the tool
     * options open; any other click records a generation and applies the filter. For example, the
     * first click on filter A applies it, a second click on A opens its options, and "none" always
     * takes the apply branch.
     */
    public void didClickOnFilter(PhotoFilterItem item) {
        EditorState state = editorState.getValue();

        // Clears a stale selection whose filter is no longer in the chain (index -1), so the next
        // click on it applies the filter again instead of opening options.
        if (selectedItem != null) {
            int index = state.getFilterChain().findDescriptorIndexByPhotoFilterId(selectedItem.getId());
            if (index == -1) {
                selectedItem = null;
            }
        }

        if (!"none".equals(item.getId()) && Objects.equals(selectedItem, item)) {
            // The generation is recorded before the panel opens, so didDismissOptionsPanel(false)
            // can roll the panel's edits back to this point.
            filterChainUndoManager.addGeneration(state.getFilterChain());
            state.setDisplayMode(DisplayMode.TOOL_OPTIONS);
            state.setToolOptionsModeDescriptor(new ToolOptionsModeDescriptor(item.getClass()));
            editorState.setValue(editorState.getValue());
        } else {
            EventBus eventBus = EventBus.getDefault();
            AnalyticsEvent event = new AnalyticsEvent("camera_filter_selected");
            Bundle bundle = new Bundle();
            putFilterExtras(item, bundle);
            event.params = bundle;
            eventBus.post(event);

            setSelectedItem(item);
            // The snapshot is taken before applyFilter, so undo returns to the chain as it was
            // before this filter.
            filterChainUndoManager.addGeneration(state.getFilterChain());
            state.getFilterChain().applyFilter(item);
            editorState.setValue(editorState.getValue());
        }
    }

    public void setSelectedItem(PhotoFilterItem item) {
        selectedItem = item;
    }

    public PhotoFilterItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedToolItem(PhotoFilterItem item) {
    }

    /**
     * Records a generation, applies the tool's edit, and opens the tool options with a descriptor
     * that carries both the tool's class and its id.
     */
    public void didClickOnTool(EditorToolItem item) {
        EditorState state = editorState.getValue();
        filterChainUndoManager.addGeneration(state.getFilterChain());
        state.getFilterChain().applyEdit(item);
        state.setDisplayMode(DisplayMode.TOOL_OPTIONS);
        state.setToolOptionsModeDescriptor(new ToolOptionsModeDescriptor(item.getClass(), item.getId()));
        editorState.setValue(editorState.getValue());
    }

    /**
     * Always returns to the image-and-tabs mode; when the state is not kept, undo(true) drops the
     * changes back to the generation recorded when the panel opened.
     */
    public void didDismissOptionsPanel(boolean shouldKeepState) {
        editorState.getValue().setDisplayMode(DisplayMode.IMAGE_AND_TOOL_TABS);
        if (!shouldKeepState) {
            filterChainUndoManager.undo(true);
        }
        editorState.setValue(editorState.getValue());
    }

    /**
     * Analytics fire only on press, not on release; the showOriginal flag makes
     * TemplateDisplayFragment switch to its pass-through filter.
     */
    public void didTouchOriginalLabel(boolean isPressing) {
        if (isPressing) {
            EventBus.getDefault().post(new AnalyticsEvent("editor_original_click"));
        }
        editorState.getValue().setShowOriginal(isPressing);
        editorState.setValue(editorState.getValue());
    }

    public void applyCroppedImage(Uri croppedUri) {
        EditorState state = editorState.getValue();
        // Drops the generation recorded when the crop tool opened, before the original image Uri
        // is replaced.
        filterChainUndoManager.undo(true);
        state.setOriginalImageUri(croppedUri);
        state.setDisplayMode(DisplayMode.IMAGE_AND_TOOL_TABS);
        editorState.setValue(editorState.getValue());
        // Posted after setValue, so subscribers that reload from the editor state, such as
        // TemplateDisplayFragment.loadImage, see the cropped Uri.
        EventBus.getDefault().post(new PhotoResetEvent());
    }


    /**
     * Writes the filter id and name under fixed keys for the "camera_filter_selected" analytics
     * event.
     */
    private static void putFilterExtras(PhotoFilterItem item, Bundle out) {
        out.putString("filter_id", item.getId());
        out.putString("filter_name", item.getName());
    }

    /**
     * A new state is created only when there is none or the Uri differs, so a repeat call with the
     * same image keeps its edits; either way a generation is recorded and the chain observer is
     * registered.
     */
    public void initEditorState(@NonNull Uri uri) {
        EditorState value = editorState.getValue();
        if (value == null || !uri.equals(value.getOriginalImageUri())) {
            editorState.setValue(EditorState.createWithImageUri(uri));
        }
        filterChainUndoManager.addGeneration(editorState.getValue().getFilterChain());

        filterChainUndoManager.getCurrentFilterChain().observeForever(undoManagerChainObserver);
    }

    public void didChangeToolTab(int tabId) {
        ImageAndToolTabsDisplayModeDescriptor descriptor = editorState.getValue().getImageAndToolTabsDisplayModeDescriptor();
        // Re-selecting the current tab returns early, with no analytics event and no notification.
        if (tabId == descriptor.getSelectedTabId()) return;

        if (tabId == R.string.photo_editor_filters) {
            EventBus.getDefault().post(new AnalyticsEvent("editor_tab_filters_click"));
        }
        else if (tabId == R.string.photo_editor_tab_templates) {
            EventBus.getDefault().post(new AnalyticsEvent("editor_tab_templates_click"));
        }
        descriptor.setSelectedTabId(tabId);
        editorState.setValue(editorState.getValue());
    }

    public void didPressNext(final File cacheDir, final Supplier<Bitmap> bitmapSupplier, final Function<File, Uri> fileUriFormatter) {
        // Each call creates its own single-thread executor; shutdown() lets the submitted save
        // finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                savePhoto(cacheDir, bitmapSupplier, fileUriFormatter);
            }
        });
        executor.shutdown();
    }

    /**
     * Runs off the main thread from didPressNext, which is why the result goes out through
     * postValue and not setValue.
     */
    private void savePhoto(File cacheDir, Supplier<Bitmap> bitmapSupplier, Function<File, Uri> fileUriFormatter) {
        Uri uri = null;
        // The file name is built from the current time in milliseconds, placed in the given cache
        // directory.
        File file = new File(cacheDir, "editor_" + System.currentTimeMillis() + ".jpg");

        Bitmap bitmap = bitmapSupplier.get();
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // JPEG at quality 92; the bitmap is recycled straight after, so the supplier must hand
            // over a bitmap that nothing else still draws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 92, outputStream);
            outputStream.flush();
            bitmap.recycle();
            // uri is assigned only after the compress and flush succeed; on an IOException it
            // stays null.
            uri = fileUriFormatter.apply(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // null is posted when the image could not be saved
            editorResultUri.postValue(uri);
        }
    }


    /**
     * Exposes the same MutableLiveData, typed read-only so callers cannot set values themselves.
     */
    public LiveData<EditorState> getEditorState() {
        return editorState;
    }

    public FilterChainUndoManager getFilterChainUndoManager() {
        return filterChainUndoManager;
    }

    public PhotoEditorOptionsDescriptor getPhotoEditorOptionsDescriptor() {
        return photoEditorOptionsDescriptor;
    }

    /**
     * compareAndSet makes this return true exactly once, even when callers race, and false from
     * then on.
     */
    public boolean shouldConsumePreselectFilter() {
        return didConsumePreselectFilter.compareAndSet(false, true);
    }

    private void applyChainToState(FilterChain filterChain) {
        // A null chain becomes an empty FilterChain; no setValue happens here, so observers learn
        // of it only when a handler re-sets the state.
        editorState.getValue().setFilterChain(filterChain != null ? filterChain : new FilterChain());
    }

    // Entry points used by the listener classes

    static void onFilterChainChanged(SharedPhotoEditorViewModel2 viewModel, FilterChain filterChain) {
        // Same path as the undo-manager observer: it replaces the chain without notifying the
        // LiveData's observers.
        viewModel.applyChainToState(filterChain);
    }

    static void loadFromFile(SharedPhotoEditorViewModel2 viewModel, File cacheDir, Supplier<Bitmap> bitmapSupplier, Function<File, Uri> fileUriFormatter) {
        // Saves synchronously on the caller's thread, unlike didPressNext; the result still
        // arrives through editorResultUri.
        viewModel.savePhoto(cacheDir, bitmapSupplier, fileUriFormatter);
    }
}
