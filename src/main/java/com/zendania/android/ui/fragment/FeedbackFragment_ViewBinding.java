/*
 * Finds the feedback layout's views, stores the five text views and edit fields in
 * FeedbackFragment, and attaches debounced listeners for send, support email and back. The send
 * view is kept only in this class, not in the fragment. unbind clears the fragment's fields and
 * all three listeners, and a second call throws.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class FeedbackFragment_ViewBinding implements Unbinder
{
	public FeedbackFragment target;

	public FeedbackFragment_ViewBinding(FeedbackFragment target, View source)
	{
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.title, "field 'title'");
		target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);

		view = Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
		target.subtitle = Utils.castView(view, R.id.subtitle, "field 'subtitle'", TextView.class);

		view = Utils.findRequiredView(source, R.id.email, "field 'edtEmail'");
		target.edtEmail = Utils.castView(view, R.id.email, "field 'edtEmail'", EditText.class);

		view = Utils.findRequiredView(source, R.id.text, "field 'edtText'");
		target.edtText = Utils.castView(view, R.id.text, "field 'edtText'", EditText.class);

		view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSendClick'");
		// The cast result is discarded; the cast only makes binding fail when the send view is not
		// a TextView.
		Utils.castView(view, R.id.send, "field 'send'", TextView.class);
		sendView = view;
		view.setOnClickListener(new OnSendClickListener(target));

		// This one view both fills supportEmail and receives a click listener.
		view = Utils.findRequiredView(source, R.id.supportEmail, "field 'supportEmail' and method 'onSupportEmailClick'");
		target.supportEmail = Utils.castView(view, R.id.supportEmail, "field 'supportEmail'", TextView.class);
		supportEmailView = view;
		view.setOnClickListener(new OnSupportEmailClickListener(target));

		view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		backView = view;
		view.setOnClickListener(new OnFeedbackBackClickListener(target));
	}

	@Override
	public final void unbind()
	{
		// A local copy is kept because target is nulled before the fragment's fields are cleared.
		FeedbackFragment view = target;
		if (view == null)
			throw new IllegalStateException("Bindings already cleared.");

		target = null;


		view.title = null;

		view.subtitle = null;

		view.edtEmail = null;

		view.edtText = null;

		view.supportEmail = null;

		// Removing the listeners drops their references to the fragment, so the views no longer
		// keep it alive.
		sendView.setOnClickListener(null);
		sendView = null;

		supportEmailView.setOnClickListener(null);
		supportEmailView = null;

		backView.setOnClickListener(null);
		backView = null;
	}


	/**
	 * These views are held only so that unbind can detach their listeners.
	 */
	public View sendView;

	public View supportEmailView;

	public View backView;
}
