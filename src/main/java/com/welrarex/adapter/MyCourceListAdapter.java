/*
 * Binds a list of MyCourseInfo records into rows that show the title, duration, period, a cover
 * image loaded by Picasso, an exam button colour, the download state and a learning-progress bar
 * with a percentage. Selection for editing lives in isSelect, a map from row position to checked
 * flag, which the constructor, setList and refreshSelectStatues fill with false. getView reads
 * that map while isEdit is true, writes it from checkbox changes and passes the whole map to
 * checklistener. The owner reads the result back through getDeleteNums or getIsSelect. Both
 * checklistener and onListChangeListener are called directly, so each must be set before
 * checkboxes change or setList runs.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.welrarex.bean.MyCourseInfo;
import com.welrarex.database.R;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.FlowLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyCourceListAdapter extends mBaseAdapter<MyCourseInfo> {

	private ViewHolder mViewHolder;

	public boolean isEdit = false;// 是否显示Checkbox
	/**
	 * Keyed by row position; getView unboxes the entry for every position it binds while editing,
	 * so each visible position needs a key.
	 */
	public HashMap<Integer, Boolean> isSelect;
	public boolean isSelectAll = false;
	private int totalHours;
	private int learedHours;
	private int mCurrentPage = 0;
	private boolean isclick;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	public Boolean isShowDownLoadStateImage = false;// 判断是否该显示item中DownLoadState_ImageView
	private int count = 0;
	public int checkNum;
	public Checklistener checklistener;
	public OnListChangeListener onListChangeListener;

	public interface Checklistener {
		void onCheckClick(HashMap<Integer, Boolean> isSelect);
	}

	public interface OnListChangeListener {
		void onListChange(List list);
	}

	public boolean isSelectAll() {
		return isSelectAll;
	}

	@Override
	public void setList(List<MyCourseInfo> list) {
		// Unlike refreshSelectStatues this does not clear the map first, so going from 5 rows to 3
		// resets keys 0 to 2 but leaves keys 3 and 4 with their earlier flags, which getDeleteNums
		// includes in its count.
		for (int i = 0; i < list.size(); i++) {
			isSelect.put(i, false);
		}
		// The listener receives the new list before super.setList stores it.
		onListChangeListener.onListChange(list);
		super.setList(list);
	}

	public void setSelectAll(boolean isSelectAll) {
		this.isSelectAll = isSelectAll;
	}

	public ViewHolder getmViewHolder() {
		return mViewHolder;
	}

	public void setmViewHolder(ViewHolder mViewHolder) {
		this.mViewHolder = mViewHolder;
	}

	public HashMap<Integer, Boolean> getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(HashMap<Integer, Boolean> isSelect) {
		this.isSelect = isSelect;
	}

	public boolean getEdit() {
		return isEdit;
	}

	public List<MyCourseInfo> getMyCourceList() {
		return list;
	}

	public void setEdit(boolean mEdit) {
		isEdit = mEdit;
	}

	// 初始化isSelected的数据
	public MyCourceListAdapter(Context context,
			List<MyCourseInfo> list) {
		super(context, list);
		isSelect = new HashMap<Integer, Boolean>();
		// The ViewHolder constructor inflates rows with this inflater, so it has to be set before
		// the first getView.
		this.inflater = LayoutInflater.from(context);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				isSelect.put(i, false);
			}
		}
	}

	/**
	 * Sets checkNum to the number of tracked positions, not the number checked; a 6-entry map
	 * gives 6 whatever its flags are.
	 */
	public void setSelectStatues() {
		int size = isSelect.size();
		checkNum = size;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			// A new holder inflates its own row and finds its children once, and the tag lets
			// recycled views skip that lookup.
			mViewHolder = new ViewHolder();
			view = mViewHolder.view;
			view.setTag(mViewHolder);
		}

		// The field is overwritten on every call, so getmViewHolder returns the holder of
		// whichever row was bound last.
		mViewHolder = (ViewHolder) view.getTag();
		mViewHolder.title.setText(list.get(position).courseBase.getName());
		// Integer division by 60 drops the remainder: 150 gives "2分钟" and 59 gives "0分钟".
		mViewHolder.my_shichang.setText(list.get(position).courseBase
				.getMinutes() / 60 + "分钟");

		mViewHolder.duration_text.setText(""
				+ list.get(position).courseLearningSetting.getPeriod());
		Picasso.with(con)
				.load(list.get(position).getCourseBase().getSmall_img())
				.into(mViewHolder.mImageView);

		CheckBox mCheckBox = mViewHolder.mCheckBox;

		LogUtil.i("mycourcelistadapter  中的编辑状态  " + isEdit);
		if (isEdit) {
			mCheckBox.setVisibility(View.VISIBLE);
			LogUtil.i("mycourceadapter:mCheckBox=" + mCheckBox + "isSelect="
					+ isSelect);
		
			// The listener is replaced on every bind, before setChecked below, so a recycled
			// checkbox stops writing to the position it showed earlier. If the stored flag differs
			// from the box's current state, setChecked fires this new listener, which writes the
			// value back and reports it to checklistener.
			mCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							LogUtil.i("listview中" + position + "行的checkbox状态发生改变。。。"
									+ isChecked);
							// Each pass of the loop writes the same pair, so the net effect is
							// that isSelect[position] becomes isChecked; the full map then goes to
							// checklistener.
							for (Map.Entry<Integer, Boolean> entry : isSelect.entrySet()) {
								isSelect.put(position, isChecked);
							}
							checklistener.onCheckClick(isSelect);
						}
					});

			// Throws if isSelect has no entry for position, because the null Boolean is unboxed.
			mCheckBox.setChecked(isSelect.get(position));
		} else {
			mCheckBox.setVisibility(View.GONE);
		}

		if (isShowDownLoadStateImage) {

			mViewHolder.mState_ImageView.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.mState_ImageView.setVisibility(View.GONE);
		}

		LogUtil.i("isExam id :   ===="
				+ list.get(position).getCourseLearningSetting().getIs_exam());

		// The button is gray when the course has no exam (is_exam 0) or learned_hour is below the
		// course minutes. For example, is_exam 1 with 40 learned of 60 stays gray, while 60 of 60
		// turns green.
		if(list.get(position).getCourseLearningSetting().getIs_exam() ==   0|| list.get(position).courseStudent.getLearned_hour()<list.get(position).courseBase.getMinutes()){
			//没有考试或者尚未学完  都是灰色考试按钮
			mViewHolder.exam_text.setBackgroundResource(R.drawable.round_bg_gray_style);
		}else {
			mViewHolder.exam_text.setBackgroundResource(R.drawable.round_bg_green_style);
		}

		// 未下载、已下载的设置
		if ("0".equals(list.get(position).getDownload())) {
			// Only the string "0" counts as not downloaded; any other value, null included, shows
			// the downloaded icon and label.
			mViewHolder.mDownloadStatues_ImageView
					.setImageResource(R.drawable.item_download_statues);
			mViewHolder.watch_times_text.setText("未下载");
			// 已下载

		} else {

			mViewHolder.mDownloadStatues_ImageView
					.setImageResource(R.drawable.item_downloaded_statues);
			mViewHolder.watch_times_text.setText("已下载");
		}

		List<String> lessontype = list.get(position).getLessontype();
		// Visual or rich-media lesson types, or assemble_type "5" or "3", show a full bar at 100 %
		// with the download icon hidden and the status text cleared, whatever has been learned.
		// getAssemble_type must not return null here, because equals is called on its result.
		if (lessontype.contains("可视化") || lessontype.contains("富媒体") || list.get(position).getCourseLesson().getAssemble_type().equals("5") ||list.get(position).getCourseLesson().getAssemble_type().equals("3") ) {

			mViewHolder.mProgressBar.setVisibility(View.VISIBLE);
			mViewHolder.mDownloadStatues_ImageView.setVisibility(View.GONE);
			mViewHolder.watch_times_text.setText("");
			mViewHolder.mProgressBar.setMax(100);
			mViewHolder.mProgressBar.setProgress(100);
			mViewHolder.Percentage_text.setVisibility(View.VISIBLE);
			mViewHolder.Percentage_text.setText(100 + " %");
		} else {
			LogUtil.i("position=" + position + "  不是可视化课程");
			mViewHolder.mDownloadStatues_ImageView.setVisibility(View.VISIBLE);
			// totalHours and learedHours are fields, but they only hold the values of the row
			// being bound.
			totalHours = list.get(position).getCourseBase().getMinutes();
			learedHours = list.get(position).getCourseStudent()
					.getLearned_hour();
			LogUtil.i("totalHours=" + totalHours + "   learedHours="
					+ learedHours);
			// With zero minutes the bar and percentage are not set for this row, so a recycled
			// view keeps the values of the row it showed before.
			if (totalHours != 0) {
				mViewHolder.mProgressBar.setMax(totalHours);
				mViewHolder.mProgressBar.setProgress(learedHours);
				mViewHolder.Percentage_text.setVisibility(View.VISIBLE);

				// For example, 45 learned of 60 gives 75.0, and 130 of 120 gives 108.33, which is
				// formatted as "108.3" and then capped to 100.0 below.
				float percentage = ((float) learedHours / totalHours * 100f);
				// Locale.US keeps the decimal separator a dot, so the Float parse on the next
				// lines accepts the formatted text.
				DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
				String format=df.format(percentage);
				Float aFloat = new Float(format);
				if (aFloat > 100) {
					aFloat = 100f;
				}

				mViewHolder.Percentage_text.setText(aFloat.toString() + " %");
			}
		}

			mViewHolder.exam_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					LogUtil.i("点击了：第" +position+"行的考试按钮。。。");
					
					// The toast depends only on learned_hour against minutes and does not consult
					// is_exam, so a finished course shows "暂无课程考试" even when the button is green.
					if( list.get(position).courseStudent.getLearned_hour()>=list.get(position).courseBase.getMinutes()){
						
						Toast.makeText(con, "暂无课程考试", Toast.LENGTH_SHORT).show();
						
					}else {
						Toast.makeText(con, "您尚未学习完该课程", Toast.LENGTH_SHORT).show();
					}
				}
			});
		
		int currentPage = mCurrentPage;
		
		return view;
	}

	public void setChecklistener(Checklistener checklistener) {
		this.checklistener = checklistener;
	}

	public void setOnListChangeListener(OnListChangeListener onListChangeListener) {
		this.onListChangeListener = onListChangeListener;
	}

	/**
	 * Recounts the true flags on every call, stores the total in the count field and also returns
	 * it.
	 */
	public int getDeleteNums() {
		count = 0;
		for (Map.Entry<Integer, Boolean> entry : isSelect.entrySet()) {
			if (entry.getValue()) {
				count++;
			}
		}
		return count;
	}

	public void reSetCheckStatues() {
		// Resets keys 0 to size−1, which line up with the rows only when the map was filled by
		// position as in the constructor.
		for (int i = 0; i < isSelect.size(); i++) {
			isSelect.put(i, false);
		}
	}
	
	public void refreshSelectStatues(){
		// Clearing first drops keys left over from a longer list, so the map ends with exactly
		// list.size() entries.
		isSelect.clear();
		for (int i = 0; i < list.size(); i++) {
			isSelect.put(i, false);
		}		
		
	}

	public int getmCurrentPage() {
		return mCurrentPage;
	}

	public void setmCurrentPage(int mCurrentPage) {
		this.mCurrentPage = mCurrentPage;
	}

	/**
	 * Each holder inflates mycource_item without a parent and keeps references to its children;
	 * any field the constructor never looks up stays null.
	 */
	public class ViewHolder {
		public View view;
		public CheckBox mCheckBox;
		public ImageView mImageView;
		public ImageView mDownloadStatues_ImageView;
		public ImageView mState_ImageView;
		public TextView title;
		public FlowLayout mFlowLayout;
		public TextView duration_text;
		public TextView watch_times_text;
		public TextView download_text;
		public TextView progress_text;
		public TextView Percentage_text;
		public Button exam_text;
		public ProgressBar mProgressBar;
		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
		public TextView my_shichang;
		public ViewHolder() {
			view = inflater.inflate(R.layout.mycource_item, null);
			mCheckBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
			mImageView = (ImageView) view.findViewById(R.id.item_iamge);
			mDownloadStatues_ImageView = (ImageView) view
					.findViewById(R.id.iv_dowload_statues);
			mState_ImageView = (ImageView) view
					.findViewById(R.id.item_download_state_iamge);
			title = (TextView) view.findViewById(R.id.item_title);
			mFlowLayout = (FlowLayout) view
					.findViewById(R.id.item_Label_FlowLayout);
			
			my_shichang = (TextView) view.findViewById(R.id.my_shichang);
			duration_text = (TextView) view.findViewById(R.id.item_duration_text);
			watch_times_text = (TextView) view
					.findViewById(R.id.item_watch_times_text);
			download_text = (TextView) view.findViewById(R.id.item_download_text);
			progress_text = (TextView) view.findViewById(R.id.item_progress_text);
			mProgressBar = (ProgressBar) view
					.findViewById(R.id.item_progress_ProgressBar);
			Percentage_text = (TextView) view
					.findViewById(R.id.item_Percentage_text);
			exam_text = (Button) view.findViewById(R.id.item_exam_text);
		}
	}

}
