/*
 * Backs an expandable list of the user's classes in which each group has exactly one child. The
 * type passed to the constructor picks the group layout, and id_type then selects between two
 * modes: item5_group rows show fixed titles and instructions and open the exercise and exam
 * screens, while item4_group rows show the class name, student count, description and cover image
 * and open the class details screen. In both modes tapping textView5 sends a Message with what 0
 * and the group position to the supplied Handler, leaving the action to its owner.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.activity.ClassExerciseActivity;
import com.welrarex.activity.ExamActivity;
import com.welrarex.bean.MyClassBeans;
import com.welrarex.database.R;
import com.welrarex.zhongqing.ClassDetailsActivity;

import java.util.HashMap;
import java.util.List;

public class MyClassExpandableListAdapter extends BaseExpandableListAdapter {
	private Context context;
	protected LayoutInflater inflater;
	// 数据源
	protected List<MyClassBeans> ListDataHead;
	/**
	 * Keyed by group position; read only by getChild, since getChildView builds its text from
	 * other sources.
	 */
	private HashMap<Integer, List<String>> listDataChild;
	private int type;
	private Handler mHandler;
	/**
	 * Layout id chosen once in the constructor; GroupViewHolder inflates it and the bind methods
	 * compare against it to pick a mode.
	 */
	int id_type;

	public MyClassExpandableListAdapter(Context context,
			List<MyClassBeans> listDataHead,
			HashMap<Integer, List<String>> listDataChild, Handler mHandler,
			int type) {
		// Logs the group count, so listDataHead must be non-null.
		Log.i("", "ListDataHead=" + listDataHead.size());
		this.ListDataHead = listDataHead;

		this.mHandler = mHandler;
		this.context = context;
		this.listDataChild = listDataChild;
		this.type = type;
		// Only type 1 selects the item5 layout; any other value, including 0, falls to
		// item4_group.
		if (type == 1) {
			id_type = R.layout.item5_group;
		} else {
			id_type = R.layout.item4_group;
		}
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	class ChildViewHolder {
		/**
		 * Inflated before the lookups below because field initializers run top to bottom.
		 */
		public View view = inflater.inflate(R.layout.item4_child, null);
		public TextView item_TextView7 = (TextView) view
				.findViewById(R.id.item_TextView7);
		public TextView textView8 = (TextView) view
				.findViewById(R.id.item_TextView8);
		public TextView textView9 = (TextView) view
				.findViewById(R.id.item_TextView9);
		public TextView textView10 = (TextView) view
				.findViewById(R.id.item_TextView10);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {

			ChildViewHolder mChildViewHolder = new ChildViewHolder();
			convertView = mChildViewHolder.view;
			convertView.setTag(mChildViewHolder);
		}
		ChildViewHolder mChildViewHolder = (ChildViewHolder) convertView.getTag();
		// In item5 mode the child shows fixed practice and exam notes; otherwise it shows the
		// group's class description, which needs a non-null class.
		if (id_type == R.layout.item5_group) {
			String text = "\n"
					+ "练习说明：\n"
					+ " 1，词联系是针对本次考试设置的模拟练习。2，模拟练习不限时间，不限次数。3，请根据您的需要自行选择练习题目和数量。\n"
					+ "考试说明：\n"
					+ " 1，每位考生只有两次考试机会，考试时间60分钟，试卷满分100分，及格线85分。单选题（1分/道），多选题（2分/道）";
			mChildViewHolder.textView8.setText(text);
			mChildViewHolder.item_TextView7.setText("考试说明");
		} else {
			mChildViewHolder.textView8.setText(ListDataHead.get(groupPosition).getClazz().getDescription());
		}

		return convertView;
	}

	class GroupViewHolder {
		/**
		 * Uses id_type, so every holder gets the layout chosen in the constructor.
		 */
		public View view = inflater.inflate(id_type, null);
		public TextView textView1 = (TextView) view
				.findViewById(R.id.item_TextView1);
		public TextView textView2 = (TextView) view
				.findViewById(R.id.item_TextView2);
		public TextView textView3 = (TextView) view
				.findViewById(R.id.item_TextView3);
		public TextView textView4 = (TextView) view
				.findViewById(R.id.item_TextView4);
		public TextView textView5 = (TextView) view
				.findViewById(R.id.item_TextView5);
		public TextView textView6 = (TextView) view
				.findViewById(R.id.item_TextView6);
		public ImageView imageview = (ImageView) view
				.findViewById(R.id.item_imageView);
		public TextView textView7 = (TextView) view
				.findViewById(R.id.item_TextView7);

	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, final ViewGroup parent) {

		// Taken from the tag below, so image loading covers both new and recycled rows.
		GroupViewHolder groupViewHolder = null;
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = groupViewHolder.view;
			convertView.setTag(groupViewHolder);

		}
		groupViewHolder = (GroupViewHolder) convertView.getTag();
		// Cover images load only in item4 mode and only for groups whose class is present.
		if(id_type!= R.layout.item5_group){
			if (ListDataHead.get(groupPosition).getClazz() != null) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.img_course_error)
						.showImageOnFail(R.drawable.img_course_error).build();
				Log.i("",""+ListDataHead.get(groupPosition).getClazz().getImg_path());
				// 为每一行加载图片
				if (groupViewHolder!=null) {
					imageLoader.displayImage(ListDataHead
							.get(groupPosition).getClazz().getImg_path(),
							groupViewHolder.imageview, options);
				}
			}
		}
		

		GroupViewHolder groupViewHolder2 = (GroupViewHolder) convertView.getTag();
		if (id_type == R.layout.item5_group) {
			// Item5 titles depend only on whether the group is first, not on the data.
			if (groupPosition == 0) {
				groupViewHolder2.textView1.setText("2015团中央组织部关于学习团中央...");
			} else {
				groupViewHolder2.textView1.setText("2015团中央组织部关于习近平...");
			}

		} else {
			groupViewHolder2.textView1.setText(ListDataHead.get(groupPosition)
					.getClazz().getName());

			groupViewHolder2.textView3.setText(ListDataHead.get(groupPosition)
					.getStudentNum() + "");
		}
		// Runs in both modes and reads the class without a null check, so every group needs a
		// class with an end time; a value ending in 00:00:00 has that suffix replaced by 日止.
		groupViewHolder2.textView4.setText(ListDataHead.get(groupPosition)
				.getClazz().getEnd_time().replace("00:00:00", "日止"));
		// Listeners are replaced on each bind so a recycled row reports the group it now shows;
		// the Handler receives what 0 with arg1 holding that position.
		groupViewHolder2.textView5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Message message = new Message();
				message.what = 0;
				message.arg1 = groupPosition;
				mHandler.sendMessage(message);
			}
		});

		groupViewHolder2.textView6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// class_id is an int in this branch but a String in the other, so each target
				// activity must read the matching extra type.
				if (id_type == R.layout.item5_group) {
					Intent intent = new Intent(context,
							ClassExerciseActivity.class);
					intent.putExtra("class_id", 5);
					intent.putExtra("from", "class");
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							ClassDetailsActivity.class);
					intent.putExtra("time", ""
							+ ListDataHead.get(groupPosition).getClazz()
									.getYear());
					intent.putExtra("class_id", ""
							+ ListDataHead.get(groupPosition).getClazz().getId());
					intent.putExtra("class_title", ""
							+ ListDataHead.get(groupPosition).getClazz().getName());
					intent.putExtra("from_activity", "MyClassActivity");
					

					context.startActivity(intent);
				}

			}
		});
		// The textView7 click is wired only in item5 mode, opening the exam screen with class_id
		// 6.
		if (id_type == R.layout.item5_group) {
			groupViewHolder2.textView7.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(context, ExamActivity.class);
					intent.putExtra("class_id", 6);
					intent.putExtra("from", "class");
					context.startActivity(intent);

				}
			});
		}

		return convertView;
	}

	@Override
	public int getGroupCount() {

		return ListDataHead.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return ListDataHead.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Ids are plain positions, so they are not stable across data changes.
	 */
	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Fixed at one child per group, matching the single child layout.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// Needs listDataChild to hold a list for the group with at least childPosition+1 entries.
		return listDataChild.get(groupPosition)
				.get(childPosition);
	}
}
