/*
 * Opens the pathdata database at Constants.DBVERSION and creates its single table on first open;
 * onUpgrade leaves existing data untouched.
 */
package com.zallarel.s.s.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		super(context, Constants.DBNAME, null, Constants.DBVERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Table and column names are written literally here and match DBTABLE,
		// DB_COL_SOURCEFOLDERNAME and DB_COL_SOURCEFOLDERPATH.
		String sql = "create table path(folderName text,folderPath text)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
