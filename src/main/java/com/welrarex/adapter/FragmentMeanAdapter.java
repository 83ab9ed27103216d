/*
 * Lists course category names, one text row per category. getView reuses a row when given one and
 * fetches its ViewHolder from the tag; otherwise it creates a holder and stores it as the tag. The
 * holder's field initializers inflate left_item using the adapter's inflater, so the inflater must
 * already be set, which the constructor does.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.bean.CourseCategoryList;
import com.welrarex.database.R;

import java.util.List;

public class FragmentMeanAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CourseCategoryList> categoryList;
	private ViewHolder viewHolder;
	private Context context;

	public FragmentMeanAdapter(List<CourseCategoryList> categoryList,
			Context con) {
		this.categoryList = categoryList;
		this.context = con;
		inflater = LayoutInflater.from(con);
	}

	@Override
	public int getCount() {
		return categoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return categoryList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = viewHolder.view;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Text is set for every row, whether newly inflated or reused.
		Log.i("",
				"item=====" + categoryList.get(position).getName());
		viewHolder.item_title.setText(categoryList.get(position).getName());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so ids are not stable if the list changes.
		return position;
	}

	/**
	 * Field initializers run when the holder is constructed, inflating the row and finding
	 * item_titles from the outer adapter's inflater.
	 */
	public class ViewHolder {
		public View view=inflater.inflate(R.layout.left_item, null);
		private TextView item_title = (TextView) view
				.findViewById(R.id.item_titles);
	}

}
