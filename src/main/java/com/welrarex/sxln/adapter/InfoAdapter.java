/*
 * Shows the article list held in one InfoBean as ListView rows, built from the layout id given at
 * construction. Each new row is inflated once, and later calls reuse it through the ViewHolder
 * stored in its tag. Each getView call reads the article at that position and fills in its view
 * count, title, source and picture, and Picasso loads the picture in the background. One tag
 * picture URL is shared by every row and drawn into each row's tag view.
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
import com.welrarex.sxln.bean.InfoBean;

public class InfoAdapter extends BaseAdapter{
	private Context con ;
	private InfoBean mInfoData;
	private int mLayoutId;
	/**
	 * URL of the tag picture drawn into every row; null or empty means no tag picture is loaded.
	 */
	private String tagImg;
	private LayoutInflater inflater;
	
	public InfoAdapter(Context con,InfoBean mInfoData,int mLayoutId,String tagImg){
		this.con = con;
		this.mInfoData = mInfoData;
		this.mLayoutId = mLayoutId;
		this.tagImg = tagImg;
		// A null context leaves inflater unset, and ViewHolder needs it to inflate rows, so a
		// context is required before any row is shown.
		if(null != con){
			inflater = LayoutInflater.from(con);
		}
	}
	@Override
	public int getCount() {
		// Counts zero when the bean carries no data object, so a response without data shows an
		// empty list.
		if(mInfoData.getData()!=null){
			return mInfoData.getData().getArticleList().size();
		}else{
			return 0;
		}
		
	}

	@Override
	public Object getItem(int position) {
		return mInfoData.getData().getArticleList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when the list offers no recycled view; otherwise the holder kept
		// in the tag saves the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder(mLayoutId);
			convertView = holder.view;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The browse count is joined to a fixed suffix, so a count of 12 shows as "12浏览".
		holder.numTv.setText(mInfoData.getData().getArticleList().get(position).getBrowse()+"浏览");
		holder.nameTv.setText(mInfoData.getData().getArticleList().get(position).getTitle());
		// The layout passed in may have no article_title view, in which case this field is null
		// and the title is only shown in nameTv.
		if(holder.titleTv != null){
			holder.titleTv.setText(mInfoData.getData().getArticleList().get(position).getTitle());
		}
		mInfoData.getData().getArticleList().get(position).getSource();
		// A null source still gives a label: it falls back to the "未知" text instead of printing
		// "null".
		holder.resourceTv.setText(mInfoData.getData().getArticleList().get(position).getSource()!=null?"来源:"+mInfoData.getData().getArticleList().get(position).getSource():"来源:未知");
		// Without a URL no load starts; any pending load is cancelled and the recycled row's picture cleared.
		if(mInfoData.getData().getArticleList().get(position).getImg()!=null&&!mInfoData.getData().getArticleList().get(position).getImg().equals("")){
			Picasso.with(con).load(mInfoData.getData().getArticleList().get(position).getImg()).into(holder.iv);
		}else{
			Picasso.with(con).cancelRequest(holder.iv);
			holder.iv.setImageDrawable(null);
		}
		if (tagImg!=null && !tagImg.equals("")) {
			Picasso.with(con).load(tagImg).into(holder.tag);
		}
		return convertView;
	}
	
	public class ViewHolder {
		public View view;
		TextView numTv;
		TextView nameTv;
		TextView titleTv;
		TextView resourceTv;
		ImageView iv;
		ImageView tag;

		/**
		 * Inner rather than static so it can reach the adapter's inflater.
		 */
		public ViewHolder(int layoutId) {
			// Inflated with no parent, so the row is not attached here; the ListView attaches the
			// returned view.
			view = inflater.inflate(layoutId, null);
			numTv = (TextView) view.findViewById(R.id.article_viewed_num);
			nameTv = (TextView) view.findViewById(R.id.article_name);
			titleTv = (TextView) view.findViewById(R.id.article_title);
			resourceTv = (TextView) view.findViewById(R.id.article_resource);
			iv = (ImageView) view.findViewById(R.id.article_iv);
			tag = (ImageView) view.findViewById(R.id.item_tag);
		}
	}
}
