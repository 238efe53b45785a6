/*
 * Checks the first start of WelcomActivity on an application with no database: it starts
 * MainActivity, finishes, leaves the database file in place and sends one install-shortcut
 * broadcast. A second WelcomActivity on the same application still opens the main screen but sends
 * no further broadcast.
 */
package com.solrovio.myheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {

	@Test
	public void firstStartAddsShortcutOnceCopiesDatabaseAndOpensMain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Precondition: the test needs a fresh application with no database yet.
		assertFalse(app.getDatabasePath("denny.db3").exists());

		WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
		assertStartsMain(welcome);
		assertTrue(welcome.isFinishing());
		assertTrue(app.getDatabasePath("denny.db3").exists());
		// Counted over every broadcast the application has sent so far.
		assertEquals(1, shortcutBroadcasts(app));

		// The second start neither asks for the shortcut again nor copies the database again.
		WelcomActivity again = Robolectric.buildActivity(WelcomActivity.class).setup().get();
		assertStartsMain(again);
		// Still one, so the second start sent none.
		assertEquals(1, shortcutBroadcasts(app));
	}

	private static void assertStartsMain(WelcomActivity welcome) throws InterruptedException {
		// nextStarted waits for a started intent and asserts one arrives; its component must be
		// MainActivity.
		assertEquals(MainActivity.class.getName(), Host.nextStarted(welcome).getComponent().getClassName());
	}

	private static int shortcutBroadcasts(Application app) {
		int count = 0;
		// Robolectric records broadcasts sent through the application; only the launcher's
		// install-shortcut action is counted.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
				count++;
			}
		}
		return count;
	}
}
