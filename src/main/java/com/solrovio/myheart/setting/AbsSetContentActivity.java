/*
 * Hosts two tabs, truth and dare, that both show the fragment class a subclass returns from
 * getFragmentClass. Each tab gets a Bundle with its type code under
 * ContentManagerFactory.TYPE_KEY, and the fragment reads that code to pick its manager. The back
 * key closes the activity with a slide animation.
 */
package com.solrovio.myheart.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solrovio.myheart.R;
import com.solrovio.myheart.managers.ContentManagerFactory;

public abstract class AbsSetContentActivity extends FragmentActivity {
	private FragmentTabHost mTabHost = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_content);
		mTabHost = (FragmentTabHost) findViewById(R.id.fragment_tabhost);
		
		// setup must run before setTabHost calls addTab, and tab_content is the container that
		// receives the tab fragments.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.tab_content);
		setTabHost();
	}

	private void setTabHost() {

		TextView iTruth = (TextView) getLayoutInflater().inflate(R.layout.tab_indicator_layout, null);
		TextView iDare = (TextView) getLayoutInflater().inflate(R.layout.tab_indicator_layout, null);
		
		iTruth.setText(getString(R.string.true_game));
		iDare.setText(getString(R.string.dare_game));
		
		Bundle bundleTruth = new Bundle();
		bundleTruth.putInt(ContentManagerFactory.TYPE_KEY, ContentManagerFactory.TYPE_TRUTH);

		Bundle bundleDare = new Bundle();
		bundleDare.putInt(ContentManagerFactory.TYPE_KEY, ContentManagerFactory.TYPE_DARE);
		
		// The tags "a" and "b" only need to be distinct from each other.
		mTabHost.addTab(mTabHost.newTabSpec("a").setIndicator(iTruth), getFragmentClass(),bundleTruth);
		mTabHost.addTab(mTabHost.newTabSpec("b").setIndicator(iDare), getFragmentClass(),bundleDare);
	}
	
	public abstract Class<AbsSetContentFragment> getFragmentClass();
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				AbsSetContentActivity.this.finish();
				// Calling overridePendingTransition right after finish sets the exit animation for
				// this close.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
				ret = true;
				break;
			default:
				ret = super.onKeyDown(keyCode, event);
				break;
			}
		return ret;
	}
}
