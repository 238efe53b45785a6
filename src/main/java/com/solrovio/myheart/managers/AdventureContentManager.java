/*
 * Serves dare items by calling the inherited ItemsDao with ITEM_TYPE_DARE and fixed delete flags.
 * It mirrors TruthContentManager in every method except the type. Every list excludes deleted
 * items except getAllDeletedItems.
 */
package com.solrovio.myheart.managers;

import android.content.Context;

import com.solrovio.myheart.db.Item;
import com.solrovio.myheart.db.ItemsDao;

import java.util.List;

public class AdventureContentManager extends ContentManager implements IItems {

	public AdventureContentManager(Context context) {
		super(context);
	}
	
	@Override
	public List<Item> getItems() {
		return mItemsDao.queryNormal(ItemsDao.ITEM_TYPE_DARE, ItemsDao.ITEM_DELETE_FALSE);
	}

	@Override
	public List<Item> getDirtyItems() {
		return mItemsDao.queryDirty(ItemsDao.ITEM_TYPE_DARE, ItemsDao.ITEM_DELETE_FALSE);
	}
	
	@Override
	public List<Item> getAllDeletedItems() {
		return mItemsDao.queryDeleted(ItemsDao.ITEM_TYPE_DARE);
	}
	
	/**
	 * New items start undeleted at dirt grade 0, so they show in getItems and not in
	 * getDirtyItems.
	 */
	@Override
	public void addItem(String content) {
		Item item = new Item();
		item.content = content;
		item.deleteStatus = ItemsDao.ITEM_DELETE_FALSE;
		item.dirtyGrade = ItemsDao.ITEM_DIRTY_GRADE_FIRST;
		item.type = ItemsDao.ITEM_TYPE_DARE;
		mItemsDao.insert(item);
	}

	@Override
	public List<Item> getAllItems() {
		// Returns normal items first, then dirty ones. addAll appends to the new ArrayList that
		// convertToList built, so nothing shared is changed.
		List<Item> items = mItemsDao.queryNormal(ItemsDao.ITEM_TYPE_DARE, ItemsDao.ITEM_DELETE_FALSE);
		List<Item> dirties = mItemsDao.queryDirty(ItemsDao.ITEM_TYPE_DARE, ItemsDao.ITEM_DELETE_FALSE);
		items.addAll(dirties);
		return items;
	}

}
