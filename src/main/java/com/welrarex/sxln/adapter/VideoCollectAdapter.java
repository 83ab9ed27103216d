/*
 * Fills a collected-course row of the favourites list: the cover image loaded by Picasso, the
 * course name, the view count of its lesson, and a line joining the minutes figure and the study
 * period.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.welrarex.sxln.bean.CollectBean;

import java.util.ArrayList;

/**
 * 我的收藏 —— 视频课程列表:封面、课程名、点播次数、时长和学时。
 */
public class VideoCollectAdapter extends CollectAdapter<CollectBean.DataEntity.CourseListEntity> {

	public VideoCollectAdapter(Context con, ArrayList<CollectBean.DataEntity.CourseListEntity> data) {
		super(con, data);
	}

	@Override
	protected void bind(ViewHolder holder, CollectBean.DataEntity.CourseListEntity item) {
		Picasso.with(con).load(item.getCourseBase().getSmall_img()).into(holder.iv);
		holder.titleTv.setText(item.getCourseBase().getName());
		holder.info1Tv.setText("点播次数:" + item.getCourseLesson().getViewed_num());
		// getMinutes() is divided by 60 as an integer, so a value of 150 shows as 2 and the
		// remainder is dropped.
		holder.info2Tv.setText("时长:" + item.getCourseBase().getMinutes() / 60 + "分  学时:"
				+ item.getCourseLearningSetting().getPeriod());
	}
}
