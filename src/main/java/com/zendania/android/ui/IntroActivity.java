package com.zendania.android.ui;

import android.os.Bundle;

import com.zendania.android.R;
import com.zendania.android.ui.fragment.intro.Intro1Fragment;

import app.ui.NavigationActivity;

/**
 * The intro shown on the first start: Intro1Fragment to Intro4Fragment in its content frame,
 * whose buttons lead on to UserActivity. Back on the first screen closes it.
 */
public class IntroActivity extends NavigationActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		// A recreated activity gets its fragments back from the fragment manager.
		if (savedInstanceState == null) {
			replaceFragment(new Intro1Fragment());
		}
	}
}
