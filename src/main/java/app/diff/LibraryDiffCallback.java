package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.zendania.android.model.library.LibraryItemModel;

import java.util.List;
import java.util.Objects;

/**
 * Diffs two lists of library items: the same item is the same type and entity id
 * (LibraryItemModel.equals), with the same contents while its entity is unchanged.
 */
public final class LibraryDiffCallback extends DiffUtil.Callback {
    public final List oldItems;
    public final List<LibraryItemModel> newItems;

    public LibraryDiffCallback(List oldItems, List<LibraryItemModel> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(((LibraryItemModel) oldItems.get(oldItemPosition)).getEntity(),
                newItems.get(newItemPosition).getEntity());
    }
}
