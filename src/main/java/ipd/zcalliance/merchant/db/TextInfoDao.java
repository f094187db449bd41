/*
 * Stores search history strings as rows of the search_info table, one SearchText value per row,
 * and can read them all back, check whether any exist or delete them all. Inserts and the delete
 * go through DatabaseHelper.getInstance, while queries go through DatabaseHelper.getRead.
 */
package ipd.zcalliance.merchant.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class TextInfoDao {

	private static final String TABLE_TEXT = "search_info";
	private Context context;

	public TextInfoDao(Context context) {
		this.context = context;
	}

	/**
	 * 存储筛选历史字段
	 */
	public void saveText(String data) {
		SQLiteDatabase db = DatabaseHelper.getInstance(context);
		ContentValues cv = new ContentValues();
		// Each call inserts a new row, so saving the same text twice stores it twice.
		cv.put("SearchText", data);
		db.insert(TABLE_TEXT, null, cv);
	}

	/**
	 * 获取存储的数据
	 */
	public ArrayList<String> getData() {
		SQLiteDatabase db = DatabaseHelper.getRead(context);
		String sql = "select * from " + TABLE_TEXT;
		Cursor cursor = db.rawQuery(sql, null);
		return parseCursor(cursor);
	}

	/**
	 * Collects the SearchText column of every row in query order and closes the cursor, so callers
	 * must not use it afterwards; an empty table gives an empty list.
	 */
	public ArrayList<String> parseCursor(Cursor cursor) {
		ArrayList<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			list.add(cursor
					.getString(cursor
							.getColumnIndex("SearchText")));
		}
		cursor.close();
		return list;

	}

	public void clearTable() {
		// A null where clause deletes every row.
		DatabaseHelper.getInstance(context).delete(TABLE_TEXT, null, null);
	}

	public boolean hasData() {
		SQLiteDatabase db = DatabaseHelper.getRead(context);
		String sql = "select count(*) from " + TABLE_TEXT;
		Cursor c = db.rawQuery(sql, null);
		boolean has = false;
		// count(*) yields one row; has becomes true only when that count is above zero.
		if (c.moveToFirst()) {
			int count = c.getInt(0);
			if (count > 0) {
				has = true;
			}
		}
		c.close();
		return has;
	}

}
