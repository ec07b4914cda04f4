/*
 * Frame that inflates the selection layout and wires its actions. The view itself, actionTop and
 * actionBottom share one delegating click listener, and actionBottom also reports presses into the
 * selected flag. Icons, action views and two colors are cached for later use.
 */
package app.cardeditor.handlers;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zendania.android.R;

import androidx.core.content.ContextCompat;

import util.ThemeUtils;

public final class SelectionView extends FrameLayout {

	public boolean selected = false;
	public View.OnClickListener selectionClickListener;
	public ImageView iconTop;
	public ImageView iconBottom;
	public View actionTopView;
	public View actionBottomView;

	public int accentColor;
	public int redColor;

	public SelectionView(@NonNull Context context) {
		super(context);

		DelegatingClickListener clickListener = new DelegatingClickListener(this);

		// Inflating into this frame must come first, because every findViewById below looks up the
		// inflated children.
		inflate(getContext(), R.layout.layout_card_editior_selection, this);

		setOnClickListener(clickListener);
		findViewById(R.id.actionTop).setOnClickListener(clickListener);
		actionBottomView = findViewById(R.id.actionBottom);
		actionBottomView.setOnClickListener(clickListener);
		// The touch listener returns false, so clicks on actionBottom still reach the click
		// listener.
		actionBottomView.setOnTouchListener(new TouchFlagListener(this));

		iconTop = (ImageView) findViewById(R.id.iconTop);
		iconBottom = (ImageView) findViewById(R.id.iconBottom);
		actionTopView = findViewById(R.id.actionTop);

		accentColor = ThemeUtils.resolveColor(R.attr.colorAccent, getContext());
		Context viewContext = getContext();
		redColor = ContextCompat.getColor(viewContext, R.color.cardEditorRed);
	}

	public void setOnSelectionClickListener(View.OnClickListener selectionClickListener) {
		this.selectionClickListener = selectionClickListener;
	}
}
