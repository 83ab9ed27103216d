/*
 * Supplies rows inflated from the item2 layout, with a checkbox, an image and four text views held
 * in a ViewHolder that is stored as the row's tag. getView binds no data from the list, so rows
 * show the layout's own contents. The inflater and list come from mBaseAdapter. mViewHolder is
 * reassigned on every call and refers to the holder of the last row returned.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.database.R;

import java.util.List;

public class SimpleListAdapter2 extends mBaseAdapter<Object>{
	private ViewHolder mViewHolder;

	public SimpleListAdapter2(Context context, List<Object> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			mViewHolder = new ViewHolder();
			convertView = mViewHolder.view;
			convertView.setTag(mViewHolder);
		}
		// Read back from the tag so that new and recycled rows end with the same holder.
		mViewHolder=(ViewHolder) convertView.getTag();
		return convertView;
	}
	public class ViewHolder {
		public View view;
		public CheckBox mCheckBox;
		public ImageView mImageView;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;

		public ViewHolder() {
			// Item views keep the ids item_CheckBox and item_iamge; the lookups must use them
			// exactly as the layout defines them.
			view = inflater.inflate(R.layout.item2, null);
			mCheckBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
			mImageView = (ImageView) view.findViewById(R.id.item_iamge);
			text1 = (TextView) view.findViewById(R.id.item_TextView1);
			text2 = (TextView) view.findViewById(R.id.item_TextView2);
			text3 = (TextView) view.findViewById(R.id.item_TextView3);
			text4 = (TextView) view.findViewById(R.id.item_TextView4);
		}
	}
}
