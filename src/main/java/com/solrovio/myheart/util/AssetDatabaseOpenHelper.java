/*
 * Copies a SQLite database bundled in the app's assets into the app's database folder and opens it
 * read-write. The copy step must run before openDatabase, which throws when the file is missing.
 * hasDataBaseCopied checks the same path as both.
 */
package com.solrovio.myheart.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseOpenHelper {
	private final Context mContext;
	private static final String DB_NAME = "denny.db3";

	private AssetDatabaseOpenHelper(Context context) {
		this.mContext = context;
	}

	public static AssetDatabaseOpenHelper newInstance(Context context) {
		return new AssetDatabaseOpenHelper(context);
	}

	public boolean hasDataBaseCopied() {
		File dbFile = mContext.getDatabasePath(DB_NAME);
		return dbFile.exists();
	}

	/**
	 * Assets are read through the passed context, while the target path comes from the stored one.
	 */
	public void copyDataBase(Context context) {
		// Copying happens only when the file is absent, so an existing database is never
		// overwritten. A failed copy deletes its partial file, so the next start copies again.
		if (!hasDataBaseCopied()) {
			File dbFile = mContext.getDatabasePath(DB_NAME);
			OutputStream os = null;
			InputStream is = null;
			try {
				createDbDirs(dbFile);
				is = context.getAssets().open(DB_NAME);
				os = new FileOutputStream(dbFile);
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which ends the loop.
				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}
			} catch (IOException e) {
				e.printStackTrace();
				dbFile.delete();
			} finally {
				try {
					if (os != null) {
						// Flushing pushes any buffered bytes to the file before the streams close.
						os.flush();
					}
					if (is != null) {
						is.close();
					}
					if (os != null) {
						os.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void createDbDirs(File dbFile) {
		String path = dbFile.getAbsolutePath();
		// Keeps the path up to and including the last slash, so ".../databases/denny.db3" gives
		// ".../databases/".
		String tempPath = path.substring(0, path.lastIndexOf("/") + 1);
		Util.logD("tempPath is:" + tempPath);
		File dirs = new File(tempPath);
		// Creates any missing parent folders so FileOutputStream can create the file.
		dirs.mkdirs();
	}

	public SQLiteDatabase openDatabase() {
		File dbFile = mContext.getDatabasePath(DB_NAME);
		if (!dbFile.exists()) {
			throw new IllegalStateException("can't find database."
					+ "Do you has copied it?");
		}
		// A null cursor factory makes queries use the default cursor.
		return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

}
