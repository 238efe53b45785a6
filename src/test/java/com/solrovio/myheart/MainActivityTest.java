/*
 * Drives the main screen with simulated shakes on a database freshly copied by Host.startMain. A
 * media player create listener, installed before the activity starts, records every player's
 * shadow so sounds can be counted. A shake hides the content; the looper is then idled past the
 * animation and the shown text is checked against entries read straight from the database. Pausing
 * must also write the last-session file.
 */
package com.solrovio.myheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solrovio.myheart.db.Item;
import com.solrovio.myheart.managers.TruthContentManager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> mController;
	private MainActivity mActivity;
	private TextView mContent;
	private final List<ShadowMediaPlayer> mPlayers = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void start() {
		// Set before startMain so players created during setup and by every shake are captured.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
		mController = Host.startMain();
		mActivity = mController.get();
		mContent = (TextView) mActivity.findViewById(R.id.content_tv);
	}

	@Test
	public void shakeShowsEntryIgnoresShakesDuringItAndSkipsByCounter() throws Exception {
		Host.shake(mActivity);
		assertEquals(View.GONE, mContent.getVisibility());
		// A second shake, before the animation has run, is ignored and not counted.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		Host.shake(mActivity);
		Host.idle(2000);
		assertEquals(View.VISIBLE, mContent.getVisibility());
		assertTrue(Host.entries(mActivity, 0, false).contains(mContent.getText().toString()));
		// The start sound, then the match sound, each played on a thread of its own.
		assertEquals(2, mPlayers.size());
		for (ShadowMediaPlayer player : mPlayers) {
			// Each player must leave PREPARED; await sleeps and idles the looper between checks,
			// giving each player's thread time to move on.
			assertTrue(Host.await(() -> player.getState() != ShadowMediaPlayer.State.PREPARED));
		}

		// The counter now stands at 5: this shake only advances it, the next one animates.
		Host.shake(mActivity);
		assertEquals(View.VISIBLE, mContent.getVisibility());
		// Idling 2000 ms also moves the clock past the one-second gap, so the next shake is
		// delivered.
		Host.idle(2000);
		Host.shake(mActivity);
		// GONE shows this shake started the animation again.
		assertEquals(View.GONE, mContent.getVisibility());
	}

	@Test
	public void radioAndMoreCheckboxChooseTheList() {
		assertShows(0, false);
		Host.shake(mActivity); // the counter skips this one
		Host.idle(2000);
		mActivity.findViewById(R.id.dare_radio).performClick();
		assertShows(1, false);
		mActivity.findViewById(R.id.more_checkbox).performClick();
		assertShows(1, true);
		mActivity.findViewById(R.id.truth_radio).performClick();
		assertShows(0, true);
		// A list that the user emptied shows no entry.
		TruthContentManager truths = new TruthContentManager(mActivity);
		for (Item item : truths.getDirtyItems()) {
			truths.deleteItem(item);
		}
		Host.shake(mActivity);
		Host.idle(2000);
		assertEquals("", mContent.getText().toString());
	}

	@Test
	public void resumeAndPauseReachStatistics() throws Exception {
		// The session file is polled for rather than checked at once, until it exists and names
		// MainActivity.
		mController.pause();
		File session = new File(mActivity.getFilesDir(), "__local_last_session.json");
		assertTrue(Host.await(() -> session.exists() && read(session).contains("\"n\":\"MainActivity\"")));
	}

	private static String read(File file) {
		try {
			// Wraps IOException unchecked so this can run inside await's BooleanSupplier, which
			// cannot throw checked exceptions.
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Shake, idle past the animation, then the shown text must be one of the live entries of that
	 * type and list.
	 */
	private void assertShows(int type, boolean more) {
		Host.shake(mActivity);
		Host.idle(2000);
		assertTrue(Host.entries(mActivity, type, more).contains(mContent.getText().toString()));
	}
}
