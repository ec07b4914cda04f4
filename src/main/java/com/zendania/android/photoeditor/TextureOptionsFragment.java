/*
 * Runs the bottom-sheet panel for the texture tool, which switches between a texture list and an
 * adjust view holding blend modes and a level slider. The switch follows the adjust-mode live data
 * of gradientOptionsViewModel. Every edit goes to the BlendToolDescriptor found in the current
 * filter chain under the tool id "texture", and each change to the chain is reported through
 * sharedPhotoEditorViewModel.didMutateFilterChain(). Editor-state updates then re-run the
 * selection predicates of both adapters and reload the slider. onCreate must run before
 * onViewCreated because the click handlers use the view model, and the binding must be set by
 * onCreateView's callback before onViewCreated reads it.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.GradientOptionsBinding;
import app.decor.SpacingDecorator;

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
import androidx.lifecycle.viewmodel.CreationExtras;

public class TextureOptionsFragment extends BottomSheetToolOptionsFragment {

    /**
     * Set through applyBinding from the ViewBindingDelegate callback; only ensureSelectionVisible
     * and doScrollToPosition check it for null.
     */
    private GradientOptionsBinding binding;
    /**
     * Holds the selected gradient id and the adjust-mode flag that decide what a texture tap does
     * and which controls are shown.
     */
    private GradientOptionsViewModel gradientOptionsViewModel;

    @NotNull
    @Override
    public CreationExtras
    getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment's own store, so it outlives a configuration change but is not
        // shared with the parent.
        gradientOptionsViewModel = new androidx.lifecycle.ViewModelProvider(this).get(GradientOptionsViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The delegate inflates the binding and hands each new instance to applyBinding, tying it
        // to the view lifecycle owner.
        return ViewBindingDelegate.inflate(GradientOptionsBinding::inflate, newBinding -> applyBinding(newBinding),
                inflater, container, getViewLifecycleOwner());
    }

    @Override
    public void
    onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.descriptionText.setText(R.string.editor_tool_texture);
        final var listView = binding.gradientsList;
        listView.setHasFixedSize(false);
        // The same spacing value is applied as both arguments.
        var thumbSpacing = getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_thumb_spacing);
        SpacingDecorator.addSpacing(listView, thumbSpacing, thumbSpacing);
        // Adapter
        var adapter = new TextureAdapter(Glide.with(this),
                Gradient.getGradients(Gradient.Type.TEXTURE),
                gradient -> isGradientMatch(gradient));
        // Tapping the gradient that is already selected enters adjust mode. Tapping another
        // gradient selects it and rewrites the texture tool, resetting its strength to the default
        // value, so a new texture never keeps the previous texture's level.
        final var gradientConsumer = new Consumer<Gradient>() {
            @Override
            public void accept(final Gradient gradient) {
                if (gradientOptionsViewModel.isGradientSelected(gradient)) {
                    // "none" has nothing to adjust, so tapping it again leaves the panel in list
                    // mode.
                    if (!"none".equals(gradient.getId())) {
                        gradientOptionsViewModel.enterAdjustMode(sharedPhotoEditorViewModel);
                    }
                } else {
                    gradientOptionsViewModel.didSelectGradient(gradient.getId());
                    // find texture tool
                    final var positionInChain = getCurrentState().getFilterChain().findDescriptorIndexByToolId("texture");
                    // Without a texture tool in the chain, only the view model's selection
                    // changes; the chain is untouched and the adapter selection is not refreshed
                    // here.
                    if (positionInChain != -1) {
                        var chain = getCurrentState().getFilterChain().getChain();
                        var textureTool = (BlendToolDescriptor) chain.get(positionInChain);
                        textureTool.blendId = gradient.getId();
                        // The gradient's default blend mode id is mapped through blendModeMap, so
                        // each texture starts with its own blend mode.
                        textureTool.blendModeId = BlendMode.blendModeMap.get(
                                gradient.getDefaultBlendModeId());
                        textureTool.toolOptionDescriptor.setCurrentValue(textureTool.toolOptionDescriptor.getDefaultValue());

                        sharedPhotoEditorViewModel.didMutateFilterChain();
                        adapter.updateSelection();
                        binding.gradientsList.scrollBy(1, 0);
                    }
                }
            }
        };
        adapter.setGradientClickConsumer(gradientConsumer);
        listView.setAdapter(adapter);
        binding.closeButton.setOnClickListener(v -> onCancel(v));
        binding.applyButton.setOnClickListener(v -> onConfirm(v));
        // Reset sends the "none" gradient through the same consumer, so it behaves exactly like
        // tapping "none": it does nothing when "none" is already selected.
        binding.resetButton.setOnClickListener(v -> resetToNone(gradientConsumer, v));
        // Each change of the flag swaps the visible controls in onAdjustMode.
        gradientOptionsViewModel.getAdjustMode().observe(getViewLifecycleOwner(), enabled -> onAdjustMode(enabled));
        // blend mode adapter
        var blendModeAdapter = new BlendModeAdapter(BlendMode.LIST, blendMode -> isBlendModeMatch(blendMode));
        blendModeAdapter.setBlendModeClickConsumer((blendMode) -> {
            // try to find an existing texture tool and update the blend mode.
            onBlendModeChosen(blendModeAdapter, blendMode);
        });

        binding.blendModesList.setHasFixedSize(true);
        binding.blendModesList.setAdapter(blendModeAdapter);

        // Each editor-state emission makes both adapters re-run their match predicates and puts
        // the slider and blend list back in line with the chain.
        sharedPhotoEditorViewModel.getEditorState().observe(getViewLifecycleOwner(),
                state -> refreshSelections(adapter, blendModeAdapter, state));

        // jump to selected
        ensureSelectionVisible();

        // Only changes made by the user are written back to the chain, so programmatic updates of
        // the bar do not feed back into the filter.
        binding.levelBar.addOnChangeListener((slider, value, fromUser) -> applySliderChange(slider, value, fromUser));

        // extract the gradient from the model.
        final var positionInChain = getCurrentState().getFilterChain().findDescriptorIndexByToolId("texture");
        // Seeds the view model with the chain's current blendId, so the first tap on the texture
        // already applied enters adjust mode instead of reselecting it.
        if (positionInChain != -1) {
            var chain = getCurrentState().getFilterChain().getChain();
            var textureTool = (BlendToolDescriptor) chain.get(positionInChain);
            gradientOptionsViewModel.didSelectGradient(textureTool.blendId);
        }
    }

    private void
    ensureSelectionVisible() {
        // The method is also reached from later callbacks, so it returns early when there is no
        // binding.
        if (binding == null) {
            return;
        }
        // ensure the slider shows the right value for the texture tool.
        final var positionInChain = getCurrentState().getFilterChain().findDescriptorIndexByToolId("texture");
        if (positionInChain != -1) {
            { // setting the slider value so it always has the value of the texture descriptor.
                var chain = getCurrentState().getFilterChain().getChain();
                var textureTool = (BlendToolDescriptor) chain.get(positionInChain);
                // The slider is reloaded from the descriptor on every call, so it shows the
                // chain's value after any refresh.
                binding.levelBar.updateWithToolOptionDescriptor(textureTool.toolOptionDescriptor);
            }

        }
        var adapter = ((BlendModeAdapter) binding.blendModesList.getAdapter());
        // With no items, or before the layout has positioned any child, there is no visible range
        // to test, so nothing is scrolled.
        if (adapter.getItemCount() == 0) {
            return;
        }
        var selectedPosition = adapter.getSelectedItemPosition();
        var layoutManager = (LinearLayoutManager) binding.blendModesList.getLayoutManager();
        var startPosition = layoutManager.findFirstVisibleItemPosition();
        if (startPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // For example, with selected position 7 and visible items 0 to 4, visible is false and a
        // scroll to 7 is posted.
        boolean visible = selectedPosition >= startPosition && selectedPosition <= layoutManager.findLastVisibleItemPosition();
        if (!visible) {
            // The scroll runs 250 ms later on the animation step; the list may be gone by then,
            // which is why doScrollToPosition checks the binding again.
            binding.blendModesList.postOnAnimationDelayed(() -> doScrollToPosition(selectedPosition), 250);
        }

    }

    private void doScrollToPosition(int selectedPosition) {
        if (binding == null) {
            return;
        }
        try {
            // scrolling failures are ignored.
            binding.blendModesList.scrollToPosition(selectedPosition);
        } catch (Exception ignore) {}
    }

    /**
     * Decides which texture the list highlights. With no texture tool, only "none" matches. With
     * the tool present, "none" matches exactly when blendId is "none". Any other gradient matches
     * only when blendId equals its id and the option's current value differs from its baseline. If
     * the value equals the baseline, such a gradient is treated as unselected and the result falls
     * back to whether its id is "none".
     */
    private boolean isGradientMatch(Gradient gradient) {
        final var positionInChain = getCurrentState().getFilterChain().findDescriptorIndexByToolId("texture");
        boolean isToolSelected = positionInChain != -1;
        // a gradient other than NONE only counts while the tool option differs from its baseline.
        if (!"none".equals(gradient.getId()) && isToolSelected) {
            var textureTool = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(positionInChain);
            isToolSelected = textureTool.toolOptionDescriptor.getCurrentValue()
                    != textureTool.toolOptionDescriptor.getBaselineValue();
        }
        if (!isToolSelected) {
            return "none".equals(gradient.getId());
        }
        var textureTool = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(positionInChain);
        return gradient.getId().equals(textureTool.blendId);
    }

    private void
    onCancel(View view) {
        // In adjust mode, close leaves adjust mode without keeping the changes instead of closing
        // the panel; otherwise the panel is dismissed without keeping them.
        if (gradientOptionsViewModel.isInAdjustMode()) {
            gradientOptionsViewModel.dismissAdjustMode(sharedPhotoEditorViewModel, false);
        } else {
            sharedPhotoEditorViewModel.didDismissOptionsPanel(false);
        }
    }

    private void
    onConfirm(View view) {

        // Mirrors onCancel but passes true, so apply either leaves adjust mode or dismisses the
        // panel, keeping the changes in both cases.
        if (gradientOptionsViewModel.isInAdjustMode()) {
            gradientOptionsViewModel.dismissAdjustMode(sharedPhotoEditorViewModel, true);
        } else {
            sharedPhotoEditorViewModel.didDismissOptionsPanel(true);
        }
    }

    private static void
    resetToNone(
        Consumer<Gradient> gradientConsumer,
        View view
    ) {
        // The consumer is passed in rather than held as a field, so this method needs no fragment
        // instance.
        gradientConsumer.accept(Gradient.getById("none"));
    }

    private void
    onAdjustMode(Boolean enabled) {
        // Boolean.TRUE.equals treats a null value as disabled.
        if (Boolean.TRUE.equals(enabled)) {
            ((BlendModeAdapter) binding.blendModesList.getAdapter()).updateSelection();
            // The blend selection is refreshed and scrolled into view before the list is shown.
            ensureSelectionVisible();
            // INVISIBLE keeps each view's layout space, so the two control sets swap in place
            // without resizing the sheet.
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

    private boolean isBlendModeMatch(BlendMode blendMode) {
        final var positionInChain = getCurrentState().getFilterChain().findDescriptorIndexByToolId("texture");
        final boolean isToolSelected = positionInChain != -1;
        // if tool is active, then check if the chain blend mode is this blend mode.
        if (isToolSelected) {
            // blendModeId is compared with the mode's display-name resource id, which is the value
            // onBlendModeChosen stores. With no texture tool, no blend mode matches.
            return ((BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(positionInChain)).blendModeId == blendMode.getDisplayNameResId();
        }
        return false;
    }

    private void
    onBlendModeChosen(
        BlendModeAdapter blendModeAdapter,
        BlendMode blendMode
    ) {
        // try to find an existing texture tool and update the blend mode.
        final var positionInChain = getCurrentState().getFilterChain().findDescriptorIndexByToolId("texture");
        // Without a texture tool, the chain stays unchanged, but the adapter and scroll position
        // are still refreshed.
        if (positionInChain != -1) {
            var chain = getCurrentState().getFilterChain().getChain();
            var textureTool = (BlendToolDescriptor) chain.get(positionInChain);
            textureTool.blendModeId = blendMode.getDisplayNameResId();
            sharedPhotoEditorViewModel.didMutateFilterChain();
        }
        blendModeAdapter.updateSelection();
        ensureSelectionVisible();
    }

    private void
    refreshSelections(
        TextureAdapter adapter,
        BlendModeAdapter blendModeAdapter,
        EditorState state
    ) {
        // The adapters re-run their predicates, which read getCurrentState() rather than the
        // emitted state.
        adapter.updateSelection();
        blendModeAdapter.updateSelection();
        ensureSelectionVisible();
    }

    private void
    applySliderChange(Slider slider, float value, boolean fromUser) {
        // if from changing from UI, then we need to update the value of the filter
        if (fromUser) {
            final var positionInChain = getCurrentState().getFilterChain().findDescriptorIndexByToolId("texture");
            if (positionInChain != -1) {
                var chain = getCurrentState().getFilterChain().getChain();
                var textureTool = (BlendToolDescriptor) chain.get(positionInChain);
                textureTool.toolOptionDescriptor.setCurrentValue(value);
            }

            // This runs for every user change, even when no texture tool exists and nothing was
            // written.
            sharedPhotoEditorViewModel.didMutateFilterChain();
        }
    }

    private void
    applyBinding(GradientOptionsBinding binding) {
        this.binding = binding;
    }

    // Entry points used by the listener classes

    static void setBinding(TextureOptionsFragment fragment, GradientOptionsBinding binding) {
        // The static methods below forward to this fragment's private handlers, so package code
        // can invoke them on a given fragment.
        fragment.applyBinding(binding);
    }

    static void onCancelClick(TextureOptionsFragment fragment, View view) {
        fragment.onCancel(view);
    }

    public static void onConfirmClick(TextureOptionsFragment fragment, View view) {
        fragment.onConfirm(view);
    }

    static void onResetClick(Consumer<Gradient> consumer, View view) {
        resetToNone(consumer, view);
    }

    static void onAdjustModeChanged(TextureOptionsFragment fragment, Boolean enabled) {
        fragment.onAdjustMode(enabled);
    }

    static boolean matchesGradient(TextureOptionsFragment fragment, Gradient gradient) {
        return fragment.isGradientMatch(gradient);
    }

    static void scrollToPosition(TextureOptionsFragment fragment, int index) {
        fragment.doScrollToPosition(index);
    }

    static void onBlendModeSelected(TextureOptionsFragment fragment, BlendModeAdapter adapter, BlendMode blendMode) {
        fragment.onBlendModeChosen(adapter, blendMode);
    }

    static void onTextureSliderChanged(TextureOptionsFragment fragment, Slider slider, float value, boolean fromUser) {
        fragment.applySliderChange(slider, value, fromUser);
    }

    static void refreshOnEditorState(TextureOptionsFragment fragment, TextureAdapter adapter, BlendModeAdapter blendModeAdapter, EditorState state) {
        fragment.refreshSelections(adapter, blendModeAdapter, state);
    }
}
