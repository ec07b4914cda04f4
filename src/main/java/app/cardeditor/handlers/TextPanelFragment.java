/*
 * Hosts the text editing panel as a tab bar over a container. Tabs 0 to 2 show a font, color or
 * alignment fragment; each is created once in onCreate and reused on every switch. Tab 3 acts as a
 * button that refreshes the enclosing CardEditorFragment's panel and returns to the tab shown
 * before, which the listener remembers through onTabUnselected.
 */
package app.cardeditor.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.ColorPanelFragment;
import com.zendania.android.cardeditor.ui.FontPanelFragment;

public class TextPanelFragment extends Fragment {

    public FontPanelFragment tabOne;
    public ColorPanelFragment tabTwo;
    public TextAlignFragment tabThree;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabOne = new FontPanelFragment();
        tabTwo = new ColorPanelFragment();
        tabThree = new TextAlignFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_tabs_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TabLayout tabLayout = view.findViewById(R.id.textPanelTabs);
        final FrameLayout tabContainer = view.findViewById(R.id.tabContainer);

        // Clearing the selection first makes the final selectTab of tab 0 a real change, so
        // onTabSelected runs and the font fragment is committed even if tab 0 was preselected.
        tabLayout.selectTab(null, true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // This is updated in onTabUnselected, which runs before onTabSelected for the new tab,
            // so it holds the tab being left.
            int previousTab = 0;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 swap the font, color and alignment fragment into
                // tabContainer. Other values above 3 do nothing.
                if (tab.getPosition() == 0) {
                    FragmentManager childManager = getChildFragmentManager();
                    childManager.beginTransaction().replace(R.id.tabContainer, tabOne, null).commit();
                } else if (tab.getPosition() == 1) {
                    FragmentManager childManager = getChildFragmentManager();
                    childManager.beginTransaction().replace(R.id.tabContainer, tabTwo, null).commit();
                } else if (tab.getPosition() == 2) {
                    FragmentManager childManager = getChildFragmentManager();
                    childManager.beginTransaction().replace(R.id.tabContainer, tabThree, null).commit();
                } else if (tab.getPosition() == 3) {
                    // The fourth tab acts as a button: refresh the editor panel and reselect the previous tab
                    Fragment f = getParentFragment();
                    // Walks up the parent chain until it finds a CardEditorFragment; reaching a
                    // null parent throws.
                    while (!(f instanceof CardEditorFragment)) {
                        f = f.getParentFragment();
                        if (f == null) {
                            throw new IllegalStateException("Must be hosted by Card Editor");
                        }
                    }
                    ((CardEditorFragment)f).refreshPanel();
                    // For example, tapping tab 3 while on tab 1 stores previousTab = 1.
                    // Reselecting tab 1 then unselects tab 3, so previousTab becomes 3, and tab 1
                    // brings back the color fragment.
                    TabLayout.Tab t = tabLayout.getTabAt(previousTab);
                    tabLayout.selectTab(t, true);
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                previousTab = tab.getPosition();
            }
        });

        tabLayout.selectTab(tabLayout.getTabAt(0), true);
    }
}
