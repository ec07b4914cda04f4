/*
 * One click handler serving two targets, picked by kind. Kind 0 treats the target as the editor
 * view. For the actionTop button, it deletes the selected sticker, emoji or text layer: its view,
 * its template entry and the selection, then it tells the selection listener. Any other kind
 * forwards the click to the texture options fragment's confirm handler.
 */
package app.cardeditor.handlers;

import android.view.View;

import com.zendania.android.R;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.ui.EditorView;
import com.zendania.android.photoeditor.TextureOptionsFragment;

import java.util.Objects;

import androidx.core.util.Consumer;

public final class EditorClickListener implements View.OnClickListener {

	public final int kind;
	public final Object target;

    public EditorClickListener(final int kind, final Object target) {
	    this.kind = kind;
	    this.target = target;
    }
	@Override
	public final void onClick(View view) {
		Object target = this.target;

		switch(kind) {
			case 0: {
				EditorView editor = (EditorView)target;
				int noneType = EditorView.NONE_TYPE;
				if (view.getId() == R.id.actionTop) {
					LayerModel selected = editor.selectedLayer;
					if (selected != null && (Objects.equals("sticker", selected.type) || Objects.equals("emoji", editor.selectedLayer.type) || Objects.equals("text", editor.selectedLayer.type))) {
						int childIndex = editor.getChildCount();
						// Searches from the last child down and removes only the first view tagged
						// with the layer.
						while (--childIndex >= 0) {
							View child = editor.getChildAt(childIndex);
							if (Objects.equals(child.getTag(), editor.selectedLayer)) {
								editor.removeView(child);
								break;
							}
						}

						// The model is removed even when no view was tagged with it.
						editor.template.getLayers().remove(editor.selectedLayer);
						editor.clearSelection();
						Consumer<LayerModel> listener = editor.selectedLayerListener;
						if (listener != null) {
							listener.accept(null);
						}
						return;
					}
				}
				return;
			}
			default:
				TextureOptionsFragment.onConfirmClick((TextureOptionsFragment)target, view);
				return;
		}
	}

}
