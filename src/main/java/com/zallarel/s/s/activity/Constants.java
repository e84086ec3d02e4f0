/*
 * Holds the content URI, database name and version, table name and column names for the stored
 * folder records.
 */
package com.zallarel.s.s.activity;

import android.net.Uri;

public class Constants {

	public static Uri CONTENT_URI = Uri
			.parse("content://com.examples.activity");
	public static int DBVERSION = 1;
	public static final String DBNAME = "pathdata";
	public static final String DBTABLE = "path";
	public static final String DB_COL_SOURCEFOLDERPATH = "folderPath";
	public static final String DB_COL_SOURCEFOLDERNAME = "folderName";

}
