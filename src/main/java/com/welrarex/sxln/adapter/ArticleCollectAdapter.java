/*
 * Fills a collected-article row of CollectAdapter with image, title, source and view count.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.welrarex.sxln.bean.CollectBean;

import java.util.ArrayList;

/**
 * 我的收藏 —— 资讯列表:图片、标题、来源和浏览次数。
 */
public class ArticleCollectAdapter extends CollectAdapter<CollectBean.DataEntity.ArticleListEntity> {

	public ArticleCollectAdapter(Context con, ArrayList<CollectBean.DataEntity.ArticleListEntity> data) {
		super(con, data);
	}

	@Override
	protected void bind(ViewHolder holder, CollectBean.DataEntity.ArticleListEntity item) {
		// Rows are reused, so a missing or empty image clears the old drawable instead of leaving
		// the previous item's picture.
		if (item.getImg() != null && !item.getImg().equals("")) {
			Picasso.with(con).load(item.getImg()).into(holder.iv);
		} else {
			holder.iv.setImageDrawable(null);
		}
		holder.titleTv.setText(item.getTitle());
		holder.info1Tv.setText("来源:" + item.getSource());
		holder.info2Tv.setText(item.getBrowse() + "浏览");
	}
}
