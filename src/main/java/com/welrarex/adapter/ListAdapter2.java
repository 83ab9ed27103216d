/*
 * Shows the same course rows as a selectable list, but owns its selection map: the constructor and
 * addData fill isSelects with false for every index, and getView reads it to check each CheckBox
 * while in edit mode. Every checkbox change is forwarded through Checklistener with the row
 * position, so the caller can keep isSelects and checkNum in step. Select-all, clear and exit-edit
 * rewrite the map, checkNum and isSelectAll together, and getDeleteNums recounts the true entries.
 * Nothing here notifies the list, so the caller refreshes it after changes.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.bean.FilterCourses;
import com.welrarex.database.R;
import com.welrarex.widget.FlowLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ListAdapter2 extends BaseAdapter {
	private Context con;
	private List<FilterCourses> cour;
	/**
	 * Position to checked flag; must hold an entry for each position shown in edit mode, since
	 * getView unboxes the value.
	 */
	private HashMap<Integer, Boolean> isSelects;
	private Boolean isEdit = false;
	private int checkNum = 0;// 用于记录选择的CheckBox的数量
	private String[] type;

	private LayoutInflater inflater;

	private ViewHolder mViewHolder;

	int visible, num;

	/**
	 * Set only by the select methods and setIsSelectAll; it is not derived from isSelects.
	 */
	private Boolean isSelectAll = false;

	public Boolean isShowDownLoadStateImage = false;

	/**
	 * Called from every checkbox change without a null check, so it must be set before rows are
	 * bound.
	 */
	public Checklistener checklistener;

	public interface Checklistener {
		void onCheckClick(CompoundButton buttonView, boolean isChecked,
				int position);
	}

	public int getCheckNum() {
		return checkNum;
	}

	public void setCheckNum(int checkNum) {
		this.checkNum = checkNum;
	}

	public ListAdapter2(Context con, List<FilterCourses> cour, int visible) {
		this.visible = visible;
		this.cour = cour;
		this.con = con;
		isSelects = new HashMap<Integer, Boolean>();
		inflater = LayoutInflater.from(con);

		// 对ArrayList中的数据进行初始化将所有的checkbox置为未选中状态
		for (int i = 0; i < cour.size(); i++) {
			isSelects.put(i, false);
		}
	}

	public void addData(List<FilterCourses> cour) {
		// Only the selection map is rebuilt, one false per index of the given list; cour is not
		// replaced, so the row count still comes from the list held in cour.
		this.isSelects.clear();
		for (int i = 0; i < cour.size(); i++) {
			isSelects.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return cour.size();
	}

	@Override
	public Object getItem(int position) {
		return cour.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (cour == null) {
			Log.i("",
					"=adsafdsfkasdf=asdfasdfasdf=>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			convertView = inflater.inflate(R.layout.lv_header, null);
		} else {
			if (convertView == null) {
				mViewHolder = new ViewHolder();
				convertView = mViewHolder.view;
				convertView.setTag(mViewHolder);
			}
			mViewHolder = (ViewHolder) convertView.getTag();
			if (cour.get(position).getCourseBase() != null) {

				mViewHolder.title.setText(cour.get(position).getCourseBase()
						.getName());
				mViewHolder.lesson_bofang_num.setText("点播次数:"
						+ cour.get(position).getCourseLesson().getViewed_num());
				mViewHolder.lesson_time.setText("时长:"
						+ cour.get(position).getCourseBase().getMinutes() / 60
						+ "分钟");

				mViewHolder.lesson_learn_time.setText("学时:"
						+ cour.get(position).getCourseLearningSetting()
								.getPeriod());
				ImageLoader imageLoader = ImageLoader.getInstance();
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.img_course_error)
						.showImageOnFail(R.drawable.img_course_error)
						.build();
				imageLoader.displayImage(cour.get(position).getCourseBase()
						.getSmall_img(), mViewHolder.mImageView, options);
			}

			CheckBox mCheckBox = mViewHolder.mCheckBox;
			// Set before setChecked below, so restoring a row's state in edit mode fires
			// onCheckedChanged and reaches checklistener whenever the box's state changes; a fresh
			// listener per bind makes a recycled box report its current position.
			mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					checklistener.onCheckClick(buttonView, isChecked, position);
				}
			});

			if (isEdit) {
				mCheckBox.setVisibility(View.VISIBLE);
				Log.i("adapter", "mCheckBox=" + mCheckBox + "isSelect="
						+ isSelects.size() + "=" + position);
				mCheckBox.setChecked(isSelects.get(position));

			} else {
				mCheckBox.setVisibility(View.GONE);
			}

			// Both visibilities are set on every bind because recycled rows keep the previous
			// position's state.
			if (isShowDownLoadStateImage) {
				mViewHolder.mState_ImageView.setVisibility(View.VISIBLE);
			} else {
				mViewHolder.mState_ImageView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView video_size;
		/**
		 * Inflated first because the field initializers below run in order and all look up views
		 * inside it.
		 */
		public View view = inflater.inflate(R.layout.item, null);
		// item.xml的控件
		public CheckBox mCheckBox = (CheckBox) view
				.findViewById(R.id.item_CheckBox);
		public ImageView mImageView = (ImageView) view
				.findViewById(R.id.item_iamge);
		public RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.checkonclick);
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
		isSelectAll = true;
		for (int i = 0; i < isSelects.size(); i++) {
			isSelects.put(i, true);
		}
		// Keys are expected to run from 0 to size-1; five entries become true and checkNum becomes
		// 5.
		checkNum = isSelects.size();
	}

	// 让数据全部为未选中状态
	public void setSelectNoThingState() {
		isSelectAll = false;
		for (int i = 0; i < isSelects.size(); i++) {
			isSelects.put(i, false);
		}
		checkNum = 0;
	}

	// 退出编辑状态且数据全部为未选中状态
	public void setSelectNoEdit() {
		isSelectAll = false;
		// Leaves edit mode before clearing, so the next getView hides the boxes.
		setIsEdit(false);
		for (int i = 0; i < isSelects.size(); i++) {
			isSelects.put(i, false);
		}
		checkNum = 0;
	}

	public void setChecklistener(Checklistener checklistener) {
		this.checklistener = checklistener;
	}

	public Boolean getIsSelectAll() {
		return isSelectAll;
	}

	public void setIsSelectAll(Boolean isSelectAll) {
		this.isSelectAll = isSelectAll;
	}

	/**
	 * Counts the true entries rather than trusting checkNum, then stores the count back; {0=true,
	 * 1=false, 2=true} gives 2.
	 */
	public int getDeleteNums() {
		int num = 0;
		Iterator<Map.Entry<Integer, Boolean>> iterator = isSelects
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, Boolean> entry = iterator.next();

			boolean value = entry.getValue();
			if (value) {

				num += 1;
			}
		}
		checkNum = num;
		return num;

	}

	/**
	 * Returns the map itself, so edits made by callers change what getView shows.
	 */
	public HashMap<Integer, Boolean> getIsSelects() {
		return isSelects;
	}

	/**
	 * The replacement must cover every position shown in edit mode, as getView unboxes each value.
	 */
	public void setIsSelects(HashMap<Integer, Boolean> isSelects) {
		this.isSelects = isSelects;
	}

	public List<FilterCourses> getCour() {
		return cour;
	}

	/**
	 * Does not touch isSelects, which keeps its previous size until addData rebuilds it.
	 */
	public void setCour(List<FilterCourses> cour) {
		this.cour = cour;
	}
}
