/*
 * Shows a screen whose only content is a TextView reading "Car activity", built in code with no
 * layout resource.
 */
package com.zallarel.s.s.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class car extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        TextView tview = new TextView(this);
        tview.setText("Car activity");
        setContentView(tview);
    }

}
