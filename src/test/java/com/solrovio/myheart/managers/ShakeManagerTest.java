/*
 * Feeds accelerometer readings through Host into a started ShakeManager and counts its onShake
 * calls.
 */
package com.solrovio.myheart.managers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.solrovio.myheart.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShakeManagerTest {

	private int mShakes = 0;

	@Test
	public void firesOncePerShakeNotForGentleMotionNorAfterStop() {
		Application app = RuntimeEnvironment.getApplication();
		Host.prepare(app);
		ShakeManager manager = new ShakeManager(app, () -> mShakes++);
		manager.start();

		Host.reading(app, 0, 0, 9.8f);
		// Summed changes are 1 + 0.5 + 0.3 = 1.8 and then 1 + 0.5 + 0.2 = 1.7, both under 15.
		Host.reading(app, 1, 0.5f, 9.5f);
		Host.reading(app, 2, 1, 9.3f);
		assertEquals(0, mShakes);

		// The jump to 20 fires; the return and the -20 jolt also exceed 15 but fall within the
		// same second.
		Host.shake(app);
		Host.reading(app, -20, 0, 9.8f);
		assertEquals(1, mShakes);
		// One second exactly meets the interval, which is compared with >=.
		Host.idle(1000);
		Host.shake(app);
		assertEquals(2, mShakes);

		// stop unregisters, so later readings reach no listener.
		manager.stop();
		Host.idle(1000);
		Host.shake(app);
		assertEquals(2, mShakes);
	}
}
