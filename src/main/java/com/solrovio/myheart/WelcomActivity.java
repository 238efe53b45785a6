/*
 * Splash screen that, on first launch, asks the launcher for a home-screen shortcut and then makes
 * sure the bundled database is copied before moving on to MainActivity. onCreate handles the
 * shortcut and sets up the handler. onStart either starts MainActivity directly or first runs
 * InitTask to copy the database in the background. In both paths, startMainActivity closes this
 * screen and opens MainActivity after a half-second delay.
 */
package com.solrovio.myheart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import com.solrovio.myheart.util.AssetDatabaseOpenHelper;

public class WelcomActivity extends Activity {

	private static final String SHORTCUT_INSTALL = "com.android.launcher.action.INSTALL_SHORTCUT";
	private static final String SHORTCUT_KEY = "shortcut_key";
	private static final String SHORTCUT_UNINSTALL = "com.android.launcher.action.UNINSTALL_SHORTCUT";
	private Handler mHandler = null;
	private Context mContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity_layout);
		if (!isShortcutCreated()) {
			addShortcut();
		}
		// mHandler and mContext are set here because startMainActivity, called from onStart, uses
		// both.
		mHandler = new Handler();
		mContext = this;

	}

	private boolean isShortcutCreated() {
		SharedPreferences preferences = getSharedPreferences("shortcut", Context.MODE_PRIVATE);
		return preferences.getBoolean(SHORTCUT_KEY, false);
	}

	private void addShortcut() {

		// 创建快捷方式的Intent
		Intent shortcut = new Intent(SHORTCUT_INSTALL);
		// 快捷方式的名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		Parcelable icon = Intent.ShortcutIconResource.fromContext(
				WelcomActivity.this, R.drawable.ic_launcher);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		// Asks the launcher not to add a second copy of the same shortcut.
		shortcut.putExtra("duplicate", false);
		Intent targetIntent = getPackageManager().getLaunchIntentForPackage(
				getPackageName());
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
		sendBroadcast(shortcut);
		// The flag is stored as soon as the broadcast is sent, with no confirmation from the
		// launcher, so later launches skip addShortcut.
		markCreateShortcut();

	}

	private void markCreateShortcut() {
		SharedPreferences.Editor editor = getSharedPreferences(
				"shortcut", Context.MODE_PRIVATE).edit();
		editor.putBoolean(SHORTCUT_KEY, true);
		editor.commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (AssetDatabaseOpenHelper.newInstance(this).hasDataBaseCopied()) {
			startMainActivity();
		} else {
			new InitTask().execute();
		}

	}

	private void startMainActivity() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 关闭自己
				finish();
				Intent intent = new Intent();
				intent.setClass(mContext, MainActivity.class);
				startActivity(intent);
			}
		}, 500);
	}

	private class InitTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the main thread; onPostExecute then continues on the main thread once the
			// copy returns.
			AssetDatabaseOpenHelper
					.newInstance(WelcomActivity.this).copyDataBase(
							WelcomActivity.this);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			startMainActivity();
		}

	}
}
