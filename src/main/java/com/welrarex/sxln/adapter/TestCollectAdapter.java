/*
 * Fills a collected-question row of the favourites list: no image, the question title, a label for
 * its type and the first ten characters of its update time.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.view.View;

import com.welrarex.sxln.bean.CollectBean;

import java.util.ArrayList;

/**
 * 我的收藏 —— 试题列表:题目、题型和日期。
 */
public class TestCollectAdapter extends CollectAdapter<CollectBean.DataEntity.QuestionListEntity> {

	public TestCollectAdapter(Context con, ArrayList<CollectBean.DataEntity.QuestionListEntity> data) {
		super(con, data);
	}

	@Override
	protected void bind(ViewHolder holder, CollectBean.DataEntity.QuestionListEntity item) {
		holder.iv.setVisibility(View.GONE);
		holder.titleTv.setText(item.getTitle());
		// Only the exact string "multi_choice" gives the multi-choice label; any other type, null
		// included, shows the single-choice label.
		holder.info1Tv.setText("multi_choice".equals(item.getType()) ? "多选题" : "单选题");
		// Needs updated_time to hold at least ten characters, or substring throws.
		holder.info2Tv.setText(item.getUpdated_time().substring(0, 10));
	}
}
