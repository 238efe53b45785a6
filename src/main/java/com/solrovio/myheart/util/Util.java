package com.solrovio.myheart.util;

import android.util.Log;

import com.solrovio.myheart.BuildConfig;

public class Util {
	private static final String TAG = "myheart";

	/**
	 * Debug log, written only in debug builds.
	 */
	public static void logD(String msg) {
		// BuildConfig.DEBUG is false in release builds, so nothing is logged there.
		if (BuildConfig.DEBUG) {
			Log.d(TAG, msg);
		}
	}
}
