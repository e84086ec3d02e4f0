/*
 * Extracts each entry to a path under the archive's own folder, so an archive made by ZipFolder
 * brings its folder back beside it.
 */
package com.zallarel.s.s.activity;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

/**
 * Extracts an archive into the folder that holds it. Errors are printed and give false.
 */
public class Unzip {

	public boolean unzipFile(File zip) {
		File destFolder = zip.getParentFile();
		try {
			ZipInputStream in = new ZipInputStream(FileUtils.openInputStream(zip));
			try {
				ZipEntry entry;
				while ((entry = in.getNextEntry()) != null) {
					File out = new File(destFolder, entry.getName());
					if (entry.isDirectory()) {
						out.mkdirs();
					} else {
						// copyToFile leaves the zip stream open, so the loop can read the next
						// entry; files written before a failure stay on disk.
						FileUtils.copyToFile(in, out);
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
