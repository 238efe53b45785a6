/*
 * Lists all undeleted items of the tab's type, normal ones before dirty ones. A click marks the
 * item deleted and writes it back through a new ItemsDao, not through the fragment's manager.
 */
package com.solrovio.myheart.setting;

import android.widget.Button;

import com.solrovio.myheart.R;
import com.solrovio.myheart.db.Item;
import com.solrovio.myheart.db.ItemsDao;
import com.solrovio.myheart.managers.IItems;

import java.util.List;

public class DeleteItemFragment extends AbsSetContentFragment {

	@Override
	public List<Item> getItems(IItems icm) {
		return icm.getAllItems();
	}

	@Override
	public void onButtonClicked(Item item) {
		item.deleteStatus = ItemsDao.ITEM_DELETE_TRUE;
		ItemsDao itemsDao = ItemsDao.newInstance(getActivity());
		itemsDao.update(item);
	}

	@Override
	public void setButton(Button btn) {
		btn.setText(R.string.delete_item);
		btn.setBackgroundResource(R.drawable.third_status_invite_back_selector);
	}

}
