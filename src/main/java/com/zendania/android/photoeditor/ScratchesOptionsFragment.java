/*
 * Edits the "scratches" entry of the shared editor's filter chain from a texture list, a blend
 * mode list and a level slider. The static methods take the fragment as an argument and are
 * reached through the listener objects that onViewCreated wires up. Every edit looks the
 * descriptor up again through findDescriptor, changes its fields in place and then calls
 * didMutateFilterChain. When the chain has no "scratches" entry, the writes are skipped. binding
 * is assigned only through onBindingCreated, and onViewCreated dereferences it without a check, so
 * it must already be set by then.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.SpacingDecorator;
import bindings.GradientOptionsBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.slider.Slider;
import com.zendania.android.R;
import com.zendania.android.photoeditor.process.BlendMode;
import com.zendania.android.photoeditor.process.BlendToolDescriptor;
import com.zendania.android.photoeditor.process.Gradient;
import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;
import com.zendania.android.photoeditor.widget.TextureAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * Options panel for the "scratches" overlay, like the flare panel: a list of scratch textures, and
 * an adjust mode with the blend modes and the level slider. It edits the chain's "scratches"
 * BlendToolDescriptor in place, then calls didMutateFilterChain.
 */
public class ScratchesOptionsFragment extends BottomSheetToolOptionsFragment {

    /**
     * This is the tool id that findDescriptor searches the current chain for, and the entry found
     * is cast to BlendToolDescriptor.
     */
    private static final String TOOL_ID = "scratches";

    /**
     * It can be null outside the view's life, which is why ensureSelectionVisible and
     * scrollToBlendMode test it.
     */
    private GradientOptionsBinding binding;
    /**
     * It is created in onCreate and scoped to the fragment, so the adjust mode and the selected
     * texture survive when the view is rebuilt.
     */
    private GradientOptionsViewModel gradientOptionsViewModel;

    // Entry points of the listener classes

    public static void onBindingCreated(ScratchesOptionsFragment fragment, GradientOptionsBinding binding) {
        fragment.binding = binding;
    }

    /**
     * Reset: the "none" texture goes through the same consumer as a tap.
     */
    public static void dispatchClick(Consumer<Gradient> consumer, View view) {
        // The view is ignored. Passing "none" through the consumer means reset does nothing when
        // "none" is already selected, because adjust mode is never entered for "none".
        consumer.accept(Gradient.getById("none"));
    }

    public static void onBlendModeSelected(ScratchesOptionsFragment fragment, BlendModeAdapter adapter, BlendMode blendMode) {
        // Without a descriptor, nothing is written, but the adapter and the scroll position are
        // still refreshed.
        BlendToolDescriptor descriptor = fragment.findDescriptor();
        if (descriptor != null) {
            // The blend mode is stored as its display name resource id, and isBlendModeChecked
            // compares against the same id.
            descriptor.blendModeId = blendMode.getDisplayNameResId();
            fragment.sharedPhotoEditorViewModel.didMutateFilterChain();
        }
        // The refresh happens after the write, so the adapter's check callback already sees the
        // new mode.
        adapter.updateSelection();
        fragment.ensureSelectionVisible();
    }

    /**
     * Adjust mode shows the blend modes and the slider in place of the textures and the reset button.
     */
    public static void onAdjustModeChanged(ScratchesOptionsFragment fragment, Boolean adjustMode) {
        GradientOptionsBinding binding = fragment.binding;
        // A null LiveData value counts as not adjusting.
        if (Boolean.TRUE.equals(adjustMode)) {
            ((BlendModeAdapter) binding.blendModesList.getAdapter()).updateSelection();
            fragment.ensureSelectionVisible();
            // INVISIBLE keeps each view's layout space, so the two sets of controls swap within
            // the same area.
            binding.gradientsList.setVisibility(View.INVISIBLE);
            binding.resetButton.setVisibility(View.INVISIBLE);
            binding.blendModesList.setVisibility(View.VISIBLE);
            binding.levelBar.setVisibility(View.VISIBLE);
        } else {
            binding.gradientsList.setVisibility(View.VISIBLE);
            binding.resetButton.setVisibility(View.VISIBLE);
            binding.blendModesList.setVisibility(View.INVISIBLE);
            binding.levelBar.setVisibility(View.INVISIBLE);
        }
    }

    public static void onEditorStateChanged(ScratchesOptionsFragment fragment, TextureAdapter textureAdapter, BlendModeAdapter blendModeAdapter, EditorState state) {
        // Any editor state change refreshes both adapters, because the descriptor they read may
        // have been replaced or edited.
        textureAdapter.updateSelection();
        blendModeAdapter.updateSelection();
        fragment.ensureSelectionVisible();
    }

    /**
     * Apply: leaves adjust mode keeping the change, or closes the panel keeping the chain.
     */
    public static void onButtonClick(ScratchesOptionsFragment fragment, View view) {
        // The same button commits at two levels: first it ends adjust mode, then it closes the
        // panel.
        if (fragment.gradientOptionsViewModel.isInAdjustMode()) {
            fragment.gradientOptionsViewModel.dismissAdjustMode(fragment.sharedPhotoEditorViewModel, true);
        } else {
            fragment.sharedPhotoEditorViewModel.didDismissOptionsPanel(true);
        }
    }

    /**
     * Close: leaves adjust mode discarding the change, or closes the panel discarding it.
     */
    public static void onViewClick(ScratchesOptionsFragment fragment, View view) {
        if (fragment.gradientOptionsViewModel.isInAdjustMode()) {
            fragment.gradientOptionsViewModel.dismissAdjustMode(fragment.sharedPhotoEditorViewModel, false);
        } else {
            fragment.sharedPhotoEditorViewModel.didDismissOptionsPanel(false);
        }
    }

    /**
     * The view may be gone when the delayed scroll runs.
     */
    public static void scrollToBlendMode(ScratchesOptionsFragment fragment, int position) {
        // The delayed scroll may run after the view is destroyed, and any failure from scrolling
        // is swallowed.
        if (fragment.binding != null) {
            try {
                fragment.binding.blendModesList.scrollToPosition(position);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Only the user's moves are written to the descriptor.
     */
    public static void onSliderValueChange(ScratchesOptionsFragment fragment, Slider slider, float value, boolean fromUser) {
        // Values set from code arrive with fromUser false and are not written back.
        // didMutateFilterChain is still called when the descriptor is missing.
        if (fromUser) {
            BlendToolDescriptor descriptor = fragment.findDescriptor();
            if (descriptor != null) {
                descriptor.toolOptionDescriptor.setCurrentValue(value);
            }
            fragment.sharedPhotoEditorViewModel.didMutateFilterChain();
        }
    }

    private BlendToolDescriptor findDescriptor() {
        // An index of -1 means the chain has no scratches entry, and every caller then skips its
        // write.
        int index = getCurrentState().getFilterChain().findDescriptorIndexByToolId(TOOL_ID);
        return index != -1 ? (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(index) : null;
    }

    /**
     * Loads the slider from the descriptor, then scrolls the blend mode list if the selected mode
     * is off screen.
     */
    private void ensureSelectionVisible() {
        if (binding == null) {
            return;
        }
        BlendToolDescriptor descriptor = findDescriptor();
        if (descriptor != null) {
            binding.levelBar.updateWithToolOptionDescriptor(descriptor.toolOptionDescriptor);
        }
        BlendModeAdapter adapter = (BlendModeAdapter) binding.blendModesList.getAdapter();
        // An empty list has no selection to scroll to.
        if (adapter.getItemCount() == 0) {
            return;
        }
        int selected = adapter.getSelectedItemPosition();
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.blendModesList.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION means the list has not laid out any rows yet, so visibility cannot be judged
        // and no scroll is posted.
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        // For example, with rows 2 to 6 visible and row 9 selected, the scroll is posted. With row
        // 4 selected, nothing happens.
        if (selected < first || selected > layoutManager.findLastVisibleItemPosition()) {
            // It is delayed 250 ms on the animation timeline, so it runs after the current layout
            // pass.
            binding.blendModesList.postOnAnimationDelayed(new ScratchesDelayedRunnable(this, selected), 250L);
        }
    }

    /**
     * A texture counts as applied only while the level differs from the baseline; otherwise "none"
     * shows as checked.
     */
    private boolean isGradientChecked(Gradient gradient) {
        // "Applied" means a descriptor exists and its level is not exactly the baseline value. The
        // floats are compared with !=.
        BlendToolDescriptor descriptor = findDescriptor();
        boolean applied = descriptor != null;
        if (applied) {
            applied = descriptor.toolOptionDescriptor.getCurrentValue() != descriptor.toolOptionDescriptor.getBaselineValue();
        }
        // For example, a descriptor naming a texture whose level equals the baseline still shows
        // "none" as checked.
        if (!applied) {
            return "none".equals(gradient.getId());
        }
        return gradient.getId().equals(descriptor.blendId);
    }

    private boolean isBlendModeChecked(BlendMode blendMode) {
        BlendToolDescriptor descriptor = findDescriptor();
        // With no descriptor, no blend mode is checked.
        return descriptor != null && descriptor.blendModeId == blendMode.getDisplayNameResId();
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This provider is scoped to this fragment, not to the activity.
        gradientOptionsViewModel = new ViewModelProvider(this).get(GradientOptionsViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ScratchesConsumer receives the inflated binding, and the inflation is tied to the
        // view lifecycle owner.
        return ViewBindingDelegate.inflate(GradientOptionsBinding::inflate, new ScratchesConsumer(this),
                inflater, container, getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.descriptionText.setText(R.string.editor_texture_scratches);
        binding.gradientsList.setHasFixedSize(false);
        int spacing = getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_thumb_spacing);
        SpacingDecorator.addSpacing(binding.gradientsList, spacing, spacing);
        // The adapter asks isGradientChecked for each texture, so its check marks always follow
        // the live descriptor.
        TextureAdapter adapter = new TextureAdapter(Glide.with(this), Gradient.getGradients(Gradient.Type.SCRATCHES), this::isGradientChecked);
        // Tapping the selected texture enters adjust mode (not for "none"); tapping another selects
        // it with its default blend mode and the default level.
        Consumer<Gradient> gradientConsumer = gradient -> {
            // The selection test uses the view model's remembered id, which is set at 832 and 860,
            // not the descriptor itself.
            if (gradientOptionsViewModel.isGradientSelected(gradient)) {
                if (!"none".equals(gradient.getId())) {
                    gradientOptionsViewModel.enterAdjustMode(sharedPhotoEditorViewModel);
                }
            } else {
                gradientOptionsViewModel.didSelectGradient(gradient.getId());
                BlendToolDescriptor descriptor = findDescriptor();
                if (descriptor != null) {
                    descriptor.blendId = gradient.getId();
                    // The blend mode comes from the texture's default id via blendModeMap, so
                    // switching textures discards the previous mode.
                    descriptor.blendModeId = BlendMode.blendModeMap.get(gradient.getDefaultBlendModeId());
                    descriptor.toolOptionDescriptor.setCurrentValue(descriptor.toolOptionDescriptor.getDefaultValue());
                    sharedPhotoEditorViewModel.didMutateFilterChain();
                    adapter.updateSelection();
                    binding.gradientsList.scrollBy(1, 0);
                }
            }
        };
        adapter.setGradientClickConsumer(gradientConsumer);
        binding.gradientsList.setAdapter(adapter);
        // Close goes straight to onViewClick, and apply goes through the listener class to
        // onButtonClick.
        binding.closeButton.setOnClickListener(v -> onViewClick(this, v));
        binding.applyButton.setOnClickListener(new ScratchesClickListener(this));
        // Reset shares the tap consumer, so it follows the same select rules as tapping "none".
        binding.resetButton.setOnClickListener(new ScratchesActionClickListener(gradientConsumer));
        gradientOptionsViewModel.getAdjustMode().observe(getViewLifecycleOwner(), new ScratchesObserver(this));
        BlendModeAdapter blendModeAdapter = new BlendModeAdapter(BlendMode.LIST, this::isBlendModeChecked);
        blendModeAdapter.setBlendModeClickConsumer(new ScratchesBlendModeConsumer(this, blendModeAdapter));
        binding.blendModesList.setHasFixedSize(true);
        binding.blendModesList.setAdapter(blendModeAdapter);
        sharedPhotoEditorViewModel.getEditorState().observe(getViewLifecycleOwner(),
                new ScratchesEditorStateObserver(this, adapter, blendModeAdapter));
        // This runs once now, so the slider and scroll position match the chain before any
        // observer callback.
        ensureSelectionVisible();
        binding.levelBar.addOnChangeListener(new ScratchesSliderListener(this));
        // Seeds the view model with the texture already in the chain, so a first tap on it enters
        // adjust mode instead of reselecting it.
        BlendToolDescriptor descriptor = findDescriptor();
        if (descriptor != null) {
            gradientOptionsViewModel.didSelectGradient(descriptor.blendId);
        }
    }
}
