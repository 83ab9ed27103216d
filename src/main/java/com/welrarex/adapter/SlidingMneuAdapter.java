/*
 * Shows a list of strings, one per row, in the left_item layout. A null context makes the
 * constructor return early, and getCount and getView then return 0 and null, so the list stays
 * empty. ViewHolder's constructor inflates into the adapter's public view field rather than into a
 * field of its own, and getView reads that field straight after creating the holder. As a result,
 * the view field points at the most recently inflated row.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.database.R;

import java.util.List;

public class SlidingMneuAdapter extends BaseAdapter {

	private Context context;
	private List<String> categoryLists;
	private LayoutInflater inflater;
	public int what;
	private int pos;
	public View view;

	public SlidingMneuAdapter(Context context, List<String> lists) {
		if (context == null) {
			// Leaves categoryLists and inflater null; the context checks below keep those fields
			// from being used in this state.
			return;
		}
		this.context = context;
		this.categoryLists = lists;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (context == null)
			return 0;
		return categoryLists.size();
	}

	@Override
	public Object getItem(int pos) {
		return categoryLists.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	public ChangeBg changeBg;

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (context == null)
			return null;
		ViewHolder viewHolder = null;
		if (view == null) {
			// The holder must be created before this.view is read, because creating it is what
			// assigns the new row to that field.
			viewHolder = new ViewHolder();
			// ViewHolder inflates into the adapter's shared view field
			view = this.view;
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.textview.setText(categoryLists.get(position));
		return view;
	}

	public class ViewHolder {
		public TextView textview;

		public ViewHolder() {
			// Writes the outer adapter's view field, not a field of the holder.
			view = inflater.inflate(R.layout.left_item, null);
			textview = (TextView) view.findViewById(R.id.item_titles);
		}
	}

	public void setChangeBg(ChangeBg changeBg) {
		this.changeBg = changeBg;
	}

	public interface ChangeBg {
		public void bgcolor(View view);
	}
}
