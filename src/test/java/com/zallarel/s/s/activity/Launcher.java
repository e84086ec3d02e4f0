/*
 * Prints what a user would see on starting the app: each tab's label, then the SD Card tab's path
 * and the names in its list. It checks nothing and only writes to standard output.
 */
package com.zallarel.s.s.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app under Robolectric with external storage at /mnt/sdcard. Robolectric's TabHost
 * starts no tab activity, so this starts the SD Card tab's activity from that tab's intent.
 * Run it with: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		// Makes the folder so that the tab has a real directory to list.
		new File("/mnt/sdcard").mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/mnt/sdcard"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String tag : new String[] { "tab1", "tab2", "tab3", "tab4" }) {
			TabHost.TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag(tag);
			System.out.println("Tab: " + shadowOf(spec).getIndicatorLabel());
		}
		// Each tab spec holds an intent naming the tab's activity; tab1's intent is reused to
		// build DataViewActivity the way the tab would.
		Intent sdCard = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("tab1")).getContentAsIntent();
		DataViewActivity tab = Robolectric.buildActivity(DataViewActivity.class, sdCard).setup().get();
		System.out.println("Path: " + ((TextView) tab.findViewById(R.id.textViewPath)).getText());
		ListView list = tab.findViewById(R.id.listViewData);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each adapter item is a Data whose title is the listed name.
			System.out.println("  " + ((Data) list.getAdapter().getItem(i)).title);
		}
	}
}
