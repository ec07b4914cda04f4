package app.emoji;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

/**
 * A panel offering emoji; the one picked is handed to callback.
 */
public class EmojiPanelFragment extends Fragment {

    public Consumer<String> callback;
}
