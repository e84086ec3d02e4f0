/*
 * Backs a content provider with DBHelper's SQLite table: insert, query and delete all act on
 * Constants.DBTABLE whatever the URI, so every URI reaches the same rows. onCreate must run before
 * any other call, since it makes the helper.
 */
package com.zallarel.s.s.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves Constants.CONTENT_URI: the Recycle Bin's records of each deleted entry's name and
 * original path, kept in DBHelper's table.
 */
public class MyContentProvider extends ContentProvider {

	private DBHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new DBHelper(getContext());
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = dbHelper.getWritableDatabase().insert(Constants.DBTABLE, null, values);
		// SQLiteDatabase.insert gives -1 when the row cannot be added, so the returned URI then
		// ends in -1 instead of a row id.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return dbHelper.getReadableDatabase().query(Constants.DBTABLE, projection, selection,
				selectionArgs, null, null, sortOrder);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Returns the count of rows removed; a null selection removes every row.
		return dbHelper.getWritableDatabase().delete(Constants.DBTABLE, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
