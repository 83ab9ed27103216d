/*
 * Binds a list of FilterCourses to rows inflated from item.xml, filling each row's title, play
 * count, duration, study hours and a cover image loaded through the shared ImageLoader. A
 * ViewHolder kept in each row's tag caches the child views, so recycled rows skip the lookups.
 * Edit mode, switched by setIsEdit, shows a CheckBox per row whose state comes from the public
 * isSelect map keyed by position. The select-all and clear methods rewrite that map and checkNum
 * together, and none of them refresh the list, so the caller must notify the adapter after
 * changing state.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.bean.CollectionInf;
import com.welrarex.bean.FilterCourses;
import com.welrarex.database.R;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListAdapter extends BaseAdapter {
	private Context con;
	private List<FilterCourses> course;
	/**
	 * Selection state per row position, read by getView in edit mode and rewritten by the select
	 * methods; it is assigned from outside and must hold a Boolean for every position shown while
	 * editing, because the value is unboxed.
	 */
	public HashMap<Integer, Boolean> isSelect;
	private Boolean isEdit = false;
	public int checkNum;// 用于记录选择的CheckBox的数量
	private String[] type;
	private View pigview;
	private LayoutInflater inflater;
	List<View> views = new ArrayList<View>();// 要显示view

	public Boolean isShowDownLoadStateImage = false;

	/**
	 * Holder of the row bound most recently; getView reassigns it on every call, so it is not tied
	 * to any one row.
	 */
	private ViewHolder mViewHolder;

	private List<CollectionInf> cour;

	public ListAdapter(Context con, List<FilterCourses> cour) {
		this.course = cour;
		this.con = con;
		inflater = LayoutInflater.from(con);
	}

	@Override
	public int getCount() {
		// With no course list the count falls back to the views list, matching the fallback in
		// getItem.
		if (course == null) {
			return views.size();
		} else {
			return course.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (course == null) {
			return views.get(position);
		} else {
			return course.get(position);
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (course == null) {
			Log.i("",
					"=adsafdsfkasdf=asdfasdfasdf=>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			// No recycling on this path: a fresh lv_header view is inflated for every row.
			convertView = inflater.inflate(R.layout.lv_header, null);
		} else {
			if (convertView == null) {
				mViewHolder = new ViewHolder();
				convertView = mViewHolder.view;
				// The holder rides in the view's tag, so a recycled convertView gives back its
				// cached child views on the next line.
				convertView.setTag(mViewHolder);
			}

			mViewHolder = (ViewHolder) convertView.getTag();
			if (course.get(position).getCourseBase() != null) {
				LogUtil.i(">>>>>>>>>>>>>>>>>>>>>>>>>"
						+ course.get(position).getCourseBase().getName());

				mViewHolder.title.setText(course.get(position).getCourseBase()
						.getName());
				mViewHolder.lesson_bofang_num.setText("点播次数:"
						+ course.get(position).getCourseLesson().getViewed_num());
				// Division binds tighter than concatenation, so the minutes are divided by 60
				// before any text is joined; 120 gives 120 / 60 = 2.
				mViewHolder.lesson_time.setText("时长:"
						+ course.get(position).getCourseBase().getMinutes()
						/ 60 + "分钟");

				mViewHolder.lesson_learn_time.setText("学时:"
						+ course.get(position).getCourseLearningSetting()
								.getPeriod());
				ImageLoader imageLoader = ImageLoader.getInstance();
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.img_course_error)
						.showImageOnFail(R.drawable.img_course_error)
						.build();
				imageLoader.displayImage(course.get(position).getCourseBase()
						.getSmall_img(), mViewHolder.mImageView, options);
			}

			CheckBox mCheckBox = mViewHolder.mCheckBox;

			// Visibility is set in both branches because a recycled row keeps whatever state its
			// previous position left on it.
			if (isEdit) {
				mCheckBox.setVisibility(View.VISIBLE);
				mCheckBox.setChecked(isSelect.get(position));
			} else {
				mCheckBox.setVisibility(View.GONE);
			}
			if (isShowDownLoadStateImage) {
				mViewHolder.mState_ImageView.setVisibility(View.VISIBLE);
			} else {
				mViewHolder.mState_ImageView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
		/**
		 * Inner class, so it can use the adapter's inflater; field initializers run top to bottom,
		 * so view must be inflated before the findViewById lookups that follow it.
		 */
		public View view = inflater.inflate(R.layout.item, null);
		// item.xml的控件
		public CheckBox mCheckBox = (CheckBox) view
				.findViewById(R.id.item_CheckBox);
		public ImageView mImageView = (ImageView) view
				.findViewById(R.id.item_iamge);
		public ImageView mState_ImageView = (ImageView) view
				.findViewById(R.id.item_download_state_iamge);
		public TextView title = (TextView) view.findViewById(R.id.item_title);
		public FlowLayout mFlowLayout = (FlowLayout) view
				.findViewById(R.id.item_Label_FlowLayout);
		public TextView teacher_text = (TextView) view
				.findViewById(R.id.item_teacher_text);
		public TextView duration_text = (TextView) view
				.findViewById(R.id.item_duration_text);
		public TextView watch_times_text = (TextView) view
				.findViewById(R.id.item_watch_times_text);
		public TextView download_text = (TextView) view
				.findViewById(R.id.item_download_text);
		public TextView progress_text = (TextView) view
				.findViewById(R.id.item_progress_text);
		public ProgressBar mProgressBar = (ProgressBar) view
				.findViewById(R.id.item_progress_ProgressBar);
		public TextView Percentage_text = (TextView) view
				.findViewById(R.id.item_Percentage_text);
		public Button exam_text = (Button) view
				.findViewById(R.id.item_exam_text);

		public TextView lesson_bofang_num = (TextView) view
				.findViewById(R.id.lesson_bofang_num);
		public TextView lesson_time = (TextView) view
				.findViewById(R.id.lesson_time);
		public TextView lesson_learn_time = (TextView) view
				.findViewById(R.id.lesson_learn_time);
	}

	public void setIsEdit(Boolean isEdit) {
		this.isEdit = isEdit;
	}

	public Boolean getIsEdit() {
		return isEdit;
	}

	// 让数据全部为选中状态
	public void setSelectAllState() {
		// Assumes the keys run from 0 to size-1; for three entries all three become true and
		// checkNum becomes 3.
		for (int i = 0; i < isSelect.size(); i++) {
			isSelect.put(i, true);
		}
		checkNum = isSelect.size();
	}

	// 让数据全部为未选中状态
	public void setSelectNoThingState() {
		for (int i = 0; i < isSelect.size(); i++) {
			isSelect.put(i, false);
		}
		checkNum = 0;
	}

	// 退出编辑状态且数据全部为未选中状态
	public void setSelectNoEdit() {
		// Same reset as setSelectNoThingState, plus leaving edit mode so the next getView hides
		// the boxes.
		setIsEdit(false);
		for (int i = 0; i < isSelect.size(); i++) {
			isSelect.put(i, false);
		}
		checkNum = 0;
	}

}
