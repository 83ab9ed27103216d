/*
 * Shows a student's courses on four pager pages: required unfinished (0), elective unfinished (1),
 * required finished (2) and elective finished (3). Two radio buttons pick required or elective,
 * and two tabs pick unfinished or finished. initView binds the views, starts the count request and
 * the four list requests, then builds the four MyLessonDetail2 pages. Every page switch, whether
 * by swipe or by click, runs through refreshState, refreshListView and refreshListViewAdapter.
 * These keep current_page, currentFragment, currentAdapter and the mMyCourseInfos alias pointing
 * at the same page. Edit mode, select-all and server-side delete are shown only from the elective
 * unfinished page.
 */
package com.welrarex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.activity.HomePage;
import com.welrarex.adapter.MyCourceListAdapter;
import com.welrarex.adapter.MyFragmentPagerAdapter;
import com.welrarex.bean.CourseBase;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.bean.MyCourseCountInfo;
import com.welrarex.bean.MyCourseInfo;
import com.welrarex.database.R;
import com.welrarex.inteface.MyCourseCountListener;
import com.welrarex.inteface.OnInitMyCourceDeleteResultCompleteListener;
import com.welrarex.inteface.OnInitMyCourseInfoCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.DisabledSlideViewPager;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class MyLesson2 extends BaseFragment {
	
	/**
	 * Every list request asks for page pageNum holding pageSize items, so the first load of each
	 * tab fetches at most 6 courses.
	 */
	private int pageSize = 6;
	private int pageNum = 1;
	
	private RadioButton bixiou_RadioButton;
	private RadioButton xuanxiou_RadioButton;
	private RelativeLayout uncomplete_RL;
	private RelativeLayout complete_RL;
	private TextView uncomplete_tv;
	private TextView complete_tv;

	public TextView edit_text;// 编辑

	private TextView uncomplete_text;
	private TextView complete_text;

	/**
	 * Only the value "shouye" matters here: then the hosting activity is cast to HomePage and its
	 * footview is hidden while the bottom delete bar shows, and shown again after.
	 */
	public String what_page = "";

	public CheckBox checkBox;
	
	/**
	 * 创建viewpager
	 */
	private DisabledSlideViewPager mDisabledSlideViewPager;


	private LinearLayout mBottomLinearlayout;
	private Button mBtn_selectAll;// 全选按钮
	private Button mBtn_delete;// 删除按钮

	private ListView mListView;
	public MyCourceListAdapter currentAdapter;

	/**
	 * Lists 0 to 3 belong to pager pages 0 to 3; mMyCourseInfos is not a fifth list but an alias
	 * to whichever of them is current. Delete and select-all read positions from it.
	 */
	private List<MyCourseInfo> mMyCourseInfos0, mMyCourseInfos1,
			mMyCourseInfos2, mMyCourseInfos3, mMyCourseInfos;

	/**
	 * Holds the four MyLessonDetail2 pages, and the index equals the page number.
	 * getCurrentAdapter and resetPopAndCheckBox index it with current_page, so it must be filled
	 * before either runs.
	 */
	private List<Fragment> mList = new ArrayList<Fragment>();
	/** 记录当前的页面 **/
	private int current_page = 1;
	/** 记录上次滑动的页面 **/
	private int old_page = 1;

	private MyProgressDialog mProgressDialog;
	private SharedPreferences sp;
	/**
	 * 最终要删除集合的position集合
	 */
	private List<Integer> deletePositions;

	private List<Integer> positions = new ArrayList<Integer>();

	/** 存放课程数目集合 **/
	private List<Integer> mCourseCountList = new ArrayList<Integer>();

	/**
	 * Set only together with currentAdapter inside getCurrentAdapter. Call that method after
	 * changing current_page, or these two keep pointing at the previous page.
	 */
	private MyLessonDetail2 currentFragment;

	/** 存放fragment以页面位置和集合数据的集合 **/
	private Map<Integer, List<MyCourseInfo>> mMapList = new HashMap<Integer, List<MyCourseInfo>>();

	private ArrayList<View> mViews;

	private PopupWindow mPopupWindow = null;

	@Override
	protected int setResource() {
		return R.layout.my_lesson;
	}
	
	/**
	 * The no-argument Handler runs handleMessage on the Looper of the thread that created this
	 * fragment. List callbacks post the page number as msg.what, and the page's adapter and views
	 * are then updated there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Each case repeats the same steps for its page. It hands the list to the page's
			// adapter, whose cast needs an ArrayList instance. It records the list in mMapList for
			// later paging, shows the no-course views when the list is null or empty, and then
			// notifies the adapter.
			case 0:
				MyLessonDetail2 currentFragment = null;
				currentFragment = (MyLessonDetail2) mList.get(0);
				currentFragment.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos0);
				// mMapList keeps the same list object, so later appends in onPullUpToRefresh also
				// change mMyCourseInfos0.
				mMapList.put(0, mMyCourseInfos0);
				if (mMyCourseInfos0 != null && mMyCourseInfos0.size() != 0) {
					currentFragment.getmNocourseTv().setVisibility(View.GONE);
					currentFragment.getmNoCourseRl().setVisibility(View.GONE);
				} else {
					currentFragment.getmNocourseTv().setVisibility(
							View.VISIBLE);
					currentFragment.getmNoCourseRl().setVisibility(
							View.VISIBLE);
				}
				currentFragment.getmAdapter().notifyDataSetChanged();
				break;
			case 1:
				currentFragment = (MyLessonDetail2) mList.get(1);
				currentFragment.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos1);
				mMapList.put(1, mMyCourseInfos1);
				if (mMyCourseInfos1 != null && mMyCourseInfos1.size() != 0) {
					currentFragment.getmNocourseTv().setVisibility(View.GONE);
					currentFragment.getmNoCourseRl().setVisibility(
							View.GONE);
				} else {
					currentFragment.getmNocourseTv().setVisibility(
							View.VISIBLE);
					currentFragment.getmNoCourseRl().setVisibility(
							View.VISIBLE);
				}
				currentFragment.getmAdapter().notifyDataSetChanged();
				// The loading dialog shown in initData is dismissed only in this case, that is,
				// once the elective unfinished list has arrived.
				mProgressDialog.dismiss();
				break;
			case 2:
				currentFragment = (MyLessonDetail2) mList
						.get(2);
				currentFragment.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos2);
				mMapList.put(2, mMyCourseInfos2);
				if (mMyCourseInfos2 != null
						&& mMyCourseInfos2.size() != 0) {
					currentFragment.getmNocourseTv()
							.setVisibility(View.GONE);
					currentFragment.getmNoCourseRl().setVisibility(
							View.GONE);
				} else {
					currentFragment.getmNocourseTv().setVisibility(
							View.VISIBLE);
					currentFragment.getmNoCourseRl().setVisibility(
							View.VISIBLE);
				}
				currentFragment.getmAdapter().notifyDataSetChanged();
				break;
			case 3:
				currentFragment = (MyLessonDetail2) mList
						.get(3);
				currentFragment.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos3);
				mMapList.put(3, mMyCourseInfos3);
				if (mMyCourseInfos3 != null
						&& mMyCourseInfos3.size() != 0) {
					currentFragment.getmNocourseTv()
							.setVisibility(View.GONE);
					currentFragment.getmNoCourseRl().setVisibility(
							View.GONE);
				} else {
					currentFragment.getmNocourseTv().setVisibility(
							View.VISIBLE);
					currentFragment.getmNoCourseRl().setVisibility(
							View.VISIBLE);
				}
				currentFragment.getmAdapter().notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * initData runs before initViewPagerAdapter, so the requests are already started when the
	 * pages are built. The pages receive whatever the four lists hold at that moment, which is
	 * null unless a callback has already fired.
	 */
	@Override
	protected void initView() {
		super.initView();
		
		uncomplete_RL = (RelativeLayout) view
				.findViewById(R.id.my_lesson_uncomplete_RelativeLayout);
		uncomplete_tv = (TextView) view.findViewById(R.id.uncomplete_tv);
		complete_tv = (TextView) view.findViewById(R.id.complete_tv);
		uncomplete_text = (TextView) view
				.findViewById(R.id.my_lesson_uncomplete_indicator_textView);
		complete_RL = (RelativeLayout) view
				.findViewById(R.id.my_lesson_complete_RelativeLayout);
		complete_text = (TextView) view
				.findViewById(R.id.my_lesson_complete_indicator_textView);

		bixiou_RadioButton = (RadioButton) view
				.findViewById(R.id.my_lesson_bixiou_RadioButton);
		xuanxiou_RadioButton = (RadioButton) view
				.findViewById(R.id.my_lesson_xuanxiou_RadioButton);
		edit_text = (TextView) view.findViewById(R.id.my_lesson_edit_text);


		mDisabledSlideViewPager = (DisabledSlideViewPager) view
				.findViewById(R.id.disabledSlideViewPager);

		mBottomLinearlayout = (LinearLayout) view
				.findViewById(R.id.bottom_twobutton);
		mBtn_selectAll = (Button) view
				.findViewById(R.id.bottom_twobutton_selectall);
		mBtn_delete = (Button) view.findViewById(R.id.bottom_twobutton_delete);
		bixiou_RadioButton.setChecked(true);
		xuanxiou_RadioButton.setChecked(false);
		uncomplete_text.setVisibility(View.VISIBLE);
		complete_text.setVisibility(View.GONE);

		edit_text.setOnClickListener(this);

		uncomplete_RL.setOnClickListener(this);
		complete_RL.setOnClickListener(this);
		bixiou_RadioButton.setOnClickListener(this);
		xuanxiou_RadioButton.setOnClickListener(this);
		mBtn_selectAll.setOnClickListener(this);
		mBtn_delete.setOnClickListener(this);

		// The dialog must be created first, because initData calls show on it.
		initProgressBar();
		initData();
		initViewPagerAdapter();
	}
	
	/**
	 * Builds one MyLessonDetail2 per page, tells each its own page index, and hands all four to
	 * the pager adapter in order 0 to 3.
	 */
	private void initViewPagerAdapter() {
		MyLessonDetail2 currentFragment0 = new MyLessonDetail2(mMyCourseInfos0, this);
		currentFragment0.setmCurrentPage(0);
		MyLessonDetail2 currentFragment1 = new MyLessonDetail2(
				mMyCourseInfos1, this);
		currentFragment1.setmCurrentPage(1);
		MyLessonDetail2 currentFragment2 = new MyLessonDetail2(
				mMyCourseInfos2, this);
		currentFragment2.setmCurrentPage(2);
		MyLessonDetail2 currentFragment3 = new MyLessonDetail2(
				mMyCourseInfos3, this);
		currentFragment3.setmCurrentPage(3);
		

		mList.add(currentFragment0);
		mList.add(currentFragment1);
		mList.add(currentFragment2);
		mList.add(currentFragment3);

		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
				getChildFragmentManager(), mList);
		mDisabledSlideViewPager.setAdapter(adapter);
		// The edit button starts hidden because page 0 is selected. Only page 1 shows it, in
		// refreshState and in onClick.
		mDisabledSlideViewPager.setCurrentItem(0);
		edit_text.setVisibility(View.GONE);
		// Called for its side effect: it sets currentFragment and currentAdapter from
		// current_page.
		getCurrentAdapter();
	}
	
	/**
	 * Builds a one-item placeholder list for each page, with "loading" texts and zero minutes and
	 * hours.
	 */
	private void initLocalData() {
		MyCourseInfo[] infos0 = new MyCourseInfo[1];
		MyCourseInfo info0 = new MyCourseInfo();
		info0.setCourseBase(new CourseBase());
		info0.getCourseBase().setTeacher_name("....");
		info0.getCourseBase().setName("正在加载数据...");
		info0.getCourseBase().setMinutes(0);
		// The same studentBean and the same lessonTypes list are given to all four placeholders,
		// so a change to either shows in every page's item.
		MyCourseInfo.CourseStudentBean studentBean = (new MyCourseInfo()).new CourseStudentBean();
		studentBean.setLearned_hour(0);
		info0.setCourseStudent(studentBean);
		info0.setCourseLearningSetting((new MyCourseInfo()).new CourseLearningSettingBean());
		info0.getCourseLearningSetting().setIs_exam(0);
		ArrayList<String> lessonTypes = new ArrayList<String>();
		lessonTypes.add("");
		info0.setLessontype(lessonTypes);
		infos0[0] = info0;
		mMyCourseInfos0 = new ArrayList<MyCourseInfo>(Arrays.asList(infos0));
		mMyCourseInfos = mMyCourseInfos0;

		MyCourseInfo[] infos1 = new MyCourseInfo[1];
		MyCourseInfo info1 = new MyCourseInfo();
		info1.setCourseBase(new CourseBase());
		info1.getCourseBase().setTeacher_name("....");
		info1.getCourseBase().setName("正在加载数据...");
		info1.getCourseBase().setMinutes(0);
		studentBean.setLearned_hour(0);
		info1.setCourseStudent(studentBean);
		info1.setCourseLearningSetting((new MyCourseInfo()).new CourseLearningSettingBean());
		info1.getCourseLearningSetting().setIs_exam(0);
		info1.setLessontype(lessonTypes);
		infos1[0] = info1;
		mMyCourseInfos1 = new ArrayList<MyCourseInfo>(Arrays.asList(infos1));

		MyCourseInfo[] infos2 = new MyCourseInfo[1];
		MyCourseInfo info2 = new MyCourseInfo();
		info2.setCourseBase(new CourseBase());
		info2.getCourseBase().setTeacher_name("正在加载数据...");
		info2.getCourseBase().setName("正在加载数据...");
		info2.getCourseBase().setMinutes(0);
		studentBean.setLearned_hour(0);
		info2.setCourseStudent(studentBean);
		info2.setCourseLearningSetting((new MyCourseInfo()).new CourseLearningSettingBean());
		info2.getCourseLearningSetting().setIs_exam(0);
		info2.setLessontype(lessonTypes);
		infos2[0] = info2;
		mMyCourseInfos2 = new ArrayList<MyCourseInfo>(Arrays.asList(infos2));

		MyCourseInfo[] infos3 = new MyCourseInfo[1];
		MyCourseInfo info3 = new MyCourseInfo();
		info3.setCourseBase(new CourseBase());
		info3.getCourseBase().setTeacher_name("正在加载数据...");
		info3.getCourseBase().setName("正在加载数据...");
		info3.getCourseBase().setMinutes(0);
		studentBean.setLearned_hour(0);
		info3.setCourseStudent(studentBean);
		info3.setCourseLearningSetting((new MyCourseInfo()).new CourseLearningSettingBean());
		info3.getCourseLearningSetting().setIs_exam(0);
		info3.setLessontype(lessonTypes);
		infos3[0] = info3;
		mMyCourseInfos3 = new ArrayList<MyCourseInfo>(Arrays.asList(infos3));
	}

	/**
	 * Turns on swiping and hooks page changes. The initial radio labels use list sizes only when
	 * list 0 is already set.
	 */
	@Override
	protected void initOther() {
		super.initOther();
		mDisabledSlideViewPager.setPagingEnabled(true);
		mDisabledSlideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// current_page is set before getCurrentAdapter, so the adapter whose edit mode is
				// turned off, and the currentFragment used next, both belong to the newly selected
				// page.
				current_page = position;
				getCurrentAdapter().setEdit(false);
				currentFragment.setmCurrentPage(position);
				refreshState();
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		if (mMyCourseInfos0 != null) {
			bixiou_RadioButton.setText("必修 " + mMyCourseInfos0.size());
			xuanxiou_RadioButton.setText("选修 " + mMyCourseInfos1.size());
		}
	}

	private void initProgressBar() {
		mProgressDialog = MyProgressDialog.createLoadingDialog(getActivity(),
				"");

	}

	/**
	 * Reads the student id from the "Login" preferences, using -1 when it is missing. It then
	 * starts one count request and four list requests, one per page.
	 */
	private void initData() {
		sp = getActivity().getSharedPreferences("Login", Activity.MODE_PRIVATE);
		int studentId = sp.getInt("Studentid", -1);
		LogUtil.i("Studentid=" + studentId);

		// initData also runs each time refreshListViewAdapter selects page 1, so the dialog shows
		// and all five requests are sent again.
		mProgressDialog.show();
		NetWork netWork = new NetWork();
		netWork.getMyCourseCount(studentId);
		netWork.setMyCourseCountListener(new MyCourseCountListener() {

			@Override
			public void getMyCourseCountInfo(MyCourseCountInfo myCourseCountInfo) {
				// Counts are appended in the order unfinished required, unfinished elective,
				// finished required, finished elective. Indices 0 to 3 therefore match pages 0 to
				// 3, and refreshState and the delete path read them that way.
				mCourseCountList
						.add(new Integer(myCourseCountInfo.getUnFinishedBi()));
				mCourseCountList
						.add(new Integer(myCourseCountInfo.getUnFinishedXuan()));
				mCourseCountList.add(new Integer(myCourseCountInfo
						.getFinishedBi()));
				mCourseCountList.add(new Integer(myCourseCountInfo
						.getFinishedXuan()));
				bixiou_RadioButton.setText("必修 "
						+ mCourseCountList.get(0));
				xuanxiou_RadioButton.setText("选修 "
						+ mCourseCountList.get(1));
			}
		});

		NetWork netWork1 = new NetWork();
		// The second and third arguments are the same flag pair that refreshListView passes for a
		// page: (0,1) is page 0, (0,0) page 1, (1,1) page 2 and (1,0) page 3.
		netWork1.getMyCourseData(studentId, 0, 1, pageNum, pageSize);
		// 功能：从网上获取我的课程数据，并将数据储存起来
		netWork1.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

					@Override
					public void getMyCourseInfo(
							List<MyCourseInfo> myCourseInfoList) {
						mMyCourseInfos0 = myCourseInfoList;
						mMyCourseInfos = mMyCourseInfos0;
						handler.sendEmptyMessage(0);
					}
				});

		NetWork netWork2 = new NetWork();
		netWork2.getMyCourseData(studentId, 0, 0, pageNum, pageSize);
		// 功能：从网上获取我的课程数据，并将数据储存起来
		netWork2.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

					@Override
					public void getMyCourseInfo(
							List<MyCourseInfo> myCourseInfoList) {
						mMyCourseInfos1 = myCourseInfoList;
						handler.sendEmptyMessage(1);
						
					}
				});
		NetWork netWork3 = new NetWork();
		netWork3.getMyCourseData(studentId, 1, 1, pageNum, pageSize);
		// 功能：从网上获取我的课程数据，并将数据储存起来
		netWork3.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

					@Override
					public void getMyCourseInfo(
							List<MyCourseInfo> myCourseInfoList) {
						// Only stores the list, also for paging; no message is sent, so page 2
						// shows it the next time refreshListViewAdapter selects this page.
						mMyCourseInfos2 = myCourseInfoList;
						mMapList.put(2, myCourseInfoList);
					}
				});
		NetWork netWork4 = new NetWork();
		netWork4.getMyCourseData(studentId, 1, 0, pageNum, pageSize);
		// 功能：从网上获取我的课程数据，并将数据储存起来
		netWork4.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

					@Override
					public void getMyCourseInfo(
							List<MyCourseInfo> myCourseInfoList) {
						mMyCourseInfos3 = myCourseInfoList;
						mMapList.put(3, myCourseInfoList);
					}
				});

		uncomplete_tv.setTextColor(getActivity().getResources().getColor(
				R.color.orange_2));
	}
	
	
	//切换fragment及编辑时状态转换
	@Override
	public void onClick(View v) {

		// The current adapter is fetched before dispatch, so every case and the page-change check
		// after the switch see the page that was current when the click arrived.
		currentAdapter = getCurrentAdapter();
		
		super.onClick(v);
		switch (v.getId()) {
		case R.id.my_lesson_edit_text:// 点击编辑按钮


			LogUtil.i("-----编辑状态--" + currentAdapter.getEdit());
			// Toggles edit mode. Leaving it clears every check mark through reSetCheckStatues;
			// entering it only sets the flag. showBottomButton then shows or hides the bottom bar
			// to match.
			if (currentAdapter.getEdit()) {
				edit_text.setText("编辑");
				currentAdapter.reSetCheckStatues();
				currentAdapter.setEdit(false);
			} else {
				edit_text.setText("取消");

				currentAdapter.setEdit(true);

			}
			showBottomButton();

			currentAdapter.notifyDataSetChanged();
			break;
		case R.id.my_lesson_bixiou_RadioButton:// 必修
			// iswhat chooses between the unfinished pages (0 and 1) and the finished pages (2 and
			// 3) for the radio buttons.
			if (!iswhat) {// false是未完成
				mDisabledSlideViewPager.setCurrentItem(0);
			} else {
				mDisabledSlideViewPager.setCurrentItem(2);
			}
			break;
		case R.id.my_lesson_xuanxiou_RadioButton:// 选修
			if (!iswhat) {
				mDisabledSlideViewPager.setCurrentItem(1);
			} else {
				mDisabledSlideViewPager.setCurrentItem(3);
			}
			Log.i("", "-----------------------------" + current_page);
			break;
		case R.id.my_lesson_uncomplete_RelativeLayout:// 未完成的框

			// Selecting a tab sets iswhat, so later radio clicks stay on the same side, unfinished
			// or finished.
			iswhat = false;
			mDisabledSlideViewPager.setCurrentItem(0);

			if (mCourseCountList.size() > 1) {
				xuanxiou_RadioButton.setText("选修 "
						+ mCourseCountList.get(1));
			}
			break;
		case R.id.my_lesson_complete_RelativeLayout:// 已完成的框
			iswhat = true;
			mDisabledSlideViewPager.setCurrentItem(2);
			break;
		case R.id.bottom_twobutton_selectall:// 全选，全不选按钮

			LogUtil.i("点击了全选 全不选 按钮");
			// Flips select-all and writes the same value into every entry of the adapter's
			// selection map. Replacing a value for an existing key while iterating is allowed,
			// because the map's key set does not change.
			if (currentFragment.getmAdapter().isSelectAll()) {
				currentFragment.getmAdapter().setSelectAll(false);
				mBtn_selectAll.setText("全选");

				for (Entry<Integer, Boolean> entry : currentFragment.getmAdapter().getIsSelect().entrySet()) { 
					currentFragment.getmAdapter().getIsSelect().put(entry.getKey(), false); 
				} 

			} else {
				currentFragment.getmAdapter().setSelectAll(true);
				mBtn_selectAll.setText("取消全选");

				for (Entry<Integer, Boolean> entry : currentFragment.getmAdapter().getIsSelect().entrySet()) { 
					currentFragment.getmAdapter().getIsSelect().put(entry.getKey(), true); 
				} 

			}
			currentFragment.getmAdapter().notifyDataSetChanged();
			break;
		case R.id.bottom_twobutton_delete:// 删除
			LogUtil.i("点击了删除");
			
			// Positions are collected from the selection map entries that are true. An empty
			// result shows a toast and returns before any dialog opens.
			deletePositions = new ArrayList<Integer>();
			for (Entry<Integer, Boolean> entry : currentFragment.getmAdapter().getIsSelect().entrySet()) { 
			    if (entry.getValue()) {
			    	deletePositions.add(entry.getKey());
			    }
			}
			
			//判断deletePositions长度

			if(deletePositions.size()==0){
				Toast.makeText(MyLesson2.this.getActivity(), "请选择删除条目", Toast.LENGTH_SHORT).show();
				return;
			}

			CustomDialog.Builder dialog = new CustomDialog.Builder(
					getActivity());
			dialog.setMessage("确定要删除课程么？");
			dialog.setTitle("提示");
			// The positive button is labelled "cancel". It leaves edit mode, hides the bottom bar
			// and restores the HomePage footer without deleting anything.
			dialog.setPositiveButton("取消",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							getCurrentAdapter().setEdit(false);

							edit_text.setText("编辑");
							refreshCheckBoxState();
							mBottomLinearlayout.setVisibility(View.GONE);
							if (what_page.equals("shouye")) {
								((HomePage) MyLesson2.this.getActivity()).footview
										.setVisibility(View.VISIBLE);
							}
							currentAdapter.notifyDataSetChanged();
						}

					});
			// The negative button is labelled "confirm" and carries out the delete. It recollects
			// the positions, because the selection may have changed since the dialog opened.
			dialog.setNegativeButton("确定",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							deletePositions = new ArrayList<Integer>();
							for (Entry<Integer, Boolean> entry : currentFragment.getmAdapter().getIsSelect().
									entrySet()) { 
								if (entry.getValue()) {
									deletePositions.add(entry.getKey());
								}
							}

							if (deletePositions.size() == 0) {
								Toast.makeText(getActivity(), "请选择删除条目",
										Toast.LENGTH_SHORT).show();

								return;
							}
							LogUtil.i(deletePositions.toString());
							LogUtil.i("删除集合的第0个元素="
									+ deletePositions.get(0));
							edit_text.setText("编辑");

							// 删除服务器上的数据
							String deleteIds = "";
							// Each selected position is looked up in mMyCourseInfos, and its
							// course-student id plus a comma is appended. For ids 5 and 9 this
							// builds "5,9,", and the substring below drops the last comma to give
							// "5,9". The size check above ensures the string is never empty here.
							for (int i = 0; i < deletePositions.size(); i++) {
								deleteIds += mMyCourseInfos.get(
										deletePositions.get(i)).getCourseStudent()
										.getId()
										+ ",";

							}
							String deleteIdsCache = deleteIds.substring(0,
									deleteIds.length() - 1);
							LogUtil.i("deleteIdsCache  ==" + deleteIdsCache);
							NetWork network = new NetWork();
							LogUtil.i("++_----deleteIdsCache:"
									+ deleteIdsCache);
							network.deleteMyCource(
									sp.getInt("Studentid", -1), deleteIdsCache);

							network.setOnInitMyCourceDeleteResultCompleteListener(new OnInitMyCourceDeleteResultCompleteListener() {

								@Override
								public void getMydeleteInfoResult(
										MyCourceDeleteResult myCourceDeleteResult) {
									
									// An error code of "0" counts as success; any other value
									// shows a failure toast and keeps edit mode on.
									if ("0".equals(myCourceDeleteResult
											.getError_code())) {
										Toast.makeText(getActivity(), "删除成功",
												Toast.LENGTH_SHORT).show();

										// The items are gathered first and then removed in one
										// removeAll call. Removing by index one at a time would
										// shift the later indices: after deleting position 0, the
										// item at position 2 would move to 1.
										List<MyCourseInfo> tmpList = new ArrayList<MyCourseInfo>();
										for (Integer deleteIndex : deletePositions) {
											tmpList.add(currentFragment
													.getmAdapter().getMyCourceList()
													.get(deleteIndex));
										}
										currentFragment.getmAdapter().getMyCourceList().removeAll(
												tmpList);
										if (currentFragment.getmAdapter()
												.getMyCourceList() != null
												&& currentFragment.getmAdapter()
														.getMyCourceList().size() != 0) {
											currentFragment.getmNocourseTv()
													.setVisibility(View.GONE);
											currentFragment.getmNoCourseRl()
													.setVisibility(View.GONE);
										} else {
											currentFragment.getmNocourseTv()
													.setVisibility(View.VISIBLE);
											currentFragment.getmNoCourseRl()
													.setVisibility(View.VISIBLE);
										}
										currentFragment
												.setMyCourceInfoList(currentFragment
														.getmAdapter().getMyCourceList());
										currentFragment.getmAdapter().refreshSelectStatues();
										currentFragment.getmAdapter().notifyDataSetChanged();

										// 刷新我的选修/必修/已完成 的数量显示
										xuanxiou_RadioButton
												.setText("选修 "
														+ (mCourseCountList
																.get(1)
																- deletePositions
																		.size()));
										// Index 1 of the count list, the elective unfinished
										// count, is replaced by itself minus the deleted number.
										// For example, 7 with 2 deleted becomes 5, and the label
										// set just above shows the same value.
										Integer count = mCourseCountList
												.get(1);
										mCourseCountList
												.remove(1);
										mCourseCountList
												.add(1, count
														- deletePositions
																.size());

										mBtn_delete.setText("删除 (" + 0 + ")");
										mBtn_delete
												.setBackgroundResource(R.drawable.round_bg_gray_style);
										mBtn_selectAll.setText("全选");

										mBottomLinearlayout
												.setVisibility(View.GONE);
										if (what_page.equals("shouye")) {
											((HomePage) MyLesson2.this
													.getActivity()).footview
													.setVisibility(View.VISIBLE);
										}
										getCurrentAdapter().setEdit(false);
									} else {
										Toast.makeText(getActivity(), "删除失败",
												Toast.LENGTH_SHORT).show();
										getCurrentAdapter().setEdit(true);
									}
								}
							});


							// This runs as soon as the request is sent, before any result arrives,
							// so the label first shows the list size from before the removal.
							xuanxiou_RadioButton.setText("选修 "
									+ (currentFragment.getmAdapter().getMyCourceList()
											.size()));

						}

					});
			dialog.create().show();
			break;

		default:
			break;
		}

		// Runs only when old_page lags current_page. A swipe or a setCurrentItem that has already
		// gone through onPageSelected and refreshState will have set old_page equal to
		// current_page.
		if (old_page != current_page) {// 页面发生改变
			refreshState();
			if (current_page == 1) {
				edit_text.setVisibility(View.VISIBLE);
			} else {
				edit_text.setVisibility(View.GONE);
			}
			String word;
			if (currentAdapter.getEdit()) {
				word = "取消";
			} else {
				word = "编辑";
			}
			edit_text.setText(word);
		}

	}
	
	/** 是否操作了已完成选修界面 **/
	private boolean iswhat = false;
	
	/**
	 * Shows the bottom delete bar in edit mode and hides it otherwise, toggling the HomePage
	 * footer the opposite way. Either way it resets select-all and the delete label to a count of
	 * 0.
	 */
	public void showBottomButton() {
		if (getCurrentAdapter().getEdit()) {// 是编辑状态

			mBottomLinearlayout.setVisibility(View.VISIBLE);
			if (what_page.equals("shouye")) {
				((HomePage) getActivity()).footview.setVisibility(View.GONE);
			}

		} else {// 不是编辑状态
			mBottomLinearlayout.setVisibility(View.GONE);
			if (what_page.equals("shouye")) {
				((HomePage) getActivity()).footview.setVisibility(View.VISIBLE);
			}
		}
		
		getCurrentAdapter().setSelectAll(false);
		mBtn_selectAll.setText("全选");
		mBtn_delete.setText("删除 (" + 0 + ")");

	}
	
	/**
	 * Besides returning the adapter, this sets both currentFragment and currentAdapter from mList
	 * at current_page. Many callers use it only for that side effect.
	 */
	private MyCourceListAdapter getCurrentAdapter() {
		LogUtil.i("获取到当前页面的adapter：" + current_page);
		currentFragment = (MyLessonDetail2) mList
				.get(current_page);
		currentAdapter = currentFragment.getmAdapter();
		if (currentFragment == null) {
			Log.i("", "currentAdapter----------------------" + currentAdapter);
		}
		return currentAdapter;
	}
	
	/**
	 * 根据页面状态来刷页面
	 */
	private void refreshState() {
		// Each case sets the tab indicator and colours, the radio check, and whether edit shows
		// (page 1 only). It updates count labels when mCourseCountList holds enough entries,
		// reloads the page's list and moves the pager there.
		switch (current_page) {
		case 0:// 必修未完成
			uncomplete_text.setVisibility(View.VISIBLE);
			complete_text.setVisibility(View.GONE);
			uncomplete_tv.setTextColor(getActivity().getResources().getColor(R.color.orange_2));
			complete_tv.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
			bixiou_RadioButton.setChecked(true);
			xuanxiou_RadioButton.setChecked(false);
			edit_text.setVisibility(View.GONE);
			
			// The size guards keep the labels unchanged until the count callback has filled
			// mCourseCountList.
			if (mCourseCountList.size() > 0) {
				bixiou_RadioButton.setText("必修 "
						+ mCourseCountList.get(0));
			}
			refreshListView(0);
			mDisabledSlideViewPager.setCurrentItem(0);
			
			LogUtil.i("点击了未完成必修界面");
			break;

		case 1:// 选修未完成
			uncomplete_text.setVisibility(View.VISIBLE);
			complete_text.setVisibility(View.GONE);
			uncomplete_tv.setTextColor(getActivity().getResources().getColor(R.color.orange_2));
			complete_tv.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
			bixiou_RadioButton.setChecked(false);
			xuanxiou_RadioButton.setChecked(true);
			edit_text.setVisibility(View.VISIBLE);

			refreshListView(1);
			mDisabledSlideViewPager.setCurrentItem(1);

			LogUtil.i("点击了未完成选修界面");
			break;
		case 2:// 必修已完成
			uncomplete_text.setVisibility(View.GONE);
			complete_text.setVisibility(View.VISIBLE);
			uncomplete_tv.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
			complete_tv.setTextColor(getActivity().getResources().getColor(R.color.orange_2));
			bixiou_RadioButton.setChecked(true);
			xuanxiou_RadioButton.setChecked(false);
			edit_text.setVisibility(View.GONE);
			LogUtil.i("点击了已完成必修界面");
			refreshListView(2);
			if (mCourseCountList.size() > 3) {
				bixiou_RadioButton.setText("必修 "
						+ mCourseCountList.get(2));
				xuanxiou_RadioButton.setText("选修 "
						+ mCourseCountList.get(3));
			}
			mDisabledSlideViewPager.setCurrentItem(2);

			break;
		case 3:// 选修已完成
			uncomplete_text.setVisibility(View.GONE);
			complete_text.setVisibility(View.VISIBLE);
			uncomplete_tv.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
			complete_tv.setTextColor(getActivity().getResources().getColor(R.color.orange_2));
			bixiou_RadioButton.setChecked(false);
			xuanxiou_RadioButton.setChecked(true);
			edit_text.setVisibility(View.GONE);
			refreshListView(3);
			mDisabledSlideViewPager.setCurrentItem(3);
			xuanxiou_RadioButton.setText("选修 "
					+ mCourseCountList.get(3));
			bixiou_RadioButton.setText("必修 "
					+ mCourseCountList.get(2));
			LogUtil.i("点击了已完成选修界面");
			break;

		default:
			break;
		}

		// old_page catches up here, which stops the page-change block in onClick from running
		// again for the same page.
		old_page = current_page;
		showBottomButton();
		resetPopAndCheckBox();

		edit_text.setText("编辑");

		// mMyCourseInfos was pointed at the new page's list by refreshListViewAdapter, so the
		// empty-state views follow that page.
		if (mMyCourseInfos != null && mMyCourseInfos.size() != 0) {
			currentFragment.getmNocourseTv().setVisibility(View.GONE);
			currentFragment.getmNoCourseRl().setVisibility(View.GONE);
		} else {
			currentFragment.getmNocourseTv().setVisibility(View.VISIBLE);
			currentFragment.getmNoCourseRl().setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Turns off edit mode on the current page's adapter when it is on, reading the adapter's
	 * isEdit field directly.
	 */
	private void resetPopAndCheckBox() {
		MyLessonDetail2 myLessonDetail2;
		myLessonDetail2 = (MyLessonDetail2) mList.get(current_page);

		if (myLessonDetail2.getmAdapter().isEdit) {
			myLessonDetail2.getmAdapter().setEdit(false);
		}
	}

	/**
	 * 重置checkbox的状态
	 */
	private void refreshCheckBoxState() {
		if (currentAdapter != null) {
			currentAdapter.setEdit(false);
		}

	}

	/**
	 * 根据页面位置刷新列表内容
	 * 
	 * @param current_page
	 */
	public void refreshListView(int current_page) {
		// Maps a page number to the flag pair that selects it in refreshListViewAdapter. The
		// parameter shadows the field, and the field is then set by refreshListViewAdapter itself.
		switch (current_page) {
		case 0: // 　必修-未完成
			refreshListViewAdapter(39, 0, 1);

			break;
		case 1:// 选修-未完成
			refreshListViewAdapter(39, 0, 0);

			break;
		case 2:// 必修-完成
			Log.i("", "....点击了已完成必修");
			refreshListViewAdapter(39, 1, 1);
			break;
		case 3:// 选修-完成
			refreshListViewAdapter(39, 1, 0);
			break;
		}

		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}

		currentAdapter.notifyDataSetChanged();

	}

	/**
	 * 刷新列表中的数据
	 * 
	 * @param code
	 */
	private void refreshListViewAdapter(int code, int isRequired,
			int isFinished) {
		// Each branch points mMyCourseInfos at one page's list, sets current_page and tells the
		// fragment its page. It then hands that list to the adapter, using the same ArrayList cast
		// as the handler.
		if (isRequired == 0 && isFinished == 1) {
			mMyCourseInfos = mMyCourseInfos0;
			current_page = 0;
			currentAdapter = getCurrentAdapter();

			currentFragment.setmCurrentPage(0);
			currentAdapter.setList((ArrayList<MyCourseInfo>) mMyCourseInfos0);

		}
		if (isRequired == 0 && isFinished == 0) {
			mMyCourseInfos = mMyCourseInfos1;
			current_page = 1;
			
			currentAdapter = getCurrentAdapter();

			currentFragment.setmCurrentPage(1);
			
			// Calling initData here resends all five requests each time page 1 is chosen, so its
			// lists and counts are fetched again.
			initData();
			currentAdapter.setList((ArrayList<MyCourseInfo>) mMyCourseInfos1);
			
		}
		if (isRequired == 1 && isFinished == 1) {
			mMyCourseInfos = mMyCourseInfos2;
			current_page = 2;
			currentFragment.setmCurrentPage(2);
			if (currentAdapter == null) {
				Log.i("", "currentAdapter==" + currentAdapter);
			}
			currentAdapter.setList((ArrayList<MyCourseInfo>) mMyCourseInfos2);
		}
		if (isRequired == 1 && isFinished == 0) {
			mMyCourseInfos = mMyCourseInfos3;
			current_page = 3;
			currentAdapter = getCurrentAdapter();

			currentFragment.setmCurrentPage(3);
			currentAdapter.setList((ArrayList<MyCourseInfo>) mMyCourseInfos3);
		}
		currentAdapter.notifyDataSetChanged();

	}

	/**
	 * Recomputes the delete and select-all controls from the adapter's check map.
	 * refreshDataStatues runs first, so the comparison uses the current page's list.
	 */
	public void onCheckStatuseChange(Map<Integer, Boolean> pStatuses) {
		refreshDataStatues();

		// 判断当前选中了几个条目
		int checkedCount = 0;
		// For example, with 3 of 3 items true the delete button turns red and shows "删除 (3)", and
		// select-all reads "取消全选". With 0 checked the button is grey.
		for (Entry<Integer, Boolean> status : pStatuses.entrySet()) {
			if (status.getValue()) {
				checkedCount++;
			}
		}
		if (checkedCount > 0) {
			mBtn_delete.setBackgroundResource(R.drawable.round_bg_red_style);
		} else {
			mBtn_delete.setBackgroundResource(R.drawable.round_bg_gray_style);
		}

		if (checkedCount == mMyCourseInfos.size()) {
			getCurrentAdapter().setSelectAll(true);
			mBtn_selectAll.setText("取消全选");
		} else {
			getCurrentAdapter().setSelectAll(false);
			mBtn_selectAll.setText("全选");
		}

		mBtn_delete.setText("删除 (" + checkedCount + ")");

		getCurrentAdapter().notifyDataSetChanged();
	}

	/**
	 * Points the mMyCourseInfos alias at the current page's list. The null test in every case
	 * checks list 0, whatever the page.
	 */
	public void refreshDataStatues() {
		switch (current_page) {
		case 0:
			// 必修未完成
			if (mMyCourseInfos0 != null) {
				mMyCourseInfos =mMyCourseInfos0;
			}
			break;
		case 1:
			// 选修未完成
			if (mMyCourseInfos0 != null) {
				mMyCourseInfos =mMyCourseInfos1;
			}
			break;
		case 2:
			// 必修已完成
			if (mMyCourseInfos0 != null) {
				mMyCourseInfos =mMyCourseInfos2;
			}
			break;
		case 3:
			// 　选修已完成
			if (mMyCourseInfos0 != null) {
				mMyCourseInfos =mMyCourseInfos3;
			}
			break;
		default:
			break;
		}

	}
	
	/**
	 * An empty result returns before anything changes, so the old list stays on screen.
	 */
	public void onPullDownToRefresh(List<MyCourseInfo> courseInfos, int position) {
		if (courseInfos.size() == 0) {
			return;
		}

		currentFragment.getmNoCourseRl().setVisibility(View.GONE);
		getCurrentAdapter();
		mMyCourseInfos = courseInfos;
		mMapList.put(position, mMyCourseInfos);
		// The fragment's own adapter gets the new list on the pull-to-refresh list, and mMapList
		// keeps the new list for later paging.
		currentAdapter.setList(mMyCourseInfos);
		currentFragment.getmPullToRefreshListView().setAdapter(currentAdapter);
	}

	/**
	 * Appends the new items to the list stored in mMapList for this position and reuses that same
	 * object. The position must already have an entry, or the addAll call throws a
	 * NullPointerException. An empty result only shows a "no more data" toast.
	 */
	public void onPullUpToRefresh(List<MyCourseInfo> courseInfos, int position) {
		LogUtil.i("长度为    =" + courseInfos.size());
		if (courseInfos.size() != 0) {
			currentFragment.getmNoCourseRl().setVisibility(View.GONE);

			mMyCourseInfos = mMapList.get(position);
			mMyCourseInfos.addAll(courseInfos);
			getCurrentAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos);
			getCurrentAdapter().notifyDataSetChanged();
		} else {
			Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
		}
	}

}
