/*
 * Hosts three child panels behind a TabLayout and swaps them into the tabContainer frame as tabs
 * are picked. The panels are built once in onCreate, so every tab switch puts the same instance
 * back into the frame instead of a new one. Tab positions 0, 1 and 2 map to the font panel, the
 * color panel and the imported TextAlignFragment; any other position leaves the frame unchanged.
 */
package com.zendania.android.cardeditor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zendania.android.R;

import app.cardeditor.handlers.TextAlignFragment;

public class FontPanelTabsFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fontPanelFragment = new FontPanelFragment();
        colorPanelFragment = new ColorPanelFragment();
        textAlignFragment = new TextAlignFragment();
    }

    private FontPanelFragment fontPanelFragment;
    private ColorPanelFragment colorPanelFragment;
    private TextAlignFragment textAlignFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_tabs_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TabLayout tabLayout = view.findViewById(R.id.textPanelTabs);
        FrameLayout tabContainer = view.findViewById(R.id.tabContainer);

        // Clearing the selection first makes the later selectTab of tab 0 count as a new
        // selection, so onTabSelected fires and loads the font panel. If tab 0 stayed selected
        // from inflation, TabLayout would call only the empty onTabReselected and the frame would
        // start empty.
        tabLayout.selectTab(null);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0) {
                    getChildFragmentManager().beginTransaction().replace(R.id.tabContainer, fontPanelFragment).commit();
                } else if(tab.getPosition() == 1) {
                    getChildFragmentManager().beginTransaction().replace(R.id.tabContainer, colorPanelFragment).commit();
                } else if(tab.getPosition() == 2) {
                    getChildFragmentManager().beginTransaction().replace(R.id.tabContainer, textAlignFragment).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.selectTab(tabLayout.getTabAt(0));
    }
}
