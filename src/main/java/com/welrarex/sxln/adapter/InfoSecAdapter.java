/*
 * Binds the article list of one ResultListEntity to a RecyclerView. It reads the entity's title
 * object once at construction, and its type decides the row layout for the whole adapter and
 * whether the source line is shown. Binding fills each row's view count, title, source and
 * picture, and draws the title object's image into every row's tag view. When a click listener has
 * been set before binding, tapping a row reports it to the listener and then opens
 * ArticleDetailActivity for that article.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.database.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.TopBottomBean.DataEntity.ResultListEntity;

public class InfoSecAdapter extends RecyclerView.Adapter<InfoSecAdapter.InfoSecViewHolder>{
	private Context context;
	private ResultListEntity mData;
	private OnItemClickListener mOnItemClickListener;
	/**
	 * Copied from the title object at construction and used for every row: 0 selects
	 * item_article_rv, any other value item_article2_rv, and 2 also hides the source line.
	 */
	public int type;
	private int category_id;
	public static interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
	
	/**
	 * Must be called before rows are bound; onBindViewHolder only attaches click handlers while a
	 * listener is set.
	 */
	public void setOnItemClickLitener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
	
	public InfoSecAdapter(Context context,ResultListEntity data){
		this.context = context;
		mData = data;
		category_id = data.getTitile().getCategory_id();
		type = data.getTitile().getType();
	}
	
	@Override
	public InfoSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The layout depends on the adapter-wide type, not on viewType, so all rows share one
		// layout.
		if(type == 0){
			return new InfoSecViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_rv, parent, false));
		}else {
			return new InfoSecViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article2_rv, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(final InfoSecViewHolder vHolder,final int position) {
		if(type == 2){
			int t = position % 2;
		}
		vHolder.numTv.setText(mData.getArticlelist().get(position).getBrowse()+"浏览");
		vHolder.nameTv.setText(mData.getArticlelist().get(position).getTitle());
		Log.e("xjh", mData.getArticlelist().get(position).getTitle());
		// With type 2 the source is hidden on every row, since type never changes after
		// construction.
		if(type == 2){
			vHolder.resourceTv.setVisibility(View.GONE);
		}else {
			vHolder.resourceTv.setText("来源:"+mData.getArticlelist().get(position).getSource());
		}
		// When there is no image URL, the picture is cleared so a recycled holder shows no old image.
		if(mData.getArticlelist().get(position).getImg()!=null&&!mData.getArticlelist().get(position).getImg().equals("")){
			Picasso.with(context).load(mData.getArticlelist().get(position).getImg()).into(vHolder.img);
		}else {
			Picasso.with(context).cancelRequest(vHolder.img);
			vHolder.img.setImageDrawable(null);
		}
		// The tag picture URL comes from the title object, so every row loads the same picture.
		if (mData.getTitile().getImg()!=null && !mData.getTitile().getImg().equals("")) {
			Log.e("xjh", mData.getTitile().getImg());
			Picasso.with(context).load(mData.getTitile().getImg()).into(vHolder.tag);
		}
		if(mOnItemClickListener!=null){
			vHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the position at click time instead of the bound position, so the
					// opened article matches where the row sits now.
					int pos = vHolder.getLayoutPosition();
					mOnItemClickListener.onItemClick(vHolder.itemView, pos);
					// Passes the article's id and category id along with the section name taken
					// from the title object.
					ArticleDetailActivity.actionStart(context, mData.getArticlelist().get(pos).getId(),mData.getArticlelist().get(pos).getCategory_id(),mData.getTitile().getName());
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// Counts the articles only; the title object adds no row.
		return mData.getArticlelist().size();
	}
	
	class InfoSecViewHolder extends RecyclerView.ViewHolder{
		
		TextView numTv;
		TextView nameTv;
		TextView resourceTv;
		ImageView img;
		ImageView tag;
		
		public InfoSecViewHolder(View view) {
			super(view);
			numTv = (TextView) view.findViewById(R.id.article_viewed_num);
			nameTv = (TextView) view.findViewById(R.id.article_name);
			resourceTv = (TextView) view.findViewById(R.id.article_resource);
			img = (ImageView) view.findViewById(R.id.article_iv);
			tag = (ImageView) view.findViewById(R.id.item_tag);
		}

	}
}
