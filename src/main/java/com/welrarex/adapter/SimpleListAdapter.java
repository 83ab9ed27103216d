/*
 * Supplies rows inflated from the item1 layout, with a checkbox, an image and six text views
 * cached in a ViewHolder that is stored as the row's tag. getView fills in no data, so each row
 * shows only what the layout itself contains. The list passed in goes to mBaseAdapter, which also
 * provides the inflater that the holder uses. mViewHolder is overwritten on every call, so it
 * always points at the holder of the row returned most recently.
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

public class SimpleListAdapter extends mBaseAdapter<Object> {

	private ViewHolder mViewHolder;

	public SimpleListAdapter(Context context, List<Object> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = mViewHolder.view;
			convertView.setTag(mViewHolder);
		}
		// Recycled rows get their holder back from the tag, so inflation happens only for new
		// rows.
		mViewHolder = (ViewHolder) convertView.getTag();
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
		public TextView text5;
		public TextView text6;

		public ViewHolder() {
			// Inflated with a null parent, so the layout's root layout parameters are not applied
			// against the list.
			view = inflater.inflate(R.layout.item1, null);
			mCheckBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
			mImageView = (ImageView) view.findViewById(R.id.item_iamge);
			text1 = (TextView) view.findViewById(R.id.item_TextView1);
			text2 = (TextView) view.findViewById(R.id.item_TextView2);
			text3 = (TextView) view.findViewById(R.id.item_TextView3);
			text4 = (TextView) view.findViewById(R.id.item_TextView4);
			text5 = (TextView) view.findViewById(R.id.item_TextView5);
			text6 = (TextView) view.findViewById(R.id.item_TextView6);
		}
	}
}
