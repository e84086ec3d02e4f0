/*
 * Checks the Recycle Bin from both sides: the folder under SDCARD and the rows that
 * MyContentProvider keeps for it. Deletes go through the SD Card or Phone Memory tab using
 * deleteToBin, and tab3 then lists, restores or deletes bin entries. After each step a test checks
 * the files on disk, the tab's rows, the toast, and records(), which reads the provider back as a
 * map from name to path.
 */
package com.zallarel.s.s.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.database.Cursor;
import android.widget.ListView;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11, 13, 14 and 15: delete to the Recycle Bin, list it, restore from it, delete from it. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest extends UserSteps {
	static final File BIN = new File(SDCARD, "Recycle Bin");

	/** The provider's rows, name to original path. */
	private Map<String, String> records() {
		Map<String, String> rows = new HashMap<String, String>();
		// Queries through main's content resolver, so the rows come from the same provider and
		// table the app writes; a name seen twice keeps the later path.
		Cursor cursor = main.getContentResolver().query(Constants.CONTENT_URI, null, null, null, null);
		while (cursor.moveToNext()) {
			rows.put(cursor.getString(cursor.getColumnIndex("folderName")),
					cursor.getString(cursor.getColumnIndex("folderPath")));
		}
		cursor.close();
		return rows;
	}

	/** Opens the folder in the tab and deletes the entry, answering Yes. */
	private ListView deleteToBin(String tag, String folder, String name) throws Exception {
		Activity tab = startTab(tag);
		ListView list = tab.findViewById(R.id.listViewData);
		tap(list, folder);
		// The menu item differs for folders and files, so the kind is read from disk first.
		choose(list, name, new File(SDCARD, folder + "/" + name).isDirectory() ? "Delete Folder" : "Delete File");
		// A refusal shows a toast instead of the confirmation dialog.
		if (dialog().isShowing()) {
			// Here create_new_folder is the confirmation dialog's Yes button.
			press(R.id.create_new_folder);
		}
		return list;
	}

	@Test
	public void deleteFileAnsweringYesMovesItToTheBinInBothTabs() throws Exception {
		write("Docs/a.txt", "from sd");
		write("Notes/b.txt", "from phone");
		ListView list = deleteToBin("tab1", "Docs", "a.txt");
		assertFalse(rows(list).contains("a.txt"));
		deleteToBin("tab2", "Notes", "b.txt");
		assertEquals("from sd", read(new File(BIN, "a.txt")));
		assertEquals("from phone", read(new File(BIN, "b.txt")));
		// Both tabs list the same top folder in these tests, so Notes also sits under SDCARD.
		assertFalse(new File(SDCARD, "Docs/a.txt").exists() || new File(SDCARD, "Notes/b.txt").exists());
		// Each record keeps the full original path, name included.
		assertEquals("/mnt/sdcard/Docs/a.txt", records().get("a.txt"));
		assertEquals("/mnt/sdcard/Notes/b.txt", records().get("b.txt"));
	}

	@Test
	public void deleteFileIsRefusedWhenTheBinHoldsThatName() throws Exception {
		for (String tag : new String[] { "tab1", "tab2" }) {
			write("Recycle Bin/a.txt", "older");
			write("Docs/a.txt", "newer");
			deleteToBin(tag, "Docs", "a.txt");
			// A name already in the bin blocks the delete; the toast text must match exactly,
			// leading space included.
			assertEquals(" /mnt/sdcard/Recycle Bin file already present", ShadowToast.getTextOfLatestToast());
			assertEquals("newer", read(new File(SDCARD, "Docs/a.txt")));
			assertEquals("older", read(new File(BIN, "a.txt")));
		}
	}

	@Test
	public void deleteFileAnsweringYesKeepsTheFileWhenTheCopyFails() throws Exception {
		for (String tag : new String[] { "tab1", "tab2" }) {
			write("Docs/a.txt", "kept");
			ListView list = ((Activity) startTab(tag)).findViewById(R.id.listViewData);
			tap(list, "Docs");
			choose(list, "a.txt", "Delete File");
			// The bin goes missing while the dialog is open, so the copy into it fails.
			FileUtils.deleteDirectory(BIN);
			press(R.id.create_new_folder);
			assertEquals("kept", read(new File(SDCARD, "Docs/a.txt")));
			assertTrue(records().isEmpty());
		}
	}

	@Test
	public void deleteFolderAnsweringYesMovesTheTreeToTheBinInBothTabs() throws Exception {
		for (String tag : new String[] { "tab1", "tab2" }) {
			// Cleared each round so that the Album left by the tab1 round does not block the tab2
			// delete.
			FileUtils.deleteDirectory(BIN);
			write("Docs/Album/sub/p.jpg", "picture");
			ListView list = deleteToBin(tag, "Docs", "Album");
			assertEquals("picture", read(new File(BIN, "Album/sub/p.jpg")));
			assertFalse(new File(SDCARD, "Docs/Album").exists());
			assertFalse(rows(list).contains("Album"));
			assertEquals("/mnt/sdcard/Docs/Album", records().get("Album"));

			write("Docs/Album/q.jpg", "again");
			deleteToBin(tag, "Docs", "Album");
			// Album is already in the bin, so a second Album is refused and its file stays.
			assertEquals(" /mnt/sdcard/Recycle Bin file already present", ShadowToast.getTextOfLatestToast());
			assertTrue(new File(SDCARD, "Docs/Album/q.jpg").exists());
		}
	}

	@Test
	public void recycleBinTabListsWhatTheBinHolds() throws Exception {
		write("Recycle Bin/a.txt", "a");
		write("Recycle Bin/Album/p.jpg", "p");
		ListView list = ((Activity) startTab("tab3")).findViewById(R.id.listViewData);
		// Sorted first, because the order of the bin listing is not checked.
		assertEquals(Arrays.asList("Album", "a.txt"), rows(list).stream().sorted().toList());
		assertEquals(R.drawable.foldericon1, icon(list, "Album"));
		assertEquals(R.drawable.note_icons, icon(list, "a.txt"));
	}

	@Test
	public void restoreReturnsEachEntryToItsOwnPath() throws Exception {
		write("Docs/a.txt", "first");
		write("Notes/b.txt", "second");
		write("Docs/One/x.txt", "one");
		write("Notes/Two/y.txt", "two");
		deleteToBin("tab1", "Docs", "a.txt");
		deleteToBin("tab1", "Notes", "b.txt");
		deleteToBin("tab1", "Docs", "One");
		deleteToBin("tab1", "Notes", "Two");

		ListView list = ((Activity) startTab("tab3")).findViewById(R.id.listViewData);
		choose(list, "a.txt", "Restore File");
		choose(list, "One", "Restore Folder");
		assertEquals("first", read(new File(SDCARD, "Docs/a.txt")));
		assertEquals("one", read(new File(SDCARD, "Docs/One/x.txt")));
		assertFalse(new File(SDCARD, "Notes/b.txt").exists() || new File(SDCARD, "Notes/Two/x.txt").exists());
		// A restore moves the entry out of the bin and drops it from the list; the Notes entries
		// stay until they are restored themselves.
		assertFalse(new File(BIN, "a.txt").exists() || new File(BIN, "One").exists());
		assertFalse(rows(list).contains("a.txt") || rows(list).contains("One"));

		choose(list, "b.txt", "Restore File");
		choose(list, "Two", "Restore Folder");
		assertEquals("second", read(new File(SDCARD, "Notes/b.txt")));
		assertEquals("two", read(new File(SDCARD, "Notes/Two/y.txt")));
		// Once all four are restored, the bin folder is empty and no record is left.
		assertEquals(0, BIN.list().length);
		assertTrue(records().isEmpty());
	}

	@Test
	public void restoreIsRefusedWhenTheTargetExists() throws Exception {
		write("Docs/a.txt", "binned");
		write("Docs/One/x.txt", "binned");
		deleteToBin("tab1", "Docs", "a.txt");
		deleteToBin("tab1", "Docs", "One");
		write("Docs/a.txt", "new");
		write("Docs/One/x.txt", "new");

		ListView list = ((Activity) startTab("tab3")).findViewById(R.id.listViewData);
		choose(list, "a.txt", "Restore File");
		// The file refusal names the folder the file would go into; the folder refusal names the
		// folder itself.
		assertEquals("Can't Restore,file already present restore point :/mnt/sdcard/Docs",
				ShadowToast.getTextOfLatestToast());
		choose(list, "One", "Restore Folder");
		assertEquals("Can't Restore,folder already present restore point: /mnt/sdcard/Docs/One",
				ShadowToast.getTextOfLatestToast());
		assertEquals("new", read(new File(SDCARD, "Docs/a.txt")));
		assertEquals("binned", read(new File(BIN, "a.txt")));
		assertEquals("binned", read(new File(BIN, "One/x.txt")));
		// Both refusals keep their bin entries and their records.
		assertEquals(2, records().size());
	}

	@Test
	public void restoreIntoAFolderThatIsNowAFileShowsAnErrorAndKeepsTheEntry() throws Exception {
		write("Docs/One/x.txt", "binned");
		deleteToBin("tab1", "Docs", "One");
		FileUtils.deleteDirectory(new File(SDCARD, "Docs"));
		// Docs becomes a plain file, so One cannot be made inside it on restore.
		write("Docs", "a file now");

		ListView list = ((Activity) startTab("tab3")).findViewById(R.id.listViewData);
		choose(list, "One", "Restore Folder");
		assertEquals("System error", ShadowToast.getTextOfLatestToast());
		assertEquals("binned", read(new File(BIN, "One/x.txt")));
		assertEquals(1, records().size());
	}

	@Test
	public void deleteInTheBinRemovesTheEntryAndItsRecord() throws Exception {
		write("Docs/a.txt", "a");
		write("Docs/One/x.txt", "x");
		deleteToBin("tab1", "Docs", "a.txt");
		deleteToBin("tab1", "Docs", "One");

		ListView list = ((Activity) startTab("tab3")).findViewById(R.id.listViewData);
		choose(list, "a.txt", "Delete File");
		// Deleting inside the bin removes the entry from disk and its record, with no confirmation
		// pressed.
		choose(list, "One", "Delete Folder");
		assertEquals(0, BIN.list().length);
		assertTrue(rows(list).isEmpty());
		assertTrue(records().isEmpty());
	}
}
