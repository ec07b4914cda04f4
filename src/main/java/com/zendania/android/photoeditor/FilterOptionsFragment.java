/*
 * Shows preset photo filters as thumbnails for the photo editor. It fills ImageFilterThumbAdapter2
 * from FilterRepository and reports taps to the shared view model through didClickOnFilter. A
 * thumbnail's highlight comes from the current EditorState filter chain, and every state change
 * rebinds the selection. After the first layout, a second state observer scrolls to the active
 * preset when no visible thumbnail is selected. EventBus registration spans onViewCreated to
 * onDestroyView, so PhotoResetEvent rebinds all thumbnails.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Predicate;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.R;
import com.zendania.android.photoeditor.event.PhotoResetEvent;
import com.zendania.android.photoeditor.process.PhotoFilterModel;
import com.zendania.android.photoeditor.process.PresetFilterDescriptor;
import com.zendania.android.photoeditor.state.EditorState;
import app.decor.SpacingDecorator;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

public class FilterOptionsFragment extends BaseEditorChildFragment {

    RecyclerView recyclerThumbs;
    /**
     * Shared by the adapter and the scroll observer, so both agree which thumbnails count as
     * selected.
     */
    final Predicate<PhotoFilterItem> filterSelectionPredicate = item -> isItemSelected(item);

    /**
     * If no visible thumbnail is selected, scrolls to the thumbnail of the chain's
     * PresetFilterDescriptor, when the chain has one and the adapter contains that id.
     */
    private final Observer<EditorState> selectionVisibilityObserver = new Observer<EditorState>(){

        @Override
        public void onChanged(EditorState editorState) {
            ImageFilterThumbAdapter2 adapter = (ImageFilterThumbAdapter2) recyclerThumbs.getAdapter();
            if (adapter.getItemCount() == 0) {
                return;
            }

            LinearLayoutManager layout = (LinearLayoutManager) recyclerThumbs.getLayoutManager();
            int first = layout.findFirstVisibleItemPosition();
            // -1 means no item is laid out, so there is nothing to compare.
            if (first == -1) {
                return;
            }
            int last = layout.findLastVisibleItemPosition();
            // subList excludes its end, hence last + 1: with first 3 and last 7 it checks
            // positions 3 through 7.
            List<PhotoFilterItem> subList = adapter.getItems().subList(first, last + 1);
            boolean match = false;
            for (PhotoFilterItem item : subList) {
                if (filterSelectionPredicate.test(item)) {
                    match = true;
                    break;
                }
            }

            if (!match) {
                PresetFilterDescriptor filterDescriptor = editorState.getFilterChain().findDescriptorByClass(PresetFilterDescriptor.class);
                if (filterDescriptor != null) {
                    int pos = adapter.findItemPosById(filterDescriptor.photoFilterItem.getId());
                    Timber.d("scrolling to %s", pos);
                    if (pos != -1) {
                        // Defers the scroll to the next animation frame instead of scrolling
                        // inside the observer callback.
                        recyclerThumbs.postOnAnimation(() -> scrollToPosition(pos));
                    }
                }
            }
        }

        private void scrollToPosition(int pos) {
            // The view may be destroyed before the posted action runs, and onDestroyView sets
            // recyclerThumbs to null.
            if (recyclerThumbs != null) {
                recyclerThumbs.scrollToPosition(pos);
            }
        }
    };

    /**
     * "none" counts as selected only when the chain is empty; any other id counts when the chain
     * holds a descriptor with that filter id.
     */
    private boolean isItemSelected(PhotoFilterItem filterItem) {
        if ("none".equals(filterItem.getId())) {
            return getCurrentState().getFilterChain().getChain().isEmpty();
        } else {
            return getCurrentState().getFilterChain().findDescriptorIndexByPhotoFilterId(filterItem.getId()) != -1;
        }
    }

    private String getOriginalImageUriString() {
        return getCurrentState().getOriginalImageUri().toString();
    }

    /**
     * The state argument is unused; the change only triggers the adapter's selection update.
     */
    static void updateThumbSelection(ImageFilterThumbAdapter2 adapter, EditorState editorState) {
        adapter.updateSelection();
    }

    private void presentOptionsPanel() {
        sharedPhotoEditorViewModel.presentOptionsPanelEvent.setValue(null);
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editor_filter_options, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated, so onPhotoResetEvent never runs while
        // recyclerThumbs is null.
        EventBus.getDefault().unregister(this);
        recyclerThumbs = null;
    }

    @Subscribe
    public void onPhotoResetEvent(PhotoResetEvent event) {
        // Rebinds every thumbnail, not only the selection.
        recyclerThumbs.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);
        recyclerThumbs = view.findViewById(R.id.recyclerThumbs);
        int spacing = getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_thumb_spacing);
        SpacingDecorator.addSpacing(recyclerThumbs, spacing, spacing);

        ImageFilterThumbAdapter2 adapter = new ImageFilterThumbAdapter2(
                () -> getOriginalImageUriString(),
                Glide.with(this),
                new ImageFilterThumbAdapter2.Listener() {
                    @Override
                    public void onItemClick(int position, PhotoFilterItem filterItem) {
                        sharedPhotoEditorViewModel.didClickOnFilter(filterItem);
                    }
                }, filterSelectionPredicate);

        FilterRepository repository = FilterRepository.getInstance(getResources());
        List<PhotoFilterModel> filterModels = repository.getPhotoFilters();
        Timber.d("filter models %s %s", filterModels.size(), filterModels);
        for (PhotoFilterModel photoFilterModel : filterModels) {
            Timber.d("filter model id %s name %s", photoFilterModel.getId(), photoFilterModel.getName());
        }
        adapter.setItems(filterModels, FilterRepository.getInstance(requireContext().getResources()));
        // A selection already held by the shared view model is applied before the adapter is
        // attached.
        if (sharedPhotoEditorViewModel.getSelectedItem() != null) {
            adapter.setSelectedItem(sharedPhotoEditorViewModel.getSelectedItem());
        }
        recyclerThumbs.setAdapter(adapter);
        // A preselected id from the editor fragment's arguments follows the same didClickOnFilter
        // path as a tap; nothing happens when the id is absent or matches no item.
        if (sharedPhotoEditorViewModel.shouldConsumePreselectFilter()) {
            String filterId = editorFragment.requireArguments().getString("preselectFilterId");
            if (filterId != null) {
                final PhotoFilterItem photoFilterItem = adapter.findItemById(filterId);
                if (photoFilterItem != null) {
                    sharedPhotoEditorViewModel.didClickOnFilter(photoFilterItem);
                }
            }
        }

        sharedPhotoEditorViewModel.getEditorState().observe(getViewLifecycleOwner(), state -> updateThumbSelection(adapter, state));

        recyclerThumbs.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, final int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Timber.d("left %s, top %s, right %s, bottom %s, adapter count %s", left, top, right, bottom, adapter.getItemCount());
                // Removes itself so this runs once, after visible positions are known. The
                // observer is a field reused across views, and LiveData rejects one observer under
                // two different owners, hence the removal before observe.
                recyclerThumbs.removeOnLayoutChangeListener(this);
                // add observer on EditorState to scroll to selection if offscreen
                sharedPhotoEditorViewModel.getEditorState().removeObserver(selectionVisibilityObserver);
                sharedPhotoEditorViewModel.getEditorState().observe(getViewLifecycleOwner(), selectionVisibilityObserver);
            }
        });
    }

    // Entry points used by the listener classes

    static String getOriginalImageUriString(FilterOptionsFragment fragment) {
        return fragment.getOriginalImageUriString();
    }
}
