/*
 * Browses an FTP server and downloads media files into a FtpDownload folder under external
 * storage. onCreate shows a login dialog, and its OK handler stores host, user and password, logs
 * in through ftpPrintFilesList and fills the list. Folder taps and back presses go through
 * ftpChangeDirectory, which reconnects with the stored credentials, relists, and refills arrayData
 * in place so the shared adapter picks up the change. nameOfFile and ftpFiles are read by the same
 * row position in loadAdapter, the click handler and the context menu. GetFileFTP reconnects the
 * same client for one download and disconnects it afterwards.
 */
package com.zallarel.s.s.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class FtpClientActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private ListView listViewFtp;
	/**
	 * Shared by reference with adapter; it is only cleared and refilled, never reassigned, so
	 * notifyDataSetChanged is enough to show new rows.
	 */
	private ArrayList<Data> arrayData;
	/**
	 * Names from the last listing; loadAdapter adds exactly one row per name, so row i shows
	 * nameOfFile[i].
	 */
	String[] nameOfFile;
	private File allFile;
	private String sdcard;
	private MyListViewPhoneMemoryAdapter adapter;
	FTPClient client;
	String ip;
	String password;
	String UserName;
	String path;
	FTPFile[] ftpFiles;
	String backpath;
	/**
	 * Suffixes reused by the file-type tests in loadAdapter and onCreateContextMenu.
	 */
	String txtPattern = ".txt";
	String pngPattern = ".png";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The dialog only appears here; its OK handler runs after onCreate returns, when
		// listViewFtp and adapter below already exist.
		serverDetails();
		sdcard = Environment.getExternalStorageDirectory().toString();
		allFile = new File(sdcard);

		listViewFtp = (ListView) findViewById(R.id.listViewFTP);
		listViewFtp.setOnItemClickListener(this);
		arrayData = new ArrayList<Data>();

		// The adapter is attached to the list later, in the login dialog's OK handler.
		adapter = new MyListViewPhoneMemoryAdapter(this, arrayData);

		// A long press on a row opens the menu built in onCreateContextMenu.
		registerForContextMenu(listViewFtp);

	}

	@Override
	protected void onPause() {

		// Logging out ends the server session when the screen leaves the foreground; client stays
		// non-null, and later taps reconnect through ftpChangeDirectory or GetFileFTP.
		try {
			if (client != null) {
				client.logout();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onPause();

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		menu.setHeaderIcon(R.drawable.emotesesmile_icon);
		menu.setHeaderTitle(" Operations ");
		String filePath = nameOfFile[info.position];
		// Download is enabled only for image, video and audio suffixes; for example 'song.mp3'
		// enables it and 'notes.txt' gets a disabled item. The 'bmp' and 'jpeg' tests have no
		// leading dot.
		if (filePath.endsWith("bmp") || filePath.endsWith("jpeg")
				|| filePath.endsWith(pngPattern) || filePath.endsWith(".jpg")
				|| filePath.endsWith(".gif") || filePath.endsWith(".tiff")
				|| filePath.endsWith(".3gp") || filePath.endsWith(".mp4")
				|| filePath.endsWith(".wmv") || filePath.endsWith(".avi")
				|| filePath.endsWith(".m4v") || filePath.endsWith(".mp3")
				|| filePath.endsWith(".m4a") || filePath.endsWith(".m4p")) {
			menu.add("Download").setEnabled(true);
		} else {
			menu.add("Download").setEnabled(false);
		}

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		// filePath is the listed name sent to the server, while name from ftpFiles becomes the
		// local file name.
		String filePath = nameOfFile[info.position];
		String name = ftpFiles[info.position].getName();

		// Items were added without ids, so the title text identifies the action.
		if (item.getTitle().equals("Download")) {

			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setTitle("downloading..");
			dialog.setIndeterminate(true);
			// Begin with an indeterminate progress dialog
			dialog.show();
			Log.e("s", name);
			try {
				File copyDestpath = new File(allFile + "/FtpDownload");
				// Creates FtpDownload under the storage root only when it is absent; both branches
				// then download into it.
				if (!FileUtils.directoryContains(allFile, copyDestpath)) {
					copyDestpath.mkdir();
					GetFileFTP(filePath, copyDestpath.toString(), name);
				} else {
					GetFileFTP(filePath, copyDestpath.toString(), name);
				}

			} catch (Exception e) {
				// directoryContains can throw IOException, and GetFileFTP passes up any exception
				// that is not an IOException; both end in this toast.
				Toast.makeText(this, "Please Create mnt/sdcard/FtpDownload",
						Toast.LENGTH_LONG).show();
			}
			// The download runs on this thread between show and cancel.
			dialog.cancel();
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Only directory rows react, and the listed name becomes the path to list.
		String path = nameOfFile[position];

		if (ftpFiles[position].isDirectory()) {

			ftpChangeDirectory(path);
		}
	}

	public void onBackPressed() {
		// Before any login attempt there is no client, and back leaves the screen.
		if (client == null) {
			super.onBackPressed();
			return;
		}
		try {

			// The argument is read from the current session before ftpChangeDirectory replaces it.
			// Neither login path nor ftpChangeDirectory changes the server directory, so this is
			// the login directory and back returns to its listing.
			ftpChangeDirectory(client.printWorkingDirectory());
		} catch (IOException e) {

			e.printStackTrace();
		}
		// Rows are rebuilt from nameOfFile, which ftpChangeDirectory replaced on success or left
		// as it was on failure.
		arrayData.clear();
		loadAdapter(nameOfFile);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Appends one row per name without clearing arrayData, so callers clear first. ftpFiles must
	 * hold the same entries in the same order, since ftpFiles[i] decides folder rows.
	 */
	public void loadAdapter(String[] nameFile) {

		if (nameFile != null) {
			for (int i = 0; i < nameFile.length; i++) {

				String name = nameFile[i];
				Log.e("name", name);
				// The .zip test comes before the directory check, so a folder named 'old.zip'
				// still gets the zip icon.
				if (name.endsWith(".zip")) {
					arrayData.add(new Data(R.drawable.document_icon_zip, name));
				} else {

					if (ftpFiles[i].isDirectory()) {
						arrayData.add(new Data(R.drawable.foldericon1, name));
					} else {
						// Checks run in order and the first match wins: 'song.mp3' skips the image
						// and .txt tests and gets music_icon, while a name matching nothing gets
						// cross_icon, the same icon as .log.
						if (nameFile[i].endsWith("bmp")
								|| nameFile[i].endsWith("jpeg")
								|| nameFile[i].endsWith(pngPattern)
								|| nameFile[i].endsWith(".jpg")
								|| nameFile[i].endsWith(".gif")
								|| nameFile[i].endsWith(".tiff")) {
							arrayData.add(new Data(R.drawable.photos, name));
						} else {

							if (nameFile[i].endsWith(txtPattern)) {
								arrayData.add(new Data(R.drawable.note_icons,
										name));
							} else {
								if (nameFile[i].endsWith(".mp3")
										|| nameFile[i].endsWith(".m4a")
										|| nameFile[i].endsWith(".m4p")) {
									arrayData.add(new Data(R.drawable.music_icon,
											name));
								} else {
									if (nameFile[i].endsWith(".pdf")) {
										arrayData.add(new Data(R.drawable.pdf,
												name));
									} else {
										if (nameFile[i].endsWith(".log")) {
											arrayData.add(new Data(
													R.drawable.cross_icon, name));

										} else {
											// Video suffixes get the music drawable, not
											// music_icon.
											if (nameFile[i].endsWith(".3gp")
													|| nameFile[i].endsWith(".mp4")
													|| nameFile[i].endsWith(".wmv")
													|| nameFile[i].endsWith(".avi")
													|| nameFile[i].endsWith(".m4v")) {
												arrayData.add(new Data(R.drawable.music,
														name));
											} else {
												if (nameFile[i].endsWith(".pdf")) {
													arrayData
															.add(new Data(R.drawable.pdf,
																	name));
												} else {
													if (nameFile[i]
															.endsWith(".html")
															|| nameFile[i]
																	.endsWith(".xml")) {
														arrayData.add(new Data(
																R.drawable.html_icon,
																name));
													} else {
														if (nameFile[i].endsWith(".apk")) {
															arrayData
																	.add(new Data(
																			R.drawable.apk_format_icon,
																			name));
														} else {
															arrayData
																	.add(new Data(
																			R.drawable.cross_icon,
																			name));
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}

				}
			}
		} else {
			// A null listing, as before any successful list, adds no rows and only shows this
			// toast.
			Toast.makeText(this, "File or Folder not contain",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds and shows the login dialog and returns at once; the login itself happens later in the
	 * OK handler.
	 */
	private void serverDetails() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.ftp_login_dialog);
		dialog.setTitle("      Enter Details !!!!!   ");
		ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView);
		imageView.setImageResource(R.drawable.ftp_icon);

		final EditText editViewIP = (EditText) dialog
				.findViewById(R.id.textViewIP);
		final EditText editViewUserName = (EditText) dialog
				.findViewById(R.id.textViewUserName);
		final EditText editViewPassWord = (EditText) dialog
				.findViewById(R.id.textViewPassward);

		Button cancelButton = (Button) dialog.findViewById(R.id.cancel_new_folder);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancel only closes the dialog; no client is created, so back then leaves the
				// screen.
				dialog.dismiss();
			}
		});
		Button okButton = (Button) dialog.findViewById(R.id.buttonOk);
		okButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Trimmed credentials are kept in fields because every later reconnect reuses
				// them.
				ip = editViewIP.getText().toString().trim();
				UserName = editViewUserName.getText().toString().trim();
				password = editViewPassWord.getText().toString().trim();
				// Login and listing run synchronously in the click handler; on a refused login
				// ftpPrintFilesList opens a fresh dialog, and this one is still canceled below.
				ftpPrintFilesList();
				loadAdapter(nameOfFile);
				listViewFtp.setAdapter(adapter);
				dialog.cancel();

			}
		});
		dialog.show();

	}

	/**
	 * Closes the previous connection, opens a new one, logs in, lists path and rebuilds the rows.
	 * Exceptions are only printed, leaving the rows unchanged.
	 */
	public void ftpChangeDirectory(String path) {

		try {
			// client must already exist here; callers only get this far after a login attempt has
			// created one.
			client.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		client = new FTPClient();

		try {
			client.connect(ip);
			// The login's result decides the toast; listing is attempted either way.
			Boolean result = client.login(UserName, password);
			// A new FTPClient starts in active mode with ASCII type, so passive mode and binary
			// type are set again on each new session.
			client.enterLocalPassiveMode();

			client.setFileType(FTP.BINARY_FILE_TYPE);
			if (result) {
				Log.e("result", "sucess");
			} else {
				Toast.makeText(this, "Server Not Found or Authentication fails",
						Toast.LENGTH_SHORT).show();
			}

			// Both lists come from the same path, because loadAdapter and the click handlers read
			// them by the same index.
			nameOfFile = client.listNames(path);
			Log.e("path", path);
			ftpFiles = client.listFiles(path);
			arrayData.clear();
			loadAdapter(nameOfFile);
			adapter.notifyDataSetChanged();

		} catch (Exception ex) {

			ex.printStackTrace();

		}
	}

	/**
	 * First login after the dialog: creates the client, lists names in the working directory and
	 * entries for the path field, and reopens the dialog on a refused login.
	 */
	public void ftpPrintFilesList() {
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("please wait while copying the folder");
		// Set this to true if you want the ProgressDialog to be
		// indeterminate in nature
		dialog.setIndeterminate(true);

		client = new FTPClient();

		try {
			client.connect(ip);
			// Unlike ftpChangeDirectory, passive mode, file type and listing follow only a
			// successful login.
			Boolean result = client.login(UserName, password);

			if (result) {
				client.enterLocalPassiveMode();

				client.setFileType(FTP.BINARY_FILE_TYPE);

				nameOfFile = client.listNames(client.printWorkingDirectory());

				ftpFiles = client.listFiles(path);

				Log.e("result", "sucess");
				dialog.cancel();
			} else {
				dialog.cancel();
				Toast.makeText(this, "Server Not Found or Authentication fails",
						Toast.LENGTH_SHORT).show();
				// The reopened dialog's OK handler repeats the login and then loads whatever
				// nameOfFile holds.
				serverDetails();
			}

		} catch (Exception ex) {
			// Connection errors only show a toast; unlike a refused login, the dialog is not
			// reopened.
			dialog.cancel();
			Toast.makeText(this, "Server Not Found or Authentication fails",
					Toast.LENGTH_SHORT).show();
			ex.printStackTrace();

		}
	}

	/**
	 * Downloads srcFileSpec into destpath/destname over a fresh session on the existing client, in
	 * passive binary mode, and disconnects in finally.
	 */
	public void GetFileFTP(String srcFileSpec, String destpath, String destname) {
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("please wait while copying the folder");
		// Set this to true if you want the ProgressDialog to be
		// indeterminate in nature
		dialog.setIndeterminate(true);

		File destf = new File(destpath);
		BufferedOutputStream dest = null;
		try {
			// The listing's connection is closed before this download's own one is opened.
			client.disconnect();
			client.connect(ip);
			Boolean result = client.login(UserName, password);

			if (!result) {
				dialog.cancel();
				Toast.makeText(this, "Server Not Found or Authentication fails",
						Toast.LENGTH_SHORT).show();
			} else {
				Log.e("result", "sucess");
				client.enterLocalPassiveMode();
				client.setFileType(FTP.BINARY_FILE_TYPE);
				File destFile = new File(destf.toString() + "/" + destname);
				// Refuses a destname whose canonical path leaves destpath: with destpath
				// '/sd/FtpDownload', '../a.mp3' resolves to '/sd/a.mp3' and is refused. The added
				// separator also rejects a sibling such as '/sd/FtpDownloadX'.
				if (!destFile.getCanonicalPath().startsWith(
						destf.getCanonicalPath() + File.separator)) {
					throw new IOException("Invalid file name: " + destname);
				}
				// The stream opens only after the name check, so a refused name creates no file.
				dest = new BufferedOutputStream(new FileOutputStream(destFile));
				// Retrieves a named file from the ftp server; a refused retrieve leaves no file.
				if (!client.retrieveFile(srcFileSpec, dest)) {
					destFile.delete();
					throw new IOException("Server refused " + srcFileSpec);
				}
				dialog.cancel();
			}

		} catch (IOException ioe) {
			dialog.cancel();
			Toast.makeText(this, "Server fails to Downloading...",
					Toast.LENGTH_SHORT).show();
			ioe.printStackTrace();
		} finally {
			// Close the file and disconnect from the server
			dialog.cancel();
			try {
				// dest stays null when login fails or the name is refused, so only an opened
				// stream is closed.
				if (dest != null)
					dest.close();
				// The disconnect runs on every path, so the next folder tap or back press
				// reconnects through ftpChangeDirectory.
				client.disconnect();
			} catch (IOException ioe2) {
				dialog.cancel();
				Log.e("FTP", "Disconnect Error");
				ioe2.printStackTrace();
			}
		}
		dialog.cancel();
		Log.v("FTP", "Done");
	}
}
