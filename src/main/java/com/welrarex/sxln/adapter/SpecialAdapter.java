/*
 * Shows the courses of one pushed topic in a ListView through reused home_item holders. Every
 * count, item and row read walks mData.getData().getPushVO().getCourses() again. A list appended
 * to in place therefore shows up on the next notifyDataSetChanged.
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
import com.welrarex.sxln.bean.PushBean;

import java.util.List;

/**
 * 专题详情中的课程列表,使用home_item布局
 */
public class SpecialAdapter extends BaseAdapter {

	private Context con;
	private PushBean mData;
	private LayoutInflater inflater;

	/**
	 * 数据按引用保存,加载更多时调用者向同一个课程列表追加后notifyDataSetChanged
	 */
	public SpecialAdapter(Context con, PushBean data) {
		this.con = con;
		this.mData = data;
		inflater = LayoutInflater.from(con);
	}

	private List<PushBean.DataEntity.PushVOEntity.CoursesEntity> getCourses() {
		return mData.getData().getPushVO().getCourses();
	}

	@Override
	public int getCount() {
		// A null course list gives an empty list. getData and getPushVO are expected to be
		// non-null here.
		return getCourses() == null ? 0 : getCourses().size();
	}

	@Override
	public Object getItem(int position) {
		return getCourses().get(position);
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
		PushBean.DataEntity.PushVOEntity.CoursesEntity course = getCourses().get(position);
		holder.lesson_bofang_num.setText("点播次数:" + course.getCourseLesson().getViewed_num());
		holder.lesson_name.setText(course.getCourseBase().getName());
		// Division binds tighter than +, so getMinutes() / 60 is computed as a number before it
		// joins the string.
		holder.lesson_time.setText("时长:" + course.getCourseBase().getMinutes() / 60 + "分");
		holder.lesson_learn_time.setText("学时:" + course.getCourseLearningSetting().getPeriod());
		// Each bind starts a fresh Picasso load of the small image into the reused ImageView.
		Picasso.with(con).load(course.getCourseBase().getSmall_img()).into(holder.lesson_img);
		return convertView;
	}

	public class ViewHolder {
		/**
		 * Inflated with a null parent, so this call does not apply the layout params of
		 * home_item's root.
		 */
		public View view = inflater.inflate(R.layout.home_item, null);
		public ImageView lesson_img = (ImageView) view.findViewById(R.id.lesson_img);
		public TextView lesson_name = (TextView) view.findViewById(R.id.lesson_name);
		public TextView lesson_bofang_num = (TextView) view.findViewById(R.id.lesson_bofang_num);
		public TextView lesson_time = (TextView) view.findViewById(R.id.lesson_time);// 时长
		public TextView lesson_learn_time = (TextView) view.findViewById(R.id.lesson_learn_time);// 学时
	}
}
