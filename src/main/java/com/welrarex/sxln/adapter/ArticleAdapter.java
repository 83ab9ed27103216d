/*
 * Binds related-article entries into a RecyclerView and opens the article detail screen on a tap.
 * The list is held by reference and swapped through setmDataList. An optional OnItemClickListener
 * is told of the tap first, and navigation happens whether or not one is set.
 */
package com.welrarex.sxln.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.database.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.CollectBean;

import java.util.List;

/**
 * 课程详情中的相关资讯列表,点击打开资讯详情
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

	private List<CollectBean.DataEntity.ArticleListEntity> mDataList;
	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public ArticleAdapter(List<CollectBean.DataEntity.ArticleListEntity> dataList) {
		mDataList = dataList;
	}

	/**
	 * Replaces any earlier listener. Passing null turns the callback off, while taps still open
	 * the article.
	 */
	public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	/**
	 * 替换显示的数据,调用者随后调用notifyDataSetChanged
	 */
	public void setmDataList(List<CollectBean.DataEntity.ArticleListEntity> dataList) {
		mDataList = dataList;
	}

	@Override
	public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ArticleViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_about_article, parent, false));
	}

	@Override
	public void onBindViewHolder(final ArticleViewHolder holder, int position) {
		// Each row reads the entry at its bind position. getItemCount returns 0 for a null list,
		// so this line is not reached then.
		CollectBean.DataEntity.ArticleListEntity item = mDataList.get(position);
		holder.nameTv.setText(item.getTitle());
		holder.titleTv.setText(item.getTitle());
		holder.browseTv.setText(item.getBrowse() + "浏览");
		holder.sourceTv.setText("来源:" + item.getSource());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at tap time rather than captured at bind time, so it
				// matches the row's current layout place. The same pos indexes mDataList for the
				// id and category id passed on.
				int pos = holder.getLayoutPosition();
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(holder.itemView, pos);
				}
				ArticleDetailActivity.actionStart(v.getContext(), mDataList.get(pos).getId(),
						mDataList.get(pos).getCategory_id(), "相关资讯");
			}
		});
	}

	@Override
	public int getItemCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	class ArticleViewHolder extends RecyclerView.ViewHolder {
		TextView nameTv;
		TextView titleTv;
		TextView browseTv;
		TextView sourceTv;

		ArticleViewHolder(View itemView) {
			super(itemView);
			nameTv = (TextView) itemView.findViewById(R.id.about_article_name);
			titleTv = (TextView) itemView.findViewById(R.id.about_article_title);
			browseTv = (TextView) itemView.findViewById(R.id.about_article_browse);
			sourceTv = (TextView) itemView.findViewById(R.id.about_article_resource);
		}
	}
}
