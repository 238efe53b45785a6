/*
 * Serves truth items by calling the inherited ItemsDao with ITEM_TYPE_TRUTH. Every list leaves out
 * deleted items except getAllDeletedItems.
 */
package com.solrovio.myheart.managers;

import android.content.Context;

import com.solrovio.myheart.db.Item;
import com.solrovio.myheart.db.ItemsDao;

import java.util.List;

public class TruthContentManager extends ContentManager implements IItems {

	public TruthContentManager(Context context) {
		super(context);
	}

	@Override
	public List<Item> getItems() {
		return mItemsDao.queryNormal(ItemsDao.ITEM_TYPE_TRUTH,
				ItemsDao.ITEM_DELETE_FALSE);
	}

	@Override
	public List<Item> getDirtyItems() {
		return mItemsDao.queryDirty(ItemsDao.ITEM_TYPE_TRUTH,
				ItemsDao.ITEM_DELETE_FALSE);
	}

	@Override
	public List<Item> getAllDeletedItems() {
		return mItemsDao.queryDeleted(ItemsDao.ITEM_TYPE_TRUTH);
	}

	/**
	 * New entries are undeleted and at dirt grade 0, so they appear in getItems.
	 */
	@Override
	public void addItem(String content) {
		Item item = new Item();
		item.content = content;
		item.deleteStatus = ItemsDao.ITEM_DELETE_FALSE;
		item.dirtyGrade = ItemsDao.ITEM_DIRTY_GRADE_FIRST;
		item.type = ItemsDao.ITEM_TYPE_TRUTH;
		mItemsDao.insert(item);
	}
	
	@Override
	public List<Item> getAllItems() {
		// Normal items come first, followed by dirty ones. The two queries run separately, so the
		// combined list is not sorted across them.
		List<Item> items = mItemsDao.queryNormal(ItemsDao.ITEM_TYPE_TRUTH,
				ItemsDao.ITEM_DELETE_FALSE);
		List<Item> dirties = mItemsDao.queryDirty(ItemsDao.ITEM_TYPE_TRUTH,
				ItemsDao.ITEM_DELETE_FALSE);
		items.addAll(dirties);
		return items;
	}

}
