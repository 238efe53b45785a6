/*
 * Opens the delete screen from the main screen's right title button and checks that each tab lists
 * the normal then "more" entries of one type from the database. A row's delete button must remove
 * that entry from both the list and the database, and back must finish the screen with its exit
 * animation.
 */
package com.solrovio.myheart.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovio.myheart.Host;
import com.solrovio.myheart.MainActivity;
import com.solrovio.myheart.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DeleteItemAcTest {

	private DeleteItemAc mActivity;

	@Test
	public void tabsListEntriesDeleteRemovesThemAndBackCloses() {
		MainActivity main = Host.startMain().get();
		main.findViewById(R.id.title_right_btn).performClick();
		ShadowActivity shadowMain = shadowOf(main);
		// Starting the delete screen must request push_right_in.
		assertEquals(R.anim.push_right_in, shadowMain.getPendingTransitionEnterAnimationResourceId());
		Intent intent = shadowMain.getNextStartedActivity();
		// Robolectric records the start without launching it, so the activity is built from the
		// recorded intent.
		mActivity = Robolectric.buildActivity(DeleteItemAc.class, intent).setup().get();

		// Tab "a" must list type 0 in database order, normal entries before "more" ones.
		assertEquals(expected(0), texts(list("a")));
		((FragmentTabHost) mActivity.findViewById(R.id.fragment_tabhost)).setCurrentTab(1);
		// Idling lets the tab switch create tab "b"'s view.
		Host.idle(100);
		ListView dares = list("b");
		assertEquals(expected(1), texts(dares));

		String deleted = texts(dares).get(0);
		// Deletes the first row through its own delete image.
		dares.getChildAt(0).findViewById(R.id.list_item_delete_imv).performClick();
		Host.idle(100);
		assertFalse(texts(dares).contains(deleted));
		// The list must still match the database, so the adapter reflects the deletion.
		assertEquals(expected(1), texts(dares));
		assertFalse(Host.entries(mActivity, 1, false).contains(deleted));

		// A single back key-down is enough to finish.
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(mActivity.isFinishing());
		// Leaving must request push_left_in.
		assertEquals(R.anim.push_left_in, shadowOf(mActivity).getPendingTransitionEnterAnimationResourceId());
	}

	/** Live entries of the type, normal then "more". */
	private List<String> expected(int type) {
		// Host.entries returns a new ArrayList, so appending the "more" entries changes nothing
		// shared.
		List<String> entries = Host.entries(mActivity, type, false);
		entries.addAll(Host.entries(mActivity, type, true));
		return entries;
	}

	/** The tab's fragment view is wrapped by support-v4: the ListView is the wrapper's child. */
	private ListView list(String tab) {
		// Tags "a" and "b" select the two tab fragments.
		return (ListView) ((ViewGroup) mActivity.getSupportFragmentManager().findFragmentByTag(tab).getView())
				.getChildAt(0);
	}

	private static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<String>();
		// Each row is built fresh through getView with no recycled view, so rows off screen count
		// too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView tv = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.list_item_content_tv);
			texts.add(tv.getText().toString());
		}
		return texts;
	}
}
