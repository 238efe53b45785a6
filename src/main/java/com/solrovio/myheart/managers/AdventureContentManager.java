package com.solrovio.myheart.managers;

import android.content.Context;

import com.solrovio.myheart.db.Item;
import com.solrovio.myheart.db.ItemsDao;

import java.util.List;

public class AdventureContentManager extends ContentManager implements IItems {

	public AdventureContentManager(Context context) {
		super(context);
	}
	
	/**
	 * Normal, non-deleted dare items only; dirty items come from getDirtyItems.
	 */
	@Override
	public List<Item> getItems() {
		List<Item> items = mItemsDao.queryNormal(ItemsDao.ITEM_TYPE_DARE, ItemsDao.ITEM_DELETE_FALSE);
		return items;
	}

	@Override
	public List<Item> getDirtyItems() {
		List<Item> dirties = mItemsDao.queryDirty(ItemsDao.ITEM_TYPE_DARE, ItemsDao.ITEM_DELETE_FALSE);
		return dirties;
	}
	
	@Override
	public List<Item> getAllDeletedItems() {
		List<Item> items = mItemsDao.queryDeleted(ItemsDao.ITEM_TYPE_DARE);
		return items;
	}
	
	@Override
	public void addItem(String content) {
		Item item = new Item();
		item.content = content;
		item.deleteStatus = 0;
		item.dirtyGrade = 0;
		// Type 1 matches ItemsDao.ITEM_TYPE_DARE; keep them equal or new items land in the other
		// list.
		item.type = 1;
		mItemsDao.insert(item);
	}

	/**
	 * Normal items come first, then the dirty ones.
	 */
	@Override
	public List<Item> getAllItems() {
		List<Item> items = mItemsDao.queryNormal(ItemsDao.ITEM_TYPE_DARE, ItemsDao.ITEM_DELETE_FALSE);
		List<Item> dirties = mItemsDao.queryDirty(ItemsDao.ITEM_TYPE_DARE, ItemsDao.ITEM_DELETE_FALSE);
		items.addAll(dirties);
		return items;
	}

}
