/*
 * Maps a type code, carried in Bundles under TYPE_KEY, to the matching manager. Any code other
 * than 0 or 1 throws IllegalArgumentException.
 */
package com.solrovio.myheart.managers;

import android.content.Context;

public class ContentManagerFactory {
	/**
	 * Same values as ItemsDao.ITEM_TYPE_TRUTH and ITEM_TYPE_DARE.
	 */
	public static final int TYPE_TRUTH = 0;
	public static final int TYPE_DARE = 1;
	public static final String TYPE_KEY = "type";

	public static ContentManager newInstance(Context context, int type) {
		ContentManager manager = null;
		switch (type) {
		case TYPE_TRUTH:
			manager = new TruthContentManager(context);
			break;
		case TYPE_DARE:
			manager = new AdventureContentManager(context);
			break;
		default:
			throw new IllegalArgumentException();
		}
		return manager;
	}
	
}
