/*
 * Holds one row of the denny_items table, filled in by ItemsDao.
 */
package com.solrovio.myheart.db;

public class Item {
	public int id;
	public String content;//内容
	public int deleteStatus;//默认为0，1表示将该项置为删除
	public int dirtyGrade;
	public int type;//0表示真心话，1表示大冒险
}
