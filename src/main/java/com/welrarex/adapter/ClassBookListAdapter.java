/*
 * Lists ClassBookInfo entries as item1 rows showing the student's name, mobile, email and avatar,
 * plus the entry's company. Each bind overwrites all of these views, so recycled rows carry no
 * stale values. getItem and getItemId return null and 0, so callers cannot look up entries through
 * them.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.bean.ClassBookInfo;
import com.welrarex.database.R;
import com.welrarex.widget.CircleImageView;

import java.util.List;

public class ClassBookListAdapter extends BaseAdapter {

	private Context mCon;
	private List<ClassBookInfo> mList;
	private ViewHolder mViewHolder;

	public ClassBookListAdapter(Context mCon, List<ClassBookInfo> mList) {
		this.mCon = mCon;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			mViewHolder =new ViewHolder();
			convertView = mViewHolder.view;
			convertView.setTag(mViewHolder);
		}
		mViewHolder = (ViewHolder) convertView.getTag();

		mViewHolder.text1.setText(mList.get(position).getStudent().getName());
		mViewHolder.text2.setText(mList.get(position).getCompany());
		mViewHolder.text4.setText(mList.get(position).getStudent().getMobile());
		mViewHolder.text6.setText(mList.get(position).getStudent().getEmail());

		// ImageLoader.getInstance() must have been initialized with a configuration beforehand,
		// since Universal Image Loader throws otherwise.
		ImageLoader.getInstance().displayImage(mList.get(position).getStudent().getLittle_img(), mViewHolder.mCiv);

		return convertView;
	}

	/**
	 * Field initializers run at construction and use the outer adapter's mCon, so a holder can
	 * only be built after the constructor has stored the context.
	 */
	public class ViewHolder {
		
		public View view = View.inflate(mCon, R.layout.item1, null);
		public CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
		public CircleImageView mCiv = (CircleImageView) view.findViewById(R.id.item_iamge);
		public TextView text1 = (TextView) view.findViewById(R.id.item_TextView1);
		public TextView text2 = (TextView) view.findViewById(R.id.item_TextView2);
		public TextView text3 = (TextView) view.findViewById(R.id.item_TextView3);
		public TextView text4 = (TextView) view.findViewById(R.id.item_TextView4);
		public TextView text5 = (TextView) view.findViewById(R.id.item_TextView5);
		public TextView text6 = (TextView) view.findViewById(R.id.item_TextView6);
	}

}
