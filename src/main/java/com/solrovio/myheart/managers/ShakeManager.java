package com.solrovio.myheart.managers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer between start() and stop(). A change in acceleration between two
 * readings over SHAKE_THRESHOLD is a shake; the readings of the same shake that follow within
 * SHAKE_INTERVAL do not call onShake again.
 */
public class ShakeManager implements SensorEventListener {

	private static final float SHAKE_THRESHOLD = 15f; // m/s², summed over the three axes
	private static final long SHAKE_INTERVAL = 1000; // ms

	private final SensorManager mSensorManager;
	private final ShakeListener mListener;
	private float[] mLastValues = null;
	/**
	 * Starts one interval back, so even a first shake at an elapsedRealtime below 1000 ms passes
	 * the interval check.
	 */
	private long mLastShakeTime = -SHAKE_INTERVAL;

	public ShakeManager(Context context, ShakeListener listener) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mListener = listener;
	}

	public void start() {
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		mSensorManager.unregisterListener(this);
		// Cleared so that, after a restart, the first reading is only stored and is not compared
		// with one from before stop().
		mLastValues = null;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		if (mLastValues != null) {
			// Example: at rest (0, 0, 9.8), then (20, 0, 9.8), gives 20 + 0 + 0 = 20, which is
			// over 15.
			float change = Math.abs(values[0] - mLastValues[0])
					+ Math.abs(values[1] - mLastValues[1])
					+ Math.abs(values[2] - mLastValues[2]);
			long now = SystemClock.elapsedRealtime();
			if (change > SHAKE_THRESHOLD && now - mLastShakeTime >= SHAKE_INTERVAL) {
				mLastShakeTime = now;
				mListener.onShake();
			}
		}
		// Copied because the framework may reuse the event and its array for later readings.
		mLastValues = values.clone();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface ShakeListener {
		void onShake();
	}
}
