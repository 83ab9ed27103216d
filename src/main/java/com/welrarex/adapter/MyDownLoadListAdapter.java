/*
 * Binds DownloadInfo records into rows of downloaded items: title, minute counts, demand times,
 * learning hours, a cover image through Universal Image Loader, lesson-type tags in a FlowLayout
 * and a hidden file-size label. In edit mode each row shows a checkbox whose state comes from
 * isSelects, a map from row position to flag that the constructor fills with false. Checkbox
 * changes are forwarded with the row position to checklistener and are not written to the map
 * here. The select-all, select-none and leave-edit helpers rewrite the whole map and checkNum
 * together, and getDeleteNums recounts the flags.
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
import com.welrarex.bean.DownloadInfo;
import com.welrarex.database.R;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.FlowLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDownLoadListAdapter extends BaseAdapter {

private ViewHolder mViewHolder;
	
	private LayoutInflater inflater;	// 用于从xml的item布局文件中加载布局
	private Context con;
	private Boolean isEdit = false;// 是否显示Checkbox
	private int checkNum = 0;// 记录checked的数量
	public  Checklistener checklistener;
	public  Checklistener2 checklistener2;
	private Boolean isSelectAll = false;
	/**
	 * Keyed 0 to cour.size()−1 from the constructor. setCour does not rebuild it, so after a list
	 * change a map covering the new positions has to come through setIsSelects before rows are
	 * bound in edit mode.
	 */
	private HashMap<Integer, Boolean> isSelects ;
	public Boolean isShowDownLoadStateImage = false;// 判断是否该显示item中DownLoadState_ImageView
	
	private String[] type;
	int visible;
	private List<DownloadInfo> cour;// 数据

	/**
	 * cour must not be null here, because its size is read at once.
	 */
	public MyDownLoadListAdapter(Context con, List<DownloadInfo> cour, int visible) {

		this.visible=visible;
		this.cour = cour;
		this.con = con;
		isSelects = new HashMap<Integer, Boolean>();
		inflater = LayoutInflater.from(con);
		for (int i = 0; i < cour.size(); i++) {
			isSelects.put(i, false);
		}
	}

	

	public int getCheckNum() {
		return checkNum;
	}

	public void setCheckNum(int checkNum) {
		this.checkNum = checkNum;
	}

	@Override
	public int getCount() {
		return cour.size();
	}

	@Override
	public Object getItem(int i) {
		return cour.get(i);
	}

	@Override
	public long getItemId(int arg0) {
		// The row position doubles as the item id.
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup vg) {
		// A null list yields the lv_header layout instead of a row.
		if (cour == null) {

			Log.i("", "=adsafdsfkasdf=asdfasdfasdf=>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			return inflater.inflate(R.layout.lv_header, null);
		}

		View convertView = view;

		// 如果convertView为空，则实例化(避免重复实例化item布局文件)并将控件ID存入ViewHolder
		if (view == null) {
			// The holder inflates item_download_compled and looks up its children once, and the
			// tag carries it to recycled views.
			mViewHolder = new ViewHolder();
			convertView = mViewHolder.view;
			convertView.setTag(mViewHolder);
		}

		mViewHolder = (ViewHolder) convertView.getTag();
		// A reused row drops the tags of the course it showed before.
		mViewHolder.mFlowLayout.removeAllViews();
            // 根据获取的数据对标签进行设置
			 List<String> lessontype = Util.String2LessonType(cour.get(position).getLessonType());
             
             // 没有标签数据时跳过
             if(lessontype!=null){
            	 LogUtil.i("======================STR="+cour.size());
           	  //获取视图
                 FlowLayout mFlowLayout =  mViewHolder.mFlowLayout;
               //配置每个布局中的标签
                 for (int i = 0; i < lessontype.size(); i++) {
               
               	  // Each label becomes its own TextView built by Util.createTextViewByJava and is
               	  // added in list order.
               	  TextView tView = Util.createTextViewByJava(con, lessontype.get(i));
               	  
               	  mFlowLayout.addView(tView);
				}
             }

		// For a null item the text and image are not set, so the row keeps what its recycled view
		// showed before.
		if (cour.get(position) != null) {

			mViewHolder.title.setText(cour.get(position).getTitle());
			// Integer division means 90 minutes gives "1分钟"; the same value also feeds the "时长:"
			// label.
			mViewHolder.duration_text.setText("" + cour.get(position).getMinutes()
					/ 60 + "分钟");
			
			mViewHolder.mViewNum.setText("点播次数:"+cour.get(position).getDemandTimes());
			
			mViewHolder.mLessonTime.setText("时长:"+cour.get(position).getMinutes()/60+"分钟");
			
			 mViewHolder.mLearningHours.setText("学时:"+cour.get(position).getLearningHours());
			 
			// The options are rebuilt on each bind; an empty URI or a failed load shows
			// img_course_error instead.
			ImageLoader imageLoader= ImageLoader.getInstance();
			//获取构造对象
	        DisplayImageOptions options=new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.img_course_error)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.img_course_error)//设置图片加载或解码过程中发生错误显示的图片
            
                .build();

			//获取地址
	        imageLoader.displayImage(cour.get(position).getSmallImgUrl(), mViewHolder.mImageView,options);
		
			}

		final CheckBox mCheckBox = mViewHolder.mCheckBox;

		mViewHolder.progress_text.setVisibility(View.GONE);// 视频大小
		DecimalFormat fnum = new DecimalFormat("#.#");
		// Converts bytes to megabytes with at most one decimal and no trailing zero: 5,347,737
		// bytes gives "5.1M" and 2,097,152 gives "2M". The decimal separator follows the default
		// locale.
		mViewHolder.progress_text.setText(fnum.format(cour.get(position).getFileLength()/1024.00/1024.00) + "M" );

		// The listener is set before setChecked below and replaced on every bind, so a recycled
		// checkbox reports its current position. If the stored flag differs from the box's state,
		// restoring it fires checklistener with that position, so checklistener must already be
		// set.
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
					checklistener.onCheckClick(buttonView, isChecked, position);
			}
		});

		// 判断Adapter是否处于编辑状态
		if (isEdit) {
			mCheckBox.setVisibility(View.VISIBLE);// 如果处于编辑状态显示Checkbox
			Log.i("adapter", "mCheckBox=" + mCheckBox + "isSelect="
					+ isSelects);
			// Throws if isSelects lacks an entry for position, because the Boolean is unboxed.
			mCheckBox.setChecked(isSelects.get(position));// 每个Checkbox的状态单独设置
		} else {
			mCheckBox.setVisibility(View.GONE);// 如果非编辑状态，则隐藏Checkbox
		}

		if (isShowDownLoadStateImage) {

			mViewHolder.mState_ImageView.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.mState_ImageView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * mViewNum, mLessonTime and mLearningHours are private, yet getView can use them because an
	 * outer class may reach the private members of its inner class.
	 */
	public class ViewHolder {
		public View view;
		public CheckBox mCheckBox;
		public ImageView mImageView;
		public ImageView mState_ImageView;
		public TextView title;
		public FlowLayout mFlowLayout;
		public TextView teacher_text;
		public TextView duration_text;
		public TextView watch_times_text;
		public TextView download_text;
		public TextView progress_text;
		public RelativeLayout relativeLayout;
		public TextView Percentage_text;
		public Button exam_text;
		public ProgressBar mProgressBar;
		public TextView video_size;
		public ViewHolder() {
			view = inflater.inflate(R.layout.item_download_compled, null);
			mCheckBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
			mImageView = (ImageView) view.findViewById(R.id.item_iamge);
			relativeLayout = (RelativeLayout) view.findViewById(R.id.checkonclick);
			mState_ImageView = (ImageView) view.findViewById(R.id.item_download_state_iamge);
			title = (TextView) view.findViewById(R.id.item_title);
			mFlowLayout = (FlowLayout) view.findViewById(R.id.item_Label_FlowLayout);
			teacher_text = (TextView) view.findViewById(R.id.item_teacher_text);
			duration_text = (TextView) view.findViewById(R.id.item_duration_text);
			watch_times_text = (TextView) view.findViewById(R.id.item_watch_times_text);
			download_text = (TextView) view.findViewById(R.id.item_download_text);
			progress_text = (TextView) view.findViewById(R.id.item_progress_text);
			mProgressBar = (ProgressBar) view.findViewById(R.id.item_progress_ProgressBar);
			Percentage_text = (TextView) view.findViewById(R.id.item_Percentage_text);
			exam_text = (Button) view.findViewById(R.id.item_exam_text);
			
			mViewNum = (TextView) view.findViewById(R.id.lesson_bofang_num);
			mLessonTime = (TextView) view.findViewById(R.id.lesson_time);
			mLearningHours = (TextView) view.findViewById(R.id.lesson_learn_time);
		}

		private TextView mViewNum;
		private TextView mLessonTime;
		private TextView mLearningHours;

		
	}

	/**
	 * 设置Adapter的状态:编辑/完成
	 * 
	 * @param isEdiding
	 *            状态
	 */
	public void setIsEdit(Boolean isEdiding) {
		this.isEdit = isEdiding;
	}


	public Boolean getIsEdit() {
		return isEdit;
	}
	
	/**
	 * Keys 0 to size−1 become true and checkNum becomes the map size, so 4 entries give a checkNum
	 * of 4.
	 */
	public void setSelectAllState(){
		isSelectAll=true;
		for (int i = 0; i < isSelects.size(); i++) {
			isSelects.put(i, true);
		}
		checkNum =  isSelects.size();
		
	}
	public void setSelectNoThingState(){
		isSelectAll = false;
		for (int i = 0; i < isSelects.size(); i++) {
			isSelects.put(i, false);
		}
		checkNum = 0;
	}
	
	/**
	 * Performs the same reset as setSelectNoThingState and also leaves edit mode, so checkboxes
	 * hide on the next bind.
	 */
	public void setSelectNoEdit(){
		isSelectAll = false;
		setIsEdit(false);
		for (int i = 0; i < isSelects.size(); i++) {
			isSelects.put(i, false);
		}
		checkNum = 0;
	}

	public void setChecklistener(Checklistener checklistener) {
		this.checklistener = checklistener;
	}
	public void setChecklistener2(Checklistener2 checklistener2) {
		this.checklistener2 = checklistener2;
	}
	public interface Checklistener {
		void onCheckClick(CompoundButton compoundButton, boolean state, int pos);
	}
	public interface Checklistener2 {
		void onCheckClick2(CheckBox checkBox);
	}

	public Boolean getIsSelectAll() {

		return isSelectAll;
	}

	public void setIsSelectAll(Boolean isSelectAll) {
		this.isSelectAll = isSelectAll;
	}

	/**
	 * Also brings checkNum in line with the recount; for example, flags true, false, true give 2.
	 */
	public int getDeleteNums() {
		int count = 0;
		for (Map.Entry<Integer, Boolean> entry : isSelects.entrySet()) {
			if (entry.getValue()) {
				count++;
			}
		}
		checkNum=count;
		return count;
	}

	public HashMap<Integer, Boolean> getIsSelects() {
		return isSelects;
	}

	public void setIsSelects(HashMap<Integer, Boolean> isSelects) {
		this.isSelects = isSelects;
	}

	
	public List<DownloadInfo> getCour() {
		return cour;
	}


	/**
	 * Only swaps the list reference; isSelects keeps the positions of the old list.
	 */
	public void setCour(List<DownloadInfo> cour) {
		this.cour = cour;
		
	}

	
}
