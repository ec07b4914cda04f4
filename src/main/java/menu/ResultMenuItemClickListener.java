/*
 * Turns a toolbar menu click on the card result screen into a share of the fragment's current
 * image uri.
 */
package menu;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardResultFragment;

/**
 * The result screen's toolbar menu: its share action shares the image.
 */
public final class ResultMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final CardResultFragment fragment;

    public ResultMenuItemClickListener(CardResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the share item is consumed with true. Any other id returns false and is left to
        // other handlers.
        if (item.getItemId() == R.id.share) {
            fragment.shareImage(fragment.imageUri);
            return true;
        }
        return false;
    }
}
