/*
 * Shows one type's items in a list with a button on each row. Subclasses choose which items to
 * load, how the button looks and what a click does. The type comes from the arguments that
 * AbsSetContentActivity sets, and the factory builds the manager for it. The adapter shares the
 * returned list: on a click it removes the item, calls onButtonClicked, then redraws.
 */
package com.solrovio.myheart.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovio.myheart.R;
import com.solrovio.myheart.db.Item;
import com.solrovio.myheart.managers.ContentManager;
import com.solrovio.myheart.managers.ContentManagerFactory;
import com.solrovio.myheart.managers.IItems;

import java.util.List;

public abstract class AbsSetContentFragment extends Fragment {

	private ContentManager mContentManager = null;
	private List<Item> mContentList = null;
	private MyListAdapter mAdapter = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		ListView listView = (ListView) getActivity().getLayoutInflater().inflate(R.layout.edit_content_fragment_layout, null);
		// The arguments must hold TYPE_KEY, because a missing key reads as 0 and the factory maps
		// 0 to truth.
		mContentManager = ContentManagerFactory.newInstance(getActivity(), getArguments().getInt(ContentManagerFactory.TYPE_KEY));
		// The cast holds because both managers the factory can return implement IItems.
		mContentList = getItems((IItems) mContentManager);
		mAdapter = new MyListAdapter(getActivity(), mContentList, mContentManager);
		listView.setAdapter(mAdapter);
		
		return listView;
	}

	public abstract List<Item> getItems(IItems icm);

	public abstract void onButtonClicked(Item item);

	public abstract void setButton(Button dosomeBtn);

	private class MyListAdapter extends BaseAdapter{

		private final List<Item> mContentList;
		private final Context mContext;
		private final ContentManager mContentManager;

		public MyListAdapter(Context context, List<Item> contentList, ContentManager contentManager) {
			this.mContentList = contentList;
			this.mContext = context;
			this.mContentManager = contentManager;
		}
		
		@Override
		public int getCount() {
			return mContentList.size();
		}

		@Override
		public Object getItem(int position) {
			return mContentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids shift after a row is removed.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// Rows are inflated once and then reused, and the ViewHolder in the tag avoids
			// repeating findViewById.
			if (convertView == null) {
				convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.list_item_layout, null);
				ViewHolder vh = new ViewHolder();
				vh.contentTv = (TextView) convertView.findViewById(R.id.list_item_content_tv);
				vh.dosomeBtn = (Button) convertView.findViewById(R.id.list_item_delete_imv);
				
				convertView.setTag(vh);
			}
			
			ViewHolder holder = (ViewHolder) convertView.getTag();
			
			holder.contentTv.setText(mContentList.get(position).content);
			setButton(holder.dosomeBtn);
			
			// A new listener is set on each bind so that a reused row acts on its current
			// position.
			holder.dosomeBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onDeleteImvClick(position);
				}
			});
			
			return convertView;
		}

		private void onDeleteImvClick(int position) {
			Item itemToBeDeleted = mContentList.get(position);
			// The item is removed from the shared list before notifying, so its row disappears at
			// once and the subclass's onButtonClicked handles the rest.
			mContentList.remove(itemToBeDeleted);
			onButtonClicked(itemToBeDeleted);
			notifyDataSetChanged();
		}

		private class ViewHolder{
			public TextView contentTv;
			public Button dosomeBtn;
		}
	}
	
}
