/*
 * Takes its role from the interface in use. As a slider label formatter it applies target as a
 * Function to the value. As the card editor toolbar's menu listener it treats target as a
 * CardEditorFragment. A click either closes an open editor panel or, with the panel closed,
 * exports the card and opens the result screen when isSubscription101 is true, or opens the
 * subscription screen otherwise. Each branch first logs an analytics event when analytics is
 * available.
 */
package app.glue;

import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.function.Function;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.slider.LabelFormatter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.CardResultFragment;
import com.zendania.android.cardeditor.ui.EditorPanelViewModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

public final class EditorMenuClickHandler implements Toolbar.OnMenuItemClickListener, LabelFormatter
{
	public final Object target;

	public EditorMenuClickHandler(Object target) {
		this.target = target;
	}

	@Override
	public final String getFormattedValue(float value) {
		return (String) ((Function) this.target).apply(value);
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		CardEditorFragment cardEditorFragment = (CardEditorFragment) this.target;
		// Any panel state other than CLOSED counts as open, so the click closes the panel instead
		// of creating a card.
		if (cardEditorFragment.panelViewModel.panelState.getValue() != EditorPanelViewModel.EditorPanel.CLOSED) {
			FirebaseAnalytics analytics = cardEditorFragment.activity.getAnalytics();
			if (analytics != null) {
				analytics.logEvent("template_editor_done_click", null);
			}
			cardEditorFragment.panelViewModel.closePanel();
		} else {
			FirebaseAnalytics analytics = cardEditorFragment.activity.getAnalytics();
			if (analytics != null) {
				analytics.logEvent("template_editor_create_click", null);
			}
			if (cardEditorFragment.isSubscription101()) {
				UserActivity userActivity = cardEditorFragment.activity;
				Uri cardUri = cardEditorFragment.editorView.exportCardImage();
				// A null URI means the export produced nothing, so the user gets a short toast and
				// stays in the editor.
				if (cardUri == null) {
					Toast.makeText(userActivity, R.string.text_not_saved_photo, Toast.LENGTH_SHORT).show();
				} else {
					userActivity.replaceFragment(CardResultFragment.newInstance(cardUri, false));
				}
			} else {
				UserActivity userActivity = cardEditorFragment.activity;
				userActivity.replaceFragment(SubscriptionFragment.create(userActivity, "photo"));
			}
		}
		// Returns true for every item, so the click is always treated as consumed.
		return true;
	}
}
