/*
 * Checks the add dialog opened by the left title button: OK with text adds one entry to the list
 * its radio chooses, while OK with empty text and Cancel add nothing. Entry counts for types 0 and
 * 1 are read from the database before and after four additions. Each addition opens the dialog,
 * fills it, presses a button and idles the looper before checking it has closed.
 */
package com.solrovio.myheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddDialogFragmentTest {

	private MainActivity mActivity;

	@Test
	public void okAddsToTheChosenListEmptyOrCancelAddsNothing() {
		mActivity = Host.startMain().get();
		// Counts are taken first because the copied database already holds entries; only the
		// differences are checked.
		int truths = Host.entries(mActivity, 0, false).size();
		int dares = Host.entries(mActivity, 1, false).size();

		add(0, "Truth added", AlertDialog.BUTTON_POSITIVE);
		add(R.id.add_dare_radio, "Dare added", AlertDialog.BUTTON_POSITIVE);
		// OK with empty text on the default list; the single increase asserted for type 0 shows
		// this adds nothing.
		add(0, "", AlertDialog.BUTTON_POSITIVE);
		// Cancel with dare chosen must leave the dare list one larger only.
		add(R.id.add_dare_radio, "Cancelled", AlertDialog.BUTTON_NEGATIVE);

		assertEquals(truths + 1, Host.entries(mActivity, 0, false).size());
		assertEquals(dares + 1, Host.entries(mActivity, 1, false).size());
		assertTrue(Host.entries(mActivity, 0, false).contains("Truth added"));
		assertTrue(Host.entries(mActivity, 1, false).contains("Dare added"));
	}

	private void add(int radio, String text, int button) {
		mActivity.findViewById(R.id.title_left_btn).performClick();
		Host.idle(100);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// A radio of 0 keeps the dialog's default choice, which the assertions expect to be type
		// 0.
		if (radio != 0) {
			dialog.findViewById(radio).performClick();
		}
		((EditText) dialog.findViewById(R.id.add_edv)).setText(text);
		dialog.getButton(button).performClick();
		// Idling lets the dismissal take effect before isShowing is checked.
		Host.idle(100);
		assertFalse(dialog.isShowing());
	}
}
