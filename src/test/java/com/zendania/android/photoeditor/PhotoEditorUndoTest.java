/*
 * Drives SharedPhotoEditorViewModel2 the way the editor screen does (tool clicks, panel
 * dismissals, filter clicks, undo and redo) and checks the FilterChain held by the view model's
 * editor state after each step. setUp builds a fresh view model and initialises its editor state
 * for one image URI, so no history carries over between tests. The chain helper reads the chain
 * from the LiveData again on every call, so each assertion sees whatever chain the state holds at
 * that moment. The filter helper finds presets by id among the view model's option descriptors.
 */
package com.zendania.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.zendania.android.photoeditor.process.BlendToolDescriptor;
import com.zendania.android.photoeditor.process.PresetFilterDescriptor;
import com.zendania.android.photoeditor.process.ToolFilterDescriptor;
import com.zendania.android.photoeditor.state.FilterChain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Filters, tools and undo/redo (J26, J27, J29, J30) through the editor's view model, with the filter
 * list the app ships.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorUndoTest {

    private SharedPhotoEditorViewModel2 viewModel;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        viewModel = new SharedPhotoEditorViewModel2(application);
        // The editor state is set up before any test step runs, because chain() reads it through
        // getValue() with no null check.
        viewModel.initEditorState(Uri.parse("file:///sdcard/photo.jpg"));
    }

    private FilterChain chain() {
        return viewModel.getEditorState().getValue().getFilterChain();
    }

    private PhotoFilterItem filter(String id) {
        for (PhotoEditorOption option : viewModel.getPhotoEditorOptionsDescriptor().getOptions()) {
            // Only options whose item is a PhotoFilterItem are considered, so tool and other
            // options are skipped. The first id match wins.
            if (option.getItem() instanceof PhotoFilterItem && id.equals(((PhotoFilterItem) option.getItem()).getId())) {
                return (PhotoFilterItem) option.getItem();
            }
        }
        // An unknown id fails the test here, with the id in the message, rather than passing null
        // on to didClickOnFilter.
        throw new AssertionError("no filter " + id);
    }

    @Test
    public void filterAndToolAreUndoneAndRedoneInOrder() {
        // Opens the second adjustment tool, and didDismissOptionsPanel(true) keeps its descriptor.
        // Together with the preset click this makes two history steps, which the two undos below
        // walk back one at a time.
        viewModel.didClickOnTool(ToolRepository.getAdjustmentItems().get(1));
        viewModel.didDismissOptionsPanel(true);
        viewModel.didClickOnFilter(filter("warm"));

        // The preset goes in front of the tool.
        assertEquals(2, chain().getChain().size());
        assertTrue(chain().getChain().get(0) instanceof PresetFilterDescriptor);
        assertTrue(chain().getChain().get(1) instanceof ToolFilterDescriptor);
        assertEquals("PhotoEditor/LUTs/warm.png", ((PresetFilterDescriptor) chain().getChain().get(0)).photoFilterItem.getLutFilePath());

        // The first undo removes only the preset that was added last. That leaves the tool at
        // index 0 and makes redo available.
        viewModel.didClickUndo();
        assertEquals(1, chain().getChain().size());
        assertTrue(chain().getChain().get(0) instanceof ToolFilterDescriptor);
        assertTrue(viewModel.getFilterChainUndoManager().getCanRedo().getValue());

        // The second undo reaches the chain's initial empty state, so nothing is left to undo.
        viewModel.didClickUndo();
        assertTrue(chain().getChain().isEmpty());
        assertFalse(viewModel.getFilterChainUndoManager().getCanUndo().getValue());

        // Two redos replay both steps in their original order, which puts the same 'warm' preset
        // back in front of the tool.
        viewModel.didClickRedo();
        viewModel.didClickRedo();
        assertEquals(2, chain().getChain().size());
        assertEquals("warm", ((PresetFilterDescriptor) chain().getChain().get(0)).photoFilterItem.getId());
    }

    @Test
    public void newEditAfterUndoDropsTheRedoBranch() {
        // Undoing 'warm' and then applying 'cool' starts a new history branch, so the undone
        // 'warm' step can no longer be redone.
        viewModel.didClickOnFilter(filter("warm"));
        viewModel.didClickUndo();
        viewModel.didClickOnFilter(filter("cool"));

        assertFalse(viewModel.getFilterChainUndoManager().getCanRedo().getValue());
        assertEquals("cool", ((PresetFilterDescriptor) chain().getChain().get(0)).photoFilterItem.getId());
        // A second preset replaces the first instead of stacking.
        viewModel.didClickOnFilter(filter("mono"));
        assertEquals(1, chain().getChain().size());
    }

    @Test
    public void dismissingAPanelWithoutKeepingRestoresTheChain() {
        // The second overlay item puts a BlendToolDescriptor into the chain as soon as the tool is
        // clicked, before the panel is dismissed.
        viewModel.didClickOnTool(ToolRepository.getOverlayItems().get(1));
        BlendToolDescriptor gradient = (BlendToolDescriptor) chain().getChain().get(0);
        // The descriptor is changed in place, then didMutateFilterChain reports the change. The
        // dismiss below therefore has to drop both the added tool and its edit.
        gradient.blendId = "gold_fade";
        viewModel.didMutateFilterChain();

        // Passing false discards the panel's work, so the chain goes back to what it was before
        // the tool was clicked, which here is empty.
        viewModel.didDismissOptionsPanel(false);

        assertTrue(chain().getChain().isEmpty());
    }

    @Test
    public void onlyAProPresetNeedsPremium() {
        // Because each new preset replaces the previous one, the flag follows only the current
        // preset: 'mono' leaves it false and 'vintage' sets it.
        viewModel.didClickOnFilter(filter("mono"));
        assertFalse(chain().isProFeatureUsed());
        viewModel.didClickOnFilter(filter("vintage"));
        assertTrue(chain().isProFeatureUsed());
    }
}
