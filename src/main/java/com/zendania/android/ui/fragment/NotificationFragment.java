package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.model.NotificationModel;
import com.zendania.android.ui.UserActivity;

import app.share.IntentHelper;
import app.ui.BaseFragment;

/**
 * Shows a notification's message: its image, title and text, and a button that opens the
 * notification's link. The model comes in the arguments under NotificationModel's class name,
 * from a notification's extras or a nymf://notification link (UserActivity.handleIntent).
 */
public class NotificationFragment extends BaseFragment<UserActivity> {
	@BindView(R.id.image) public SimpleDraweeView image;
	@BindView(R.id.title) public TextView title;
	@BindView(R.id.text) public TextView text;
	@BindView(R.id.button) public TextView button;

	public NotificationModel notification;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			notification = (NotificationModel) args.getSerializable(NotificationModel.class.getName());
		}
		return inflater.inflate(R.layout.fragment_notification, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A link whose query could not be read gives no model: the screen then stays empty.
		if (notification == null) {
			return;
		}
		title.setText(notification.getTitle());
		text.setText(notification.getBody());

		if (isBlank(notification.getImageUrl())) {
			image.setVisibility(View.GONE);
		} else {
			image.setImageURI(notification.getImageUrl());
		}

		// The button shows only with a link; without a title of its own it reads "Open".
		if (isBlank(notification.getButtonLink())) {
			button.setVisibility(View.GONE);
		} else if (!isBlank(notification.getButtonTitle())) {
			button.setText(notification.getButtonTitle());
		}
	}

	@OnClick(R.id.button)
	public void onButtonClick() {
		if (notification != null && !isBlank(notification.getButtonLink())) {
			IntentHelper.openCustomTab(activity, notification.getButtonLink());
		}
	}

	@OnClick(R.id.back)
	public void onBackClick() {
		activity.onBackPressed();
	}

	public static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}
}
