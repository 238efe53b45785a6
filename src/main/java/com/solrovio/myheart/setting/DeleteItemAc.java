/*
 * Opens the truth and dare tabs with DeleteItemFragment, where items can be deleted.
 */
package com.solrovio.myheart.setting;

public class DeleteItemAc extends AbsSetContentActivity {

	@Override
	public Class getFragmentClass() {
		return DeleteItemFragment.class;
	}
}
