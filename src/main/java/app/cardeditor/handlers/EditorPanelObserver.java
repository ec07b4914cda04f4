/*
 * Turns changes of the card editor's panel value into toolbar and bottom sheet updates. It first
 * retitles the first toolbar item from the current panel state. For CLOSED it hides the sheet; for
 * any other type it expands the sheet and fills containerBottomSheet with that type's content: an
 * emoji picker, a two-row sticker grid, or the photo, text or color panel fragment. Each open
 * branch asks the fragment to clear the sheet before adding new content.
 */
package app.cardeditor.handlers;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.EmojiPanelFragment;
import app.emoji.picker.EmojiPickerFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.ColorPanelFragment;
import com.zendania.android.cardeditor.ui.EditorPanelViewModel.EditorPanel;

public final class EditorPanelObserver implements Observer<EditorPanel> {

    public final CardEditorFragment fragment;
    public final BottomSheetBehavior bottomSheet;

    public EditorPanelObserver(CardEditorFragment fragment, BottomSheetBehavior bottomSheet) {
        this.fragment = fragment;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onChanged(EditorPanel type) {
        // The title follows panelState rather than the passed value. While closed it shows the
        // create or try text, chosen by canCreateCard; while a panel is open it shows done.
        if (fragment.panelViewModel.panelState.getValue() == EditorPanel.CLOSED) {
            if (fragment.canCreateCard()) {
                fragment.toolbar.getMenu().getItem(0).setTitle(R.string.card_editor_action_create);
            } else {
                fragment.toolbar.getMenu().getItem(0).setTitle(R.string.card_editor_action_try);
            }
        } else {
            fragment.toolbar.getMenu().getItem(0).setTitle(R.string.done);
        }
        // CLOSED clears and hides the sheet, then returns before any panel branch runs.
        if (type == EditorPanel.CLOSED) {
            fragment.clearBottomSheet();
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        // A type that matches none of the branches below only changes the toolbar title.
        if (type == EditorPanel.EMOJI) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

            fragment.clearBottomSheet();

            final BottomSheetBehavior b = BottomSheetBehavior.from(fragment.bottomSheetLayout);
            // The expand is repeated through a post on bottomSheetLayout, so it runs again on a
            // later pass of that view's message queue, after the transaction below is scheduled.
            fragment.bottomSheetLayout.post(() -> b.setState(BottomSheetBehavior.STATE_EXPANDED));

            final EmojiPanelFragment bottomSheet = new EmojiPickerFragment();
            final FragmentManager childManager = fragment.getChildFragmentManager();
            childManager.beginTransaction().replace(R.id.containerBottomSheet, bottomSheet, null).commit();
            // commit() only schedules the transaction, so the callback set here is in place before
            // the picker's views are created.
            bottomSheet.callback = fragment::onEmojiSelected;
        } else if (type == EditorPanel.STICKERS) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

            fragment.clearBottomSheet();

            // Two rows scroll horizontally, and item picks go to a ResultCallback for the
            // fragment.
            final GridLayoutManager manager = new GridLayoutManager(fragment.requireContext(), 2, RecyclerView.HORIZONTAL, false);
            final RecyclerView recyclerView = new RecyclerView(fragment.requireContext(), null);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            final RequestManager requests = Glide.with(fragment);
            final ImagePathAdapter adapter = new ImagePathAdapter(requests);
            adapter.itemSelectListener = new ResultCallback(fragment, 0);
            recyclerView.setAdapter(adapter);
            fragment.containerBottomSheet.addView(recyclerView);
        } else if (type == EditorPanel.PHOTO) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

            fragment.clearBottomSheet();

            // The photo, font and color branches replace the container's child fragment instead of
            // adding a view to it.
            final PhotoPanelFragment panel = new PhotoPanelFragment();
            final FragmentManager childManager = fragment.getChildFragmentManager();
            childManager.beginTransaction().replace(R.id.containerBottomSheet, panel, null).commit();
        } else if (type == EditorPanel.FONT) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

            fragment.clearBottomSheet();

            final TextPanelFragment panel = new TextPanelFragment();
            final FragmentManager childManager = fragment.getChildFragmentManager();
            childManager.beginTransaction().replace(R.id.containerBottomSheet, panel, null).commit();
        } else if (type == EditorPanel.COLOR) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

            fragment.clearBottomSheet();

            final ColorPanelFragment panel = new ColorPanelFragment();
            final FragmentManager childManager = fragment.getChildFragmentManager();
            childManager.beginTransaction().replace(R.id.containerBottomSheet, panel, null).commit();
        }
    }
}
