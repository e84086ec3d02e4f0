/*
 * Drives the FTP client activity against an embedded Apache FtpServer that is started before each
 * test and stopped after it. The Before method fills a temporary home folder with three files and
 * a Music folder, gives one write-enabled user that home, and adds an ftplet that answers a second
 * USER with 530. Tests open the client from its launcher entry and log in through its dialog, then
 * check the listed rows, their icons, the toasts and the files downloaded under external storage.
 */
package com.zallarel.s.s.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.MenuItem;
import android.widget.ListView;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import org.apache.commons.io.FileUtils;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17 to 19 against a real FTP server on 127.0.0.1, port 21. */
@RunWith(RobolectricTestRunner.class)
public class FtpClientTest extends UserSteps {
	private FtpServer server;
	private File home;
	private Activity client;
	private ListView list;

	@Before
	public void startServer() throws Exception {
		// A new temporary folder for each test keeps the listing to exactly these four entries.
		home = Files.createTempDirectory("ftp-home").toFile();
		FileUtils.writeStringToFile(new File(home, "song.mp3"), "song bytes", "UTF-8");
		FileUtils.writeStringToFile(new File(home, "photo.jpg"), "photo bytes", "UTF-8");
		FileUtils.writeStringToFile(new File(home, "readme.txt"), "readme", "UTF-8");
		FileUtils.writeStringToFile(new File(home, "Music/inner.mp3"), "inner", "UTF-8");
		BaseUser user = new BaseUser();
		user.setName("tester");
		user.setPassword("secret");
		user.setHomeDirectory(home.getPath());
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		FtpServerFactory factory = new FtpServerFactory();
		// Like some servers, this one refuses a second USER once a session has logged in.
		factory.setFtplets(new HashMap<String, Ftplet>(Collections.singletonMap("oneLogin", new DefaultFtplet() {
			@Override
			public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException, IOException {
				// SKIP sends no further reply, so the 530 written here is the only answer the
				// client gets to that USER; DEFAULT lets every other command run as usual.
				if (request.getCommand().equals("USER") && session.isLoggedIn()) {
					session.write(new DefaultFtpReply(530, "Already logged in"));
					return FtpletResult.SKIP;
				}
				return FtpletResult.DEFAULT;
			}
		})));
		factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		factory.getUserManager().save(user);
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(21);
		factory.addListener("default", listener.createListener());
		server = factory.createServer();
		server.start();
	}

	@After
	public void stopServer() throws Exception {
		// Stopping the server frees the port for the next test's server.
		server.stop();
		FileUtils.deleteDirectory(home);
	}

	/** Starts the FTP client from its launcher entry, which shows the login dialog. */
	private void open() {
		// setPackage limits the query to this app's own launcher entries.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.zallarel.s.s.activity");
		for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			// The client is built only if FtpClientActivity is itself a launcher entry; otherwise
			// client stays null and the next line fails the test.
			if (entry.activityInfo.name.equals(FtpClientActivity.class.getName())) {
				client = Robolectric.buildActivity(FtpClientActivity.class, launcher).setup().get();
			}
		}
		list = client.findViewById(R.id.listViewFTP);
	}

	/** Opens the client and answers the login dialog. */
	private void login(String password) {
		open();
		type(R.id.textViewIP, "127.0.0.1");
		type(R.id.textViewUserName, "tester");
		type(R.id.textViewPassward, password);
		press(R.id.buttonOk);
	}

	@Test
	public void loginListsTheHomeFolder() {
		login("secret");
		// A good login closes the dialog and lists the home folder in this exact order, each row
		// with an icon chosen by folder or by extension.
		assertFalse(dialog().isShowing());
		assertEquals(Arrays.asList("Music", "photo.jpg", "readme.txt", "song.mp3"), rows(list));
		assertEquals(R.drawable.foldericon1, icon(list, "Music"));
		assertEquals(R.drawable.photos, icon(list, "photo.jpg"));
		assertEquals(R.drawable.note_icons, icon(list, "readme.txt"));
		assertEquals(R.drawable.music_icon, icon(list, "song.mp3"));
	}

	@Test
	public void wrongPasswordToastsAndAsksAgainAndCancelCloses() {
		login("wrong");
		// A refused login toasts, leaves the login dialog up for another try and lists nothing;
		// the dialog's cancel button then closes it.
		assertTrue(ShadowToast.showedToast("Server Not Found or Authentication fails"));
		assertTrue(dialog().isShowing());
		assertNotNull(dialog().findViewById(R.id.textViewIP));
		assertTrue(rows(list).isEmpty());
		press(R.id.cancel_new_folder);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void cancelTheLoginThenBackLeavesTheScreen() {
		open();
		press(R.id.cancel_new_folder);
		// With no login done, back finishes the activity at once.
		back(client);
		assertTrue(client.isFinishing());
	}

	@Test
	public void tapAFolderListsItAndBackListsTheWorkingFolder() {
		login("secret");
		tap(list, "Music");
		assertEquals(Arrays.asList("inner.mp3"), rows(list));
		// Changing folder must not log in again, because the server's 530 to a second USER would
		// show this toast.
		assertFalse(ShadowToast.showedToast("Server Not Found or Authentication fails"));
		back(client);
		// Back returns to the working folder's listing and, with a session open, does not finish
		// the activity.
		assertEquals(Arrays.asList("Music", "photo.jpg", "readme.txt", "song.mp3"), rows(list));
		assertFalse(client.isFinishing());
	}

	@Test
	public void downloadSavesMediaFilesToFtpDownload() throws Exception {
		login("secret");
		// readme.txt is not a media file, so every item in its long-press menu is disabled.
		for (MenuItem item : longPress(list, "readme.txt")) {
			assertFalse(item.getTitle() + " on readme.txt", item.isEnabled());
		}
		dialog().dismiss();
		choose(list, "song.mp3", "Download");
		choose(list, "photo.jpg", "Download");
		File downloads = new File(SDCARD, "FtpDownload");
		assertEquals("song bytes", read(new File(downloads, "song.mp3")));
		assertEquals("photo bytes", read(new File(downloads, "photo.jpg")));
		// Only the two chosen files are saved, straight into FtpDownload under external storage.
		assertEquals(2, downloads.list().length);

		// Storage elsewhere than /mnt/sdcard gets the download in its own FtpDownload.
		File storage = Files.createTempDirectory("storage").toFile();
		// The new storage is set before a new client is opened, and that client then saves under
		// it.
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		login("secret");
		choose(list, "song.mp3", "Download");
		assertEquals("song bytes", read(new File(storage, "FtpDownload/song.mp3")));
		FileUtils.deleteDirectory(storage);
	}
}
