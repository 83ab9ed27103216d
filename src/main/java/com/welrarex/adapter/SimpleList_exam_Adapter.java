/*
 * Supplies rows inflated from the item3 layout, with two buttons and four text views held in a
 * ViewHolder that is stored as the row's tag. getView binds no data and sets no click listeners,
 * so rows show only the layout's contents. The list and inflater come from mBaseAdapter.
 * mViewHolder is reassigned on each call to the holder of the row returned.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrarex.database.R;

import java.util.List;

public class SimpleList_exam_Adapter extends mBaseAdapter<Object> {
	private ViewHolder mViewHolder;

	public SimpleList_exam_Adapter(Context context, List<Object> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = mViewHolder.view;
			convertView.setTag(mViewHolder);
		}
		// Recycled rows are not inflated again; their holder is recovered from the tag.
		mViewHolder = (ViewHolder) convertView.getTag();
		return convertView;
	}

	public class ViewHolder {
		public View view;
		public Button button1;
		public Button button2;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;

		public ViewHolder() {
			view = inflater.inflate(R.layout.item3, null);
			button1 = (Button) view.findViewById(R.id.item_Button1);
			// The second button is looked up by the id item_Button22, as the layout defines it.
			button2 = (Button) view.findViewById(R.id.item_Button22);
			text1 = (TextView) view.findViewById(R.id.item_TextView1);
			text2 = (TextView) view.findViewById(R.id.item_TextView2);
			text3 = (TextView) view.findViewById(R.id.item_TextView3);
			text4 = (TextView) view.findViewById(R.id.item_TextView4);
		}
	}
}
