/*
 * The queries and insert that each content manager offers for its own item type.
 */
package com.solrovio.myheart.managers;

import com.solrovio.myheart.db.Item;

import java.util.List;

public interface IItems {
	public List<Item> getItems();
	public List<Item> getDirtyItems();
	public List<Item> getAllItems();
	public void addItem(String content);
	List<Item> getAllDeletedItems();
}
