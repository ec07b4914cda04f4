package app.glue;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.CardResultFragment;
import com.zendania.android.cardeditor.ui.PanelViewModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

public final class EditorMenuClickHandler implements d1_2.j_2.c_2, gk.h1_2.a_2,
	Toolbar.OnMenuItemClickListener, hh.c_2
{
	public final Object target;

	public EditorMenuClickHandler(Object obj) {
		this.target = obj;
	}

	@Override
	public final String getFormattedValue(float f) {
		return (String) ((o.a_2) this.target).apply(f);
	}

	/**
	 * Each value is written under its own lock, so a reader may see the new c with the old d. Note
	 * that request.b goes to c and request.a goes to d.
	 */
	public final void a(d1_2.i_2 request) {
		f0.l_2 processor = (f0.l_2) this.target;
		int firstValue = request.b;
		synchronized (processor.b) {
			processor.c = firstValue;
		}
		int secondValue = request.a;
		synchronized (processor.b) {
			processor.d = secondValue;
		}
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		CardEditorFragment cardEditorFragment = (CardEditorFragment) this.target;
		// While a panel is open, the click only closes it; a card is created only when every panel
		// is closed.
		if (cardEditorFragment.panelViewModel.panelState.d() != PanelViewModel.EditorPanel.CLOSED) {
			FirebaseAnalytics analytics = cardEditorFragment.activity.getAnalytics();
			if (analytics != null) {
				analytics.a(null, "template_editor_done_click");
			}
			cardEditorFragment.panelViewModel.closePanel();
		} else {
			FirebaseAnalytics analytics2 = cardEditorFragment.activity.getAnalytics();
			if (analytics2 != null) {
				analytics2.a(null, "template_editor_create_click");
			}
			// Without isSubscription101, the subscription screen opens instead of the result.
			if (cardEditorFragment.isSubscription101()) {
				UserActivity userActivity = cardEditorFragment.activity;
				userActivity.replaceFragment(CardResultFragment.newInstance(cardEditorFragment.editorView.getImageUri(), false));
			} else {
				UserActivity userActivity2 = cardEditorFragment.activity;
				userActivity2.replaceFragment(SubscriptionFragment.create(userActivity2, "photo"));
			}
		}
		// Always true: the click is consumed on every path.
		return true;
	}
}
