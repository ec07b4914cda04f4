/*
 * Looks up the fragment's image, title, text and button views by id, stores them in its fields,
 * and attaches debounced listeners that call onButtonClick and onBackClick. unbind nulls the
 * fields first and then detaches both listeners, and throws if it is run twice.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

/**
 * Binds NotificationFragment's views and wires its button and back clicks; unbind reverses both.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
	public NotificationFragment target;
	public View buttonView;
	public View backView;

	public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
		this.target = target;

		// Each field is found and then cast; a missing id or a view of another type throws at bind
		// time with the field named.
		target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", SimpleDraweeView.class);
		target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
		target.text = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'", TextView.class);

		View view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onButtonClick'");
		target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
		buttonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onButtonClick();
			}
		});

		// The back view has no field in the fragment, only a handler, so it is kept only here for
		// unbind.
		backView = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBackClick();
			}
		});
	}

	@Override
	public void unbind() {
		NotificationFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.image = null;
		target.title = null;
		target.text = null;
		target.button = null;

		// buttonView and the button field are the same view; detaching here drops the listeners'
		// hold on the fragment.
		buttonView.setOnClickListener(null);
		buttonView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
