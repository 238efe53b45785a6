/*
 * Wraps every subclass layout in a shared title bar. setContentView inflates the bar and passes
 * its left button, title text and right button to the empty initLeft, initMiddle and initRight
 * hooks for subclasses to fill. It then inflates the requested layout into the bar's content area.
 */
package com.solrovio.myheart;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseActivity extends FragmentActivity {

	private ImageButton mLeftButton = null;
	private ImageButton mRightButton = null;
	private TextView mMiddleTv = null;
	private LinearLayout mContentView = null;

	@Override
	public void setContentView(int resId) {
		View allView = getLayoutInflater().inflate(R.layout.title_bar_layout,null);
		mLeftButton = (ImageButton) allView.findViewById(R.id.title_left_btn);
		mRightButton = (ImageButton) allView.findViewById(R.id.title_right_btn);
		mMiddleTv = (TextView) allView.findViewById(R.id.title_name_tv);
		mContentView = (LinearLayout) allView.findViewById(R.id.content_layout);
		initLeft(mLeftButton);
		initMiddle(mMiddleTv);
		initRight(mRightButton);
		// Inflating into mContentView attaches the child layout, so its views are found later
		// through the activity's findViewById.
		getLayoutInflater().inflate(resId, mContentView);
		super.setContentView(allView);
	}


	public void initMiddle(TextView tv){

	}

	public void initRight(ImageButton imageBtn){

	}


	public void initLeft(ImageButton imageBtn){

	};
}
