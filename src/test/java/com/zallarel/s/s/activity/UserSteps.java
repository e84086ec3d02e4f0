/*
 * Test base class that drives the app through Robolectric as a user would. Each test gets an
 * emptied sdcard directory as external storage and starts one tab's activity. It then acts through
 * static helpers that tap rows, open context and options menus, press back and fill in dialogs.
 * Most actions idle the main looper afterwards, so inline background results and UI updates land
 * before assertions run. Rows are found by the title of each Data item in the adapter, and dialog
 * helpers act on the latest dialog shown.
 */
package com.zallarel.s.s.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Drives the app as a user does, with external storage at /mnt/sdcard, which each test empties.
 */
public abstract class UserSteps {
	static final File SDCARD = new File("/mnt/sdcard");
	/**
	 * Holds the launcher activity built by startTab; it is null until startTab runs.
	 */
	MainActivity main;

	@Before
	public void pointStorageAtSdcard() throws Exception {
		// Deleting before each test as well as after means files left by an aborted run cannot
		// leak in; mkdirs then recreates the empty directory.
		FileUtils.deleteDirectory(SDCARD);
		SDCARD.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(SDCARD.getPath()));
		// Background tasks run inline; their results arrive when the main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@After
	public void clearSdcard() throws Exception {
		FileUtils.deleteDirectory(SDCARD);
	}

	/** Starts the launcher, then the activity that the tab with this tag holds, from its intent. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T startTab(String tag) throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tab spec's content intent names the activity class, and building from that same
		// intent passes along its extras.
		Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		// Unchecked: the caller's T must match the class the intent names, or a ClassCastException
		// surfaces at the call site.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The path is relative to SDCARD, and commons-io creates any missing parent directories.
	 */
	static File write(String path, String text) throws Exception {
		File file = new File(SDCARD, path);
		FileUtils.writeStringToFile(file, text, "UTF-8");
		return file;
	}

	static String read(File file) throws Exception {
		return FileUtils.readFileToString(file, "UTF-8");
	}

	/**
	 * Assumes every adapter item is a Data, and lists titles in adapter order, including rows off
	 * screen.
	 */
	static List<String> rows(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(((Data) list.getAdapter().getItem(i)).title);
		}
		return titles;
	}

	static int icon(ListView list, String title) {
		// With duplicate titles, indexOf picks the first matching row.
		return ((Data) list.getAdapter().getItem(rows(list).indexOf(title))).iconID;
	}

	static void tap(ListView list, String title) {
		// Idling first applies pending list updates before positions are read.
		idle();
		int position = rows(list).indexOf(title);
		assertTrue(title + " not listed", position >= 0);
		// getChildAt counts only visible children, so the adapter position is offset; for example,
		// position 7 with first visible 5 is child 2.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				position);
		idle();
	}

	/** Long presses the row and returns the context menu's items. */
	static List<MenuItem> longPress(ListView list, String title) {
		idle();
		int position = rows(list).indexOf(title);
		assertTrue(title + " not listed", position >= 0);
		list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
		// The context menu appears as an AlertDialog whose list items are the MenuItems.
		Adapter items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
		List<MenuItem> menu = new ArrayList<MenuItem>();
		for (int i = 0; i < items.getCount(); i++) {
			menu.add((MenuItem) items.getItem(i));
		}
		return menu;
	}

	/** Long presses the row and picks the context menu item with that title. */
	static void choose(ListView list, String title, String item) {
		List<MenuItem> menu = longPress(list, title);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.get(i).getTitle().equals(item)) {
				// Index i matches the dialog's list position because the menu was built from that
				// same adapter.
				shadowOf(dialog).clickOnItem(i);
				idle();
				return;
			}
		}
		throw new AssertionError(item + " not in the menu of " + title);
	}

	/** Picks an options menu item, as the menu key then a tap does. */
	static void optionsMenu(Activity activity, int id) {
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
		idle();
	}

	static void back(Activity activity) {
		// A down event followed by an up event, as a real key press sends.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Only sets the text; nothing is idled or submitted until press.
	 */
	static void type(int id, String text) {
		((EditText) dialog().findViewById(id)).setText(text);
	}

	static void press(int id) {
		dialog().findViewById(id).performClick();
		idle();
	}
}
