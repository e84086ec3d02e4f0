/*
 * Runs file jobs as a user would, once with tag tab1 and once with tab2, using UserSteps helpers
 * that open a tab, tap or long-press rows, fill dialogs and read files under SDCARD. Each test
 * writes its own files, calls start(), drives menus and dialogs, then checks the disk and the rows
 * or toast the tab shows. The Before method lays down a small fixed tree that most tests build on.
 */
package com.zallarel.s.s.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 to 10 and 12 in the SD Card tab and in the Phone Memory tab. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FileOperationsTest extends UserSteps {
	private final String tag;
	private Activity tab;
	private ListView list;

	/**
	 * Each array is one run; its single item goes to the constructor and, through the name
	 * pattern, labels that run.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> tabs() {
		return Arrays.asList(new Object[] { "tab1" }, new Object[] { "tab2" });
	}

	public FileOperationsTest(String tag) {
		this.tag = tag;
	}

	/**
	 * Runs before start(), so the first listing holds notes.txt at the top, Docs with one file and
	 * Src with a nested sub folder.
	 */
	@Before
	public void files() throws Exception {
		write("notes.txt", "notes");
		write("Docs/keep.txt", "keep");
		write("Src/top.txt", "top");
		write("Src/sub/deep.txt", "deep");
	}

	/**
	 * Opens the tab and keeps its activity and file list for the helpers below; tests write their
	 * own files before calling it.
	 */
	private void start() throws Exception {
		tab = startTab(tag);
		list = tab.findViewById(R.id.listViewData);
	}

	/**
	 * Gives the next intent the tab started after the tap, or null when the tap started nothing.
	 */
	private Intent opened(String name) {
		tap(list, name);
		return shadowOf(tab).getNextStartedActivity();
	}

	@Test
	public void tapOpensAFileWithItsType() throws Exception {
		String[] names = { "a.jpg", "c.pdf", "b.mp3", "g.mp4", "f.html", "t.txt", "u.dat", "e.apk", "d.zip" };
		for (String name : names) {
			write(name, "x");
		}
		start();
		String[] types = { "image/*", "application/pdf", "audio/*", "video/*", "text/*" };
		for (int i = 0; i < types.length; i++) {
			Intent view = opened(names[i]);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(Uri.fromFile(new File(SDCARD, names[i])), view.getData());
			assertEquals(types[i], view.getType());
		}
		assertEquals("text/*", opened("t.txt").getType());
		assertEquals("*/*", opened("u.dat").getType());
		Intent apk = opened("e.apk");
		assertEquals("file:///mnt/sdcard/e.apk", apk.getDataString());
		assertEquals("application/vnd.android.package-archive", apk.getType());

		assertNull(opened("d.zip"));
		assertEquals("Unzip to See content", ShadowToast.getTextOfLatestToast());
		// With activity checking on, Robolectric refuses an intent that no app resolves, so the
		// PDF tap now starts nothing and the tab shows its toast instead.
		shadowOf(tab.getApplication()).checkActivities(true);
		assertNull(opened("c.pdf"));
		assertEquals("No Application Available to View PDF", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newFolderIsMadeInTheCurrentFolderAndAnEmptyNameMakesNothing() throws Exception {
		start();
		tap(list, "Docs");
		optionsMenu(tab, R.id.NewFolder);
		type(R.id.e1, "Photos");
		press(R.id.create_new_folder);
		// The folder lands in Docs, the folder shown when the menu was used, not at the top.
		assertTrue(new File(SDCARD, "Docs/Photos").isDirectory());
		assertTrue(rows(list).contains("Photos"));

		optionsMenu(tab, R.id.NewFolder);
		type(R.id.e1, "");
		press(R.id.create_new_folder);
		// Docs now holds keep.txt and Photos, so a count of 2 shows the empty name made nothing.
		assertEquals(2, new File(SDCARD, "Docs").list().length);
	}

	@Test
	public void renameKeepsTheExtensionWhenTheNewNameLacksIt() throws Exception {
		write("song.mp3", "song");
		start();
		choose(list, "notes.txt", "Rename File");
		// The rename field starts with the full current name, extension included.
		assertEquals("notes.txt", ((TextView) dialog().findViewById(R.id.e2)).getText().toString());
		type(R.id.e2, "draft");
		press(R.id.create_rename);
		// The typed name draft had no extension, so .txt was kept from notes.txt.
		assertEquals("notes", read(new File(SDCARD, "draft.txt")));
		assertTrue(rows(list).contains("draft.txt"));

		write("other.txt", "other");
		choose(list, "draft.txt", "Rename File");
		type(R.id.e2, "other");
		press(R.id.create_rename);
		// other.txt already exists, so the rename is refused and both files keep their contents.
		assertEquals("renamed fail", ShadowToast.getTextOfLatestToast());
		assertEquals("other", read(new File(SDCARD, "other.txt")));
		assertEquals("notes", read(new File(SDCARD, "draft.txt")));

		choose(list, "song.mp3", "Rename File");
		type(R.id.e2, "tune.mp3");
		press(R.id.create_rename);
		assertTrue(new File(SDCARD, "tune.mp3").isFile());
		// A name that already ends in the extension gets no second one.
		assertFalse(new File(SDCARD, "tune.mp3.mp3").exists());

		choose(list, "Docs", "Rename Folder");
		type(R.id.e2, "Papers");
		press(R.id.create_rename);
		assertTrue(new File(SDCARD, "Papers/keep.txt").isFile());
		assertFalse(new File(SDCARD, "Docs").exists());
	}

	@Test
	public void copyAndMoveFileThenPaste() throws Exception {
		write("move.txt", "move");
		start();
		// A copy chosen after a move is still a copy.
		choose(list, "move.txt", "Move File");
		choose(list, "notes.txt", "Copy File");
		optionsMenu(tab, R.id.Paste);
		// Pasting back into the source folder is refused, because the name is already there.
		assertEquals("File already exits", ShadowToast.getTextOfLatestToast());

		tap(list, "Docs");
		optionsMenu(tab, R.id.Paste);
		// The paste brought notes.txt, not move.txt, and left the source in place, so the later
		// Copy choice replaced the earlier Move.
		assertEquals("notes", read(new File(SDCARD, "Docs/notes.txt")));
		assertTrue(new File(SDCARD, "notes.txt").isFile());
		assertTrue(rows(list).contains("notes.txt"));

		back(tab);
		choose(list, "move.txt", "Move File");
		tap(list, "Docs");
		optionsMenu(tab, R.id.Paste);
		assertEquals("move", read(new File(SDCARD, "Docs/move.txt")));
		// A move pastes the file and then removes the source.
		assertFalse(new File(SDCARD, "move.txt").exists());
	}

	@Test
	public void pasteWithNothingCopiedIsRefused() throws Exception {
		start();
		optionsMenu(tab, R.id.Paste);
		assertEquals("Please First copy data", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void copyAndMoveFolderThenPasteTheWholeTree() throws Exception {
		write("Other/o.txt", "other");
		start();
		// As with files, choosing Copy Folder after Move Folder leaves only the copy pending.
		choose(list, "Other", "Move Folder");
		choose(list, "Src", "Copy Folder");
		tap(list, "Docs");
		optionsMenu(tab, R.id.Paste);
		// The copy takes the whole tree, nested sub folder included, and the source stays.
		assertEquals("deep", read(new File(SDCARD, "Docs/Src/sub/deep.txt")));
		assertEquals("top", read(new File(SDCARD, "Docs/Src/top.txt")));
		assertTrue(new File(SDCARD, "Src/sub/deep.txt").isFile());
		// The copy is still pending after a paste, so a second paste in Docs finds Src already
		// there and is refused.
		optionsMenu(tab, R.id.Paste);
		assertEquals("Directory already exits", ShadowToast.getTextOfLatestToast());

		back(tab);
		tap(list, "Src");
		optionsMenu(tab, R.id.Paste);
		// Pasting Src into Src itself is refused, so the tree is not copied into its own child.
		assertEquals("Folder can not copied", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(SDCARD, "Src/Src").exists());

		back(tab);
		choose(list, "Other", "Move Folder");
		tap(list, "Docs");
		optionsMenu(tab, R.id.Paste);
		assertEquals("other", read(new File(SDCARD, "Docs/Other/o.txt")));
		assertFalse(new File(SDCARD, "Other").exists());
	}

	/**
	 * Reads the size text from the Properties dialog and closes it with its OK button, so the next
	 * long-press starts with no dialog open.
	 */
	private String size(String name) {
		choose(list, name, "Properties");
		String size = ((TextView) dialog().findViewById(R.id.size)).getText().toString();
		press(R.id.butttonSizeok);
		return size;
	}

	@Test
	public void propertiesShowBytesUnder1024AndKbAbove() throws Exception {
		FileUtils.writeByteArrayToFile(new File(SDCARD, "small.bin"), new byte[1023]);
		FileUtils.writeByteArrayToFile(new File(SDCARD, "big.bin"), new byte[3000]);
		FileUtils.writeByteArrayToFile(new File(SDCARD, "Docs/more.bin"), new byte[2044]);
		start();
		// Sizes below 1024 are shown in bytes; at 1024 and above they are shown in whole kilobytes
		// rounded down, so big.bin's 3000 bytes, about 2.93 kb, reads 2kb.
		assertEquals("Size :1023byte", size("small.bin"));
		assertEquals("Size :2kb", size("big.bin"));
		// A folder's size sums every file below it: Docs holds keep.txt's 4 bytes plus 2044,
		// exactly 2048, so 2kb; Src holds top.txt and sub/deep.txt, 3 plus 4 bytes.
		assertEquals("Size :2kb", size("Docs"));
		assertEquals("Size :7byte", size("Src"));
	}

	@Test
	public void zipFolderThenUnzipGivesTheTreeBack() throws Exception {
		// An empty folder inside Src checks that folder entries survive the zip and the unzip.
		new File(SDCARD, "Src/empty").mkdir();
		// Docs.zip cannot be written over a folder of that name, and Docs stays.
		new File(SDCARD, "Docs.zip").mkdir();
		start();
		choose(list, "Docs", "Zip Folder");
		assertEquals("keep", read(new File(SDCARD, "Docs/keep.txt")));
		choose(list, "Src", "Zip Folder");
		// Unlike the failed Docs case, a zip that succeeds removes the source folder and lists the
		// archive in its place.
		assertFalse(new File(SDCARD, "Src").exists());
		assertTrue(rows(list).contains("Src.zip"));

		// On a file that is not a zip, every long-press item except Unzip is enabled.
		for (MenuItem item : longPress(list, "notes.txt")) {
			assertEquals(!item.getTitle().equals("Unzip"), item.isEnabled());
		}
		dialog().dismiss();
		// An archive cut short in its data is kept.
		byte[] data = new byte[4096];
		// Seeded random bytes barely compress, so cutting the archive of more than 4096 bytes down
		// to 2048 lands inside the entry's data.
		new Random(1).nextBytes(data);
		ByteArrayOutputStream whole = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(whole);
		zip.putNextEntry(new ZipEntry("cut.bin"));
		zip.write(data);
		zip.close();
		FileUtils.writeByteArrayToFile(new File(SDCARD, "Docs/Cut.zip"), Arrays.copyOf(whole.toByteArray(), 2048));
		tap(list, "Docs");
		choose(list, "Cut.zip", "Unzip");
		assertTrue(new File(SDCARD, "Docs/Cut.zip").isFile());
		back(tab);
		// Unzip writes into the archive's own folder, so Src.zip at the top brings Src back there,
		// and the archive itself is removed.
		choose(list, "Src.zip", "Unzip");
		assertFalse(new File(SDCARD, "Src.zip").exists());
		assertEquals("top", read(new File(SDCARD, "Src/top.txt")));
		assertEquals("deep", read(new File(SDCARD, "Src/sub/deep.txt")));
		assertTrue(new File(SDCARD, "Src/empty").isDirectory());
	}

	@Test
	public void deleteAnsweringNoRemovesForGood() throws Exception {
		start();
		choose(list, "notes.txt", "Delete File");
		press(R.id.cancel_new_folder);
		choose(list, "Src", "Delete Folder");
		press(R.id.cancel_new_folder);
		// The cancel button gives the No answer: the entries are deleted for good, with nothing
		// put in the Recycle Bin.
		assertFalse(new File(SDCARD, "notes.txt").exists());
		assertFalse(new File(SDCARD, "Src").exists());
		assertFalse(rows(list).contains("notes.txt") || rows(list).contains("Src"));
		assertEquals(0, new File(SDCARD, "Recycle Bin").list().length);
	}

	@Test
	public void emailAndShareAttachTheFile() throws Exception {
		start();
		// Each job starts a chooser whose EXTRA_INTENT holds the send intent, which carries the
		// file as a file URI in EXTRA_STREAM.
		choose(list, "notes.txt", "EmailTo");
		Intent email = shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, email.getAction());
		Intent send = email.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File(SDCARD, "notes.txt")), send.getParcelableExtra(Intent.EXTRA_STREAM));

		choose(list, "notes.txt", "ShareTo");
		Intent share = shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(new File(SDCARD, "notes.txt")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("*/*", send.getType());
	}
}
