/*
 * Lists a folder on external storage in a ListView, starting at the storage root, and lets the
 * user browse, open, create, rename, copy, move, delete, zip and unzip items. allFile holds the
 * folder on screen, and after a change the code re-lists it, clears arrayData, refills it through
 * loadAdapter and notifies listAdapter, which was built over that same list. Context-menu choices
 * store the pressed entry in data, and Copy or Move also store it in copy with its path in
 * copySourceFolderPath and a move flag. The Paste option item then builds the destination in the
 * current folder and hands the work to LongOperation or LongFolderOperation, which run off the UI
 * thread and refresh the list when done. Deletes pass through a confirmation dialog that can first
 * copy the item into a Recycle Bin folder and insert a record through the content resolver.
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
 * The activity is also the row click listener; initView registers it on the list, so taps arrive
 * in onItemClick.
 */
public class PhoneMemoryViewActivity extends Activity implements OnItemClickListener {

	
	// Patterns for get Image to compare to the last of the name //
			String txtPattern = ".txt";
			/**
			 * These suffixes are compared with String.endsWith, which is case-sensitive, so
			 * "PHOTO.PNG" does not match pngPattern.
			 */
			String pngPattern = ".png";
			String mp3Pattern = ".mp3";
            /**
             * One progress dialog reference shared by Paste and all four tasks; each task cancels
             * whatever dialog this field holds when it finishes.
             */
            ProgressDialog dialog;
/*************************Variables*******************************/            
	private MyListViewPhoneMemoryAdapter listAdapter;
	/**
	 * Rows shown by listAdapter. loadAdapter only appends, so every refresh clears this list
	 * first; skipping the clear would show each entry twice.
	 */
	private ArrayList<Data> arrayData;
	private ListView listViewData;
	/**
	 * External storage root as a string, set once in initView and used as the starting folder.
	 */
	private String root_sd_path;
	private TextView textViewPath;
	/**
	 * Folder currently on screen; every entry title is resolved against it, so it must change
	 * together with the list contents.
	 */
	private File allFile;
	
	/**
	 * Source of the pending copy or move, a file or a folder; null until a Copy or Move choice,
	 * and Paste refuses to run while it is null.
	 */
	private File copySourceFolderPath;
	/**
	 * Destination computed when Paste is chosen and read later by the background copy tasks.
	 */
	private File copyDestpath;
	/**
	 * Counts back presses made at the stop point of onBackPressed; the second one finishes the
	 * activity.
	 */
	int backflag = 0; 
	/**
	 * moveFlagFolder marks the pending folder paste as a move, so LongFolderOperation deletes the
	 * source tree after copying.
	 */
	Boolean moveFlagFolder,recycleBinFlag;
	/**
	 * Same role for single files: when true, LongOperation deletes the source file after the copy
	 * and clears the flag.
	 */
	Boolean moveFlag;
	/**
	 * data is the item of the latest context menu selection. Rename and both delete dialogs read it
	 * later, so it must stay unchanged while one of them is open; the folder delete tasks take it
	 * when made. copy is the item chosen by Copy or Move, and its title names the paste destination.
	 */
	Data data,copy;
	/**
	 * Listing taken by the last back step; an item tap sets it back to null.
	 */
	File[] backButtonList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before initView, which looks up the path label and list by id.
		setContentView(R.layout.listview_design);
		
		initView();
	}

/**
 * Sets the flags, lists the storage root, shows its path, fills arrayData and only then wraps it
 * in the adapter, so the first screen needs no notify call.
 */
private void initView(){
	
	moveFlag = false;
	moveFlagFolder = false;
	recycleBinFlag = false;
	arrayData = new ArrayList<Data>();
	
	//*Get the path of external storage in mobile root device path
	 root_sd_path = Environment.getExternalStorageDirectory().toString();
	 Log.e("path", root_sd_path);
	
	allFile = new File(root_sd_path);
		
		// listFiles returns null when the path cannot be listed; loadAdapter then shows a toast
		// and the list starts empty.
		File[] list = allFile.listFiles();
		
		textViewPath = (TextView) findViewById(R.id.textViewPath);
		textViewPath.setText(root_sd_path);
		
		// arrayData is filled before the adapter exists because loadAdapter only touches the list,
		// not the adapter.
		loadAdapter(list);
		listViewData = (ListView) findViewById(R.id.listViewData);
		 listViewData.setOnItemClickListener(this);
		listAdapter = new MyListViewPhoneMemoryAdapter(this, arrayData);
		listViewData.setAdapter(listAdapter);
		
			
		    // A long press on a row now opens onCreateContextMenu.
		    registerForContextMenu(listViewData);		
	}

/****************************create Menu***************************************/
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	 // The menu resource supplies the NewFolder and Paste items handled in onOptionsItemSelected.
	 MenuInflater inflater=getMenuInflater();
	 inflater.inflate(R.menu.menu, menu);
	return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	
	// Opens the name dialog; the folder is created when its create button is pressed.
	if(item.getItemId()==R.id.NewFolder){
		
		newfolder();
		}
	// Paste needs copy, whose title names the new item, and copySourceFolderPath, the source. With
	// copy.title "a.txt" and current folder "/x/y", the destination is "/x/y/a.txt".
	if(item.getItemId()==R.id.Paste){
		if(copy!=null){
			String dest = allFile+"/"+copy.title;
				
			copyDestpath = new File(dest);
			
	       if(copySourceFolderPath!=null){
	    	   
	    	   // The progress dialog is shown before any check, which is why every refusing branch
	    	   // below cancels it itself.
	    	   dialog = new ProgressDialog(this);
	    	    dialog.setMessage("please wait while copying the folder");
	    	    dialog.setIndeterminate(true);
	    	    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	    	    dialog.setCancelable(true);
	    	    dialog.show();
	    	   
	    	   // The type is read at paste time; a source removed since Copy is neither a
	    	   // directory nor a file, goes to the file branch, and the copy there fails inside
	    	   // the task.
	    	   if(copySourceFolderPath.isDirectory()){
	    		   
	    		   // The trailing slash keeps the subfolder test exact: with source "/s/a" and
	    		   // current folder "/s/a/b", "/s/a/b/" starts with "/s/a/" and is refused, while
	    		   // current folder "/s/ab" gives "/s/ab/", which does not, so pasting there is
	    		   // allowed.
	    		   try {
	    			   
					// FileUtils.directoryContains is true only when the destination already exists
					// inside the current folder, so a paste never overwrites an item of the same
					// name. It can throw IOException while resolving paths, which is handled
					// below. A folder is never pasted into itself or one of its own subfolders.
					if((allFile.getPath()+"/").startsWith(copySourceFolderPath.getPath()+"/")){
						dialog.cancel();
						Toast.makeText(this, "Folder can not copied",Toast.LENGTH_SHORT).show();
					}else if(!(FileUtils.directoryContains(allFile, copyDestpath))){
						
						 // The recursive copy runs in the background; LongFolderOperation closes
						 // the dialog and refreshes the list when it ends.
						 new LongFolderOperation().execute("");
					}else{
						dialog.cancel();
						 Toast.makeText(this, "Directory already exits",Toast.LENGTH_SHORT).show();
					}
	    		   } catch (IOException e) {
						 dialog.cancel();
					 Toast.makeText(this, "Folder can not copied",Toast.LENGTH_SHORT).show();
					
				}
	    	   }else{
	    		   try {
					// Same name check for a single file; any exception, including one from
					// directoryContains, is caught below and closes the dialog.
					if(!(FileUtils.directoryContains(allFile, copyDestpath))){
							
							 // LongOperation copies the file in the background and, for a move,
							 // deletes the source afterwards.
							 new LongOperation().execute("");
					}else{
						 dialog.cancel();
						 Toast.makeText(this, "File already exits",Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					 dialog.cancel();
					Toast.makeText(this, "File can not copied",Toast.LENGTH_SHORT).show();
					
				}
	    	   }
	    	   
	       }else{
	    	    Toast.makeText(this, "Please First copy data", Toast.LENGTH_SHORT).show();
	       }
	        }else{
			    // Reached when no Copy or Move choice has been made yet, so copy is still null.
			    Toast.makeText(this, "Please First copy data", Toast.LENGTH_SHORT).show();
			    } 
		
	}
	
	return super.onOptionsItemSelected(item);
}
/**
 * The items added here are matched by their exact title strings in onContextItemSelected, so a
 * changed title there or here stops that action.
 */
@Override
public void onCreateContextMenu(ContextMenu menu, View v,
		ContextMenuInfo menuInfo) {
	super.onCreateContextMenu(menu, v, menuInfo);
	AdapterContextMenuInfo info=(AdapterContextMenuInfo)menuInfo;
	
	menu.setHeaderIcon(R.drawable.emotesesmile_icon);
	menu.setHeaderTitle(" Operations ");
	
	// info.position indexes arrayData directly, which holds because the adapter shows that list in
	// the same order.
	Data data = arrayData.get(info.position);
   File tempFile = new File(allFile,data.title);
   // An entry titled "Recycle Bin" gets no items at all, so it cannot be deleted, renamed or
   // copied from here.
   if(!(data.title.equals("Recycle Bin"))){
   if(tempFile.isDirectory())
   {
	   menu.add("Delete Folder");
	   menu.add("Rename Folder");
	   menu.add("Copy Folder");
	   menu.add("Move Folder");
	   menu.add("Zip Folder");/// Zip to Folder
	   menu.add("Properties"); //File size
	  
   }
   else if (tempFile.isFile())
   {
	  menu.add("Delete File");
	   menu.add("Rename File");
	   menu.add("Copy File");
	   menu.add("Move File");
	   menu.add("EmailTo");
	   menu.add("ShareTo");
	   menu.add("Properties"); //File size
	   // Unzip is listed for every file but enabled only when the path ends in ".zip",
	   // case-sensitively.
	   if (tempFile.toString().endsWith(".zip")) {
		menu.add("Unzip").setEnabled(true);
	} else {
		menu.add("Unzip").setEnabled(false);

	}
	   }else
	   {
		   // Reached when the entry is neither a file nor a directory, for example when it was
		   // removed after the list was built.
		   Toast.makeText(this, "Selected Item Not Folder or File", Toast.LENGTH_SHORT).show();
	   }
   }
    
}

@Override
public boolean onContextItemSelected(MenuItem item) {
	// The menu info carries the row that was long-pressed; it is read again here because the menu
	// was built in another call.
	AdapterContextMenuInfo info
    = (AdapterContextMenuInfo) item.getMenuInfo();
	// Stored in the field, not a local, because the rename and delete dialogs read data later,
	// when their buttons are pressed.
	data = arrayData.get(info.position);
	
	File tempFile = new File(allFile,data.title);
	
	// Fixed bin folder used only for the duplicate check of Delete File below.
	File recycleBin = new File("/mnt/sdcard/Recycle Bin");
if(item.getTitle().equals("Delete Folder")){
		
	deleteFolderConfirmation();
		
		
}else if(item.getTitle().equals("Properties"))
{
	
	if(tempFile.isFile()){
	String size;
	// Under 1024 bytes the size is shown in bytes, otherwise in whole kilobytes by integer
	// division: 1023 gives "1023byte", 1536 gives "1kb" and 2047 also "1kb".
	if(FileUtils.sizeOf(tempFile)<1024){
		size=String.format(  "%sbyte", FileUtils.sizeOf(tempFile));
		
	}else{
		
	    size=String.format(  "%skb", FileUtils.sizeOf(tempFile)/1024);
	}
	filesize("File Properties!!!","Size :"+size,"File :"+data.title);
}
	if(tempFile.isDirectory()){
		String size;
		// sizeOfDirectory sums the sizes of the files under the folder, recursively, and is
		// formatted with the same byte and kilobyte rule.
		if(FileUtils.sizeOfDirectory(tempFile)<1024){
			size=String.format(  "%sbyte", FileUtils.sizeOfDirectory(tempFile));
			
		}else{
						
		    size=String.format(  "%skb", FileUtils.sizeOfDirectory(tempFile)/1024);
		}
		filesize("Directory Properties!!!","Size :"+size,"Directory :"+data.title);
		}
}else if(item.getTitle().equals("ShareTo"))
{
	// Shares the file through a chooser of apps that accept a stream.
	SharingData(tempFile.toString());
}
else if(item.getTitle().equals("EmailTo"))
{
	
	
	// A one-entry list; email attaches only its first path.
	ArrayList<String> filePaths = new ArrayList<String>();
	filePaths.add(tempFile.toString());
	
  email(PhoneMemoryViewActivity.this,"user@mail.example", "user@mail.example", "Test Mail",
		 "text",filePaths);
}
else if(item.getTitle().equals("Rename Folder")){

 rename();
 
	
}
 else if(item.getTitle().equals("Copy Folder")){
	
 // Records the folder as the pending source; nothing is copied until Paste is chosen from the
 // option menu.
 this.copySourceFolderPath = tempFile;
 
 copy= arrayData.get(info.position);
 // A plain copy clears a move chosen earlier, so the paste keeps the source.
 moveFlagFolder= false;
}else if(item.getTitle().equals("Move Folder")){
	
	 // Same as Copy Folder, but the flag makes the folder task delete the source tree after a copy
	 // without errors.
	 this.copySourceFolderPath = tempFile;
	 
	 copy= arrayData.get(info.position);
	 moveFlagFolder= true;
}
else if (item.getTitle().equals("Delete File")){
	
	// The bin copy keeps the plain name, so a file of that name already in the bin blocks the
	// delete and shows a toast instead.
	File dest = new File("/mnt/sdcard/Recycle Bin/"+data.title);
	
	try {
	if(!(FileUtils.directoryContains(recycleBin, dest))){
		deleteFileConfirmation();
	}else{
		 Toast.makeText(this, " /mnt/sdcard/Recycle Bin file already present",Toast.LENGTH_SHORT).show();
	}
} catch (IOException e) {
	// A failed check only prints the stack trace; no dialog appears.
	e.printStackTrace();
}
	
	
	 }else if (item.getTitle().equals("Rename File")){
		 
		 rename();
		 
	 }else if(item.getTitle().equals("Copy File")){
			
		 // Records the file as the pending source; moveFlag false keeps the source after the
		 // paste.
		 this.copySourceFolderPath = tempFile;
		 
		 copy = arrayData.get(info.position);
		 moveFlag= false;
		 Log.e("copy", copy.title);
		
		 
	 }else if(item.getTitle().equals("Move File")){
		 
		    copySourceFolderPath = tempFile;
			
		    copy = arrayData.get(info.position);
		    moveFlag= true;
			
	}else if(item.getTitle().equals("Paste File")){
		
		// This paste runs on the calling thread and copies the file itself, unlike the option menu
		// Paste, which uses a task and a progress dialog.
		String dest = allFile+"/"+copy.title;
		File copyDestpath = new File(dest);
		
		try {
			copyFile(copySourceFolderPath, copyDestpath);
			 final File[] file1 = allFile.listFiles();
		     arrayData.clear();
		     if(moveFlag){
		    	// The source is deleted only after copyFile returned without throwing.
		    	copySourceFolderPath.delete();
		    	moveFlag= false;
		     }
		     loadAdapter(file1);
		     listAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	} 
	  else if ((item.getTitle().equals("Zip Folder")||item.getTitle().equals("Zip"))) {
			// add functionality to srcFolder.zip
		   String srcFolder =allFile.toString() +"/"+data.title;
			   // f1 is the folder to zip, resolved in the current folder.
			   File f1=new File(srcFolder);
			   // The archive is written next to the folder as "<name>.zip", and the source folder
			   // is removed afterwards, only when zipping succeeded.
			   String destZipFile = allFile.toString() +"/"+data.title +".zip";
			   try {
				   // If zipFolder throws, the catch below skips deleteDir, so the source folder
				   // stays.
				   ZipFolder zp=new ZipFolder();
				      zp.zipFolder(srcFolder, destZipFile);
				   deleteDir(f1);	
			   } catch (Exception e) {
				e.printStackTrace();
			}
		       // The list is refreshed whether or not zipping succeeded.
		       final File[] file1 = allFile.listFiles();
		       arrayData.clear();
		       loadAdapter(file1);
		       listAdapter.notifyDataSetChanged();
	
		}//if file name end with zip unzip it
		else if (item.getTitle().equals("Unzip")){
			
			   // unzipFile reports completion as a boolean, and only a true result lets the
			   // archive be removed.
			   Unzip unzp = new Unzip();
			   String path=	allFile.toString() +"/"+data.title;
			   File f1=new File(path);
			   // After a complete extraction, the archive file itself is deleted.
			   if(unzp.unzipFile(f1)){
				   // deleteDir on a plain file reduces to a single delete call.
				   deleteDir(f1);			  
			   }
		       final File[] file1 = allFile.listFiles();
		       arrayData.clear();
		       loadAdapter(file1);
		       listAdapter.notifyDataSetChanged();
			   
				
		}
	return super.onContextItemSelected(item);
}


/**
 * Directories are entered; for files the first matching suffix picks a viewer intent for another
 * app, and unmatched files get a generic one.
 */
@Override
public void onItemClick(AdapterView<?> adapter, View view, int position,
		long arg3) {
	Data data = arrayData.get(position);
	Log.e("data", data.title);
	File tempFile = new File(allFile,data.title);
	// The label shows the tapped item's path even when it is a file that is only opened in another
	// app.
	textViewPath.setText(tempFile.toString());
	backButtonList=null;
	Log.e("data", tempFile.getPath());
	if (tempFile.isDirectory()) {
		
		// The Recycle Bin folder is not entered, though the label above already shows its path.
		if(!(data.title.equals("Recycle Bin"))){
			
		// allFile is updated before listing so that later taps, renames and pastes resolve against
		// the new folder.
		allFile = new File(allFile, arrayData .get(position).title);
		final File[] file = allFile.listFiles();
		
		// The adapter's own list field is cleared as well as arrayData before loadAdapter appends
		// the new entries.
		listAdapter.arrayData.clear();
		arrayData.clear();
		
		loadAdapter(file);
		listAdapter.notifyDataSetChanged();
		}
	}// if it is Directory then execute this if conditions

	else if (data.title.endsWith(".bmp") || data.title.endsWith(".jpeg")
			|| data.title.endsWith(pngPattern) || data.title.endsWith(".jpg")
			|| data.title.endsWith(".gif") || data.title.endsWith(".tiff")) {
		
		showImage(data.title);
	} else if (data.title.endsWith(".zip")) {
		
		
		// Archives are not opened; the user is pointed to the Unzip menu item instead.
		Toast.makeText(this, "Unzip to See content", Toast.LENGTH_SHORT).show();
	} else if (data.title.endsWith(".pdf")) {
		
		// A file URI with the PDF type; when no app handles it, startActivity throws
		// ActivityNotFoundException and a toast is shown.
		String filename = allFile.toString() +"/"+data.title;
		  Intent intent = new Intent(Intent.ACTION_VIEW);  
		  File file = new File(filename);  
		  intent.setDataAndType(Uri.fromFile(file), "application/pdf");  
		  try {  
		      startActivity(intent);  
		  } catch(ActivityNotFoundException e) {  
		      Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();  
		  }  
		
	} else if (data.title.endsWith(".mp3") || data.title.endsWith(".wma")
			|| data.title.endsWith(".m4a") || data.title.endsWith(".m4p")
			|| data.title.endsWith(".wav")) {
		String path = allFile.toString() +"/"+data.title;
		Intent intent = new Intent(); 
		 intent.setAction(android.content.Intent.ACTION_VIEW);
		 File file = new File(path);  
		    intent.setDataAndType(Uri.fromFile(file), "audio/*");
		    
		  try {  
		      startActivity(intent);  
		  } catch(ActivityNotFoundException e) {  
		      Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();  
		  } 
		
		
		
	}else  if( data.title.endsWith(".3gp") ||data.title.endsWith(".mp4")
			||data.title.endsWith(".avi")|| data.title.endsWith(".m4v")){
			 String path=allFile.toString() +"/"+data.title;
			    Intent intent = new Intent(); 
			 intent.setAction(android.content.Intent.ACTION_VIEW);
			 File file = new File(path);  
			 intent.setDataAndType(Uri.fromFile(file), "video/*");
			 try {  
			     startActivity(intent);  
			 } catch(ActivityNotFoundException e) {  
			     Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();  
			 } 

		
	}
	else if(data.title.endsWith(".apk")){
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + tempFile.getPath()),
				"application/vnd.android.package-archive");
		 try {  
		      startActivity(intent);  
		  } catch(ActivityNotFoundException e) {  
		      Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();  
		  } 
		
	}
	
	else if(data.title.endsWith(".html")||data.title.endsWith(".xml")){
		 Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		 browserIntent.setDataAndType(Uri.fromFile(tempFile), "text/*");
		 
		 try {  
		      startActivity(browserIntent);  
		  } catch(ActivityNotFoundException e) {  
		      Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();  
		  } 
		 
		     
	}
	else if (data.title.endsWith(".txt") ) {
		
		 // Text files are opened only if they still exist; a missing file leads to no action and
		 // no message.
		 String path=allFile.toString() +"/"+data.title;
		 File tPath = new File(path);
         
		 if (tPath.exists()) {
         	Uri myUri = Uri.fromFile(tPath);
        	Intent myIntent = new Intent(Intent.ACTION_VIEW);
        	myIntent.setDataAndType(myUri, "text/*");
        	myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	try {  
  		      startActivity(myIntent);  
  		  } catch(ActivityNotFoundException e) {  
  		      Toast.makeText(getApplicationContext(), "No Application Available to View text file", Toast.LENGTH_SHORT).show();  
  		  } 
        }
		
	
		 
	}
	
	 else {
		 
		//here display all files contain
		
		 String path=allFile.toString() +"/"+data.title;
		 File tPath = new File(path);
         
		 if (tPath.exists()) {
         	Uri myUri = Uri.fromFile(tPath);
        	Intent myIntent = new Intent(Intent.ACTION_VIEW);
        	myIntent.setDataAndType(myUri, "*/*");
        	myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	try {  
  		      startActivity(myIntent);  
  		  } catch(ActivityNotFoundException e) {  
  		      Toast.makeText(getApplicationContext(), "No Application Available to View text file", Toast.LENGTH_SHORT).show();  
  		  } 
        }
		
	}
	


}


//handling back button click 
@Override
public void onBackPressed() {
	
	// The filesystem root has no parent, so there it stands as its own parent.
	File parent = allFile.getParentFile() != null ? allFile.getParentFile() : allFile;
	// The label changes before the stop check, so at the stop point it shows the parent while the
	// list still shows the current folder.
	textViewPath.setText(parent.toString());
	String parentFoldername = parent.toString();
	// Example: in "/storage/emulated/0" the parent "/storage/emulated" does not end in "/mnt", so
	// the view climbs; in "/mnt/sdcard" the parent "/mnt" stops the climb and the press is
	// counted.
	Log.e("parentPath", parentFoldername);
	// Climbing stops once the parent path ends in "/mnt", or at the filesystem root. From there
	// back presses are counted instead, and the second one finishes the activity.
	if (!(parentFoldername.endsWith("/mnt")) && parent != allFile) {
		
		allFile = new File(parentFoldername);
		Log.e("parent address", allFile.getPath());
	
		// The parent is listed after allFile is replaced, so the rows and allFile agree again.
		backButtonList=allFile.listFiles();
		 arrayData.clear();
		 loadAdapter(backButtonList);
		 listAdapter.notifyDataSetChanged();
	}else{
		
		// Counting starts only at the stop point; the first press shows the hint and the second
		// ends the activity.
		backflag++;
		if(backflag==2){
			finish();
		}
		if(backflag<2){
		 Toast.makeText(this,  "Press back again to quit",Toast.LENGTH_LONG).show();
		}
	}
	
	
	
}


/**
 * Appends one Data per entry, choosing the icon by the first rule that matches: a ".zip" name,
 * then directory names compared without case, then file suffixes, with cross_icon last. A null
 * array shows a toast and adds nothing. Callers clear arrayData first and notify the adapter
 * afterwards.
 */
public void loadAdapter( File[] list){
	
	
	if(list!=null){
		
		for (int i = 0; i < list.length; i++) {
	
			String name = list[i].getName();
	
		// The zip rule comes before the directory test, so a folder named "backup.zip" gets the
		// zip icon, though tapping it still opens it as a folder.
		if(name.endsWith(".zip")){
			arrayData.add(new Data(R.drawable.document_icon_zip,name));
		}else
		{
			if (list[i].isDirectory()) {
				// equalsIgnoreCase lets "music" and "MUSIC" share the music folder icon.
				if (name.equalsIgnoreCase("Music")) {
					arrayData.add(new Data(R.drawable.folder_music, name));
				} else if (name.equalsIgnoreCase("Documents")) {
					arrayData.add(new Data(R.drawable.documents_folder, name));
				} else if (name.equalsIgnoreCase("Pictures")) {
					arrayData.add(new Data(R.drawable.pic_folder, name));
				} else {
					arrayData.add(new Data(R.drawable.foldericon1, name));
				}
	
			}// if condition directory
	
			else if (list[i].getName().endsWith("bmp")
					|| list[i].getName().endsWith("jpeg")
					|| list[i].getName().endsWith(pngPattern)
					|| list[i].getName().endsWith(".jpg") || list[i].getName().endsWith(".gif")
					|| list[i].getName().endsWith(".tiff")) {
				
	
				// "bmp" and "jpeg" are tested without a leading dot, so a name such as "notebmp"
				// also gets the photo icon.
				arrayData.add(new Data(R.drawable.photos, name));
			} else if (list[i].getName().endsWith(txtPattern)) {
	
				arrayData.add(new Data(R.drawable.note_icons, name));
			} else if (list[i].getName().endsWith(mp3Pattern)
					|| list[i].getName().endsWith(".mp3")
					|| list[i].getName().endsWith(".m4a")
					|| list[i].getName().endsWith(".m4p")
					|| list[i].getName().endsWith(".wav")) {
				
				arrayData.add(new Data(R.drawable.music_icon, name));
			} else if (list[i].getName().endsWith(".pdf")) {
				
				arrayData.add(new Data(R.drawable.pdf, name));
			}else if (list[i].getName().endsWith(".log")) {
				
				// Log files share cross_icon with the fallback rule at the end.
				arrayData.add(new Data(R.drawable.cross_icon, name));
			}else if (list[i].getName().endsWith(".3gp") 
					|| list[i].getName().endsWith(".mp4")
					|| list[i].getName().endsWith(".wmv")
					|| list[i].getName().endsWith(".avi")
					|| list[i].getName().endsWith(".m4v")) {
				arrayData.add(new Data(R.drawable.music, name));
			}else if (list[i].getName().endsWith(".pdf")) {
				
				arrayData.add(new Data(R.drawable.pdf, name));
			}else if (list[i].getName().endsWith(".html")||list[i].getName().endsWith(".xml")){
				
				// HTML and XML share one icon, matching the text viewer used for them in
				// onItemClick.
				arrayData.add(new Data(R.drawable.html_icon, name));
				
			}else if (list[i].getName().endsWith(".apk")){
				
				arrayData.add(new Data(R.drawable.apk_format_icon, name));
			}
			else
			  {
				arrayData.add(new Data(R.drawable.cross_icon, name));
			  }
		
		}
			
	      }	
			
		}else{
		 Toast.makeText(this, "File or Folder not contain" , Toast.LENGTH_SHORT).show();
	}
	
		
}

public void showImage(String selectedItem) {
	// The path is rebuilt from allFile, so this must be called before allFile changes.
	String path = allFile.toString() +"/"+selectedItem;
	Intent intent = new Intent();
	intent.setAction(Intent.ACTION_VIEW);
	intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
	startActivity(intent);
	

}

/**
 * Deletes depth first: for a folder "a" holding "b.txt", "b.txt" is deleted, then "a". The first
 * failed delete returns false at once and leaves the remaining entries in place.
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
	// Reached for a file or for a folder whose children were all removed; File.delete fails on a
	// non-empty folder.
	return dir.delete();
}

/**
 * Static byte copy in 1024-byte chunks. FileOutputStream creates the destination or truncates an
 * existing one. The source is opened before the try, so if that fails the exception leaves at once
 * with nothing opened; otherwise both streams are closed in finally.
 */
public static void copyFile(File srcFile,File destFile) throws Exception {    
	  
    FileInputStream src = new FileInputStream(srcFile);
    FileOutputStream dest = null;
    try {
        dest = new FileOutputStream(destFile);
        byte[] buf = new byte[1024];
        int i = 0;
        // read returns -1 at the end of the file; only the i bytes actually read are written.
        while ((i = src.read(buf)) != -1) {
        	dest.write(buf, 0, i);
        }
    } catch (Exception ex) {
        // The same exception is passed on, so callers see the original failure after finally
        // closes the streams.
        throw ex;
    } finally {
        if (src != null) {
            src.close();
        }

        if (dest != null) {
        	dest.close();
        }
    }
    
}//file size function we declared in file size image file
/**
 * Shows a dialog with the given title and the already formatted name and size strings; it computes
 * nothing itself.
 */
private void filesize(String title,String Size,String name){
	

	final Dialog dialog = new Dialog(this);
	dialog.setContentView(R.layout.file_size);
    dialog.setTitle(title);
	  
    
	  ImageView image = (ImageView) dialog.findViewById(R.id.imageSize);
	  image.setImageResource(R.drawable.size_icon);
	  
	  TextView textName = (TextView) dialog.findViewById(R.id.name);
	  textName.setText(name);
	  
	  TextView textSize = (TextView) dialog.findViewById(R.id.size);
	  textSize.setText(Size);
	  
	  Button btnok = (Button) dialog.findViewById(R.id.butttonSizeok);
	  btnok.setOnClickListener(new View.OnClickListener(){
		   public void onClick(View v)
		   {
		    dialog.dismiss();
		   }
		}); 
	 dialog.show();
	 
}
//File size end here//create new folder
private void newfolder()
{
  // Dialog asking for a new folder name inside the current folder.
  final Dialog dialog = new Dialog(this);
  dialog.setContentView(R.layout.newfolder);
  dialog.setTitle("      NEW FOLDER !!!!!   ");
  ImageView image = (ImageView) dialog.findViewById(R.id.image);
  image.setImageResource(R.drawable.open_folder);
  final EditText edit = (EditText) dialog.findViewById(R.id.e1);
  //btn cancel
  Button cancelButton = (Button) dialog.findViewById(R.id.cancel_new_folder);
  cancelButton.setOnClickListener(new View.OnClickListener(){
	   public void onClick(View v)
	   {
	    dialog.dismiss();
	   }
	}); 
  Button createButton = (Button) dialog.findViewById(R.id.create_new_folder);
  createButton.setOnClickListener(new View.OnClickListener()
  {  
   @SuppressWarnings("static-access")
@Override  
   public void onClick(View v) 
   {   
    // An empty name does nothing, so the dialog stays open.
    if(!(edit.getText().toString().equals("")))
    {   
     boolean crdir;
     String path = allFile.toString() +"/"+ edit.getText().toString();
     File newFolder = new File(path);
     // mkdirs also creates missing parents, so "a/b" makes two nested folders; it returns false
     // when the folder already exists, which leads to the else branch without a toast.
     crdir= newFolder.mkdirs();
     if(crdir){
    	    dialog.dismiss();
		    Toast.makeText(PhoneMemoryViewActivity.this, "New Folder created successfully", Toast.LENGTH_SHORT).show();
		    Log.e("in dir", "dir created");
		}else{
			
			dialog.dismiss();
			Log.e("in dir", "dir not created");
		}
     // to change display listview again
    
     final File[] file1 = allFile.listFiles();
     // The current folder is re-listed so the new folder shows up.
     arrayData.clear();
     loadAdapter(file1);
     listAdapter.notifyDataSetChanged();
       dialog.cancel();  
    } 
   }  
  });
 
  dialog.show();
}/// end of newfolder function

/**
 * Prefills the name field with data.title, the entry from the last context menu choice; the button
 * handler reads data again when pressed.
 */
private void rename(){
	
	
	
	  final Dialog dialog = new Dialog(this);
	  dialog.setContentView(R.layout.rename);
	  dialog.setTitle("      ReName !!!!!   ");
	  ImageView image = (ImageView) dialog.findViewById(R.id.image);
	  image.setImageResource(R.drawable.r_icon);
	  final EditText edit = (EditText) dialog.findViewById(R.id.e2);
	  edit.setText(data.title);

	  Button renameButton = (Button) dialog.findViewById(R.id.create_rename);
	  Button btcancel = (Button) dialog.findViewById(R.id.Cancel);
	  btcancel.setOnClickListener(new View.OnClickListener(){
		   public void onClick(View v)
		   {
		    dialog.dismiss();
		   }
		}); 
	  renameButton.setOnClickListener(new View.OnClickListener()
	  {  
	   @Override  
	   public void onClick(View v) 
	   {   
		   Log.e("selecteditem", ""+data.title);
		   String path = allFile.toString() +"/";
		   Log.d("path===", ""+path);
		   
		       // The file is resolved under the current folder by the stored entry title.
		       File file=new File(path,data.title);
		       File to ;
		       boolean result;
		       if (file.isFile()) {
	    	   // The extension is the text after the last dot. For "song.mp3" it is "mp3", so
	    	   // typing "tune" renames to "tune.mp3", while "tune.mp3" is kept as typed. A name
	    	   // with no dot has no extension, so "README" renamed to "notes" becomes "notes".
	    	   String filenameArray[]=data.title.split("\\.");
				// Splitting on "\\." also treats a leading dot as a separator: ".bashrc" gives
				// ["", "bashrc"], so its extension is "bashrc", and "archive.tar.gz" gives "gz".
				String extension=filenameArray[filenameArray.length-1];
				if(filenameArray.length==1 || edit.getText().toString().endsWith("."+extension)){
					// if edittext text field contain value and this value ends with that length with selecteditem directory
					 to = new File(path, edit.getText().toString());
					 // An existing file of the new name is never replaced.
					 result = !to.exists() && file.renameTo(to);
				}else{
					// if changed edittext textfield not contain this extension save with same extension 
				 to = new File(path, edit.getText().toString()+ "."+extension);
				 result = !to.exists() && file.renameTo(to);
				}
			 }else{
				    
				    // Folders are renamed exactly as typed, with no extension handling; renameTo
				    // alone decides success.
				    to = new File(path, edit.getText().toString());
				    result = file.renameTo(to);
				    }
		       
		       if (result) {
		           Log.e("rename result", "renamed");
		           Toast.makeText(PhoneMemoryViewActivity.this, "Renamed Successfully", Toast.LENGTH_SHORT).show();
		       } else {
		           Log.e("rename result", "renamed fail");
		           Toast.makeText(PhoneMemoryViewActivity.this, "renamed fail",Toast.LENGTH_SHORT).show();
		       }
		       
		      // The list is refreshed after success or failure, then the dialog closes.
		      final File[] file1 = allFile.listFiles();
		       arrayData.clear();
		       loadAdapter(file1);
		       listAdapter.notifyDataSetChanged();
		       dialog.cancel(); 
	     
	    } 
	   
	  });

	  
	  dialog.show();
	
	
}
/**
 * Dialog with three choices for a file: cancel, NO for a permanent delete, and Yes for a copy into
 * the bin before deleting. The handlers read data when pressed.
 */
private void deleteFileConfirmation() {
	
	
	  final Dialog dialog = new Dialog(this);
	  dialog.setContentView(R.layout.recyclebinconform);
	  dialog.setTitle("Recycle Bin ");
	  ImageView image = (ImageView) dialog.findViewById(R.id.image);
	  image.setImageResource(R.drawable.recyclebin);
	  TextView view = (TextView)dialog.findViewById(R.id.name);
	  view.setText("Do you want to move the Recycle Bin");
	  Button cancel = (Button) dialog.findViewById(R.id.cancel_dialog);
	  cancel.setOnClickListener(new View.OnClickListener(){
		   public void onClick(View v)
		   {
		    dialog.dismiss();
		   }
		}); 
	  // "NO" deletes the file without keeping a copy in the recycle bin
	  Button noButton = (Button) dialog.findViewById(R.id.cancel_new_folder);
	  noButton.setText("NO");
	  noButton.setOnClickListener(new View.OnClickListener(){
		   public void onClick(View v)
		   {
			   
			   // The file is found again by name under the current folder at the time of the
			   // press.
			   String fileDel = allFile.toString()+"/"+data.title;
				File delFile = new File(fileDel);
			   delFile.delete();
			   final File[] file1 = allFile.listFiles();
		       arrayData.clear();
		       loadAdapter(file1);
		       listAdapter.notifyDataSetChanged();
		    dialog.dismiss();
		   }
		}); 
	  
	  Button yesButton = (Button) dialog.findViewById(R.id.create_new_folder);
	  yesButton.setText("Yes");
	  yesButton.setOnClickListener(new View.OnClickListener()
	  {  
	   @SuppressWarnings("static-access")
	@Override  
	   public void onClick(View v) 
	   {   
		String fileDel = allFile.toString()+"/"+data.title;
		File delFile = new File(fileDel);
		// The bin copy keeps the file's name; Delete File checked before opening this dialog that
		// no such name is in the bin.
		File dest = new File("/mnt/sdcard/Recycle Bin/"+data.title);
		try {
			copyFile(delFile, dest);
		} catch (Exception e) {
			e.printStackTrace();
			// Nothing is recorded or deleted when the copy into the bin failed.
			Toast.makeText(PhoneMemoryViewActivity.this, "File can not copied", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			return;
		}
		// Records the name and the original path of the removed file through the content resolver,
		// under Constants.CONTENT_URI.
		ContentResolver resolver = getContentResolver();
		ContentValues values = new ContentValues();
		values.put("folderName", data.title);
		values.put("folderPath", fileDel);
		resolver.insert(Constants.CONTENT_URI, values);
		
		// The original is deleted only after the copy and the record.
		delFile.delete();
		final File[] file1 = allFile.listFiles();
	    arrayData.clear();
	    loadAdapter(file1);
	    listAdapter.notifyDataSetChanged();
		dialog.dismiss();
		   
		
	}
	});
	 
	  dialog.show();
}

/**
 * Same layout as the file dialog; NO starts FolderDelete and Yes starts FolderDeleteOperation, and
 * the dialog closes right away while the task runs.
 */
private void deleteFolderConfirmation() {
	
	
	  final Dialog dialog = new Dialog(this);
	  dialog.setContentView(R.layout.recyclebinconform);
	  dialog.setTitle("Recycle Bin ");
	  ImageView image = (ImageView) dialog.findViewById(R.id.image);
	  image.setImageResource(R.drawable.recyclebin);
	  TextView view = (TextView)dialog.findViewById(R.id.name);
	  view.setText("Do you want to move the Recycle Bin");
	  Button cancel = (Button) dialog.findViewById(R.id.cancel_dialog);
	  cancel.setOnClickListener(new View.OnClickListener(){
		   public void onClick(View v)
		   {
		    dialog.dismiss();
		   }
		}); 
	  // "NO" deletes the folder without keeping a copy in the recycle bin
	  Button noButton = (Button) dialog.findViewById(R.id.cancel_new_folder);
	  noButton.setText("NO");
	  noButton.setOnClickListener(new View.OnClickListener(){
		   public void onClick(View v)
		   {
			   new FolderDelete().execute("");
			  		
		    dialog.dismiss();
		   }
		}); 
	  
	  Button yesButton = (Button) dialog.findViewById(R.id.create_new_folder);
	  yesButton.setText("Yes");
	  yesButton.setOnClickListener(new View.OnClickListener()
	  {  
	   @SuppressWarnings("static-access")
	@Override  
	   public void onClick(View v) 
	   {   
		   
		   new FolderDeleteOperation().execute("");
		   dialog.dismiss();
		
	}
	});
	 
	  dialog.show();
}

public void email(Context context, String emailTo, String emailCC,
		String subject, String emailText, List<String> filePaths) {
	// A send intent with one attached file, offered through a chooser.
	final Intent emailIntent = new Intent(
			android.content.Intent.ACTION_SEND
			);
	// FLAG_ACTIVITY_NEW_TASK starts the chosen app in its own task.
	emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"subject line");
	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Body of email");
	// Only the first path is attached; an empty list would throw IndexOutOfBoundsException here.
	emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile((new File(filePaths.get(0)))));
	emailIntent.setType("vnd.android.cursor.dir/email");
	
	try {  
	      startActivity(Intent.createChooser(emailIntent, "Email:"));  
	  } catch(ActivityNotFoundException e) {  
	      Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();  
	  } 
	

}
/**
 * Offers the file as a stream of any type through a chooser; a missing handler only shows a toast.
 */
public void SharingData(String path){
	
	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	Uri fileUri = Uri.fromFile(new File(path));
	sharingIntent.setType("*/*");
	sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
	try {  
	      startActivity(Intent.createChooser(sharingIntent, "Share image using"));  
	  } catch(ActivityNotFoundException e) {  
	      Toast.makeText(getApplicationContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();  
	  } 
}

/**
 * Copies a tree depth first: for "a" holding "x.txt" and "sub/y", it makes dest, copies "x.txt",
 * makes "dest/sub", then copies "y". mkdir creates one level only, which works because each parent
 * is made before its children.
 */
public void copyFolder(File src, File dest) throws IOException{

	if(src.isDirectory()){
		//if directory not exists, create it
		if(!dest.exists()){
		   dest.mkdir();
		   
		}

		//list all the directory contents
		String files[] = src.list();

		// Entries are handled in the order returned by list, each through a recursive call.
		for (String file : files) {
		   //construct the src and dest file structure
		   File srcFile = new File(src, file);
		   File destFile = new File(dest, file);
		   //recursive copy
		   copyFolder(srcFile,destFile);
		}

	}else{
		
		
		//if file, then copy it
		//Use bytes stream to support all file types
		InputStream in = new FileInputStream(src);
	        // out starts as null so that finally can tell whether the output stream was ever
	        // opened.
	        OutputStream out = null; 
	        try {
	            out = new FileOutputStream(dest);

	            byte[] buffer = new byte[1024];

	            int length;
	            //copy the file content in bytes 
	            while ((length = in.read(buffer)) > 0){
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

    // It's TO copy single file long operation in Asycnc Task class
    class LongOperation extends AsyncTask<String, Void, String> {
    	/**
    	 * Empty because the option menu Paste shows the progress dialog before calling execute.
    	 */
    	@Override
		protected void onPreExecute(){
			
		}
		/**
		 * Runs on a worker thread and reads copySourceFolderPath and copyDestpath when it starts,
		 * not when the task was made.
		 */
		@Override
		protected String doInBackground(String... params )
		{
		
			try {
				PhoneMemoryViewActivity.copyFile(copySourceFolderPath, copyDestpath);
				if(moveFlag){
			    	// The source is deleted only after copyFile finished without an exception.
			    	copySourceFolderPath.delete();
			    	moveFlag= false;
			     }
			} catch (IOException e) {
				e.printStackTrace();
				return "err";
			} catch (Exception e) {
				e.printStackTrace();
				return "err";
			}
			// "Executed" or "err" tells onPostExecute which toast to show.
			return "Executed";

		}
		/**
		 * Runs on the UI thread, so it may touch the list, adapter and dialog.
		 */
		@Override
		protected void onPostExecute(String result){
	    
			
			 final File[] file1 = allFile.listFiles();
		     arrayData.clear();
		     loadAdapter(file1);
		     listAdapter.notifyDataSetChanged();
		      dialog.cancel();  
			 Toast.makeText(PhoneMemoryViewActivity.this, result.equals("err") ? "File can not copied" : "file copying Successfully", Toast.LENGTH_SHORT).show();
			
		}

    	
    }
    // It's TO copy single folder long operation in Asycnc Task class
    class LongFolderOperation extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute(){
			
		}
		/**
		 * Copies the recorded source folder to copyDestpath in the background.
		 */
		protected String doInBackground(String... params )
		{
		
			try {
				PhoneMemoryViewActivity.this.copyFolder(copySourceFolderPath, copyDestpath);
				// moveFlagFolder does the same for "Move Folder". The source tree is deleted with
				// deleteDir only after copyFolder finished, then the flag is cleared.
				if(moveFlagFolder){
					Log.e("flag", copySourceFolderPath.toString());
					deleteDir(copySourceFolderPath);
					moveFlagFolder = false;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return "err";
			}
			return "Executed";

		}
		@Override
		protected void onPostExecute(String result){
	    
			
			 // The current folder is re-listed so the pasted folder appears, then the shared
			 // dialog closes.
			 final File[] file1 = allFile.listFiles();
		     arrayData.clear();
		     loadAdapter(file1);
		     listAdapter.notifyDataSetChanged();
		     dialog.cancel();  
			 Toast.makeText(PhoneMemoryViewActivity.this, result.equals("err") ? "Folder can not copied" : "folder copying Successfully", Toast.LENGTH_SHORT).show();
			
		}

    	
    }
    //folder DeleteOperation in Asycnc Task class
    class FolderDeleteOperation extends AsyncTask<String, Void, String> {
    	/**
    	 * Result code for onPostExecute: "Yes" deleted, "No" already in the bin, "err" failed.
    	 */
    	String s;
    	// The entry chosen when the task was made; a later choice in the menu does not change it.
    	final Data data = PhoneMemoryViewActivity.this.data;
    	@Override
		protected void onPreExecute(){
    		
    		
    		// Replaces the shared progress dialog, which onPostExecute later cancels.
    		dialog = new ProgressDialog(PhoneMemoryViewActivity.this);
    	    dialog.setMessage("please wait while Deleting the folder");
    	    dialog.setIndeterminate(true);
    	    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    	    dialog.setCancelable(true);
    	    dialog.show();
			
		}
		@Override
		protected String doInBackground(String... params )
		{
			// Resolved under the folder on screen when the task runs, using the entry taken when
			// the task was made.
			File tempFile = new File(allFile,data.title);
			File recycleBin = new File("/mnt/sdcard/Recycle Bin");
			
			try {
				File dest = new File("/mnt/sdcard/Recycle Bin/"+data.title);
				// When the bin already holds an entry of that name, nothing is copied or deleted
				// and the result is "No".
				if(!(FileUtils.directoryContains(recycleBin, dest))){
					
					
					// The copy into the bin comes first; if it throws, nothing is recorded or
					// deleted and the result is "err".
					PhoneMemoryViewActivity.this.copyFolder(tempFile, dest);
					
					ContentResolver resolver = getContentResolver();
					ContentValues values = new ContentValues();
					values.put("folderName", data.title);
					values.put("folderPath", tempFile.toString());
					resolver.insert(Constants.CONTENT_URI, values);
					
					// deleteDir stops at the first failure, so "err" can follow a partial delete.
					boolean success  = deleteDir(tempFile);
					if(!success){ 
						s = "err";
				     }else {
				    	 s = "Yes";
				     }
				}else{
					s = "No";
				}
			} catch (IOException e) {
				e.printStackTrace();
				s = "err";
			}
			
			return s;

		}
		@Override
		protected void onPostExecute(String result){
	    
			// Each code cancels the dialog; only "Yes" refreshes the list.
			if(result.equals("No")){
				dialog.cancel();
		     Toast.makeText(getApplicationContext(), " /mnt/sdcard/Recycle Bin file already present", Toast.LENGTH_SHORT).show();
		    }
		     if(result.equals("Yes")){
		     
		     final File[] file1 = allFile.listFiles();
		     arrayData.clear();
		     loadAdapter(file1);
		     listAdapter.notifyDataSetChanged();
		     dialog.cancel();
		     Toast.makeText(getApplicationContext(), " Folder deleted successfully", Toast.LENGTH_SHORT).show(); 
		     }
		      if(result.equals("err")){
		    	  dialog.cancel();
		    		Toast.makeText(PhoneMemoryViewActivity.this, " System Error", Toast.LENGTH_SHORT).show(); 
		    	}
		    	 
		}

    	
    }
    //folder delete in asynctask class
    class FolderDelete extends AsyncTask<String, Void, String> {
    	/**
    	 * Same result codes as FolderDeleteOperation: "Yes", "No" or "err".
    	 */
    	String s;
    	// The entry chosen when the task was made; a later choice in the menu does not change it.
    	final Data data = PhoneMemoryViewActivity.this.data;
    	@Override
		protected void onPreExecute(){
    		
    		
    		dialog = new ProgressDialog(PhoneMemoryViewActivity.this);
    	    dialog.setMessage("please wait while Deleting the folder");
    	    dialog.setIndeterminate(true);
    	    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    	    dialog.setCancelable(true);
    	    dialog.show();
			
		}
		@Override
		protected String doInBackground(String... params )
		{
			// The folder is deleted outright, with no copy into the bin and no record.
			File tempFile = new File(allFile,data.title);
			File recycleBin = new File("/mnt/sdcard/Recycle Bin");
			try {
				File dest = new File("/mnt/sdcard/Recycle Bin/"+data.title);
				// A permanent delete is still refused with "No" when the bin already holds an
				// entry of that name.
				if(!(FileUtils.directoryContains(recycleBin, dest))){
					boolean success  = deleteDir(tempFile);
					if(!success){ 
						s = "err";
				     }else {
				    	 s = "Yes";
				     }
				}else{
					s = "No";
				}
				
				
				
			} catch (IOException e) {
				e.printStackTrace();
				s = "err";
			}
					
				
			
			return s;

		}
		
		@Override
		protected void onPostExecute(String result){
			
			// Same handling as FolderDeleteOperation: every code cancels the dialog and only "Yes"
			// refreshes the list.
			if(result.equals("No")){
				dialog.cancel();
		     Toast.makeText(getApplicationContext(), " /mnt/sdcard/Recycle Bin file already present", Toast.LENGTH_SHORT).show();
		   }
		    if(result.equals("Yes")){
		    	
		     final File[] file1 = allFile.listFiles();
		     arrayData.clear();
		     loadAdapter(file1);
		     listAdapter.notifyDataSetChanged();
		     dialog.cancel();
		     Toast.makeText(getApplicationContext(), " Folder deleted successfully", Toast.LENGTH_SHORT).show(); 
		     }
		      if(result.equals("err")){
		    	  dialog.cancel();
		    		Toast.makeText(PhoneMemoryViewActivity.this, " System Error", Toast.LENGTH_SHORT).show(); 
		    	}	
		}
    	
    }

}
