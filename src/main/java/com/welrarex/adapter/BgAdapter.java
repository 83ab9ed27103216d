/*
 * Supplies one row per entry of the given int array, each row a freshly inflated lv_header view.
 * The array values come back only from getItem. Every row reports itself disabled, so the list
 * does not treat rows as clickable or selectable.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrarex.database.R;

public class BgAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private int[] draw;
	private Context context;

	public BgAdapter(Context context, int[] draw) {
		this.draw = draw;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return draw.length;
	}
	
	@Override
	public Object getItem(int position) {
		return draw[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("", "######################################################");
		// convertView is ignored, so a new view is inflated on every call.
		convertView = layoutInflater.inflate(R.layout.lv_header, null);
		return convertView;
	}
	
}
