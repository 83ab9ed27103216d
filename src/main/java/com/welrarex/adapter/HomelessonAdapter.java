/*
 * Renders course cards with title, play count, duration, study hours and a thumbnail, one
 * CourseList per row. getView reuses rows through a tagged ViewHolder whose field initializers
 * inflate home_item with the adapter's inflater. Every row reads the lesson, base and
 * learning-setting parts of its CourseList, so all three must be present. The thumbnail is loaded
 * asynchronously with Picasso.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.bean.CourseList;
import com.welrarex.database.R;

import java.util.List;

public class HomelessonAdapter extends BaseAdapter {
	private Context con;
	private LayoutInflater inflater;
	private List<CourseList> courseList;

	public HomelessonAdapter(Context con, List<CourseList> courseList) {
		this.con = con;
		this.courseList = courseList;
		// A null context leaves inflater unset, so getView needs an adapter built with a real
		// context.
		if(con !=null){
			inflater = LayoutInflater.from(con);
		}
	
	}

	@Override
	public int getCount() {
		return courseList.size();
	}

	@Override
	public Object getItem(int position) {
		return courseList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = holder.view; 
			convertView.setTag(holder);
			// Logs only when a new row is inflated, not for reused rows.
			Log.i("","courseListInfo.getCourseList()="+courseList.get(position).getCourseLesson().getTitle());
		}
		ViewHolder holder = (ViewHolder) convertView.getTag(); //绑定数据
		holder.lesson_bofang_num.setText("点播次数:"
				+ courseList.get(position).getCourseLesson().getViewed_num());
		holder.lesson_name.setText(courseList.get(position).getCourseBase().getName());
		// The minutes string is parsed and divided by 60 with integer division, so "150" shows as
		// "时长:2分钟". A non-numeric value throws NumberFormatException.
		holder.lesson_time.setText("时长:"
				+ (Integer.parseInt(courseList.get(position).getCourseBase()
						.getMinutes()) / 60) + "分钟");
		holder.lesson_learn_time.setText("学时:"
				+ courseList.get(position).getCourseLearningSetting()
						.getPeriod());
		// Picasso loads small_img into the row's image asynchronously.
		Picasso.with(con).load(courseList.get(position).getCourseBase().getSmall_img())
		.into(holder.lesson_img);

		return convertView;
	}
	/**
	 * Created per new row; the initializers inflate home_item and look up each view once, so
	 * reused rows skip findViewById.
	 */
	public class ViewHolder {
		public View view=inflater.inflate(R.layout.home_item, null);
		public ImageView lesson_img = (ImageView) view.findViewById(R.id.lesson_img);
		public TextView lesson_name = (TextView) view.findViewById(R.id.lesson_name);
		public TextView lesson_bofang_num = (TextView) view.findViewById(R.id.lesson_bofang_num);
		public TextView lesson_time = (TextView) view.findViewById(R.id.lesson_time);
		public TextView lesson_learn_time = (TextView) view.findViewById(R.id.lesson_learn_time);
	}
}
