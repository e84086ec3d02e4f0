/*
 * Main tabbed screen. On creation it makes sure a 'Recycle Bin' folder exists under the external
 * storage root. It then adds four tabs, SD Card, Phone Memory, Recycle Bin and About, and each one
 * hosts its own activity through an intent.
 */
package com.zallarel.s.s.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.TabHost;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class MainActivity extends TabActivity {
	private File allFile;
	private String root_sd_path;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab);

		/** Getting a reference to the sdcard */

		root_sd_path = Environment.getExternalStorageDirectory().toString();
		Log.e("path", root_sd_path);

		allFile = new File(root_sd_path);

		String RecycleBinPath = allFile.toString() + "/" + "Recycle Bin";

		File recycleBinFolder = new File(RecycleBinPath);
		try {
			// directoryContains returns false when the folder is absent, so mkdirs runs only then.
			if (!FileUtils.directoryContains(allFile, recycleBinFolder)) {
				recycleBinFolder.mkdirs();
			}

		} catch (IOException e) {
			// An IOException from the check is only printed, and the tabs are still set up.
			e.printStackTrace();
		}

		// NOw set tab content
		TabHost tabHost = getTabHost();

		// Tab for SD View
		Drawable sdImage = getResources().getDrawable(R.drawable.sd);
		TabHost.TabSpec specData = tabHost.newTabSpec("tab1");
		specData.setIndicator("SD Card", sdImage);
		// Every tab intent carries FLAG_ACTIVITY_CLEAR_TOP.
		Intent intentData = new Intent(this, DataViewActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		specData.setContent(intentData);
		tabHost.addTab(specData);

		// Tab for PhoneMemory View
		Drawable phoneMemoryImage = getResources().getDrawable(
				R.drawable.phonememory_icon);
		// Each tab gets a new TabSpec with a distinct tag; only the specData and intentData
		// variables are reused.
		specData = tabHost.newTabSpec("tab2");
		specData.setIndicator("Phone Memory", phoneMemoryImage);
		intentData = new Intent(this, PhoneMemoryViewActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		specData.setContent(intentData);
		tabHost.addTab(specData);

		// Tab for recycle bin
		Drawable RecycleBinImage = getResources().getDrawable(
				R.drawable.recyclebin);
		specData = tabHost.newTabSpec("tab3");
		specData.setIndicator("Recycle Bin", RecycleBinImage);
		intentData = new Intent(this, RecycleBinActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		specData.setContent(intentData);
		tabHost.addTab(specData);

		// Tab for About contents
		Drawable aboutImage = getResources().getDrawable(R.drawable.about);
		specData = tabHost.newTabSpec("tab4");
		specData.setIndicator("About", aboutImage);
		intentData = new Intent(this, about.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		specData.setContent(intentData);

		// The tabs appear in the order added, so About comes last.
		tabHost.addTab(specData);
	}

}
