/*
 * Shows the strings of the card_editor_emoji array as an eight-column grid of text cells and hands
 * a tapped string to the callback inherited from the panel. The grid is built in code with an
 * inline adapter that reads an array loaded once in onCreateView.
 */
package app.emoji.picker;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.R;

import app.emoji.EmojiPanelFragment;

/**
 * A grid of the emoji of R.array.card_editor_emoji.
 */
public class EmojiPickerFragment extends EmojiPanelFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = new RecyclerView(inflater.getContext(), null);
        view.setLayoutManager(new GridLayoutManager(inflater.getContext(), 8));
        // Binding and clicks both index this one array, so each adapter position is the array
        // entry at that index.
        final String[] emoji = getResources().getStringArray(R.array.card_editor_emoji);
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.card_editor_emoji_size)));
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) {
                };
                item.setOnClickListener(v -> {
                    // The position is read at tap time because a recycled holder is rebound to
                    // other positions. Taps are dropped when the holder has no current position or
                    // no callback is set.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && callback != null)
                        callback.accept(emoji[position]);
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(emoji[position]);
            }

            @Override
            public int getItemCount() {
                return emoji.length;
            }
        });
        return view;
    }
}
