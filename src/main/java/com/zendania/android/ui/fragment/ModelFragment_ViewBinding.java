/*
 * Binds ModelFragment's views from an inflated root after the base binding has bound the inherited
 * ones. Each view is looked up by id, cast to the field's type and stored on the fragment.
 * Clickable views get listener objects that forward to the fragment's handlers. unbind undoes this
 * in reverse: it nulls the fragment fields, detaches and drops the listener views, then calls the
 * base unbind. A second unbind throws.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.ui.base.PhotoRecyclerBaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class ModelFragment_ViewBinding extends PhotoRecyclerBaseFragment_ViewBinding {
	/**
	 * Non-null from construction until unbind, so it doubles as the already-cleared marker.
	 */
	public       ModelFragment target6;
	/**
	 * The click views are kept here so unbind can detach their listeners, including overflow and
	 * back, which have no fragment field.
	 */
	public       View          imageView;
	public       View          buttonINView;
	public       View          buttonFBView;
	public       View          buttonPTView;
	public       View          buttonOFView;
	public       View          buttonOtherView;
	public       View          overflowView;
	public       View          backView;

	public ModelFragment_ViewBinding(ModelFragment target, View source) {
		// The base binding runs first and binds the inherited fields, such as the app bar and
		// swipe layout, that this class does not set.
		super(target, source);

		target6 = target;

		target.coordinator = Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator'"), R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);

		// findRequiredView throws if the id is absent, using the description string to name the
		// field and method in the message.
		View view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onImageClick'");
		target.image = Utils.castView(view, R.id.image, "field 'image'", SimpleDraweeView.class);
		this.imageView = view;
		view.setOnClickListener(new ImageClickListener(target));

		target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
		target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
		target.photosTitle = Utils.castView(Utils.findRequiredView(source, R.id.photosTitle, "field 'photosTitle'"), R.id.photosTitle, "field 'photosTitle'",
				TextView.class);
		target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);

		// Each of the five link buttons has its own listener class, but all of them call
		// onButtonClick with the view, which switches on the id.
		View view1 = Utils.findRequiredView(source, R.id.buttonIN, "field 'buttonIN' and method 'onButtonClick'");
		target.buttonIN = Utils.castView(view1, R.id.buttonIN, "field 'buttonIN'", TextView.class);
		this.buttonINView = view1;
		view1.setOnClickListener(new ButtonINClickListener(target));

		View view2 = Utils.findRequiredView(source, R.id.buttonFB, "field 'buttonFB' and method 'onButtonClick'");
		target.buttonFB = Utils.castView(view2, R.id.buttonFB, "field 'buttonFB'", TextView.class);
		this.buttonFBView = view2;
		view2.setOnClickListener(new ButtonFBClickListener(target));

		View view3 = Utils.findRequiredView(source, R.id.buttonPT, "field 'buttonPT' and method 'onButtonClick'");
		target.buttonPT = Utils.castView(view3, R.id.buttonPT, "field 'buttonPT'", TextView.class);
		this.buttonPTView = view3;
		view3.setOnClickListener(new ButtonPTClickListener(target));

		View view4 = Utils.findRequiredView(source, R.id.buttonOF, "field 'buttonOF' and method 'onButtonClick'");
		target.buttonOF = Utils.castView(view4, R.id.buttonOF, "field 'buttonOF'", TextView.class);
		this.buttonOFView = view4;
		view4.setOnClickListener(new ButtonOFClickListener(target));

		View view5 = Utils.findRequiredView(source, R.id.buttonOther, "field 'buttonOther' and method 'onButtonClick'");
		target.buttonOther = Utils.castView(view5, R.id.buttonOther, "field 'buttonOther'", TextView.class);
		this.buttonOtherView = view5;
		view5.setOnClickListener(new ButtonOtherClickListener(target));

		// No cast is needed here because bgAvatar is declared as a plain View.
		target.bgAvatar = Utils.findRequiredView(source, R.id.bgAvatar, "field 'bgAvatar'");
		target.emptyViewContainer = Utils.castView(Utils.findRequiredView(source, R.id.emptyViewContainer, "field 'emptyViewContainer'"), R.id.emptyViewContainer,
				"field 'emptyViewContainer'",
				ViewGroup.class);

		// Overflow and back are bound only for their clicks, and only this binding keeps a
		// reference to them.
		this.overflowView = Utils.findRequiredView(source, R.id.overflow, "method 'onShareClick'");
		this.overflowView.setOnClickListener(new ShareClickListener(target));

		this.backView = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		this.backView.setOnClickListener(new BackClickListener(target));
	}

	@Override
	public void unbind() {
		ModelFragment target = target6;
		// Guards against a second unbind, which would otherwise hit the already-nulled view
		// fields.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first so that any later call fails at the guard above.
		target6 = null;

		target.coordinator = null;
		target.image = null;
		target.title = null;
		target.description = null;
		target.photosTitle = null;
		target.progress = null;
		target.buttonIN = null;
		target.buttonFB = null;
		target.buttonPT = null;
		target.buttonOF = null;
		target.buttonOther = null;
		target.bgAvatar = null;
		target.emptyViewContainer = null;

		// Detaching the listeners stops the views from keeping the fragment reachable through
		// them.
		this.imageView.setOnClickListener(null);
		this.imageView = null;
		this.buttonINView.setOnClickListener(null);
		this.buttonINView = null;
		this.buttonFBView.setOnClickListener(null);
		this.buttonFBView = null;
		this.buttonPTView.setOnClickListener(null);
		this.buttonPTView = null;
		this.buttonOFView.setOnClickListener(null);
		this.buttonOFView = null;
		this.buttonOtherView.setOnClickListener(null);
		this.buttonOtherView = null;
		this.overflowView.setOnClickListener(null);
		this.overflowView = null;
		this.backView.setOnClickListener(null);
		this.backView = null;

		// The base unbind runs last and clears the inherited fields after this class's own.
		super.unbind();
	}
}
