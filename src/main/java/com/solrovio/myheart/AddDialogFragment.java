/*
 * Shows an alert dialog where the user types a text and picks truth or dare with a radio group.
 * When the positive button is pressed, the text is saved through the matching content manager.
 * onCreateDialog builds the dialog around the inflated layout, the radio listener keeps mType in
 * step with the selected button, and onPositiveBtnClick reads mType and the text field to choose
 * where the entry goes.
 */
package com.solrovio.myheart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.solrovio.myheart.managers.AdventureContentManager;
import com.solrovio.myheart.managers.TruthContentManager;

public class AddDialogFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener {

	private EditText mAddEtv = null;
	private RadioGroup mRadioGroup = null;
	/**
	 * Starts as TRUTH, so a text saved without touching the radio group goes to the truth list.
	 */
	private TruthDare mType = TruthDare.TRUTH;
	private TruthContentManager mTruthManager = null;
	private AdventureContentManager mDareManager = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The managers are built here and not in onCreateDialog. The positive button calls
		// onPositiveBtnClick, which needs them to exist by then.
		mTruthManager = new TruthContentManager(getActivity());
		mDareManager = new AdventureContentManager(getActivity());
		return super.onCreateView(inflater, container, savedInstanceState);
	}



	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.add_dialog_title)
				.setView(getContentView())
				.setPositiveButton(R.string.sure,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog, int whichButton) {
								onPositiveBtnClick();
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog, int whichButton) {
								dismiss();
							}
						}).create();
	}

	/**
	 * Inflates with no parent because the view is handed to the builder's setView; the field and
	 * radio group kept here are read later by onPositiveBtnClick and the radio listener.
	 */
	private View getContentView() {
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.add_dialog_fragment_layout, null);
		mRadioGroup = (RadioGroup) view
				.findViewById(R.id.truth_dare_radio_group);
		mAddEtv = (EditText) view.findViewById(R.id.add_edv);
		mRadioGroup.setOnCheckedChangeListener(this);
		return view;
	}

	private void onPositiveBtnClick() {
		// Empty input saves nothing, and the dialog still closes because AlertDialog buttons
		// dismiss it after the click.
		if(TextUtils.isEmpty(mAddEtv.getEditableText().toString())){
			return;
		}
		switch (mType) {
		case TRUTH:
			mTruthManager.addItem(mAddEtv.getEditableText().toString());
			break;
		case DARE:
			mDareManager.addItem(mAddEtv.getEditableText().toString());
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.add_truth_radio) {
			mType = TruthDare.TRUTH;
		} else if (checkedId == R.id.add_dare_radio) {
			mType = TruthDare.DARE;
		} else {
			// Any id other than the two radio buttons throws instead of leaving mType as it was.
			throw new IllegalArgumentException("type mismatch");
		}
	}

}
