/*
 * Main screen that draws a random truth or dare text when the device is shaken. A ShakeManager
 * reports shakes to mShakeListener, which hides the text, plays a start sound and slides two
 * images. When the upper image's animation ends, a match sound plays and getItem fills the text,
 * and the text's own animation then re-arms shaking through mOneShakeDone. The radio group and the
 * checkbox together set mType, which decides the list getItem draws from. The title bar's left and
 * right buttons open the add dialog and the delete screen.
 */
package com.solrovio.myheart;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.solrovio.myheart.db.Item;
import com.solrovio.myheart.managers.AdventureContentManager;
import com.solrovio.myheart.managers.ShakeManager;
import com.solrovio.myheart.managers.TruthContentManager;
import com.solrovio.myheart.setting.DeleteItemAc;

import java.util.List;
import java.util.Random;

public class MainActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, android.widget.CompoundButton.OnCheckedChangeListener {

	private ImageView mShakeUpImv;
	private ImageView mShakeDownImv;
	private ShakeManager mShakeManager = null;
	private ImageButton mSettingBtn = null;
	private TextView mContentTv = null;
	private RadioGroup mRadioGroup = null;
	private Animation mShakeUpAnim = null;
	private Animation mShakeDownAnim = null;
	private Animation mContentTvAnim = null;
	private Context mContext = null;
	private TruthContentManager mTruthManager = null;
	private AdventureContentManager mAdvenManager = null;
	/**
	 * Mirrors which radio is selected, so the checkbox listener can pick between the truth and
	 * dare variants without querying the group.
	 */
	private boolean mIsTruthRadioChecked = true;
	private CheckBox mMoreCheckbox = null;
	private ImageButton mAddBtn = null;
	private MediaPlayer mStartPlayer = null;
	private MediaPlayer mMatchPlayer = null;
	private TruthDare mType = TruthDare.TRUTH;
	/**
	 * False from the moment a shake starts an animation until the content text animation ends, so
	 * shakes arriving mid-sequence are ignored.
	 */
	private boolean mOneShakeDone = true;

	/**
	 * Starting at 4, the first shake animates (4 becomes 5) and the second is swallowed (5 becomes
	 * 6). Shakes at 6 to 9 animate, and the one at 10 is swallowed again.
	 */
	private int mShakeTotalCount = 4;

	private ShakeManager.ShakeListener mShakeListener = new ShakeManager.ShakeListener() {
		@Override
		public void onShake() {
			if (mOneShakeDone) {
				// every fifth shake only advances the counter
				if (mShakeTotalCount % 5 == 0) {
					mShakeTotalCount++;
				} else {
					mShakeTotalCount++;
					mOneShakeDone = false;
					mContentTv.setVisibility(View.GONE);
					playStartAudio();
					startAnima();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Must come before setSetting and setAdd, because BaseActivity.setContentView calls
		// initLeft and initRight, which assign mAddBtn and mSettingBtn used there.
		setContentView(R.layout.activity_main);
		mShakeManager = new ShakeManager(this, mShakeListener);
		mShakeUpImv = (ImageView) findViewById(R.id.shake_up);
		mShakeDownImv = (ImageView) findViewById(R.id.shake_down);
		mContentTv = (TextView) findViewById(R.id.content_tv);
		mRadioGroup = (RadioGroup) findViewById(R.id.truth_dare_radio_group);
		mMoreCheckbox = (CheckBox)findViewById(R.id.more_checkbox);
		mMoreCheckbox.setOnCheckedChangeListener(this);
		mRadioGroup.setOnCheckedChangeListener(this);
		mTruthManager = new TruthContentManager(this);
		mAdvenManager = new AdventureContentManager(this);
		mStartPlayer = MediaPlayer.create(mContext, R.raw.shake_sound_male);
		mMatchPlayer = MediaPlayer.create(mContext, R.raw.shake_match);
		initAnimation();
		setSetting();
		setAdd();
	}

	private void setSetting() {
		mSettingBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the delete screen, with a slide transition applied right after
				// startActivity.
				Intent intent = new Intent(mContext, DeleteItemAc.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);

			}
		});
	}

	public void initAnimation() {

		mShakeUpAnim = AnimationUtils.loadAnimation(this,
				R.anim.shake_up_translate);
		mShakeDownAnim = AnimationUtils.loadAnimation(this,
				R.anim.shake_down_translate);
		// Only the up animation carries a listener, so the down animation's timing does not affect
		// when the text appears.
		mShakeUpAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				playMatchAudio();
				mContentTv.setVisibility(View.VISIBLE);
				mContentTv.setText(getItem());
				mContentTv.startAnimation(mContentTvAnim);
			}
		});

		mContentTvAnim = AnimationUtils.loadAnimation(this,
				R.anim.content_tv_translate);
		mContentTvAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Re-arms the shake listener only after the new text has finished its entry
				// animation.
				mOneShakeDone = true;
			}
		});

	}

	@Override
	public void initMiddle(TextView tv) {
		tv.setVisibility(View.VISIBLE);
		tv.setText(R.string.shake);
	};

	@Override
	public void initRight(ImageButton imageBtn) {
		imageBtn.setVisibility(View.VISIBLE);
		mSettingBtn = imageBtn;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Shake detection runs only between onStart and onStop, so no shakes are handled while the
		// activity is stopped.
		mShakeManager.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mShakeManager.stop();
	}

	@Override
	public void onResume() {
		Log.w("Baidu Mobstat", "MainActivity.OnResume()");
		super.onResume();
		StatService.onResume(this);
	}

	private void startAnima() {
		mShakeUpImv.startAnimation(mShakeUpAnim);
		mShakeDownImv.startAnimation(mShakeDownAnim);
	}

	@Override
	public void onPause() {
		Log.w("Baidu Mobstat", "MainActivity.onPause()");
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both players are created once in onCreate and released here; neither may be started
		// after this.
		mStartPlayer.release();
		mMatchPlayer.release();
	}

	private void playStartAudio() {
		// Starts a new thread on each shake whose only work is calling start on the shared player.
		new Thread(new Runnable() {

			@Override
			public void run() {
				mStartPlayer.start();
			}
		}).start();
	}

	private void playMatchAudio() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				mMatchPlayer.start();
			}
		}).start();
	}

	/**
	 * Each click creates a new AddDialogFragment and shows it under the tag dialog.
	 */
	private void setAdd() {
		mAddBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AddDialogFragment dialogFragment = new AddDialogFragment();
				dialogFragment.show(getSupportFragmentManager(), "dialog");
			}
		});
	}

	/**
	 * Picks a uniformly random entry from the list for mType. An empty list gives an empty text.
	 */
	private String getItem() {
		List<Item> items = null;
		switch (mType) {
		case TRUTH:
			items = mTruthManager.getItems();
			break;
		case DARE:
			items = mAdvenManager.getItems();
			break;
		case MORETRUTH:
			items = mTruthManager.getDirtyItems();
			break;
		case MOREDARE:
			items = mAdvenManager.getDirtyItems();
			break;
		default:
			break;
		}

		if (items.isEmpty()) {
			return "";
		}
		// Uses a fresh Random on each call; for a list of 3 items, nextInt(3) yields 0, 1 or 2.
		int index = new Random().nextInt(items.size());
		return items.get(index).content;
	}

	@Override
	public void initLeft(ImageButton imageBtn) {
		super.initLeft(imageBtn);
		imageBtn.setVisibility(View.VISIBLE);
		mAddBtn = imageBtn;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checkbox state refines the radio choice: truth becomes MORETRUTH when it is checked,
		// and dare becomes MOREDARE.
		if (checkedId == R.id.truth_radio) {

			mIsTruthRadioChecked = true;
			if (mMoreCheckbox.isChecked()) {
				mType = TruthDare.MORETRUTH;
			} else {
				mType = TruthDare.TRUTH;
			}
		} else if (checkedId == R.id.dare_radio) {
			mIsTruthRadioChecked = false;
			if (mMoreCheckbox.isChecked()) {
				mType = TruthDare.MOREDARE;
			} else {
				mType = TruthDare.DARE;
			}
		} else {
			throw new IllegalArgumentException("type mismatch");
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Combines the new checkbox state with the remembered radio choice. For example, checking
		// it while dare is selected gives MOREDARE, and unchecking it gives DARE.
		if (isChecked) {
			if (mIsTruthRadioChecked) {
				mType = TruthDare.MORETRUTH;
			} else {
				mType = TruthDare.MOREDARE;
			}
		} else {
			if (mIsTruthRadioChecked) {
				mType = TruthDare.TRUTH;
			} else {
				mType = TruthDare.DARE;
			}



		}
	}
}
