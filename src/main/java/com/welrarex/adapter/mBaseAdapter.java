/*
 * Base class for list adapters. It keeps the data list and an inflater made once from the Context.
 * Row count, item and id come from the list, and subclasses supply the rows by overriding getView.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类:保存Context、数据列表和LayoutInflater,子类只需实现getView
 */
public abstract class mBaseAdapter<T> extends BaseAdapter {

	protected Context con;
	protected List<T> list;
	protected LayoutInflater inflater;

	public mBaseAdapter(Context con, List<T> list) {
		this.con = con;
		this.list = list;
		this.inflater = LayoutInflater.from(con);
	}

	/**
	 * 替换数据并刷新列表
	 */
	public void setList(List<T> list) {
		this.list = list;
		// Makes the attached list view call getCount and getView again, now against the new list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so the ids change whenever setList reorders the data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns the recycled view unchanged, which is null for a fresh row. A subclass must
		// override this to build real rows.
		return convertView;
	}

}
