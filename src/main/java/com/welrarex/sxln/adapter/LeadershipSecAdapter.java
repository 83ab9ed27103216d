/*
 * Binds the article list of one ResultListEntity to a RecyclerView using the item_article_rv
 * layout for every row. Binding fills each row's view count, title (written both to the name and
 * title views), source and picture, and Picasso loads the picture in the background. When a click
 * listener was set before binding, tapping a row reports it and then opens ArticleDetailActivity
 * with the article's id, its category id and the title object's name.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.database.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.TopBottomBean.DataEntity.ResultListEntity;

public class LeadershipSecAdapter extends RecyclerView.Adapter<LeadershipSecAdapter.LeadershipSecViewHolder>{
	private Context context;
	private ResultListEntity mData;
	private OnItemClickListener mOnItemClickListener;
	public static interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
	
	/**
	 * Only rows bound after this call get a click handler, because the handler is attached in
	 * onBindViewHolder.
	 */
	public void setOnItemClickLitener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
	
	public LeadershipSecAdapter(Context context,ResultListEntity data){
		this.context = context;
		mData = data;
	}
	
	@Override
	public LeadershipSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new LeadershipSecViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_rv, parent, false));
	}

	@Override
	public void onBindViewHolder(final LeadershipSecViewHolder vHolder,final int position) {
		// With a browse count of 30 this shows "30浏览".
		vHolder.numTv.setText(mData.getArticlelist().get(position).getBrowse()+"浏览");
		vHolder.nameTv.setText(mData.getArticlelist().get(position).getTitle());
		vHolder.titleTv.setText(mData.getArticlelist().get(position).getTitle());
		// The source is joined as is, so a null source shows as "来源:null".
		vHolder.resourceTv.setText("来源:"+mData.getArticlelist().get(position).getSource());
		// Without a URL nothing is loaded and the recycled row's image is cleared.
		if(mData.getArticlelist().get(position).getImg()!=null&&!mData.getArticlelist().get(position).getImg().equals("")){
			Picasso.with(context).load(mData.getArticlelist().get(position).getImg()).into(vHolder.iv);
		}else{
			Picasso.with(context).cancelRequest(vHolder.iv);
			vHolder.iv.setImageDrawable(null);
		}
		if(mOnItemClickListener!=null){
			vHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The layout position at the moment of the click is used, so a row that has
					// moved still opens the article now at its place.
					int pos = vHolder.getLayoutPosition();
					mOnItemClickListener.onItemClick(vHolder.itemView, pos);
					ArticleDetailActivity.actionStart(context, mData.getArticlelist().get(pos).getId(),mData.getArticlelist().get(pos).getCategory_id(),mData.getTitile().getName());
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// Row count equals the article list size; an empty list shows no rows.
		return mData.getArticlelist().size();
	}
	
	class LeadershipSecViewHolder extends RecyclerView.ViewHolder{
		
		TextView numTv;
		TextView nameTv;
		TextView titleTv;
		TextView resourceTv;
		ImageView iv;
		
		public LeadershipSecViewHolder(View view) {
			super(view);
			numTv = (TextView) view.findViewById(R.id.article_viewed_num);
			nameTv = (TextView) view.findViewById(R.id.article_name);
			titleTv = (TextView) view.findViewById(R.id.article_title);
			resourceTv = (TextView) view.findViewById(R.id.article_resource);
			iv = (ImageView) view.findViewById(R.id.article_iv);
		}

	}

}
