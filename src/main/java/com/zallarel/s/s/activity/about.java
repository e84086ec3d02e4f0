/*
 * Activity that only inflates R.layout.about; StartTest checks that its first text is the app
 * name.
 */
package com.zallarel.s.s.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The About tab: shows the about screen.
 */
public class about extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}

}
