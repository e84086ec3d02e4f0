/*
 * A single activity that browses external storage as a list of named, iconed entries. It opens
 * files by handing them to other apps according to their name suffix. From the options and
 * long-press menus it creates folders, renames, copies or moves and pastes, zips and unzips, shows
 * sizes, shares, and deletes either directly or into a recycle bin folder. The field allFile holds
 * the folder on screen, and arrayData is the list the adapter draws. After a change the code
 * relists allFile, clears arrayData, refills it through loadAdapter and notifies the adapter. Copy
 * and Move only record a source and a move flag; Paste then builds the destination inside the
 * current folder and runs an AsyncTask that copies, deletes the source for a move and relists.
 * Folder deletes also run as AsyncTasks that show the shared ProgressDialog field and cancel it in
 * onPostExecute.
 */
package com.zallarel.s.s.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * The activity is its own list item click listener; long presses reach onCreateContextMenu because
 * initView registers the list view for a context menu.
 */
public class DataViewActivity extends Activity implements
		OnItemClickListener {
	/**
	 * Folder currently shown; onItemClick moves it down one level and onBackPressed moves it up,
	 * and almost every path built below is resolved against it.
	 */
	private File allFile;
	private TextView textViewPath;
	
	private String root_sd_path;
	/**
	 * Built over arrayData itself, so clearing and refilling arrayData followed by
	 * notifyDataSetChanged redraws the list.
	 */
	private MyListViewPhoneMemoryAdapter listAdapter;
	private ArrayList<Data> arrayData;
	private ListView listViewData;
	/**
	 * Listing taken by the last back navigation; onItemClick resets it to null.
	 */
	File[] backButtonList;
	/**
	 * Source recorded by any Copy or Move menu item, whether a file or a folder; a paste does not
	 * clear it, so a copied item can be pasted into several folders.
	 */
	private File copySourceFolderPath;
	/**
	 * Set by Paste just before a task starts, and read by that task on its background thread.
	 */
	private File copyDestpath;
	/**
	 * Entry last chosen in the context menu; the rename and delete dialogs read it only when their
	 * buttons are pressed.
	 */
	Data data;
	/**
	 * Entry recorded with the copy source; its title names the destination entry at paste time.
	 */
	Data copy;
	/**
	 * moveFlag is set by Move File, cleared by Copy File, and cleared again once a pasted file's
	 * source has been deleted.
	 */
	Boolean moveFlag,recycleBinFlag;
	/**
	 * Folder counterpart of moveFlag, set by Move Folder and cleared by Copy Folder or after the
	 * moved source is removed.
	 */
	Boolean moveFlagFolder;
	/**
	 * One progress dialog shared by Paste and the folder delete tasks; each new operation replaces
	 * it, and the matching onPostExecute or refusal path cancels whichever is current.
	 */
	ProgressDialog dialog;
	/**
	 * Suffixes used when choosing icons and viewers.
	 */
	String txtPattern=".txt";
	String pngPattern=".png";
	String mp3Pattern=".mp3";
	/**
	 * Counts back presses made where navigation can climb no higher; the second counted press
	 * finishes the activity.
	 */
	int backflag=0;
		
	/** Called when the activity is first created. */ 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must supply textViewPath and listViewData, which initView looks up.
		setContentView(R.layout.listview_design);
		initView();		
	}

	/**
	 * Resets the paste flags, lists the storage root and wires up the list. arrayData is filled by
	 * loadAdapter before the adapter is built on it, so the first draw already has entries.
	 */
	private void initView() {		
		moveFlag=false;
		moveFlagFolder=false;
		recycleBinFlag=false;
		
		arrayData = new ArrayList<Data>();

		// The browser always starts at the external storage root.
		root_sd_path = Environment.getExternalStorageDirectory().toString();
		Log.e("path", root_sd_path);
		allFile = new File(root_sd_path);
		
		// listFiles returns null when the path is not a readable directory; loadAdapter turns that
		// into a toast rather than an empty list.
		File[] file = allFile.listFiles();
		
		textViewPath=(TextView)findViewById(R.id.textViewPath);
		textViewPath.setText(root_sd_path);

		loadAdapter(file);

		listViewData = (ListView) findViewById(R.id.listViewData);
		listViewData.setOnItemClickListener(this);
		listAdapter = new MyListViewPhoneMemoryAdapter(this, arrayData);

		listViewData.setAdapter(listAdapter);
		// Makes long presses on list rows open the menu built in onCreateContextMenu.
		registerForContextMenu(listViewData);
		
		
	}


	/**
	 * Inflates R.menu.menu, whose NewFolder and Paste items are handled in onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inMenuInflater = getMenuInflater();
		inMenuInflater.inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}


	/**
	 * The two item ids are tested independently, and the super result is returned in every case.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		
		

		if (item.getItemId() == R.id.NewFolder) {
			
			newfolder();
		}
		
		if (item.getItemId() == R.id.Paste) {
			
			if(copy!=null){
				// The destination is the current folder plus the source name; copying
				// /sdcard/a/b.txt while viewing /sdcard/c gives /sdcard/c/b.txt.
				String dest = allFile + "/" + copy.title;
				copyDestpath = new File(dest);
				if(copySourceFolderPath!=null){
					
					// The dialog is shown before any check; each refusal path cancels it, and
					// otherwise the started task cancels it in onPostExecute.
					dialog = new ProgressDialog(DataViewActivity.this);
					dialog.setMessage("please wait while copying the folder");
					dialog.setIndeterminate(true);
					dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					dialog.setCancelable(true);
					dialog.show();
					// Folders are pasted by LongFolderOperation through copyFolder, single files
					// by LongOperation through copyFile.
					if(copySourceFolderPath.isDirectory()){
						
						
						// Appending "/" to both paths makes the prefix test match whole names
						// only: with source /sdcard/a, the folder /sdcard/a/x is refused, while
						// /sdcard/ab passes because "/sdcard/ab/" does not start with
						// "/sdcard/a/".
						try {
							
							// The paste is refused when the current folder is the source folder or
							// lies inside it, and when it already holds an entry of that name, so
							// nothing is overwritten.
							if((allFile.getPath()+"/").startsWith(copySourceFolderPath.getPath()+"/")){
								dialog.cancel();
								Toast.makeText(DataViewActivity.this, "Folder can not copied", Toast.LENGTH_SHORT).show();
							}else if(!FileUtils.directoryContains(allFile, copyDestpath)){
								new LongFolderOperation().execute("");
							}else{
								dialog.cancel();
								Toast.makeText(DataViewActivity.this, "Directory already exits", Toast.LENGTH_SHORT).show();
							}
						} catch (IOException e) {
							dialog.cancel();
							Toast.makeText(DataViewActivity.this, "Folder can not copied", Toast.LENGTH_SHORT).show();
						}
					}else{

						try {
							// Same existence test for a single file; any exception here, including
							// one from directoryContains, cancels the dialog and reports failure.
							if(!FileUtils.directoryContains(allFile, copyDestpath)){
								new LongOperation().execute("");
							}else{
								dialog.cancel();
								Toast.makeText(DataViewActivity.this, "File already exits", Toast.LENGTH_SHORT).show();
							}
							
						} catch (Exception e) {
							dialog.cancel();
							Toast.makeText(DataViewActivity.this, "File can not copied", Toast.LENGTH_SHORT).show();
						}
						

					}
					
				}else{
					Toast.makeText(DataViewActivity.this, "Please First copy data", Toast.LENGTH_SHORT).show();
				}
				
			}else{
				Toast.makeText(DataViewActivity.this, "Please First copy data", Toast.LENGTH_SHORT).show();
			}
			
		}
		
		
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The item titles added here are plain strings that onContextItemSelected compares, so a title
	 * changed here must be changed there too.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		
		final AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;

		menu.setHeaderIcon(R.drawable.emotesesmile_icon);
		menu.setHeaderTitle(" Operations ");
		// info.position indexes arrayData, the same list the adapter draws from.
		Data selected=arrayData.get(info.position);
		File tempFile = new File(allFile, selected.title);
		
		// The entry titled "Recycle Bin" gets a header but no items.
		if (selected.title.equals("Recycle Bin")) {
		}else{
			// The entry is resolved against allFile at menu time; one that is neither a directory
			// nor a file, for example removed since the listing, only gets a toast.
			if (tempFile.isDirectory()) {

				menu.add("Delete Folder");		
				menu.add("Rename Folder");	
				menu.add("Copy Folder");
				menu.add("Move Folder");
				menu.add("Zip Folder");
				menu.add("Properties");
			} else if (tempFile.isFile()) {

				menu.add("Delete File");
				menu.add("Rename File");
				menu.add("Copy File");
				menu.add("Move File");
				menu.add("EmailTo");
				menu.add("ShareTo");
				menu.add("Properties");
				// Unzip is always added but enabled only for names ending in ".zip", so the item
				// keeps its place in the menu.
				if(tempFile.toString().endsWith(".zip")){
					menu.add("Unzip").setEnabled(true);
				}else{
					menu.add("Unzip").setEnabled(false);
				}
				
			} else {
				
				Toast.makeText(this, "Selected Item Not Folder or File", Toast.LENGTH_SHORT).show();
			}		
			
		}
		

	}

	/**
	 * Dispatches on the chosen item's title. The data field is set first because the rename and
	 * delete dialogs opened below read it later.
	 */
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		data=arrayData.get(info.position);

		File tempFile = new File(allFile, data.title);
		// The recycle bin is a fixed path, not derived from root_sd_path.
		File recycleBin=new File("/mnt/sdcard/Recycle Bin");
		// Opens a confirmation dialog whose buttons start FolderDelete or FolderDeleteOperation.
		if (item.getTitle().equals("Delete Folder")) {
			
			deleteFolderConfirmation();
		} else if (item.getTitle().equals("Properties")) {
			if(tempFile.isFile()){
				
				String size=null;
				// Sizes under 1024 bytes are shown in bytes, larger ones in whole kilobytes by
				// integer division, so 1536 bytes shows as "1kb".
				if(FileUtils.sizeOf(tempFile)<1024){
					size=String.format("%sbyte",FileUtils.sizeOf(tempFile));
				}else{
					size=String.format("%skb",FileUtils.sizeOf(tempFile)/1024);
				}
				
				filesize("File Properties!!!", "Size :"+size, "File :"+data.title);	
			}
			if(tempFile.isDirectory()){
				String size=null;
				// FileUtils.sizeOfDirectory sums the sizes of the files below the folder
				// recursively, with the same byte or kilobyte formatting.
				if(FileUtils.sizeOfDirectory(tempFile)<1024){
					size=String.format("%sbyte",FileUtils.sizeOfDirectory(tempFile));
				}else{
					size=String.format("%skb",FileUtils.sizeOfDirectory(tempFile)/1024);
				}			
				
				filesize("Directory Properties!!!", "Size :"+size, "Directory :"+data.title);	
			}
			
		} else if(item.getTitle().equals("ShareTo")) {
			

			
			SharingData(tempFile.toString());

		} else if(item.getTitle().equals("EmailTo")) {
			
			ArrayList<String> filePaths = new ArrayList<String>();
			filePaths.add(tempFile.toString());
			
			
			// email() attaches only the first path in the list.
			email(this,"someone@mail.example","someone@mail.example","Test Mail","text",filePaths);

		}else if (item.getTitle().equals("Rename Folder")) {

			// The rename dialog works on the entry stored in data; Rename File below uses the same
			// dialog.
			rename();
		}
		
		else if (item.getTitle().equals("Copy Folder")) {
			// Copy Folder only records the source; the copy happens when Paste is chosen from the
			// options menu.
			copySourceFolderPath=tempFile;
			copy=arrayData.get(info.position);
			// A plain copy clears a move chosen earlier, so the paste keeps the source.
			moveFlagFolder=false;
		}
		else if (item.getTitle().equals("Move Folder")) {
			copySourceFolderPath=tempFile;
			copy=arrayData.get(info.position);
			moveFlagFolder=true;
		}
		else if (item.getTitle().equals("Delete File")) {
			// A file sent to the bin keeps its name, so the bin can hold only one entry of each
			// name.
			File dest=new File("/mnt/sdcard/Recycle Bin/"+data.title);
			
			try {
				
				// A name not yet in the bin (directoryContains is false for a missing file) leads
				// to the confirmation dialog; otherwise the file stays and a toast explains why.
				if(!FileUtils.directoryContains(recycleBin, dest)){
					deleteFileConfirmation();
				}else{
					Toast.makeText(DataViewActivity.this, " /mnt/sdcard/Recycle Bin file already present", Toast.LENGTH_SHORT).show();
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		else if (item.getTitle().equals("Rename File")) {
			rename();
		}
		
		else if (item.getTitle().equals("Copy File")) {
			
			copySourceFolderPath=tempFile;
			copy=arrayData.get(info.position);	
			moveFlag=false;
			Log.e("copy", copy.title);
						
		}
		else if (item.getTitle().equals("Move File")) {
			copySourceFolderPath=tempFile;
			copy=arrayData.get(info.position);	
			moveFlag=true;
			
		}else if (item.getTitle().equals("Paste File")) {
			String dest = allFile + "/" + copy.title;

			File copyDestpath = new File(dest);
			
			try {
				copyFile(copySourceFolderPath,copyDestpath);
				
				File[] file = allFile.listFiles();
				arrayData.clear();
				
				//delete source file of moving
				if(moveFlag){
					copySourceFolderPath.delete();
					moveFlag=false;
				}
				
				
				loadAdapter(file);
				listAdapter.notifyDataSetChanged();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		else if (item.getTitle().equals("Zip Folder")||item.getTitle().equals("Zip")) {
			
			// The archive is written beside the folder, so /sdcard/docs becomes /sdcard/docs.zip.
			String path=allFile.toString()+"/"+data.title;
			File f1=new File(path);
			String destZipFile=path+".zip";
			
			try {
				ZipFolder zp=new ZipFolder();
				zp.zipFolder(path, destZipFile);
				// The source folder is removed only once zipping succeeded.
				deleteDir(f1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The list is refreshed whether or not zipping succeeded.
			File[] file = allFile.listFiles();
			arrayData.clear();
			loadAdapter(file);
			listAdapter.notifyDataSetChanged();
		}
		else if (item.getTitle().equals("Unzip")) {
			
			Unzip unzp=new Unzip();
			String path=allFile.toString()+"/"+data.title;
			File file=new File(path);
			// The archive itself is deleted after a complete extraction.
			if(unzp.unzipFile(file)){
				deleteDir(file);
			}
			// The list is refreshed whether or not extraction succeeded.
			File[] files = allFile.listFiles();
			arrayData.clear();
			loadAdapter(files);
			listAdapter.notifyDataSetChanged();
		}

		
		return super.onContextItemSelected(item);
	}
	
	
	

	/**
	 * A tapped folder is entered; for anything else the suffix tests below are tried in order and
	 * the first match decides which viewer intent is sent.
	 */
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {

		Data data=arrayData.get(position);
		Log.e("data", data.title);

		File tempFile = new File(allFile, data.title);
		// The path label is updated even for files, so after opening a file it shows the file's
		// path while allFile still names its folder.
		textViewPath.setText(tempFile.toString());
		backButtonList=null;

		Log.e("data", tempFile.getPath());

		if (tempFile.isDirectory()) {

			// Tapping the Recycle Bin entry changes only the path label.
			if (data.title.equals("Recycle Bin")) {

			}
			else{
                // allFile moves one level down before the new listing is loaded into the cleared
                // list.
                allFile = new File(allFile, arrayData.get(position).title);
				File[] list = allFile.listFiles();

				listAdapter.arrayData.clear();
				arrayData.clear();
				loadAdapter(list);
				listAdapter.notifyDataSetChanged();
			}
		} 





		else if (data.title.endsWith(".bmp") || data.title.endsWith(".jpeg")|| data.title.endsWith(pngPattern)|| data.title.endsWith(".jpg")|| data.title.endsWith(".gif")|| data.title.endsWith(".tiff")) {

			showImage(data.title);

		}
		else if (data.title.endsWith(".zip")) {

			// Zip archives are not opened; the Unzip item of the long-press menu extracts them.
			Toast.makeText(DataViewActivity.this, "Unzip to See content", Toast.LENGTH_SHORT).show();

		} else if (data.title.endsWith(".pdf")) {

			String filename=allFile.toString()+"/"+data.title;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			File file = new File(filename);
			intent.setDataAndType(Uri.fromFile(file), "application/pdf");
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
			}

		}

		else if (data.title.endsWith(".mp3") || data.title.endsWith(".wma")
				|| data.title.endsWith(".m4a") 
				|| data.title.endsWith(".m4p") 
				|| data.title.endsWith(".wav") ) {

			String path=allFile.toString()+"/"+data.title;

			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			File file = new File(path);
			intent.setDataAndType(Uri.fromFile(file), "audio/*");
			
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
			}
		} else if (data.title.endsWith(".3gp") || data.title.endsWith(".mp4")
				|| data.title.endsWith(".avi") 
				|| data.title.endsWith(".m4v") 
				  ) {
			String path=allFile.toString()+"/"+data.title;
			
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			File file = new File(path);
			intent.setDataAndType(Uri.fromFile(file), "video/*");
			
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
			}
		} 
		 else if (data.title.endsWith(".apk")) {

			 Intent intent = new Intent();
			 intent.setAction(android.content.Intent.ACTION_VIEW);
			 intent.setDataAndType(Uri.parse("file://"+tempFile.getPath()), "application/vnd.android.package-archive");
			 try {
				 startActivity(intent);
			 } catch (ActivityNotFoundException e) {
				 Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
			 }
		 }

		 else if (data.title.endsWith(".html") || data.title.endsWith(".xml")) {

			 Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			 browserIntent.setDataAndType(Uri.fromFile(tempFile), "text/*");
			 try {
				 startActivity(browserIntent);
			 } catch (ActivityNotFoundException e) {
				 Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
			 }
		 } else if (data.title.endsWith(".txt")) {
			 
			 String path=allFile.toString()+"/"+data.title;
			 File file1 = new File(path);
			
			 if (file1.exists()) { 
				 Uri path1 = Uri.fromFile(file1);
			      Intent intent = new Intent(Intent.ACTION_VIEW);
			     // Change the type of the file.
			  
			     intent.setDataAndType(path1, "text/*");  
			     // FLAG_ACTIVITY_CLEAR_TOP is set on the text viewer intent, and on the fallback
			     // below.
			     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			     try {
			       startActivity(intent);
			     }
			     catch(ActivityNotFoundException e) {

			 			 Toast.makeText(getApplicationContext(), "No Application Available to View text file", Toast.LENGTH_SHORT).show();
			 		 }
			 }
			
			
		} else{
			 
			 String path=allFile.toString()+"/"+data.title;
			 File file1 = new File(path);
			
			 if (file1.exists()) { 
				 Uri path1 = Uri.fromFile(file1);
			      Intent intent = new Intent(Intent.ACTION_VIEW);
			      intent.setDataAndType(path1, "*/*");  
			      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			     try {
			       startActivity(intent);
			     }
			     catch(ActivityNotFoundException e) {

			 			 Toast.makeText(getApplicationContext(), "No Application Available to View text file", Toast.LENGTH_SHORT).show();
			 		 }
			 }
			
			
		} 
	}

	
	/*full Back Button operation*/
	public void onBackPressed() {
		 
		// The filesystem root has no parent, so there it stands as its own parent.
		File parent=allFile.getParentFile()!=null?allFile.getParentFile():allFile;
		// The label shows the parent even when navigation stops below.
		textViewPath.setText(parent.toString());
		 
		String parentFoldername=parent.toString();
		Log.e("parentPath",parentFoldername);
		
			// When the parent path ends in "/mnt", or at the filesystem root, navigation stops
			// climbing and back presses are counted instead, e.g. at /mnt/sdcard the parent is /mnt.
			if(!parentFoldername.endsWith("/mnt") && parent!=allFile){
	
				// Example: at /sdcard/DCIM/Camera the parent /sdcard/DCIM becomes the current
				// folder and is listed.
				allFile=new File(parentFoldername);
				Log.e("parent address",allFile.getPath());
				backButtonList=allFile.listFiles();
				arrayData.clear();
				loadAdapter(backButtonList);
				listAdapter.notifyDataSetChanged();
			}
			else{
				
				
				// The first counted press shows a hint and the second finishes the activity.
				backflag++;
				
	
				
				if(backflag == 2){
					finish();
				}
				if(backflag < 2){
					 Toast.makeText(this, "Press back again to quit", Toast.LENGTH_LONG).show();
				 }
			}

		 }
	
	/*full Back Button operation end*/

	/*Get All Possible Format and Adpt Them With Wanted Format ICONS*/
	public void loadAdapter(File[] file) {
		// Entries are appended without clearing arrayData, so callers clear it first; a null
		// listing adds nothing and shows a toast.
		if(file!=null){
			for (int i = 0; i < file.length; i++) {

				String title = file[i].getName();



				// The .zip test comes before the directory test, so a folder named "x.zip" also
				// gets the zip icon.
				if (title.endsWith(".zip")) {


					arrayData.add(new Data(R.drawable.document_icon_zip, title));
				}

				else if (file[i].isDirectory()) {

					// Folder names are matched ignoring case, so "music" and "MUSIC" both get the
					// music folder icon.
					if (title.equalsIgnoreCase("Music")) {
						arrayData.add(new Data(R.drawable.folder_music, title));
					} else if (title.equalsIgnoreCase("Documents")) {
						arrayData.add(new Data(R.drawable.documents_folder, title));
					} else if (title.equalsIgnoreCase("Pictures")) {
						arrayData.add(new Data(R.drawable.pic_folder, title));
					}

					else {
						arrayData.add(new Data(R.drawable.foldericon1, title));
					}
				} else if (file[i].getName().endsWith("bmp")|| file[i].getName().endsWith("jpeg")|| file[i].getName().endsWith(pngPattern)|| file[i].getName().endsWith(".jpg")|| file[i].getName().endsWith(".gif")|| file[i].getName().endsWith(".tiff")) {
					arrayData.add(new Data(R.drawable.photos, title));
				} else if (file[i].getName().endsWith(txtPattern)) {
					arrayData.add(new Data(R.drawable.note_icons, title));
				} 

				else if (file[i].getName().endsWith(mp3Pattern) || file[i].getName().endsWith(".mp3")|| file[i].getName().endsWith(".m4a") || file[i].getName().endsWith(".m4p") || file[i].getName().endsWith(".wav")) {
					arrayData.add(new Data(R.drawable.music_icon, title));

				} 
				else if (file[i].getName().endsWith(".pdf")) {
					arrayData.add(new Data(R.drawable.pdf, title));

				}	 else if (file[i].getName().endsWith(".log")) {
					// .log files get the same icon as unknown types.
					arrayData.add(new Data(R.drawable.cross_icon, title));

				}
				
				else if (file[i].getName().endsWith(".3gp")
						|| file[i].getName().endsWith(".mp4")
						|| file[i].getName().endsWith(".wmv")
						|| file[i].getName().endsWith(".avi") 
						|| file[i].getName().endsWith(".m4v") 
						 )

				{
					arrayData.add(new Data(R.drawable.music, title));

				} 
				else if (file[i].getName().endsWith(".pdf")) {
					arrayData.add(new Data(R.drawable.pdf, title));

				} else if (file[i].getName().endsWith(".html")
						|| file[i].getName().endsWith(".xml")) {

					arrayData.add(new Data(R.drawable.html_icon, title));

				} 
				 else if (file[i].getName().endsWith(".apk")) {

					 arrayData.add(new Data(R.drawable.apk_format_icon, title));

				 } else {
					 // Anything no test matched gets the cross icon.
					 arrayData.add(new Data(R.drawable.cross_icon, title));

				 }

			}
		}else{
			Toast.makeText(DataViewActivity.this, "File or Folder not contain", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Opens the named file of the current folder with an image viewer chosen by the system.
	 */
	public void showImage(String selectedItem) {
		
		String path=allFile.toString()+"/"+selectedItem;

		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		File file = new File(path);
		intent.setDataAndType(Uri.fromFile(file), "image/*");
		startActivity(intent);
	}

	/**
	 * Deletes depth first: a folder's children are removed before the folder itself. The first
	 * failure returns false and leaves the rest in place; a plain file is simply deleted.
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

		// The directory is now empty so delete it
		return dir.delete();
	}
	
	/**
	 * Copies in 1024-byte chunks and overwrites any existing destination; a 2500-byte file takes
	 * reads of 1024, 1024 and 452 bytes before read returns -1.
	 */
	public static void copyFile(File srcFile, File destFile) throws Exception {

	    // The source is opened before the try, so a missing source throws FileNotFoundException
	    // before any destination is created.
	    FileInputStream src = new FileInputStream(srcFile);
	    FileOutputStream dest = null;

	    try {
	      dest = new FileOutputStream(destFile);
	      byte buf[] = new byte[1024];
	      int i = 0;
	      // Keep reading data from "src" till the file is copied
	      while ((i = src.read(buf)) != -1) {
	        // Write the data to dest file.
	        dest.write(buf, 0, i);
	      }
	    }
	    catch (Exception ex) {
	      // Failures are rethrown after the finally block has closed both streams.
	      throw ex;
	    } finally {
	      // Close the file objects src and dest.
	      if (src != null) {
	        src.close();
	      }
	      if (dest != null) {
	        dest.close();
	      }
	    }
	  }
	
	// show the properties dialog of a file or folder
		private void filesize(String title, String Size,String name) {

			// Builds the properties dialog from R.layout.file_size and fills in the name and size
			// lines given by the caller.
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.file_size);
			dialog.setTitle(title);
			ImageView imageView = (ImageView) dialog
					.findViewById(R.id.imageSize);
			imageView.setImageResource(R.drawable.size_icon);
			TextView textName = (TextView) dialog.findViewById(R.id.name);
			textName.setText(name);
			TextView textSize = (TextView) dialog.findViewById(R.id.size);
			textSize.setText(Size);
			
			Button btnok = (Button) dialog.findViewById(R.id.butttonSizeok);
			
		
			btnok.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}

		/**
		 * Shows the new-folder dialog; Create makes the folder inside allFile and relists.
		 */
		private void newfolder() {

			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.newfolder);
			dialog.setTitle("      NEW FOLDER !!!!!   ");
			ImageView imageView = (ImageView) dialog
					.findViewById(R.id.image);
			imageView.setImageResource(R.drawable.open_folder);
			final EditText edit=(EditText) dialog.findViewById(R.id.e1);
			
			Button cancelButton=(Button) dialog.findViewById(R.id.cancel_new_folder);
			cancelButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					
					dialog.dismiss();
				}
			});
			
			Button createButton=(Button) dialog.findViewById(R.id.create_new_folder);
			createButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {


					// An empty name does nothing and leaves the dialog open.
					if(!edit.getText().toString().equals("")){

						String path=allFile.toString()+"/"+edit.getText().toString();
						File newFolder=new File(path);
						// mkdirs also creates missing parents, so "a/b" makes two nested folders;
						// it returns false when the folder already exists or cannot be made.
						boolean crdir=newFolder.mkdirs();
						
							if(crdir){

								dialog.dismiss();
								Toast.makeText(DataViewActivity.this, "New Folder created successfully", Toast.LENGTH_SHORT).show();
								Log.e("in dir", "dir created");
							}else{
								dialog.dismiss();
								Log.e("in dir", "dir not created");
							}
							
							// The list is refreshed after either outcome.
							File file[] = allFile.listFiles();
							arrayData.clear();
							loadAdapter(file);
							listAdapter.notifyDataSetChanged();
						
						dialog.cancel();}
					}
				
			});

			dialog.show();
		}
		/**
		 * Shows the rename dialog prefilled with the current name of the entry held in data.
		 */
		private void rename() {

			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.rename);
			dialog.setTitle("      ReName !!!!!   ");
			ImageView imageView = (ImageView) dialog
					.findViewById(R.id.image);
			imageView.setImageResource(R.drawable.r_icon);

			final EditText edit=(EditText) dialog.findViewById(R.id.e2);
			edit.setText(data.title);
			
			Button renameButton=(Button) dialog.findViewById(R.id.create_rename);
			Button btcancel=(Button) dialog.findViewById(R.id.Cancel);
			btcancel.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					dialog.dismiss();
					
				}
			});
			
			renameButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Log.e("selecteditem", ""+data.title);

					String path=allFile.toString()+"/";
					Log.d("path===", ""+path);
					boolean result;
					File file=new File(path,data.title);

					if(file.isFile()){

						// keep the original extension when the new name lacks it
						String[] filenameArray = data.title.split("\\.");
						// The extension is the text after the last dot: "report.final.pdf" splits
						// into three parts and gives "pdf", while a name with no dot gives a
						// single part, the whole name.
						String extension = filenameArray[filenameArray.length - 1];
						
						
						
						
						
						// A new name that already ends in ".txt", or any new name for a file whose
						// name has no dot, is used as typed; otherwise the extension is appended,
						// so "draft" becomes "draft.txt".
						// An existing file of the new name is never replaced.
						if(filenameArray.length==1 || edit.getText().toString().endsWith("."+extension)){
							File to=new File(path,edit.getText().toString());
							result= !to.exists() && file.renameTo(to);
						}else{
							File to=new File(path,edit.getText().toString()+"."+extension);
							result= !to.exists() && file.renameTo(to);
						}
						
					}else{
						// Folders are renamed as typed, and the outcome depends on renameTo alone.
						File to=new File(path,edit.getText().toString());
						result=file.renameTo(to);
					}
					if(result){
						Log.e("rename result", "renamed");
						Toast.makeText(DataViewActivity.this, "Renamed Successfully", Toast.LENGTH_SHORT).show();
					}else{
						Log.e("rename result", "renamed fail");
						Toast.makeText(DataViewActivity.this, "renamed fail", Toast.LENGTH_SHORT).show();
					}
					

					// The list is refreshed whether or not the rename succeeded.
					File file1[] = allFile.listFiles();
					arrayData.clear();
					loadAdapter(file1);
					listAdapter.notifyDataSetChanged();
					dialog.cancel();
				}
			});

			dialog.show();
		}
		
		/**
		 * Shows the file delete dialog: Cancel closes it, No deletes the file outright, and Yes
		 * copies it into the recycle bin, records it through the content resolver and then deletes
		 * it.
		 */
		private void deleteFileConfirmation() {

			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.recyclebinconform);
			dialog.setTitle("Recycle Bin ");
			ImageView imageView = (ImageView) dialog
					.findViewById(R.id.image);
			imageView.setImageResource(R.drawable.recyclebin);

			TextView view=(TextView) dialog.findViewById(R.id.name);
			view.setText("Do you want to move the Recycle Bin");
			// if decline button is clicked, close the
			// custom dialog
			Button cancel=(Button) dialog.findViewById(R.id.cancel_dialog);
			cancel.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			// The layout's cancel_new_folder button serves as the No button; its label is set
			// here.
			Button noButton=(Button) dialog.findViewById(R.id.cancel_new_folder);
			noButton.setText("NO");
			noButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					
					//It Will delete form folder directly
					String fileDel=allFile.toString()+"/"+data.title;
					File delFile=new File(fileDel);
					
					// The file is deleted immediately, and the relist shows whatever remains.
					delFile.delete();
					File file[] = allFile.listFiles();
					arrayData.clear();
					loadAdapter(file);
					listAdapter.notifyDataSetChanged();
					dialog.dismiss();
					
				}
			});
			
			Button yesButton=(Button) dialog.findViewById(R.id.create_new_folder);
			yesButton.setText("Yes");
			yesButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					
					//It Will Go To/mnt/sdcard/Recycle Bin
					String fileDel=allFile.toString()+"/"+data.title;
					File delFile=new File(fileDel);
					File dest=new File("/mnt/sdcard/Recycle Bin/"+data.title);
					
					try {
						// If the Recycle Bin folder is absent, opening the destination throws and
						// the catch below handles it.
						copyFile(delFile, dest);
					} catch (Exception e) {
						e.printStackTrace();
						// Nothing is recorded or deleted when the copy into the bin failed.
						Toast.makeText(DataViewActivity.this, "File can not copied", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
						return;
					}
					/*For Deleted Item list*/
					ContentResolver resolver=getContentResolver();
					ContentValues values=new ContentValues();
					// The record keeps the entry name and its full original path under the
					// folderName and folderPath keys.
					values.put("folderName", data.title);
					values.put("folderPath", fileDel);
					resolver.insert(Constants.CONTENT_URI, values);
					
					// The original is deleted only after the copy and the record insert.
					delFile.delete();
					File file[] = allFile.listFiles();
					arrayData.clear();
					loadAdapter(file);
					listAdapter.notifyDataSetChanged();
					dialog.dismiss();
				}
			});

			dialog.show();
		}

		
		/**
		 * Shows the folder delete dialog: No starts FolderDelete, which deletes outright, and Yes
		 * starts FolderDeleteOperation, which copies into the bin first.
		 */
		private void deleteFolderConfirmation() {

			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.recyclebinconform);
			dialog.setTitle("Recycle Bin ");
			ImageView  imageView = (ImageView) dialog
					.findViewById(R.id.image);
			imageView.setImageResource(R.drawable.recyclebin);

			TextView view=(TextView) dialog.findViewById(R.id.name);
			view.setText("Do you want to move the Recycle Bin");
			// if decline button is clicked, close the
			// custom dialog
			Button cancel=(Button) dialog.findViewById(R.id.cancel_dialog);
			cancel.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			Button noButton=(Button) dialog.findViewById(R.id.cancel_new_folder);
			noButton.setText("NO");
			noButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					
					//It Will delete form folder directly
					new FolderDelete().execute("");
					
					dialog.dismiss();
					
				}
			});
			
			Button yesButton=(Button) dialog.findViewById(R.id.create_new_folder);
			yesButton.setText("Yes");
			yesButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					
					
					new FolderDeleteOperation().execute("");
					
					dialog.dismiss();
				}
			});

			dialog.show();
		}
		
		// for emailing 
		public void email(Context context, String emailTo, String emailCC,
		      String subject, String emailText, List<String> filePaths) {
		   //need to "send multiple" to get more than one attachment
		   Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		   // FLAG_ACTIVITY_NEW_TASK is set on the send intent before the chooser is started.
		   emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		   emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject line");
		   emailIntent.putExtra(Intent.EXTRA_TEXT, "Body of email");
		   // Only the first path in the list is attached.
		   emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePaths.get(0))));
		   emailIntent.setType("vnd.android.cursor.dir/email");
		   
		   try {
				startActivity(Intent.createChooser(emailIntent, "Email:"));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
			}
		}
		
		/**
		 * Sends the file at the given path through a chooser of apps that accept ACTION_SEND with
		 * a stream.
		 */
		public void SharingData(String path) {

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			Uri fileUri = Uri.fromFile(new File(path));

			// The type is */*, since any kind of file is shared.
			sharingIntent.setType("*/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
			try {
				startActivity(Intent.createChooser(sharingIntent, "Share image using"));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
			}
		}
		
		
	/**
	 * Copies a file or folder tree recursively, overwriting files of the same name; a file is
	 * copied with a 1 KB buffer until read returns 0 or less.
	 */
	public void copyFolder(File src, File dest) throws IOException {

		if (src.isDirectory()) {
			// if directory not exists, create it
			if (!dest.exists()) {
				// mkdir creates one level, which suffices because the recursion makes each parent
				// before its children.
				dest.mkdir();
			}
			// list all the files/directory in this directory
			String files[] = src.list();
			for (String file : files) {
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
		 * Pastes a single file on a worker thread, reading copySourceFolderPath, copyDestpath and
		 * moveFlag as they stand when it runs.
		 */
		class LongOperation extends AsyncTask<String, Void, String> {

			protected void onPreExecute() {
				

			}

			



			protected String doInBackground(String... params) {
				
				try {
					copyFile(copySourceFolderPath,copyDestpath);
					
					//delete source file of moving
					if(moveFlag){
						// For a move the source is deleted only after copyFile returned without an
						// exception.
						copySourceFolderPath.delete();
						moveFlag=false;
					}
					
				} catch (IOException e) {
					e.printStackTrace();
					return "err";
				} catch (Exception e) {
					e.printStackTrace();
					return "err";
				}
				return "Executed";
			}

			/**
			 * Runs on the UI thread, relists the current folder and closes the progress dialog
			 * whatever the result.
			 */
			protected void onPostExecute(String result) {
				File[] file = allFile.listFiles();
				arrayData.clear();
				
				loadAdapter(file);
				listAdapter.notifyDataSetChanged();
				dialog.cancel();
				 Toast.makeText(DataViewActivity.this, result.equals("err") ? "File can not copied" : "file copying Successfully", Toast.LENGTH_SHORT).show();
				 
				

			}
		}

		/**
		 * Deletes a folder permanently; it still refuses when the recycle bin already holds an
		 * entry of the same name.
		 */
		class FolderDelete extends AsyncTask<String, Void, String> {
			// The entry chosen when the task was made; a later choice in the menu does not change it.
			final Data data = DataViewActivity.this.data;

			protected void onPreExecute() {
				dialog = new ProgressDialog(DataViewActivity.this);
				dialog.setMessage("please wait while Deleting the folder");
				dialog.setIndeterminate(true);
				dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				dialog.setCancelable(true);
				dialog.show();
				

			}

			


			protected String doInBackground(String... params) {
				String msg = null;
				// The folder is resolved against allFile as it is when the task runs.
				File tempFile = new File(allFile, data.title);
				File recycleBin=new File("/mnt/sdcard/Recycle Bin");
				File dest;
				
				try {
					dest = new File("/mnt/sdcard/Recycle Bin/"+data.title);
					
					if(!FileUtils.directoryContains(recycleBin, dest)){	
						boolean del=deleteDir(tempFile);
						if(del){
							msg="Yes";
						}
						else{
							msg="err";
						}
					}else{
						msg="No";
					}
				} catch (IOException e) {
					e.printStackTrace();
					msg="err";
				}
				
				
				
				// msg is "Yes", "No" or "err", and onPostExecute compares against exactly these
				// strings.
				return msg;
			}

			protected void onPostExecute(String result) {
				
				if(result.equals("No")){
					dialog.cancel();
					Toast.makeText(getApplicationContext(), " /mnt/sdcard/Recycle Bin file already present", Toast.LENGTH_SHORT).show();
				}
				if(result.equals("Yes")){
					File file[] = allFile.listFiles();
					arrayData.clear();
					loadAdapter(file);
					listAdapter.notifyDataSetChanged();
					dialog.cancel();
					Toast.makeText(getApplicationContext(), " Folder deleted successfully", Toast.LENGTH_SHORT).show();
				}
				if(result.equals("err")){
					dialog.cancel();
					Toast.makeText(DataViewActivity.this, " System Error", Toast.LENGTH_SHORT).show();
				}
				

			}
		}
		
		
		/**
		 * Pastes a folder tree on a worker thread through copyFolder, removing the source
		 * afterwards when moveFlagFolder is set.
		 */
		class LongFolderOperation extends AsyncTask<String, Void, String> {

			protected void onPreExecute() {
				

			}

			



			protected String doInBackground(String... params) {
				
				try {
					
					copyFolder(copySourceFolderPath,copyDestpath);
					
					
					if(moveFlagFolder){
						Log.e("flag", copySourceFolderPath.toString());
						// The moved source is removed only after copyFolder completed without an
						// IOException.
						deleteDir(copySourceFolderPath);
						moveFlagFolder=false;
					}
					
				} catch (IOException e) {
					e.printStackTrace();
					return "err";
				} 
				return "Executed";
			}

			/**
			 * Relists and closes the dialog after either outcome, and picks the message from the
			 * "err" result.
			 */
			protected void onPostExecute(String result) {
				File[] file = allFile.listFiles();
				arrayData.clear();
				loadAdapter(file);
				listAdapter.notifyDataSetChanged();
				
				dialog.cancel();
				 Toast.makeText(DataViewActivity.this, result.equals("err") ? "Folder can not copied" : "folder copying Successfully", Toast.LENGTH_SHORT).show();
				 
				

			}
		}
		
/**
 * Moves a folder into the recycle bin: it copies the tree there, records the original path through
 * the content resolver, then deletes the original.
 */
class FolderDeleteOperation extends AsyncTask<String, Void, String> {
			// The entry chosen when the task was made; a later choice in the menu does not change it.
			final Data data = DataViewActivity.this.data;
			
	
			protected void onPreExecute() {
				dialog = new ProgressDialog(DataViewActivity.this);
				dialog.setMessage("please wait while Deleting the folder");
				dialog.setIndeterminate(true);
				dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				dialog.setCancelable(true);
				dialog.show();
				

			}

			


			protected String doInBackground(String... params) {
				String msg = null;
				File tempFile = new File(allFile, data.title);
				File recycleBin=new File("/mnt/sdcard/Recycle Bin");
				File dest;
				
				try {
					dest = new File("/mnt/sdcard/Recycle Bin/"+data.title);
					
					if(!FileUtils.directoryContains(recycleBin, dest)){
						
						// An IOException during this copy skips both the record and the delete,
						// and the task reports "err".
						copyFolder(tempFile, dest);
						/*For Deleted Item list*/
						ContentResolver resolver=getContentResolver();
						ContentValues values=new ContentValues();
						values.put("folderName", data.title);
						values.put("folderPath", tempFile.toString());
						// The inserted record keeps the name and full original path, matching what
						// deleteFileConfirmation stores for files.
						resolver.insert(Constants.CONTENT_URI, values);
						
						
						boolean del=deleteDir(tempFile);
						
						if(del){
							msg="Yes";
						}
						else{
							msg="err";
						}
					}else{
						msg="No";
					}
				} catch (IOException e) {
					e.printStackTrace();
					msg="err";
				}
				
				
				
				return msg;
			}

			protected void onPostExecute(String result) {
				
				if(result.equals("No")){
					dialog.cancel();
					Toast.makeText(getApplicationContext(), " /mnt/sdcard/Recycle Bin file already present", Toast.LENGTH_SHORT).show();
				}
				if(result.equals("Yes")){
					File file[] = allFile.listFiles();
					arrayData.clear();
					loadAdapter(file);
					listAdapter.notifyDataSetChanged();
					dialog.cancel();
					Toast.makeText(getApplicationContext(), " Folder deleted successfully", Toast.LENGTH_SHORT).show();
				}
				if(result.equals("err")){
					dialog.cancel();
					Toast.makeText(DataViewActivity.this, " System Error", Toast.LENGTH_SHORT).show();
				}
				

			}
		}		
	

}
