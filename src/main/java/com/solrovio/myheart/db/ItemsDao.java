/*
 * Reads and writes rows of the denny_items table in a database that AssetDatabaseOpenHelper opens
 * when the DAO is built, and each instance keeps its own handle. Inserts and updates take an Item.
 * Each query builds its SQL from the type and delete flags. It then hands the cursor to
 * convertToList, which turns every row into an Item and closes the cursor.
 */
package com.solrovio.myheart.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrovio.myheart.util.AssetDatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ItemsDao {
	private final SQLiteDatabase mDb;
	private final Context mContext;

	public static final int ITEM_DELETE_TRUE = 1;
	public static final int ITEM_DELETE_FALSE = 0;
	public static final int ITEM_DIRTY_GRADE_FIRST = 0;
	public static final int ITEM_DIRTY_GRADE_SECOND = 1;
	public static final int ITEM_DIRTY_GRADE_THIRD = 2;
	public static final int ITEM_TYPE_TRUTH = 0;
	public static final int ITEM_TYPE_DARE = 1;

	private ItemsDao(Context context) {
		this.mContext = context;
		mDb = AssetDatabaseOpenHelper.newInstance(mContext).openDatabase();
	}

	public static ItemsDao newInstance(Context context) {
		return new ItemsDao(context);
	}

	/**
	 * Only content, type and dirt grade are written, so the table supplies the _id and
	 * item_deleted values.
	 */
	public void insert(Item item) {
		String insert = "INSERT INTO denny_items" + "(item_content,item_type,item_dirty)"
				+ " VALUES " + "(?,?,?);";
		mDb.execSQL(insert, new Object[] { item.content, item.type, item.dirtyGrade });
	}

	/**
	 * Content is passed as a bound argument, but the int fields are joined into the SQL text. The
	 * row is matched by id, so the Item must come from a query.
	 */
	public void update(Item item) {
		String sql = "UPDATE denny_items SET item_content=?"
				+ ",item_type=" + item.type + ",item_dirty=" + item.dirtyGrade
				+ ",item_deleted=" + item.deleteStatus + " WHERE _id = "
				+ item.id + ";";
		mDb.execSQL(sql, new Object[] { item.content });
	}

	/**
	 * Dirty means grade 1 or 2 (ITEM_DIRTY_GRADE_SECOND or THIRD). queryNormal covers grade 0, so
	 * the two queries together cover all three grades.
	 */
	public List<Item> queryDirty(int type, int delete) {
		String query = "SELECT * FROM denny_items WHERE item_type=" + type
				+ " AND (item_dirty=1 OR item_dirty = 2)" + " AND item_deleted="
				+ delete;
		Cursor cursor = mDb.rawQuery(query, null);
		return convertToList(cursor);
	}

	public List<Item> queryNormal(int type, int delete) {
		String query = "SELECT * FROM denny_items WHERE item_type=" + type
				+ " AND item_dirty=0" + " AND item_deleted=" + delete;
		Cursor cursor = mDb.rawQuery(query, null);
		return convertToList(cursor);
	}

	/**
	 * 获取所有删除的列表
	 * 
	 * @param type
	 *            条目类别
	 * @return 数据列表
	 */
	public List<Item> queryDeleted(int type) {
		String query = "SELECT * FROM denny_items WHERE item_type=" + type
				+ " AND item_deleted=1";
		Cursor cursor = mDb.rawQuery(query, null);
		return convertToList(cursor);
	}

	/**
	 * Reads every row into memory and returns an empty list when there are none; the cursor is
	 * closed here.
	 */
	private List<Item> convertToList(Cursor cursor) {
		// On an empty cursor, moveToFirst leaves isAfterLast true, so the loop is skipped and an
		// empty list is returned.
		cursor.moveToFirst();
		List<Item> items = new ArrayList<Item>();
		while (!cursor.isAfterLast()) {
			Item item = new Item();
			item.id = cursor.getInt(cursor.getColumnIndex("_id"));
			item.content = cursor.getString(cursor.getColumnIndex("item_content"));
			item.deleteStatus = cursor.getInt(cursor.getColumnIndex("item_deleted"));
			item.dirtyGrade = cursor.getInt(cursor.getColumnIndex("item_dirty"));
			item.type = cursor.getInt(cursor.getColumnIndex("item_type"));
			items.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		return items;
	}

}
