/*
 * Shows the contents of a fixed recycle-bin folder as a list and lets the user delete or restore
 * each entry from a long-press context menu. loadAdapter fills arrayData with one icon-and-title
 * entry per file, and the adapter renders that same list. A restore looks up the entry's original
 * path in a content-provider table keyed by folderName, copies the item back there, then removes
 * it from the bin and deletes its table row. Folder restores run in FolderRestoreOperation, which
 * shares the data, folderName, folderPath and dialog fields with the activity.
 */
package com.zallarel.s.s.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class RecycleBinActivity extends Activity {

	/**
	 * Entries in the order loadAdapter added them; their indexes are the positions the adapter and
	 * the context menu report.
	 */
	private ArrayList<Data> arrayData;
	private ListView listViewData;
	private MyListViewPhoneMemoryAdapter listAdapter;

	private TextView textViewPath;

	/**
	 * Folder being listed; every menu action resolves an entry title against it, and onBackPressed
	 * may replace it with its parent.
	 */
	private File allFile;
	private File copySourceFolderPath;
	Data data;

	File[] backButtonList;

	String txtPattern = ".txt";
	String pngPattern = ".png";
	String mp3Pattern = ".mp3";

	Data copy;

	private String root_sd_path;

	/**
	 * Counts back presses at the top level; it is never reset, and reaching 2 finishes the
	 * activity.
	 */
	private int backflag = 0;

	/**
	 * folderName and folderPath are written by FolderRestoreOperation.doInBackground from the
	 * matching table row and read again in onPostExecute.
	 */
	private String folderName;

	private String folderPath;

	Boolean moveFlag;
	Boolean moveFlagFolder;
	
	public ProgressDialog dialog ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_design);
		initView();
	}

	/**
	 * The adapter is given arrayData itself, so later code refreshes the list by clearing and
	 * refilling arrayData and then calling notifyDataSetChanged. If the bin folder cannot be
	 * listed, loadAdapter gets null, shows a toast and the list stays empty.
	 */
	private void initView() {
		moveFlag = false;
		moveFlagFolder = false;
		arrayData = new ArrayList<Data>();
		root_sd_path = "/mnt/sdcard/Recycle Bin";
		Log.e("path", root_sd_path);

		allFile = new File(root_sd_path);
			
		File[] list = allFile.listFiles();

		textViewPath = (TextView) findViewById(R.id.textViewPath);
		textViewPath.setText(root_sd_path);
		loadAdapter(list);
		listViewData = (ListView) findViewById(R.id.listViewData);
		listAdapter = new MyListViewPhoneMemoryAdapter(this, arrayData);
		listViewData.setAdapter(listAdapter);
		registerForContextMenu(listViewData);
	
	}

	/**
	 * Offers folder or file actions depending on what the pressed entry is on disk;
	 * onContextItemSelected matches these exact titles, so both places must change together.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		menu.setHeaderIcon(R.drawable.emotesesmile_icon);
		menu.setHeaderTitle(" Operations ");
		Data data = arrayData.get(info.position);
		File tempFile = new File(allFile, data.title);
		if (tempFile.isDirectory()) {
			menu.add("Restore Folder");
			menu.add("Delete Folder");
		} else if (tempFile.isFile()) {
			menu.add("Restore File");
			menu.add("Delete File");
		} else {
			Toast.makeText(RecycleBinActivity.this,
					"Selected Item Not Folder or File", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// Kept in a field because FolderRestoreOperation takes it when made, and reads its title
		// later on a background thread.
		data = arrayData.get(info.position);
		File tempFile = new File(allFile, data.title);
		if (item.getTitle().equals("Delete Folder")) {
			// The table row and the list entry are removed only when deleteDir reports that the
			// whole tree was deleted.
			boolean deleted = deleteDir(tempFile);
			if (deleted == false) {
				Toast.makeText(RecycleBinActivity.this,
						" Folder Deletion failed ", Toast.LENGTH_SHORT).show();
			} else {
				ContentResolver contentResolver = getContentResolver();
				String where = String.format("%s=?", "folderName");
				contentResolver.delete(Constants.CONTENT_URI, where, new String[] { data.title });
				// Removing by position keeps arrayData in step with the adapter without listing
				// the folder again.
				arrayData.remove(info.position);
				listAdapter.notifyDataSetChanged();
				Toast.makeText(RecycleBinActivity.this,
						" Folder Deletion Complete ", Toast.LENGTH_SHORT)
						.show();
			}
		}
		if (item.getTitle().equals("Restore Folder")) {
			// The argument string is not read by the task.
			new FolderRestoreOperation().execute("");
		}

		if (item.getTitle().equals("Delete File")) {

			// The list is rebuilt from a fresh listing, so it shows what is actually on disk
			// whatever delete returned.
			String fileDel = allFile.toString() + "/" + data.title;
			File file = new File(fileDel);
			file.delete();
			File[] file1 = allFile.listFiles();
			ContentResolver contentResolver = getContentResolver();
			String where = String.format("%s=?", "folderName");
			contentResolver.delete(Constants.CONTENT_URI, where, new String[] { data.title });
			arrayData.clear();
			loadAdapter(file1);
			listAdapter.notifyDataSetChanged();
		}
		if (item.getTitle().equals("Restore File")) {

			ContentResolver contentResolver = getContentResolver();
			Cursor cursor = contentResolver.query(Constants.CONTENT_URI, null,
					null, null, null);
			String folderPath = null;
			if (!cursor.isAfterLast()) {
				cursor.moveToFirst();
				// Every row is scanned; if several rows share the title, folderPath ends up
				// holding the last one's path.
				while (!cursor.isAfterLast()) {
					if (cursor.getString(
							cursor.getColumnIndex("folderName"))
							.equals(data.title)) {
					folderPath = cursor.getString(cursor
							.getColumnIndex("folderPath"));
					}
					cursor.moveToNext();
				}
			}
			cursor.close();

			File destFolder = new File(folderPath);
			File destParent = new File(destFolder.getParent());
			Log.e("source", destParent.toString());
			try {
				// With Commons IO, directoryContains returns false when destFolder does not exist,
				// so the copy runs only when nothing is at the original path yet.
				if (!FileUtils.directoryContains(destParent, destFolder)) {
					copyFile(tempFile, destFolder);
					// The bin copy is deleted only after copyFile returns without throwing.
					tempFile.delete();
					String where = String.format("%s=?", "folderName");
					contentResolver.delete(Constants.CONTENT_URI, where, new String[] { data.title });
					arrayData.remove(info.position);
					listAdapter.notifyDataSetChanged();

				} else {
					Toast.makeText(
							RecycleBinActivity.this,
							"Can't Restore,file already present restore point :"+destParent.toString(),
							Toast.LENGTH_LONG).show();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
				Toast.makeText(RecycleBinActivity.this, "System error", Toast.LENGTH_LONG).show();
			} catch (Exception e1) {
				e1.printStackTrace();
				Toast.makeText(RecycleBinActivity.this, "System error", Toast.LENGTH_LONG).show();
			}
		}
		// The superclass result is returned whichever action ran.
		return super.onContextItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		String parentFoldername = allFile.getParent();
		Log.e("parentPath", parentFoldername);

		// While the parent path ends with "/mnt/sdcard", presses are counted instead of moving up
		// a level.
		if (!parentFoldername.endsWith("/mnt/sdcard")) {
			allFile = new File(parentFoldername);
			Log.e("parent address", allFile.getPath());
			backButtonList = allFile.listFiles();
			arrayData.clear();
			loadAdapter(backButtonList);
			listAdapter.notifyDataSetChanged();
		} else {

			// First press: backflag becomes 1 and the toast shows; second press: it becomes 2 and
			// the activity finishes.
			backflag++;
			if (backflag == 2) {
				RecycleBinActivity.this.finish();
			}

			if (backflag < 2)
				Toast.makeText(RecycleBinActivity.this,
						"Press back again to quit", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Appends to arrayData without clearing it, so callers clear first. The first matching branch
	 * picks the icon: ".zip" is tested before isDirectory, so a folder named "a.zip" gets the zip
	 * icon, while "song.mp3" gets music_icon. A null array shows a toast and adds nothing.
	 */
	public void loadAdapter(File[] list) {
		if (list != null) {
			Data child = null;
			for (int i = 0; i < list.length; i++) {
				String str = list[i].getName();
				if (str.endsWith(".zip")) {
					child = new Data(R.drawable.document_icon_zip, str);
					arrayData.add(child);
				} else if (list[i].isDirectory()) {
					child = new Data(R.drawable.foldericon1, str);
					arrayData.add(child);
				} else if (list[i].getName().endsWith("bmp")
						|| list[i].getName().endsWith("jpeg")
						|| list[i].getName().endsWith(pngPattern)
						|| list[i].getName().endsWith(".jpg")
						|| list[i].getName().endsWith(".gif")
						|| list[i].getName().endsWith(".tiff")) {

					child = new Data(R.drawable.photos, str);
					arrayData.add(child);
				} else if (list[i].getName().endsWith(txtPattern)) {
					child = new Data(R.drawable.note_icons, str);
					arrayData.add(child);
				} else if (list[i].getName().endsWith(mp3Pattern)
						|| list[i].getName().endsWith(".mp3")
						|| list[i].getName().endsWith(".m4a")
						|| list[i].getName().endsWith(".m4p")
						|| list[i].getName().endsWith(".wav")) {
					child = new Data(R.drawable.music_icon, str);
					arrayData.add(child);
				} else if (list[i].getName().endsWith(".pdf")) {
					child = new Data(R.drawable.pdf, str);
					arrayData.add(child);
				} else if (list[i].getName().endsWith(".log")) {
					child = new Data(R.drawable.cross_icon, str);
					arrayData.add(child);
				} else if (list[i].getName().endsWith(".3gp")
						|| list[i].getName().endsWith(".mp4")
						|| list[i].getName().endsWith(".wmv")
						|| list[i].getName().endsWith(".avi")
						|| list[i].getName().endsWith(".m4v")) {
					child = new Data(R.drawable.music, str);
					arrayData.add(child);
				} else if (list[i].getName().endsWith(".pdf")) {
					child = new Data(R.drawable.pdf, str);
					arrayData.add(child);
				} else if (list[i].getName().endsWith(".html")
						|| list[i].getName().endsWith(".xml")) {
					child = new Data(R.drawable.html_icon, str);
					arrayData.add(child);
				} else if (list[i].getName().endsWith(".apk")) {
					child = new Data(R.drawable.apk_format_icon, str);
					arrayData.add(child);
				} else {
					// Names matching no suffix get cross_icon, the same icon ".log" files get.
					child = new Data(R.drawable.cross_icon, str);
					arrayData.add(child);
				}
			}
		} else {
			Toast.makeText(RecycleBinActivity.this, "File or Folder not contain",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Deletes depth-first and stops at the first child that fails, returning false; children
	 * already deleted stay deleted. A plain file is deleted directly.
	 */
	public boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * Streams src into dst in 1024-byte chunks until read returns -1, replacing dst's contents;
	 * both streams are closed in finally, and any exception is passed on to the caller.
	 */
	public static void copyFile(File src, File dst) throws Exception {
		FileInputStream in = new FileInputStream(src);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(dst);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		}
	}

	/**
	 * Rebuilds src's tree under dest: each directory is created with mkdir before its children are
	 * copied into it, and each file is copied byte for byte. mkdir makes one level only, so dest's
	 * parent must already exist.
	 */
	public void copyFolder(File src, File dest) throws IOException {

		if (src.isDirectory()) {

			// if directory not exists, create it
			if (!dest.exists()) {
				dest.mkdir();

			}

			// list all the directory contents
			String files[] = src.list();

			for (String file : files) {
				// construct the src and dest file structure
				File srcFile = new File(src, file);
				File destFile = new File(dest, file);
				// recursive copy
				copyFolder(srcFile, destFile);
			}

		} else {
			// if file, then copy it
			// Use bytes stream to support all file types
			InputStream in = new FileInputStream(src);
			OutputStream out = null;
			try {
				out = new FileOutputStream(dest);

				byte[] buffer = new byte[1024];

				int length;
				// copy the file content in bytes
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
			} finally {
				in.close();
				if (out != null) {
					out.close();
				}
			}
		}
	}
	
	/**
	 * Shows an indeterminate progress dialog, looks up and copies the folder off the UI thread,
	 * then reports "Yes", "duplicate" or "err" to onPostExecute, which updates the list or shows a
	 * toast and closes the dialog.
	 */
	class FolderRestoreOperation extends AsyncTask<String, Void, String> {
		// The entry chosen when the task was made; a later choice in the menu does not change it.
		final Data data = RecycleBinActivity.this.data;

		@Override
		protected void onPreExecute() {
			// Stored in the activity's dialog field so that onPostExecute cancels this same
			// dialog.
			dialog = new ProgressDialog(RecycleBinActivity.this);
			dialog.setMessage("please wait while Restoring the folder");
			dialog.setIndeterminate(true);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setCancelable(true);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String status = null;
			ContentResolver contentResolver = getContentResolver();
			// allFile is read on the background thread when the task runs, not when it was
			// created.
			File tempFile = new File(allFile, data.title);
			Cursor cursor = contentResolver.query(Constants.CONTENT_URI, null,
					null, null, null);
			if (!cursor.isAfterLast()) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					if (cursor.getString(
							cursor.getColumnIndex("folderName"))
							.equals(data.title)) {
					// For the matching row, writes the activity fields folderName and folderPath,
					// which onPostExecute then reads on the UI thread.
					folderName = cursor
							.getString(cursor
									.getColumnIndex("folderName"));
					folderPath = cursor
							.getString(cursor
									.getColumnIndex("folderPath"));
					}
					cursor.moveToNext();
				}
			}
			cursor.close();

			// folderPath holds the path from the last row whose folderName equals the title.
			File destFolder = new File(folderPath);
			File destParent = new File(destFolder.getParent());
			
			try {
				if (!FileUtils.directoryContains(destParent,
						destFolder)) {
					// The table row is deleted and "Yes" is set only after both the copy and the
					// delete return without throwing.
					copyFolder(tempFile, destFolder);
					deleteDir(tempFile);
					String where = String.format("%s=?", "folderName");
					contentResolver.delete(Constants.CONTENT_URI, where, new String[] { data.title });
					// These status strings must match the ones compared in onPostExecute.
					status = "Yes";
				} else {
					status = "duplicate";
				}
			} catch (Exception e) {
				e.printStackTrace();
				status = "err";
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			// Reuses the folderPath found in doInBackground, for the duplicate message.
			File destFolder = new File(folderPath);
			if (result.equals("Yes")) {
				// On success the list is rebuilt from a new listing of allFile rather than by
				// removing one position.
				File[] file1 = allFile.listFiles();
				arrayData.clear();
				loadAdapter(file1);
				listAdapter.notifyDataSetChanged();
				dialog.cancel();
			}

			if (result.equals("duplicate")) {
				Toast.makeText(
						RecycleBinActivity.this,
						"Can't Restore,folder already present restore point: "
								+ destFolder.toString(), Toast.LENGTH_LONG)
						.show();
				dialog.cancel();
			}
			if(result.equals("err")){
				Toast.makeText(RecycleBinActivity.this, "System error", Toast.LENGTH_LONG).show();
				dialog.cancel();	
			}
		}
	}
}
