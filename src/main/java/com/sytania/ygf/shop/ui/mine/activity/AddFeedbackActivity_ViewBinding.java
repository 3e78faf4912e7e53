/*
 * Butter Knife binding for AddFeedbackActivity. The constructor looks up each required view under
 * a root view, casts it, and assigns it to the activity's fields. It also routes clicks on the
 * commit button to onViewClicked. unbind clears those fields and the button's listener, and it may
 * run only once per binding.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;

public class AddFeedbackActivity_ViewBinding implements Unbinder {
	private AddFeedbackActivity target;

	/**
	 * Keeps the commit button so unbind can remove its click listener.
	 */
	private View view7f0900f6;

	public AddFeedbackActivity_ViewBinding(AddFeedbackActivity target) {
		// Uses the window's decor view as the root, so every bound ID must exist somewhere in the
		// activity's window.
		this(target, target.getWindow().getDecorView());
	}

	public AddFeedbackActivity_ViewBinding(final AddFeedbackActivity target, View source) {
		this.target = target;

		View view;
		target.etFeedbackMain = Utils.findRequiredViewAsType(source, R.id.et_feedback_main, "field 'etFeedbackMain'", EditText.class);
		target.etFeedbackContact = Utils.findRequiredViewAsType(source, R.id.et_feedback_contact, "field 'etFeedbackContact'", EditText.class);
		target.etFeedbackName = Utils.findRequiredViewAsType(source, R.id.et_feedback_name, "field 'etFeedbackName'", EditText.class);
		target.tvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'tvFeedbackType'", TextView.class);
		target.tvCoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvCoose'", TextView.class);
		// Butter Knife's required lookup throws if the ID is missing. The description string names
		// the field and method in that error.
		view = Utils.findRequiredView(source, R.id.btn_feedback_commit, "field 'btnFeedbackCommit' and method 'onViewClicked'");
		target.btnFeedbackCommit = Utils.castView(view, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'", Button.class);
		view7f0900f6 = view;
		// The debouncing listener drops a click that arrives while one is still being handled, so
		// a quick double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", CardView.class);
	}

	@Override
	public void unbind() {
		AddFeedbackActivity target = this.target;
		// A second call to unbind fails here, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etFeedbackMain = null;
		target.etFeedbackContact = null;
		target.etFeedbackName = null;
		target.tvFeedbackType = null;
		target.tvCoose = null;
		target.btnFeedbackCommit = null;
		target.cardType = null;

		// Removing the listener lets the button stop referring back to the activity.
		view7f0900f6.setOnClickListener(null);
		view7f0900f6 = null;
	}
}
