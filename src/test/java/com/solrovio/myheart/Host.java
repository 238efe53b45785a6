package com.solrovio.myheart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.solrovio.myheart.util.AssetDatabaseOpenHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part that a device has and Robolectric lacks: an accelerometer, and media info for
 * the raw sounds. Also feeds shakes and reads the database for tests and the start.
 */
public final class Host {

	/**
	 * One instance: readings are sent for this sensor, so it must be the same one that is added to
	 * each manager.
	 */
	private static final Sensor ACCELEROMETER = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	public static void prepare(Context context) {
		// From here, getDefaultSensor(TYPE_ACCELEROMETER) in ShakeManager returns this sensor.
		shadowOf(sensors(context)).addSensor(ACCELEROMETER);
		for (int raw : new int[] { R.raw.shake_sound_male, R.raw.shake_match }) {
			// Robolectric's media player needs an info for each source it is given. Here that is a
			// 300 ms duration with no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
					+ context.getPackageName() + "/" + raw), new ShadowMediaPlayer.MediaInfo(300, 0));
		}
	}

	/** The main screen, on the database as the first start leaves it. */
	public static ActivityController<MainActivity> startMain() {
		Application app = RuntimeEnvironment.getApplication();
		// The copy comes before the activity is built, so the main screen reads the database of a
		// first start.
		AssetDatabaseOpenHelper.newInstance(app).copyDataBase(app);
		prepare(app);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** One reading of the accelerometer, in m/s² on x, y, z. */
	public static void reading(Context context, float x, float y, float z) {
		shadowOf(sensors(context)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(ACCELEROMETER, new float[] { x, y, z }).build());
	}

	/** A phone at rest, jolted sideways and back, within one moment. */
	public static void shake(Context context) {
		// The clock does not move between these readings. The jolt (change 20) fires, and the
		// return (also 20) falls within the 1000 ms interval and is ignored.
		reading(context, 0, 0, 9.8f);
		reading(context, 20, 0, 9.8f);
		reading(context, 0, 0, 9.8f);
	}

	/** Runs the main looper, and lets the app's other threads work, until the condition holds. */
	public static boolean await(BooleanSupplier condition) throws InterruptedException {
		// At most 100 rounds. Each sleeps 20 ms so that other threads can run, then advances the
		// looper by 100 ms.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle(100);
		}
		// Returns false instead of throwing; callers assert on the result.
		return condition.getAsBoolean();
	}

	/** The intent of the activity that this one starts, once it has started it. */
	public static Intent nextStarted(Activity activity) throws InterruptedException {
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(await(() -> shadow.peekNextStartedActivity() != null));
		return shadow.getNextStartedActivity();
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Live entries of a type, normal or "more", read straight from the app's database. */
	public static List<String> entries(Context context, int type, boolean more) {
		// Opened and closed on each call. The database must already have been copied, or opening
		// fails.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("denny.db3").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT item_content FROM denny_items WHERE item_type=? AND item_deleted=0"
				+ " AND item_dirty" + (more ? ">0" : "=0"), new String[] { String.valueOf(type) });
		List<String> entries = new ArrayList<String>();
		while (c.moveToNext()) {
			entries.add(c.getString(0));
		}
		c.close();
		db.close();
		return entries;
	}

	private static SensorManager sensors(Context context) {
		return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}
}
