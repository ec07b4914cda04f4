/*
 * Drives the options panel for the flare tool: a list of flare gradients, a list of blend modes
 * and a level slider, swapped by the adjust mode held in GradientOptionsViewModel. Each edit finds
 * the flare BlendToolDescriptor in the current editor state's filter chain by the tool id "flare",
 * changes it in place and calls didMutateFilterChain on the shared view model. Most writes are
 * skipped when no such descriptor exists. The adapters decide which row is checked through
 * isGradientChecked and isBlendModeChecked, which read the same descriptor. Every editor-state
 * emission refreshes both adapters and re-runs ensureSelectionVisible.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.GradientOptionsBinding;

import app.decor.SpacingDecorator;

import com.google.android.material.slider.Slider;
import com.zendania.android.R;
import com.zendania.android.photoeditor.process.BlendMode;
import com.zendania.android.photoeditor.process.BlendToolDescriptor;
import com.zendania.android.photoeditor.process.Gradient;
import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;
import com.zendania.android.photoeditor.widget.TextureAdapter;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

public class FlareOptionsFragment extends BottomSheetToolOptionsFragment {

    /**
     * Null until onCreateView; ensureSelectionVisible and scrollToBlendModePosition return early
     * while it is null.
     */
    private GradientOptionsBinding binding;
    /**
     * Created with ViewModelProvider(this), so it is scoped to this fragment and survives
     * configuration changes.
     */
    private GradientOptionsViewModel gradientOptionsViewModel;

    /**
     * Loads the flare descriptor's option into the slider, then scrolls the blend-mode list if its
     * selected row is off screen; for example, with rows 2 to 5 visible, selection 7 schedules a
     * scroll and selection 3 does nothing.
     */
    private void ensureSelectionVisible() {
        if (binding == null) return;
        int flareIndex = getCurrentState().getFilterChain().findDescriptorIndexByToolId("flare");
        if (flareIndex != -1) {
            BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(flareIndex);
            binding.levelBar.updateWithToolOptionDescriptor(descriptor.toolOptionDescriptor);
        }
        BlendModeAdapter adapter = (BlendModeAdapter) binding.blendModesList.getAdapter();
        // An empty list has nothing to select or scroll to.
        if (adapter.getItemCount() == 0) return;
        final int selectedPosition = adapter.getSelectedItemPosition();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.blendModesList.getLayoutManager();
        final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION means no row is laid out yet, so visibility cannot be judged.
        if (firstVisiblePosition == RecyclerView.NO_POSITION) return;
        final boolean isSelectionVisible = selectedPosition >= firstVisiblePosition && selectedPosition <= layoutManager.findLastVisibleItemPosition();
        // The scroll runs on an animation frame at least 250 ms later, when the view may be gone,
        // so scrollToBlendModePosition checks binding again.
        if (!isSelectionVisible) {
            //delay
            binding.blendModesList.postOnAnimationDelayed(() -> scrollToBlendModePosition(selectedPosition), 250L);
        }
    }

    /**
     * Any exception thrown by the scroll is swallowed, so a late or out-of-range scroll never
     * reaches the caller.
     */
    private void scrollToBlendModePosition(int selectedPosition) {
        if (binding != null) {
            try {
                binding.blendModesList.scrollToPosition(selectedPosition);
            } catch (Exception ignored) {
            }
        }
    }

    private void setBinding(GradientOptionsBinding binding) {
        this.binding = binding;
    }

    /**
     * A flare counts as active only when its descriptor exists and the option's current value
     * differs from its baseline. If it is active, the gradient whose id equals blendId is checked;
     * if not, only "none" is. For example, a slider left at baseline shows "none" checked even
     * while blendId names another gradient.
     */
    private boolean isGradientChecked(Gradient gradient) {
        final int flareIndex = getCurrentState().getFilterChain().findDescriptorIndexByToolId("flare");
        boolean hasFlare = flareIndex != -1;
        if (hasFlare) {
            BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(flareIndex);
            hasFlare = descriptor.toolOptionDescriptor.getCurrentValue() != descriptor.toolOptionDescriptor.getBaselineValue();
        }
        if (!hasFlare) {
            return "none".equals(gradient.getId());
        }
        final BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(flareIndex);
        return gradient.getId().equals(descriptor.blendId);
    }

    /**
     * In adjust mode, cancel only leaves adjust mode via dismissAdjustMode with false; otherwise
     * it closes the whole panel with false.
     */
    private void onCancelClick(View v) {
        if (gradientOptionsViewModel.isInAdjustMode()) {
            gradientOptionsViewModel.dismissAdjustMode(sharedPhotoEditorViewModel, false);
        } else {
            sharedPhotoEditorViewModel.didDismissOptionsPanel(false);
        }
    }

    /**
     * Mirrors onCancelClick, passing true so the change is kept.
     */
    private void onConfirmClick(View v) {
        if (gradientOptionsViewModel.isInAdjustMode()) {
            gradientOptionsViewModel.dismissAdjustMode(sharedPhotoEditorViewModel, true);
        } else {
            sharedPhotoEditorViewModel.didDismissOptionsPanel(true);
        }
    }

    /**
     * The reset button sends the "none" gradient through the same consumer as a list tap, so it
     * follows the same selection rules.
     */
    static void onNoneGradientClick(Consumer<Gradient> consumer, View v) {
        consumer.accept(Gradient.getById("none"));
    }

    /**
     * Entering adjust mode refreshes the blend-mode selection and scroll before showing that list
     * and the slider. INVISIBLE rather than GONE keeps each hidden view's space, so the panel does
     * not change size between modes.
     */
    private void onAdjustModeChanged(Boolean adjustMode) {
        if (Boolean.TRUE.equals(adjustMode)) {
            ((BlendModeAdapter) binding.blendModesList.getAdapter()).updateSelection();
            ensureSelectionVisible();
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

    /**
     * A mode is checked only when a flare descriptor exists and its blendModeId equals the mode's
     * display-name resource id, which is the value onBlendModeSelected and the gradient consumer
     * store.
     */
    private boolean isBlendModeChecked(BlendMode blendMode) {
        final int flareIndex = getCurrentState().getFilterChain().findDescriptorIndexByToolId("flare");
        boolean result = flareIndex != -1;
        if (result) {
            BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(flareIndex);
            result = descriptor.blendModeId == blendMode.getDisplayNameResId();
        }
        return result;
    }

    /**
     * Writes and notifies only when a flare descriptor exists, but still refreshes the list
     * selection and scroll either way.
     */
    private void onBlendModeSelected(BlendModeAdapter adapter, BlendMode blendMode) {
        final int flareIndex = getCurrentState().getFilterChain().findDescriptorIndexByToolId("flare");
        if (flareIndex != -1) {
            BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(flareIndex);
            descriptor.blendModeId = blendMode.getDisplayNameResId();
            sharedPhotoEditorViewModel.didMutateFilterChain();
        }
        adapter.updateSelection();
        ensureSelectionVisible();
    }

    /**
     * The state argument is not read; each emission simply makes both lists recompute their
     * checked rows.
     */
    private void onEditorStateChanged(TextureAdapter adapter, BlendModeAdapter blendModeAdapter, EditorState state) {
        adapter.updateSelection();
        blendModeAdapter.updateSelection();
        ensureSelectionVisible();
    }

    /**
     * Ignores changes not made by the user, so setting the slider in code does not write back to
     * the descriptor. The notification is sent whether or not a flare descriptor was found.
     */
    private void onSliderValueChanged(Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            final int flareIndex = getCurrentState().getFilterChain().findDescriptorIndexByToolId("flare");
            if (flareIndex != -1) {
                BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(flareIndex);
                descriptor.toolOptionDescriptor.setCurrentValue(value);
            }
            sharedPhotoEditorViewModel.didMutateFilterChain();
        }
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gradientOptionsViewModel = new ViewModelProvider(this).get(GradientOptionsViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getViewLifecycleOwner is used here, inside onCreateView, before onViewCreated runs.
        return ViewBindingDelegate.inflate(
                GradientOptionsBinding::inflate,
                this::setBinding,
                inflater, container, getViewLifecycleOwner()
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.descriptionText.setText(R.string.editor_tool_texture);
        binding.gradientsList.setHasFixedSize(false);
        int spacing = getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_thumb_spacing);
        SpacingDecorator.addSpacing(binding.gradientsList, spacing, spacing);
        // Lists only the FLARE gradients; isGradientChecked decides which one is checked.
        TextureAdapter adapter = new TextureAdapter(Glide.with(this), Gradient.getGradients(Gradient.Type.FLARE), this::isGradientChecked);
        // Tapping the gradient the view model already holds enters adjust mode, unless it is
        // "none". Any other gradient becomes the selection, and if a flare descriptor exists it
        // takes that gradient's id, the blend mode mapped from the gradient's default, and the
        // option's default value. For example, tapping the current gradient X opens the blend-mode
        // list, while tapping Y switches the flare to Y at default strength.
        Consumer<Gradient> gradientConsumer = new Consumer<Gradient>() {
            @Override
            public void accept(Gradient gradient) {
                if (gradientOptionsViewModel.isGradientSelected(gradient)) {
                    if (!"none".equals(gradient.getId())) {
                        gradientOptionsViewModel.enterAdjustMode(sharedPhotoEditorViewModel);
                    }
                } else {
                    gradientOptionsViewModel.didSelectGradient(gradient.getId());
                    final int flareIndex = getCurrentState().getFilterChain().findDescriptorIndexByToolId("flare");
                    if (flareIndex != -1) {
                        // modify current state
                        final BlendToolDescriptor descriptor = ((BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(flareIndex));
                        descriptor.blendId = gradient.getId();
                        // The gradient's default blend-mode id is turned through blendModeMap into
                        // the value stored in blendModeId, the same kind of value
                        // isBlendModeChecked compares.
                        descriptor.blendModeId = BlendMode.blendModeMap.get(gradient.getDefaultBlendModeId());
                        // A new gradient starts at the option's default value rather than the
                        // level set for the previous one.
                        descriptor.toolOptionDescriptor.setCurrentValue(descriptor.toolOptionDescriptor.getDefaultValue());
                        sharedPhotoEditorViewModel.didMutateFilterChain();
                        adapter.updateSelection();
                        binding.gradientsList.scrollBy(1, 0);
                    }
                }
            }
        };
        adapter.setGradientClickConsumer(gradientConsumer);
        binding.gradientsList.setAdapter(adapter);
        binding.closeButton.setOnClickListener(this::onCancelClick);
        binding.applyButton.setOnClickListener(this::onConfirmClick);
        binding.resetButton.setOnClickListener(v -> onNoneGradientClick(gradientConsumer, v));
        // Observing with the view lifecycle owner stops these callbacks when the view is
        // destroyed, while the view model itself lives on.
        gradientOptionsViewModel.getAdjustMode().observe(getViewLifecycleOwner(), this::onAdjustModeChanged);
        BlendModeAdapter bm_adapter = new BlendModeAdapter(BlendMode.LIST, this::isBlendModeChecked);
        bm_adapter.setBlendModeClickConsumer(blendMode -> onBlendModeSelected(bm_adapter, blendMode));
        binding.blendModesList.setHasFixedSize(true);
        binding.blendModesList.setAdapter(bm_adapter);
        sharedPhotoEditorViewModel.getEditorState().observe(getViewLifecycleOwner(),
                state -> onEditorStateChanged(adapter, bm_adapter, state));
        // Runs before the slider listener is added on the next line, so setting the slider from
        // the descriptor here cannot reach onSliderValueChanged.
        ensureSelectionVisible();
        binding.levelBar.addOnChangeListener(this::onSliderValueChanged);
        // Seeds the view model with the existing flare's blendId, so that its selection matches
        // the chain when the panel opens.
        final int flareIndex = getCurrentState().getFilterChain().findDescriptorIndexByToolId("flare");
        if (flareIndex != -1) {
            BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(flareIndex);
            gradientOptionsViewModel.didSelectGradient(descriptor.blendId);
        }
    }

    // Entry points used by the listener classes

    static void setBinding(FlareOptionsFragment fragment, GradientOptionsBinding binding) {
        fragment.setBinding(binding);
    }

    static void onConfirmClick(FlareOptionsFragment fragment, View view) {
        fragment.onConfirmClick(view);
    }

    static void onAdjustModeChanged(FlareOptionsFragment fragment, Boolean adjustMode) {
        fragment.onAdjustModeChanged(adjustMode);
    }

    static void onBlendModeSelected(FlareOptionsFragment fragment, BlendModeAdapter adapter, BlendMode blendMode) {
        fragment.onBlendModeSelected(adapter, blendMode);
    }

    static void onEditorStateChanged(FlareOptionsFragment fragment, TextureAdapter adapter, BlendModeAdapter blendModeAdapter, EditorState state) {
        fragment.onEditorStateChanged(adapter, blendModeAdapter, state);
    }

    static void onSliderValueChanged(FlareOptionsFragment fragment, Slider slider, float value, boolean fromUser) {
        fragment.onSliderValueChanged(slider, value, fromUser);
    }

    static void scrollToBlendModePosition(FlareOptionsFragment fragment, int position) {
        fragment.scrollToBlendModePosition(position);
    }
}
