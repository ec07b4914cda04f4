/*
 * Text entry overlay for the selected text layer of the card editor that hosts it. On view
 * creation it focuses the field, shows the keyboard and loads the layer into the field. A text
 * watcher then writes every edit back, trimmed, and re-styles the layer. Between onStart and
 * onStop it is registered on the default EventBus, so a sticky UpdateTextEvent reloads the field
 * from the layer. dismiss removes the fragment with a slide and hides the keyboard.
 */
package app.cardeditor.handlers;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zendania.android.R;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.EditorView;

import java.util.Objects;

import com.zendania.android.cardeditor.UpdateTextEvent;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TextOverlayFragment extends Fragment {

	public TextOverlayFragment() {
		super(R.layout.fragment_editor_text_overlay);
	}

	public static final int placeholderFlag = 0;

	/**
	 * commit only schedules the removal, so requireView still returns the view when the keyboard
	 * is hidden.
	 */
	public final void dismiss() {
		FragmentManager manager = getParentFragmentManager();
		manager.beginTransaction()
				.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0)
				.remove(this)
				.commit();
		UIUtil.hideKeyboard(requireContext(), this.requireView());
	}

	@Override
	public final void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	public final void refreshFromLayer() {
		// Removing the sticky event keeps it from being delivered again at the next registration
		// in onStart.
		EventBus.getDefault().removeStickyEvent(UpdateTextEvent.class);
		CardEditorFragment cardEditor = getCardEditor();
		View optOutView = requireView();
		EditText entryField = (EditText)optOutView.findViewById(R.id.editText);
		LayerModel layer = cardEditor.editorView.getSelectedLayer();
		// For any other layer type, the field and background are left as they were.
		if (layer instanceof TextLayerModel) {
			TextLayerModel textLayer = (TextLayerModel)layer;
			// A layer with no text adopts its placeholder as real text; an empty or null
			// placeholder leaves text null, and the field is cleared.
			if (textLayer.text == null && !TextUtils.isEmpty(textLayer.placeholder)) {
				textLayer.text = textLayer.placeholder;
			}

			String currentText = textLayer.text;
			if (currentText != null) {
				entryField.setTextKeepState(currentText);
			} else {
				entryField.getText().clear();
			}

			// Align right and center each pick their own gravity; any other value, null included,
			// gives 19.
			entryField.setGravity(Objects.equals("right", textLayer.align) ? 21 : (Objects.equals("center", textLayer.align) ? 17 : 19));
			entryField.setTextColor(textLayer.color);
			boolean brightText;
			label41: {
				int textColor = textLayer.color;
				// A color of 0 counts as not bright; white has luminance 1.0 and is bright, which
				// selects the dark overlay background.
				if (textColor != 0)
					if (ColorUtils.calculateLuminance(textColor) > 0.5D) {
						brightText = true;
						break label41;
					}

				brightText = false;
			}

			optOutView = requireView();
			Context context = requireContext();
			int overlayColor = brightText ? R.color.cardEditorOverlayDark : R.color.cardEditorOverlayLight;
			optOutView.setBackgroundColor(ContextCompat.getColor(context, overlayColor));
		}

	}

	@Override
	public final void onViewCreated(@NonNull View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		CardEditorFragment cardEditor = getCardEditor();
		EditText entryField = (EditText)view.findViewById(R.id.editText);
		entryField.requestFocus();
		// Shows the keyboard at once only when the window has focus and the field took it;
		// otherwise it waits for the window to gain focus.
		if (entryField.hasWindowFocus()) {
			if (entryField.isFocused()) {
				entryField.post(() -> UIUtil.showKeyboard(entryField.getContext(), entryField));
			}
		} else {
			ViewTreeObserver observer = entryField.getViewTreeObserver();
			observer.addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
				@Override
				public void onWindowFocusChanged(boolean hasFocus) {
					if (hasFocus) {
						// Removed on the first focus gain, so the keyboard is shown only once.
						entryField.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
						entryField.post(() -> UIUtil.showKeyboard(entryField.getContext(), entryField));
					}
				}
			});
		}

		view.findViewById(R.id.actionDone).setOnClickListener((new DismissClickListener(this)));
		// Loaded before the watcher is added, so filling the field here does not write back into
		// the layer.
		this.refreshFromLayer();
		view.setOnClickListener(new DismissOnOutsideListener(this));
		entryField.addTextChangedListener((new TextWatcher() {
			@Override
			public final void afterTextChanged(Editable s) {
				LayerModel selected = cardEditor.editorView.getSelectedLayer();
				// The layer gets the trimmed text, so "  hi " stores "hi" while the field keeps
				// the spaces.
				if (selected instanceof TextLayerModel) {
					((TextLayerModel) selected).text = s.toString().trim();
					TextOverlayFragment overlay = TextOverlayFragment.this;
					int initMarker = TextOverlayFragment.placeholderFlag;
					CardEditorFragment fragment = overlay.getCardEditor();
					if (fragment.editorView.getSelectedLayer() instanceof TextLayerModel) {
						EditorView editorView = fragment.editorView;
						editorView.applyTextStyle((TextLayerModel)editorView.getSelectedLayer());
					}
				}

			}

			@Override
			public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public final void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		}));
	}

	/**
	 * Climbs parent fragments from the direct parent until a CardEditorFragment is found, and
	 * throws when the chain ends first.
	 */
	public final CardEditorFragment getCardEditor() {
		Fragment frag = getParentFragment();

		while (!(frag instanceof CardEditorFragment)) {
			frag = frag.getParentFragment();
			if (frag == null) {
				throw new IllegalStateException("Must be hosted by Card Editor");
			}
		}

		return (CardEditorFragment) frag;
	}

	/**
	 * Being sticky, it is also delivered at registration when an event was posted earlier.
	 */
	@Subscribe(
		sticky = true
	)
	public void onUpdateTextEvent(UpdateTextEvent event) {
		this.refreshFromLayer();
	}
}
