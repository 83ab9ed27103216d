/*
 * Shows a list of drawable resource ids as images, one ImageView per row. Rows are reused through
 * a tagged holder, and inflater and list are inherited from mBaseAdapter.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrarex.database.R;

import java.util.List;

public class HomeAdapter extends mBaseAdapter<Integer> {

	public HomeAdapter(Context Con, List<Integer> list) {
		super(Con, list);
	}

	private ViewHodler mViewHodler;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.imageitem, null);
			mViewHodler = new ViewHodler();
			mViewHodler.imagview = (ImageView) convertView
					.findViewById(R.id.imageitem_iamgeView);
			convertView.setTag(mViewHodler);
		}
		mViewHodler = (ViewHodler) convertView.getTag();
		// Each list element is a drawable resource id.
		mViewHodler.imagview.setImageResource(list.get(position));
		// Returns the superclass getView result for the row bound above.
		return super.getView(position, convertView, parent);
	}

	 class ViewHodler {
		ImageView imagview;
	}

}
