/*
 * Checks what the app shows on start: the four tabs, the Recycle Bin folder, browsing and back in
 * the SD Card and Phone Memory tabs, the about screen and the car activity. Each test opens a tab
 * with startTab and reads its list, its path label and its toasts.
 */
package com.zallarel.s.s.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends UserSteps {

	@Test
	public void opensFourTabsAndMakesTheRecycleBin() throws Exception {
		// The tab specs are read from main once startTab has run.
		startTab("tab1");
		String[] labels = { "SD Card", "Phone Memory", "Recycle Bin", "About" };
		int[] icons = { R.drawable.sd, R.drawable.phonememory_icon, R.drawable.recyclebin, R.drawable.about };
		Class<?>[] activities = { DataViewActivity.class, PhoneMemoryViewActivity.class,
				RecycleBinActivity.class, about.class };
		for (int i = 0; i < 4; i++) {
			ShadowTabSpec tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("tab" + (i + 1)));
			assertEquals(labels[i], tab.getIndicatorLabel());
			assertEquals(icons[i], shadowOf(tab.getIndicatorIcon()).getCreatedFromResId());
			assertEquals(activities[i].getName(), tab.getContentAsIntent().getComponent().getClassName());
		}
		// The bin folder exists after start even though the test never writes it.
		assertTrue(new File(SDCARD, "Recycle Bin").isDirectory());
	}

	@Test
	public void browsesTheSdCardAndThePhoneMemory() throws Exception {
		for (String tag : new String[] { "tab1", "tab2" }) {
			write("Docs/inner.txt", "x");
			write("Recycle Bin/old.txt", "x");
			new File(SDCARD, "Music").mkdir();
			String[] names = { "a.jpg", "b.mp3", "c.pdf", "d.zip", "e.apk", "f.html", "g.mp4", "h.bin" };
			for (String name : names) {
				write(name, "x");
			}
			Activity tab = startTab(tag);
			ListView list = tab.findViewById(R.id.listViewData);
			TextView path = tab.findViewById(R.id.textViewPath);
			assertEquals("/mnt/sdcard", path.getText().toString());
			// Icons follow the extensions in the order of names; .mp4 maps to R.drawable.music,
			// and h.bin's unmatched extension gets the cross icon.
			int[] icons = { R.drawable.photos, R.drawable.music_icon, R.drawable.pdf, R.drawable.document_icon_zip,
					R.drawable.apk_format_icon, R.drawable.html_icon, R.drawable.music, R.drawable.cross_icon };
			for (int i = 0; i < names.length; i++) {
				assertEquals(names[i], icons[i], icon(list, names[i]));
			}
			// A folder named Music gets its own icon, and other folders get the plain one.
			assertEquals(R.drawable.folder_music, icon(list, "Music"));
			assertEquals(R.drawable.foldericon1, icon(list, "Docs"));

			tap(list, "Recycle Bin");
			// Tapping the Recycle Bin folder does not open it; the top listing, with Docs in it,
			// stays.
			assertTrue(rows(list).contains("Docs"));
			tap(list, "Docs");
			assertEquals(Arrays.asList("inner.txt"), rows(list));
			assertEquals(R.drawable.note_icons, icon(list, "inner.txt"));
			assertEquals("/mnt/sdcard/Docs", path.getText().toString());

			back(tab);
			assertTrue(rows(list).contains("Docs"));
			assertEquals("/mnt/sdcard", path.getText().toString());
			back(tab);
			// At the top folder the first back only toasts, and the second finishes the tab.
			assertEquals("Press back again to quit", ShadowToast.getTextOfLatestToast());
			assertFalse(tab.isFinishing());
			back(tab);
			assertTrue(tab.isFinishing());
		}
	}

	@Test
	public void backStopsAtTheFilesystemRootWhenStorageIsElsewhere() throws Exception {
		File storage = Files.createTempDirectory("storage").toFile();
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		for (String tag : new String[] { "tab1", "tab2" }) {
			Activity tab = startTab(tag);
			// One back for each ancestor of the storage folder walks up to the root, where the
			// path reads /.
			for (File up = storage.getParentFile(); up != null; up = up.getParentFile()) {
				back(tab);
			}
			assertEquals("/", ((TextView) tab.findViewById(R.id.textViewPath)).getText().toString());
			// At the root, back stops climbing and, as at the top folder, toasts and then
			// finishes.
			back(tab);
			assertEquals("Press back again to quit", ShadowToast.getTextOfLatestToast());
			back(tab);
			assertTrue(tab.isFinishing());
		}
		FileUtils.deleteDirectory(storage);
	}

	@Test
	public void aboutTabShowsTheAboutScreen() throws Exception {
		Activity about = startTab("tab4");
		ViewGroup screen = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		// The first child of the about screen shows the app_name string.
		assertEquals(about.getString(R.string.app_name), ((TextView) screen.getChildAt(0)).getText());
	}

	@Test
	public void carShowsItsText() {
		// car is built directly, since no tab starts it.
		car activity = Robolectric.buildActivity(car.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals("Car activity", ((TextView) content.getChildAt(0)).getText());
	}
}
