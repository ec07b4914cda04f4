/*
 * Shows two sliders from a DualSliderBinding and configures them once the view exists: the first
 * with a TYPE_1 tool-option descriptor and the second with a TYPE_2 one. The binding is captured
 * through the callback passed to ViewBindingDelegate.inflate and is then read in onViewCreated.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import bindings.DualSliderBinding;

import com.zendania.android.photoeditor.process.ToolOptionDescriptor;

public class SlidersFragment extends Fragment {

    private DualSliderBinding binding;

    public static SlidersFragment newInstance() {
        return new SlidersFragment();
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View model factories reached through this fragment get empty CreationExtras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The callback stores the binding during inflation, so the binding is set before
        // onViewCreated uses it.
        return ViewBindingDelegate.inflate(
                DualSliderBinding::inflate,
                binding -> applyBinding(this, binding),
                inflater,
                container,
                getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each slider gets a descriptor created fresh for its type, so the two never share
        // configuration.
        binding.firstSlider.updateWithToolOptionDescriptor(ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_1));
        binding.secondSlider.updateWithToolOptionDescriptor(ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_2));
    }

    public static void applyBinding(SlidersFragment fragment, DualSliderBinding binding) {
        fragment.bindBinding(binding);
    }

    private void bindBinding(DualSliderBinding binding) {
        this.binding = binding;
    }
}
