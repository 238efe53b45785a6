/*
 * Base for the truth and dare managers. It owns one ItemsDao built from the context and
 * soft-deletes an item by setting its flag to 1 and rewriting its row.
 */
package com.solrovio.myheart.managers;

import android.content.Context;

import com.solrovio.myheart.db.Item;
import com.solrovio.myheart.db.ItemsDao;

public class ContentManager {

	protected final ItemsDao mItemsDao;
	protected final Context mContext;

	public ContentManager(Context context) {
		this.mContext = context;
		mItemsDao = ItemsDao.newInstance(mContext);
	}
	
	public void deleteItem(Item itemDeleted) {
		itemDeleted.deleteStatus = ItemsDao.ITEM_DELETE_TRUE;
		mItemsDao.update(itemDeleted);
	}

}
