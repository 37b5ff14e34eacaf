/*
 * A ContentProvider over a single in-memory SQLite table named "t", registered for an authority
 * through Robolectric's ShadowContentResolver. Once registered, resolver queries the app makes for
 * that authority reach this table. register creates the table from the column names it is given,
 * row adds test data, and query runs against the table while keeping the resulting cursor. insert,
 * delete and update change nothing and return null or 0.
 */
package com.mivara.jieshouji;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * A provider over one in-memory table, registered for an authority, holding the rows a test makes.
 */
public class TestProvider extends ContentProvider {
	/**
	 * Passing null to create gives a database that lives only in memory, and each provider has its
	 * own.
	 */
	final SQLiteDatabase db = SQLiteDatabase.create(null);
	public Cursor last;

	public static TestProvider register(String authority, String... columns) {
		TestProvider provider = new TestProvider();
		StringBuilder sql = new StringBuilder("create table t (");
		for (int i = 0; i < columns.length; i++) {
			// Every column after the first is preceded by a comma. The columns get no types, so
			// SQLite accepts any value in them.
			sql.append(i == 0 ? "" : ",").append(columns[i]);
		}
		provider.db.execSQL(sql.append(")").toString());
		ShadowContentResolver.registerProviderInternal(authority, provider);
		return provider;
	}

	public TestProvider row(Object... values) {
		ContentValues row = new ContentValues();
		// Arguments alternate between column name and value. Every value is stored as its String
		// form, so 5 is stored as "5".
		for (int i = 0; i < values.length; i += 2) {
			row.put((String) values[i], String.valueOf(values[i + 1]));
		}
		db.insert("t", null, row);
		return this;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// The uri is ignored, so every query reads table "t". last holds the most recent cursor.
		return last = db.query("t", projection, selection, args, null, null, order);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
