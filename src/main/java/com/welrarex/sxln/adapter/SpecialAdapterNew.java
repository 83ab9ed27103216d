/*
 * Lists pushed topics in a ListView with image, name and intro, keeping one ViewHolder per row
 * view in the view's tag. The list is read by reference, so getCount and getView see whatever the
 * caller added before notifyDataSetChanged.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.database.R;
import com.welrarex.sxln.bean.PushSecBean;

import java.util.ArrayList;

/**
 * 特别推送的专题列表:图片、名称和简介
 */
public class SpecialAdapterNew extends BaseAdapter {

	private Context con;
	private ArrayList<PushSecBean.DataEntity.PushListEntity> mData;
	private LayoutInflater inflater;

	/**
	 * 列表按引用保存,调用者向其中添加数据后notifyDataSetChanged
	 */
	public SpecialAdapterNew(Context con, ArrayList<PushSecBean.DataEntity.PushListEntity> data) {
		this.con = con;
		this.mData = data;
		inflater = LayoutInflater.from(con);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = holder.view;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PushSecBean.DataEntity.PushListEntity push = mData.get(position);
		holder.nameTv.setText(push.getName());
		holder.introTv.setText(push.getIntro());
		if (push.getImg() != null && !push.getImg().equals("")) {
			Picasso.with(con).load(push.getImg()).into(holder.iv);
		}else{
			// The pending Picasso load from the row's previous item is cancelled before the image
			// is cleared. Otherwise it could fill this row later with a picture that does not
			// belong to it.
			Picasso.with(con).cancelRequest(holder.iv);
			holder.iv.setImageDrawable(null);
		}
		return convertView;
	}

	public class ViewHolder {
		/**
		 * Built with a null parent. The holder object is created together with its row view.
		 */
		public View view = inflater.inflate(R.layout.item_special, null);
		public ImageView iv = (ImageView) view.findViewById(R.id.special_iv);
		public TextView nameTv = (TextView) view.findViewById(R.id.special_name);
		public TextView introTv = (TextView) view.findViewById(R.id.special_intro_tv);
	}
}
