/*
 * Collects an email address and a message and posts them as either a feedback or a support
 * request. Callers pass "type" and "addition" in the arguments: createFeedback does this for
 * feedback, and AboutPremiumFragment does it for support. onCreateView reads the arguments, and
 * onViewCreated then picks the title, subtitle and hint according to the type. onSendClick checks
 * the input and posts to "feedback" through ApiClient, with a FormCallback that reports the result
 * by toast and leaves the screen on success. onSupportEmailClick instead opens an email chooser
 * whose subject reflects the user's pro status.
 */
package com.zendania.android.ui.fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.prefs.AppPrefs;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import app.ui.BaseFragment;
import app.ui.NavigationActivity;

import java.util.Locale;

import net.rentarex.ApiClient;
import net.rentarex.RequestBuilder;

import app.share.IntentHelper;
import email.EmailComposer;

import callback.FormCallback;

public class FeedbackFragment extends BaseFragment<UserActivity>
{
	public static final int DEFAULT_FLAG = 0;

	@BindView(R.id.title)
	public TextView title;

	@BindView(R.id.subtitle)
	public TextView subtitle;

	@BindView(R.id.email)
	public EditText edtEmail;

	@BindView(R.id.text)
	public EditText edtText;

	@BindView(R.id.supportEmail)
	public TextView supportEmail;

	/**
	 * Holds the "type" argument: "feedback" selects the impression texts, and any other value
	 * selects the support texts.
	 */
	public String feedbackType;
	/**
	 * An optional argument that is sent as the details parameter; when it is absent, an empty
	 * string is sent instead.
	 */
	public String addition;

	public FeedbackFragment()
	{
	}

	/**
	 * Creates an instance with type "feedback"; the addition string later travels with the request
	 * as details.
	 */
	public static FeedbackFragment createFeedback(String addition)
	{
		FeedbackFragment f = new FeedbackFragment();

		Bundle args = new Bundle();
		args.putString("type", "feedback");
		args.putString("addition", addition);

		f.setArguments(args);

		return f;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (getArguments() != null)
		{
			// When "type" is missing, it falls back to "default", which takes the support branch
			// in onViewCreated.
			feedbackType = getArguments().getString("type", "default");
			addition = getArguments().getString("addition");
		}

		return inflater.inflate(R.layout.fragment_feedback, container, false);
	}

	@Override
	public final void onViewCreated(@NonNull View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null)
		{
			analytics.logEvent("new_feedback_show", null);
		}

		// Only the exact string "feedback" selects the impression texts; for example, both
		// "support" and "default" show the support title.
		if (feedbackType.equals("feedback"))
		{
			title.setText(R.string.title_impression);
			subtitle.setText(R.string.subtitle_impression);
			edtText.setHint(R.string.write_here_comment);
		}
		else
		{
			title.setText(R.string.title_support);
			subtitle.setText(R.string.subtitle_support);
			edtText.setHint(R.string.write_here);
		}

		supportEmail.setText("support@mail.example");
	}

	@OnClick
	public void onSendClick()
	{
		// Both inputs are trimmed, so input made only of whitespace counts as empty.
		final String email = edtEmail.getText().toString().trim();
		final String message = edtText.getText().toString().trim();
		final String details = (addition != null) ? addition : "";

		// An empty or malformed address stops the send and shows a toast; Patterns.EMAIL_ADDRESS
		// does the format check.
		if (email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches() == false)
		{
			Toast.makeText(activity, R.string.feedback_need_email, Toast.LENGTH_LONG).show();
			return;
		}

		// The trimmed message must have at least 7 characters: "thanks!" (7) passes, while
		// "thanks" (6) shows the feedback_need_text toast.
		if (message.length() < 7)
		{
			Toast.makeText(activity, R.string.feedback_need_text, Toast.LENGTH_LONG).show();
			return;
		}

		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null)
		{
			analytics.logEvent("feedback_sent", null);
		}

		final String type = feedbackType;

		RequestBuilder request = ApiClient.post("feedback");
		request.addParam("email", email);
		request.addParam("message", message);
		request.addParam("details", details);
		// The name parameter is always sent as an empty string.
		request.addParam("name", "");
		request.addParam("type", type);

		ProgressDialog progress = new ProgressDialog(activity);
		progress.setMessage(activity.getResources().getString(R.string.text_please_wait));

		// The dialog is handed to the request model rather than shown here.
		request.model.progressDialog = progress;

		// Each branch swallows any exception thrown by its toast or its navigation, so nothing
		// escapes the callback.
		request.callback = new FormCallback()
		{
			@Override
			public final void onNoConnection()
			{
				try
				{
					Toast.makeText(activity, R.string.text_no_internet, Toast.LENGTH_LONG).show();
				}
				catch (Exception ignored)
				{
				}
			}

			@Override
			public final void onFailure()
			{
				try
				{
					Toast.makeText(activity, R.string.text_support_not_created, Toast.LENGTH_LONG).show();
				}
				catch (Exception ignored)
				{
				}
			}

			@Override
			public final void onSuccess()
			{
				try
				{
					Toast.makeText(activity, R.string.sent_success, Toast.LENGTH_LONG).show();
					// The screen is left only while viewReady is true; otherwise only the toast
					// appears.
					if (viewReady)
						activity.onBackPressed();
				}
				catch (Exception ignored)
				{
				}
			}
		};

		// The tag is built from the request id: for example, id 42 gives "task#42".
		request.model.tag = "task#" + request.model.requestId;
		request.send();
		request.model.start();
	}

	@OnClick
	public void onSupportEmailClick()
	{
		try
		{
			// A pro user gets "Pr." appended to the subject; for everyone else the suffix is an
			// empty string.
			final boolean isPro = AppPrefs.isPro(activity);

			final NavigationActivity context = this.activity;
			final String extra = isPro ? "Pr." : "";
			// Locale.getDefault() controls how %d renders the number in the subject.
			final String subject = String.format(Locale.getDefault(), "Support NYMF Android %s (%d) %s", "1.5.4", 28, extra);

			try
			{
				EmailComposer composer = new EmailComposer(context);
				composer.addSupportAddress();
				composer.setSubject(subject);

				// The chooser lets the user pick which mail app sends the message.
				context.startActivity(Intent.createChooser(composer.build(), "Send email"));
			}
			catch (ActivityNotFoundException ex)
			{
				IntentHelper.showToast(context, "Missing email client");
			}
			catch (Exception ex)
			{
				IntentHelper.showToast(context, "Invalid email");
			}
		}
		catch (Exception ignored)
		{
		}
	}

	@OnClick
	public void onBackClick()
	{
		// The "feedback_back" event is logged after back navigation has been requested.
		activity.onBackPressed();

		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null)
		{
			analytics.logEvent("feedback_back", null);
		}
	}
}
