/*
 * Runs the gradient tool's bottom sheet, which has a list of gradients to pick from and an adjust
 * mode that replaces that list with blend modes and a level slider. Each user action looks up the
 * filter chain's "gradient" descriptor in the current editor state, writes the new gradient id,
 * blend mode or level into it in place, and then tells the shared editor view model that the chain
 * changed. The companion view model remembers the last tapped gradient id and whether adjust mode
 * is on. Tapping the gradient that is already selected enters adjust mode, and confirm or close
 * leaves it. Both adapters call back through predicates to learn which item is selected, so they
 * are refreshed each time the observed editor state changes.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.GradientOptionsBinding;

import com.google.android.material.slider.Slider;
import com.zendania.android.R;
import com.zendania.android.photoeditor.process.BlendMode;
import com.zendania.android.photoeditor.process.BlendToolDescriptor;
import com.zendania.android.photoeditor.process.Gradient;
import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;
import com.zendania.android.photoeditor.widget.GradientAdapter;

import app.decor.SpacingDecorator;

import org.jetbrains.annotations.NotNull;

public class GradientOptionsFragment extends BottomSheetToolOptionsFragment {
    private GradientOptionsBinding binding;

    private GradientOptionsViewModel gradientOptionsViewModel;

    /**
     * Sets the level slider from the gradient descriptor's option values, then scrolls the blend
     * mode list if the selected mode is outside the visible rows. It returns early when there is
     * no binding, when there are no blend modes, or when the layout manager has not laid out any
     * row yet (first visible is NO_POSITION).
     */
    private void ensureSelectionVisible() {
        if (binding == null) {
            return;
        }

        int index = getCurrentState().getFilterChain().findDescriptorIndexByToolId("gradient");
        if (index != -1) {
            BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(index);
            // The slider is synced before the list checks, so it matches the descriptor even when
            // the list has nothing to scroll.
            binding.levelBar.updateWithToolOptionDescriptor(descriptor.toolOptionDescriptor);
        }

        var adapter = (BlendModeAdapter) binding.blendModesList.getAdapter();
        if (adapter.getItemCount() == 0) {
            return;
        }
        int initiallySelected = adapter.getSelectedItemPosition();
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.blendModesList.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        if (firstVisible == RecyclerView.NO_POSITION) {
            return;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        // Example: with rows 2 to 6 visible, selection 8 needs a scroll and selection 4 does not.
        boolean needsScroll = !(initiallySelected >= firstVisible && initiallySelected <= lastVisible);
        if (needsScroll) {
            // The scroll is deferred by 250 ms onto an animation frame, and the view may be
            // destroyed by then, which is why scrollBlendListToPosition checks the binding again.
            binding.blendModesList.postOnAnimationDelayed(() -> scrollBlendListToPosition(initiallySelected), 250);
        }
    }

    private void scrollBlendListToPosition(int index) {
        if (binding != null) {
            try {
                binding.blendModesList.scrollToPosition(index);
            } catch (Exception e) {
            }
        }
    }

    // Boilerplate ========================================================

    @Override
    public @NotNull CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so the adjust mode flag and the last selected
        // gradient id outlive each recreation of the fragment's view.
        gradientOptionsViewModel = new ViewModelProvider(this).get(GradientOptionsViewModel.class);
    }

    // Binding Setup ======================================================

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The delegate hands the new binding to setBinding, and onViewCreated depends on binding
        // already being assigned when it runs.
        return ViewBindingDelegate.inflate(GradientOptionsBinding::inflate,
                this::setBinding,
                inflater, container, getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.descriptionText.setText(R.string.editor_tool_gradient);

        binding.gradientsList.setHasFixedSize(true);
        int spacing = getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_thumb_spacing);
        SpacingDecorator.addSpacing(binding.gradientsList, spacing, spacing);
        // The adapter asks matchesGradientSelection about each gradient to decide which one is
        // drawn as selected.
        GradientAdapter gradientsAdapter = new GradientAdapter(Gradient.getGradients(Gradient.Type.GRADIENT),
                this::matchesGradientSelection);

        Consumer<Gradient> gradientClickConsumer = new Consumer<Gradient>() {
            @Override
            public void accept(Gradient gradient) {
                // A second tap on the current gradient opens adjust mode instead of applying it
                // again. A second tap on "none" does nothing, since there is nothing to adjust.
                if (gradientOptionsViewModel.isGradientSelected(gradient)) {
                    if (!"none".equals(gradient.getId())) {
                        gradientOptionsViewModel.enterAdjustMode(sharedPhotoEditorViewModel);
                    }
                    return;
                }

                // The id is recorded before the descriptor lookup, so it is remembered even when
                // the chain has no gradient descriptor.
                gradientOptionsViewModel.didSelectGradient(gradient.getId());
                // 1. Update the current editor state, mutating the filter chain directly.
                int index = getCurrentState().getFilterChain().findDescriptorIndexByToolId("gradient");
                if (index != -1) {
                    var descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(index);
                    descriptor.blendId = gradient.getId();
                    // A newly picked gradient always starts in screen blend mode at the option's
                    // default level, which replaces any earlier blend mode or level.
                    descriptor.blendModeId = R.string.editor_blend_mode_screen;
                    descriptor.toolOptionDescriptor
                            .setCurrentValue(descriptor.toolOptionDescriptor.getDefaultValue());

                    // 2. Notify listeners that the filter chain has been mutated.
                    sharedPhotoEditorViewModel.didMutateFilterChain();
                    gradientsAdapter.updateSelection();
                }
            }
        };

        gradientsAdapter.setGradientClickConsumer(gradientClickConsumer);
        binding.gradientsList.setAdapter(gradientsAdapter);

        binding.closeButton.setOnClickListener(this::onCancelClickedImpl);
        binding.applyButton.setOnClickListener(this::onConfirmClicked);
        // Reset reuses the tap handler with the "none" gradient, so it goes through the same
        // select-and-mutate path. When "none" is already the last selection, reset does nothing.
        binding.resetButton.setOnClickListener(v -> gradientClickConsumer.accept(Gradient.getById("none")));

        // The observer switches between the gradient list and the blend mode and slider controls.
        gradientOptionsViewModel.getAdjustMode().observe(getViewLifecycleOwner(), this::onAdjustModeChangedImpl);

        var blendModesAdapter = new BlendModeAdapter(BlendMode.LIST, this::checkBlendModeSelected);

        blendModesAdapter.setBlendModeClickConsumer(blendMode -> onBlendModeSelectedImpl(blendModesAdapter, blendMode));

        binding.blendModesList.setHasFixedSize(true);
        binding.blendModesList.setAdapter(blendModesAdapter);
        // Every new editor state re-evaluates the selection in both adapters and repositions the
        // blend list.
        sharedPhotoEditorViewModel.getEditorState()
                .observe(getViewLifecycleOwner(),
                        state -> onEditorStateChangedImpl(gradientsAdapter, blendModesAdapter, state));

        // Called once here in addition to the observer, so the slider and blend list match the
        // state that exists when the view is created.
        ensureSelectionVisible();

        binding.levelBar.addOnChangeListener(this::onBlendLevelChangedImpl);

        // Seeds the view model with the gradient already in the chain, so the first tap on that
        // gradient enters adjust mode instead of selecting it again.
        int index = getCurrentState().getFilterChain().findDescriptorIndexByToolId("gradient");
        if (index != -1) {
            BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(index);
            gradientOptionsViewModel.didSelectGradient(descriptor.blendId);
        }
    }

    private void setBinding(GradientOptionsBinding binding) {
        this.binding = binding;
    }

    /**
     * Any option other than "none" is selected only when the descriptor exists, its level differs
     * from the baseline, and its blendId matches. "none" is selected when there is no descriptor
     * or when its blendId is "none". Example: blendId "x" at the baseline level selects nothing,
     * because "x" fails the level test and "none" does not match "x".
     */
    private boolean matchesGradientSelection(Gradient option) {
        int index = getCurrentState().getFilterChain().findDescriptorIndexByToolId("gradient");
        boolean isGradientEnabled = (index != -1);

        if (!"none".equals(option.getId()) && isGradientEnabled) {
            BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(index);
            isGradientEnabled = (descriptor.toolOptionDescriptor
                    .getCurrentValue() != descriptor.toolOptionDescriptor.getBaselineValue());
        }

        if (!isGradientEnabled)
            return "none".equals(option.getId());
        BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(index);
        return option.getId().equals(descriptor.blendId);
    }

    /**
     * In adjust mode, close leaves only adjust mode and discards the adjustment. Otherwise it
     * dismisses the whole panel without applying changes.
     */
    private void onCancelClickedImpl(View v) {
        if (gradientOptionsViewModel.isInAdjustMode()) {
            gradientOptionsViewModel.dismissAdjustMode(sharedPhotoEditorViewModel,
                    false /* discard changes */);
        } else {
            sharedPhotoEditorViewModel.didDismissOptionsPanel(false /* discard changes */);
        }
    }

    // Listeners ==========================================================

    private void onConfirmClicked(View v) {
        // Confirm mirrors close. In adjust mode it keeps the adjustment and the panel stays open,
        // otherwise it dismisses the panel and applies changes.
        if (gradientOptionsViewModel.isInAdjustMode()) {
            gradientOptionsViewModel.dismissAdjustMode(sharedPhotoEditorViewModel,
                    true /* apply changes */);
        } else {
            sharedPhotoEditorViewModel.didDismissOptionsPanel(true /* apply changes */);
        }
    }

    private void onAdjustModeChangedImpl(Boolean enabled) {
        if (Boolean.TRUE.equals(enabled)) {
            var blendModesAdapter = (BlendModeAdapter) binding.blendModesList.getAdapter();
            // The blend mode selection is refreshed before the list is shown, so the highlighted
            // row matches the descriptor on entry.
            blendModesAdapter.updateSelection();
            ensureSelectionVisible();
            // INVISIBLE, not GONE, so each hidden view keeps its space in the layout.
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
     * Blend modes are matched by their display-name string resource id, which is the same value
     * stored in descriptor.blendModeId. With no gradient descriptor, no mode is selected.
     */
    private boolean checkBlendModeSelected(BlendMode blendMode) {
        int index = getCurrentState().getFilterChain().findDescriptorIndexByToolId("gradient");
        if (index != -1) {
            BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(index);
            return descriptor.blendModeId == blendMode.getDisplayNameResId();
        } else {
            return false;
        }
    }

    private void onBlendModeSelectedImpl(BlendModeAdapter adapter, BlendMode blendMode) {
        // 1. Update the current editor state, mutating the filter chain directly.
        int index = getCurrentState().getFilterChain().findDescriptorIndexByToolId("gradient");
        if (index != -1) {
            BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(index);
            // Only the blend mode changes here, and the gradient id and level keep their values.
            descriptor.blendModeId = blendMode.getDisplayNameResId();

            // 2. Notify listeners that the filter chain has been mutated.
            sharedPhotoEditorViewModel.didMutateFilterChain();
        }
        // Runs even when no descriptor was found, so the list still redraws its selection, in
        // which no mode matches.
        adapter.updateSelection();
        ensureSelectionVisible();
    }

    private void onEditorStateChangedImpl(GradientAdapter adapter,
            BlendModeAdapter blendModeAdapter,
            EditorState state) {
        adapter.updateSelection();
        blendModeAdapter.updateSelection();
        ensureSelectionVisible();
    }

    /**
     * Changes that did not come from the user are ignored, so setting the slider from code never
     * writes back into the chain.
     */
    private void onBlendLevelChangedImpl(Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            // 1. Update the current editor state, mutating the filter chain directly.
            int index = getCurrentState().getFilterChain().findDescriptorIndexByToolId("gradient");
            if (index != -1) {
                BlendToolDescriptor descriptor = (BlendToolDescriptor) getCurrentState().getFilterChain().getChain().get(index);
                descriptor.toolOptionDescriptor.setCurrentValue(value);
            }

            // 2. Notify listeners that the filter chain has been mutated.
            sharedPhotoEditorViewModel.didMutateFilterChain();
        }
    }

    // Entry points used by the listener classes

    static void onBindingCreated(GradientOptionsFragment fragment, GradientOptionsBinding binding) {
        // These static forwarders let code outside this class reach the private handlers, and each
        // passes its arguments through unchanged.
        fragment.setBinding(binding);
    }

    static void onConfirmClicked(GradientOptionsFragment fragment, View view) {
        fragment.onConfirmClicked(view);
    }

    static void onAdjustModeChanged(GradientOptionsFragment fragment, Boolean enabled) {
        fragment.onAdjustModeChangedImpl(enabled);
    }

    static void onBlendModeSelected(GradientOptionsFragment fragment, BlendModeAdapter adapter, BlendMode blendMode) {
        fragment.onBlendModeSelectedImpl(adapter, blendMode);
    }

    static void onEditorStateChanged(GradientOptionsFragment fragment, GradientAdapter adapter, BlendModeAdapter blendModeAdapter, EditorState state) {
        fragment.onEditorStateChangedImpl(adapter, blendModeAdapter, state);
    }

    static void onBlendLevelChanged(GradientOptionsFragment fragment, Slider slider, float value, boolean fromUser) {
        fragment.onBlendLevelChangedImpl(slider, value, fromUser);
    }

    static void scrollBlendListTo(GradientOptionsFragment fragment, int position) {
        fragment.scrollBlendListToPosition(position);
    }
}
