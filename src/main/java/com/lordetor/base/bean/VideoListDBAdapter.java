/*
 * Stores video list entries in one local SQLite table and hands them back as JSON. open() must run
 * before any insert, delete or query, because they all use the db field, which is null until then.
 * close() releases the field again. insert copies named JSON keys into a row, and both queries
 * read rows back through convertToJsonArray, which builds one JSONObject per row using the same
 * column names as keys. DBOpenHelper creates the table on first open.
 */
package com.lordetor.base.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListDBAdapter {

	/**
	 * The autoincrement primary key is assigned by SQLite. insert never sets it.
	 */
	public static final String KEY_ID = "_id";
	public static final String KEY_VID = "vId";
	public static final String KEY_TITLE = "title";
	public static final String KEY_BIGPIC = "bigPic";
	public static final String KEY_SMALLPIC = "smallPic";
	public static final String KEY_GOODNUMS = "goodNums";
	public static final String KEY_VIDEOTIME = "videoTime";
	public static final String KEY_SUMMARY = "summary";
	public static final String KEY_CNUMS = "cNums";

	/**
	 * The column is declared text in DB_CREATE, but insert writes an int and convertToJsonArray
	 * reads it with getInt, so SQLite's type conversion carries the value both ways.
	 */
	public static final String KEY_SERIES = "seriesId";// 是否是系列的

	private static final String DB_NAME = "videolist.db";
	private static final String DB_TABLE = "videolistinfo";
	/**
	 * Raising this makes onUpgrade drop and recreate the table, which loses every stored row.
	 */
	private static final int DB_VERSION = 1;

	/**
	 * Used only as the log tag.
	 */
	public static final String DB_ACTION = "videolistDB_action";

	private SQLiteDatabase db;
	private Context xContext;
	private DBOpenHelper dbOpenHelper;

	public VideoListDBAdapter(Context _context) {
		xContext = _context;
	}

	/**
	 * Each call builds a new helper. If a writable database cannot be opened, db falls back to a
	 * read-only one, and writes through it will then throw.
	 */
	public void open() {
		dbOpenHelper = new DBOpenHelper(xContext, DB_NAME, null, DB_VERSION);
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			db = dbOpenHelper.getReadableDatabase();
		}
	}

	/**
	 * db is nulled, so a second close does nothing.
	 */
	public void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	// 插入一条数据
	public long insert(JSONObject _json) throws JSONException {
		// getInt and getString throw JSONException for a missing key, so no row is inserted unless
		// all nine keys exist. SQLiteDatabase.insert returns the new _id, or -1 on error.
		ContentValues cv = new ContentValues();

		cv.put(KEY_VID, _json.getInt("vId"));
		cv.put(KEY_SERIES, _json.getInt("seriesId"));
		cv.put(KEY_TITLE, _json.getString("title"));
		cv.put(KEY_BIGPIC, _json.getString("bigPic"));
		cv.put(KEY_SMALLPIC, _json.getString("smallPic"));
		cv.put(KEY_GOODNUMS, _json.getString("goodNums"));
		cv.put(KEY_VIDEOTIME, _json.getString("videoTime"));
		cv.put(KEY_SUMMARY, _json.getString("summary"));
		cv.put(KEY_CNUMS, _json.getString("cNums"));

		return db.insert(DB_TABLE, null, cv);
	}

	/**
	 * Despite the parameter name, this matches the vId column, not _id. It deletes every row with
	 * that vId and returns the count.
	 */
	public long deleteOneData(long rowId) {
		return db.delete(DB_TABLE, KEY_VID + "=" + rowId, null);
	}

	public long deleteAllData() {
		return db.delete(DB_TABLE, null, null);
	}

	// 查询一条数据
	public JSONArray queryOneData(long _id) throws JSONException {
		// Filters on vId, so a video inserted twice comes back as two array elements.
		Cursor mCursor = db.query(DB_TABLE, new String[] { KEY_ID, KEY_VID,
				KEY_SERIES, KEY_TITLE, KEY_BIGPIC, KEY_SMALLPIC, KEY_GOODNUMS,
				KEY_VIDEOTIME, KEY_SUMMARY, KEY_CNUMS }, KEY_VID + "=" + _id,
				null, null, null, null);

		try {
			return convertToJsonArray(mCursor);
		} finally {
			mCursor.close();
		}
	}

	// 查询所有
	public JSONArray queryAllData() throws JSONException {
		// Sorting by _id descending puts the most recently inserted row first.
		Cursor mCursor = db.query(DB_TABLE, new String[] { KEY_ID, KEY_VID,
				KEY_SERIES, KEY_TITLE, KEY_BIGPIC, KEY_SMALLPIC, KEY_GOODNUMS,
				KEY_VIDEOTIME, KEY_SUMMARY, KEY_CNUMS }, null, null, null,
				null, KEY_ID + " desc");

		try {
			return convertToJsonArray(mCursor);
		} finally {
			mCursor.close();
		}
	}

	// 将Cursor转换为JSON数组
	private JSONArray convertToJsonArray(Cursor cursor) throws JSONException {
		int resultCounts = cursor.getCount();
		// Returns null rather than an empty array when there are no rows, so callers must check
		// for null.
		if (resultCounts == 0 || !cursor.moveToFirst()) {
			return null;
		}
		JSONArray jsonArray = new JSONArray();
		Log.i(DB_ACTION, "PeoPle len:" + jsonArray.length());
		for (int i = 0; i < resultCounts; i++) {
			JSONObject rowObject = new JSONObject();
			// Index 0 is _id because both queries list KEY_ID first.
			rowObject.put(KEY_ID, cursor.getInt(0));
			rowObject.put(KEY_VID, cursor.getInt(cursor.getColumnIndex(KEY_VID)));
			rowObject
					.put(KEY_SERIES, cursor.getInt(cursor.getColumnIndex(KEY_SERIES)));
			rowObject
					.put(KEY_TITLE, cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
			rowObject.put(KEY_BIGPIC,
					cursor.getString(cursor.getColumnIndex(KEY_BIGPIC)));
			rowObject.put(KEY_SMALLPIC,
					cursor.getString(cursor.getColumnIndex(KEY_SMALLPIC)));
			rowObject.put(KEY_GOODNUMS,
					cursor.getString(cursor.getColumnIndex(KEY_GOODNUMS)));
			rowObject.put(KEY_VIDEOTIME,
					cursor.getString(cursor.getColumnIndex(KEY_VIDEOTIME)));
			rowObject.put(KEY_SUMMARY,
					cursor.getString(cursor.getColumnIndex(KEY_SUMMARY)));
			rowObject.put(KEY_CNUMS,
					cursor.getString(cursor.getColumnIndex(KEY_CNUMS)));
			jsonArray.put(i, rowObject);

			Log.i(DB_ACTION,
					"people " + i + "info :" + jsonArray.getJSONObject(i).toString());

			// The loop is bounded by getCount, so the return value of moveToNext is not needed.
			cursor.moveToNext();
		}
		return jsonArray;
	}

	private static class DBOpenHelper extends SQLiteOpenHelper {

		private static final String DB_CREATE = "CREATE TABLE videolistinfo (_id integer primary key autoincrement, "
				+ "vId integer, " + "title  text not null," + "bigPic  text not null,"
				+ "smallPic  text not null," + "goodNums  text not null,"
				+ "videoTime  text not null," + "summary  text not null,"
				+ "cNums  text not null," + "seriesId text not null"
				+ ");";

		public DBOpenHelper(Context _context, String _name, SQLiteDatabase.CursorFactory _factory,
				int version) {
			super(_context, _name, _factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase _db) {
			_db.execSQL(DB_CREATE);
			Log.i(VideoListDBAdapter.DB_ACTION, "onCreate");
		}

		@Override
		public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
			// Drops all existing rows before recreating the table.
			_db.execSQL("DROP TABLE IF EXISTS videolistinfo");
			onCreate(_db);
			Log.i(VideoListDBAdapter.DB_ACTION, "Upgrade");
		}
	}
}
