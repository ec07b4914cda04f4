/*
 * Shows the editor's option tabs as a ViewPager2 linked to a TabLayout. The pages come from the
 * shared view model's options descriptor, and the pager opens on the tab id held in the current
 * state. Each later page change reports its tab id back to the view model through
 * didChangeToolTab.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import bindings.PagerBinding;

import org.jetbrains.annotations.NotNull;

public class ToolTabsFragment extends BaseEditorChildFragment {

    private PagerBinding binding;


    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies no creation extras to view model factories used through this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setter lambda is what assigns the binding field, which onViewCreated and
        // onViewStateRestored both dereference.
        return ViewBindingDelegate.inflate(PagerBinding::inflate, binding -> this.binding = binding, inflater, container, getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final OptionTabAdapter optionTabAdapter = new OptionTabAdapter(this);
        optionTabAdapter.setOptions(sharedPhotoEditorViewModel.getPhotoEditorOptionsDescriptor());
        binding.pager.setAdapter(optionTabAdapter);
        // Swiping is disabled, so pages change only through the tabs or setCurrentItem.
        binding.pager.setUserInputEnabled(false);

        final int selectedTabId = getCurrentState()
                .getImageAndToolTabsDisplayModeDescriptor()
                .getSelectedTabId();
        final int selectedPosition = optionTabAdapter.getPositionForTabId(selectedTabId);
        // -1 means the saved tab id is not among the adapter's options, and the pager stays on its
        // default first page; false skips the scroll animation.
        if (selectedPosition != -1) {
            binding.pager.setCurrentItem(selectedPosition, false);
        }

        new TabLayoutMediator(binding.tabLayout, binding.pager, ((tab, position) -> {
            // The adapter's tab ids are string resource ids, so each one is also the tab's title.
            @StringRes int tabTitle = optionTabAdapter.getTabIdForPosition(position);
            tab.setText(getText(tabTitle));
        })).attach();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Added once the view exists and its start page is set. Each later selection sends that
        // page's tab id, not its position, to the view model.
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                sharedPhotoEditorViewModel.didChangeToolTab(
                        ((OptionTabAdapter) binding.pager.getAdapter()).getTabIdForPosition(position)
                );
            }
        });
    }
}
