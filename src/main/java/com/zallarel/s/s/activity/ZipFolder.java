/*
 * Writes a folder tree into a zip by depth-first recursion from zipFolder through addToZip, which
 * names each child by appending its name to its parent's entry name. The one ZipOutputStream is
 * shared by every call and closed only after the whole tree is written.
 */
package com.zallarel.s.s.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

/**
 * Zips a folder into one archive whose entries start with the folder's own name, e.g. Photos/a.jpg.
 */
public class ZipFolder {

	public void zipFolder(String srcFolder, String destZipFile) throws Exception {
		File folder = new File(srcFolder);
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(destZipFile));
		try {
			addToZip(folder.getName(), folder, zip);
		} finally {
			zip.close();
		}
	}

	private void addToZip(String entryName, File file, ZipOutputStream zip) throws Exception {
		if (file.isDirectory()) {
			// A folder gets its own entry, so empty folders come back on unzip.
			zip.putNextEntry(new ZipEntry(entryName + "/"));
			zip.closeEntry();
			for (File child : file.listFiles()) {
				addToZip(entryName + "/" + child.getName(), child, zip);
			}
		} else {
			zip.putNextEntry(new ZipEntry(entryName));
			// copyFile leaves the zip stream open so later entries can follow.
			FileUtils.copyFile(file, zip);
			zip.closeEntry();
		}
	}
}
