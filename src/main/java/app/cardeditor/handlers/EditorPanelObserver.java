package app.cardeditor.handlers;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.EmojiPanelFragment;
import app.emoji.picker.EmojiPickerFragment;
import app.glue.DeferredAction;
import app.glue.ImpressionCallback;
import app.images.ImageLoader;
import app.images.ImageRequests;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.ColorPanelFragment;
import com.zendania.android.cardeditor.ui.EditorPanelViewModel.EditorPanel;

/**
 * Swaps the bottom sheet content to match the chosen panel and keeps the first toolbar item's
 * title in step with it.
 */
public final class EditorPanelObserver implements Observer<EditorPanel> {

    public final CardEditorFragment fragment;
    public final BottomSheetBehavior bottomSheet;

    public EditorPanelObserver(CardEditorFragment fragment, BottomSheetBehavior bottomSheet) {
        this.fragment = fragment;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onChanged(EditorPanel type) {
        // The title follows the value held by panelViewModel, not the argument passed in.
        if (fragment.panelViewModel.panelState.d() == EditorPanel.CLOSED) {
            if (fragment.canCreateCard()) {
                fragment.toolbar.getMenu().getItem(0).setTitle(R.string.card_editor_action_create);
            } else {
                fragment.toolbar.getMenu().getItem(0).setTitle(R.string.card_editor_action_try);
            }
        } else {
            fragment.toolbar.getMenu().getItem(0).setTitle(R.string.done);
        }
        // CLOSED empties the sheet and passes STATE_HIDDEN. Every open panel passes STATE_EXPANDED
        // instead.
        if (type == EditorPanel.CLOSED) {
            fragment.clearBottomSheet();
            bottomSheet.D(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        if (type == EditorPanel.EMOJI) {
            bottomSheet.D(BottomSheetBehavior.STATE_EXPANDED);

            // The sheet is cleared before new content is added, so only one panel's content
            // occupies containerBottomSheet.
            fragment.clearBottomSheet();

            final BottomSheetBehavior b = BottomSheetBehavior.x(fragment.bottomSheetLayout);
            // This runs later on the UI thread, after this method returns. It uses the behavior of
            // bottomSheetLayout, not the field.
            fragment.bottomSheetLayout.post(new DeferredAction(3, b));

            // From here, bottomSheet names the picker fragment and shadows the field, so the
            // callback below is set on the picker.
            final EmojiPanelFragment bottomSheet = new EmojiPickerFragment();
            final FragmentManager childManager = fragment.getChildFragmentManager();
            final BackStackRecord transaction = new BackStackRecord(childManager);
            transaction.f(R.id.containerBottomSheet, bottomSheet, null);
            transaction.h();
            bottomSheet.callback = new ImpressionCallback(fragment);
        } else if (type == EditorPanel.STICKERS) {
            bottomSheet.D(BottomSheetBehavior.STATE_EXPANDED);

            fragment.clearBottomSheet();

            // Stickers are shown as a plain two-row horizontal grid added straight to the
            // container, not as a fragment.
            final GridLayoutManager manager = new GridLayoutManager(fragment.requireContext(), 2, RecyclerView.HORIZONTAL, false);
            final RecyclerView recyclerView = new RecyclerView(fragment.requireContext(), null);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            final ImageRequests requests = ImageLoader.with(fragment);
            final StickerAdapter adapter = new StickerAdapter(requests);
            adapter.listener = new CardEditorCallback(fragment, 0);
            recyclerView.setAdapter(adapter);
            fragment.containerBottomSheet.addView(recyclerView);
        } else if (type == EditorPanel.PHOTO) {
            bottomSheet.D(BottomSheetBehavior.STATE_EXPANDED);

            fragment.clearBottomSheet();

            final PhotoPanelFragment panel = new PhotoPanelFragment();
            final FragmentManager childManager = fragment.getChildFragmentManager();
            final BackStackRecord transaction = new BackStackRecord(childManager);
            transaction.f(R.id.containerBottomSheet, panel, null);
            transaction.h();
        } else if (type == EditorPanel.FONT) {
            bottomSheet.D(BottomSheetBehavior.STATE_EXPANDED);

            fragment.clearBottomSheet();

            final TextPanelFragment panel = new TextPanelFragment();
            final FragmentManager childManager = fragment.getChildFragmentManager();
            final BackStackRecord transaction = new BackStackRecord(childManager);
            transaction.f(R.id.containerBottomSheet, panel, null);
            transaction.h();
        } else if (type == EditorPanel.COLOR) {
            bottomSheet.D(BottomSheetBehavior.STATE_EXPANDED);

            fragment.clearBottomSheet();

            final ColorPanelFragment panel = new ColorPanelFragment();
            final FragmentManager childManager = fragment.getChildFragmentManager();
            final BackStackRecord transaction = new BackStackRecord(childManager);
            transaction.f(R.id.containerBottomSheet, panel, null);
            transaction.h();
        }
    }
}
