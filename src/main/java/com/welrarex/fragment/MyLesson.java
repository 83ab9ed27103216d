/*
 * Shows the student's courses in four view-pager pages (required and elective, each split into
 * unfinished and finished) and lets the unfinished elective page enter an edit mode to delete
 * courses. initData reads the student id from the "Login" preferences and starts one count request
 * and four list requests. Each list reply is stored in its page's field, and the page 0 and page 1
 * replies are pushed to their fragments through the handler. current_page (0–3) is the shared
 * index into mList, mMapList and the per-page lists, and getCurrentAdapter must point
 * currentFragment and currentAdapter at that page before either is used. Tab clicks move the
 * pager, and onPageSelected updates current_page and calls refreshState, which restyles the
 * header, swaps mMyCourseInfos to the page's list and leaves edit mode.
 */
package com.welrarex.fragment;

import android.content.Context;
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
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.DisabledSlideViewPager;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Host fragment for the four MyLessonDetail pages; it owns the header tabs, the edit button and
 * the bottom select-all/delete bar that act on whichever page is current.
 */
public class MyLesson extends BaseFragment {

    private TextView uncomplete_tv;//未完成标签
    private TextView complete_tv;//完成标签
    private TextView uncomplete_text;//未完成上划线显示
    private TextView complete_text; //完成上划线显示
    public TextView edit_text;//编辑按钮

    private RadioButton bixiou_RadioButton;//必修单选按钮
    private RadioButton xuanxiou_RadioButton;//选修单选按钮
    private RelativeLayout uncomplete_RL;
    private RelativeLayout complete_RL;


    private Button mBtn_selectAll, mBtn_delete; //在Edit状态下，显示的底部按钮
    private ListView mListView;//显示列表
    private MyProgressDialog mProgressDialog;//等待数据
    /**
     * Opened in initData on the "Login" file and read again when a delete is confirmed, so
     * initData must run before any delete.
     */
    private SharedPreferences sp;



    /**
     * Together with pageNum = 1, every list request in initData asks for the first page of six
     * courses; neither value changes in this class.
     */
    private int pageSize=6;      //每次取数据的个数
    private int pageNum=1;       //取数据的页码
    public CheckBox checkBox;
    private DisabledSlideViewPager mDisabledSlideViewPager;
    private LinearLayout mBottomLinearlayout;   //底部按钮的外布局
    public MyCourceListAdapter currentAdapter;//当前显示的Adapter对象
    /**
     * Rebuilt on each delete click and again on confirm. The async delete-reply listener reads
     * this field when the reply arrives, so it sees the list built by the last click.
     */
    private List<Integer> deletePositions; //删除的条目的位置
    private List<Integer> positions= new ArrayList<Integer>();
    public String what_page = ""; //为 shouye 时表示从首页进入
    /**
     * Assigned only inside getCurrentAdapter, so code that reads it depends on that method having
     * run for the current page.
     */
    private MyLessonDetail currentFragment;

    private ArrayList<View> mViews;

    private List<Fragment> mList = new ArrayList<Fragment>();
    private int current_page = 0;  //0：必修未完成      1：选修未完成       2.必修完成     3.选修完成
    /**
     * Page that refreshState last styled; the end of onClick compares it with current_page to
     * decide whether the header needs restyling.
     */
    private int old_page=0;
    /**
     * Alias to the current page's list, not a copy. Selection positions index into it when delete
     * ids are built and when onCheckStatuseChange compares the selected count with the row count.
     */
    private List<MyCourseInfo> mMyCourseInfos = new ArrayList<>();     //我的课程的信息
    /**
     * Lists for pages 0 to 3 in order; each network reply replaces the whole field with a new list
     * object.
     */
    private List<MyCourseInfo> mMyCourseInfos0 = new ArrayList<>();     //我的课程的信息
    private List<MyCourseInfo> mMyCourseInfos1 = new ArrayList<>();     //我的课程的信息
    private List<MyCourseInfo> mMyCourseInfos2 = new ArrayList<>();     //我的课程的信息
    private List<MyCourseInfo> mMyCourseInfos3 = new ArrayList<>();     //我的课程的信息
    /**
     * Stays empty until the count reply adds four entries in page order (index = page number), so
     * any get() before that reply throws IndexOutOfBoundsException.
     */
    private List<Integer> mCourseCountList= new ArrayList<>();  //我的课程的数目
    /**
     * Page number to that page's current list; onPullUpToRefresh appends to the list stored here.
     */
    private Map<Integer, List<MyCourseInfo>> mMapList = new HashMap<>();

    private PopupWindow mPopupWindow = null;



    /**
     * Created with the looper of the thread that builds the fragment, so handleMessage updates
     * views on that thread. msg.what is the page number, and only initData's page 0 and page 1
     * listeners send messages here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 0:  //必修未完成
                    // Indexing mList requires initViewPagerAdapter to have filled it; the cast to
                    // ArrayList on the next line also requires the network list to be an
                    // ArrayList.
                    MyLessonDetail currentFragment0 = (MyLessonDetail) mList.get(0);
                    //刷新数据
                    currentFragment0.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos0);
                    //这个页面就显示的是必修未完成
                    mMapList.put(0, mMyCourseInfos0);
                    // An empty or null result shows the fragment's "no course" views; any rows
                    // hide them again.
                    if (mMyCourseInfos0 == null || mMyCourseInfos0.size() == 0) {
                        currentFragment0.getmNocourseTv().setVisibility(View.VISIBLE);
                        currentFragment0.getmNoCourseRl().setVisibility(View.VISIBLE);
                    } else {
                        currentFragment0.getmNocourseTv().setVisibility(View.GONE);
                        currentFragment0.getmNoCourseRl().setVisibility(View.GONE);
                    }
                    currentFragment0.getmAdapter().notifyDataSetChanged();
                    break;
                case 1:  //选修未完成
                    MyLessonDetail currentFragment1 = (MyLessonDetail) mList.get(1);
                    //刷新数据
                    currentFragment1.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos1);
                    //这个页面就显示的是选修未完成
                    mMapList.put(1, mMyCourseInfos1);
                    if (mMyCourseInfos1 == null || mMyCourseInfos1.size() == 0) {
                        currentFragment1.getmNocourseTv().setVisibility(View.VISIBLE);
                        currentFragment1.getmNoCourseRl().setVisibility(View.VISIBLE);
                    } else {
                        currentFragment1.getmNocourseTv().setVisibility(View.GONE);
                        currentFragment1.getmNoCourseRl().setVisibility(View.GONE);
                    }
                    currentFragment1.getmAdapter().notifyDataSetChanged();
                    // The loading dialog shown by initData is dismissed only here, after the
                    // unfinished elective reply; no other reply in this class closes it.
                    mProgressDialog.dismiss();
                    break;
                case 2:  //必修完成
                    MyLessonDetail currentFragment2 = (MyLessonDetail) mList.get(2);
                    //刷新数据
                    currentFragment2.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos2);
                    //这个页面就显示的是必修完成
                    mMapList.put(2, mMyCourseInfos2);
                    if (mMyCourseInfos2 == null || mMyCourseInfos2.size() == 0) {
                        currentFragment2.getmNocourseTv().setVisibility(View.VISIBLE);
                        currentFragment2.getmNoCourseRl().setVisibility(View.VISIBLE);
                    } else {
                        currentFragment2.getmNocourseTv().setVisibility(View.GONE);
                        currentFragment2.getmNoCourseRl().setVisibility(View.GONE);
                    }
                    currentFragment2.getmAdapter().notifyDataSetChanged();
                    break;
                case 3:  //选修完成
                    MyLessonDetail currentFragment3 = (MyLessonDetail) mList.get(3);
                    //刷新数据
                    currentFragment3.getmAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos3);
                    //这个页面就显示的是选修完成
                    mMapList.put(3, mMyCourseInfos3);
                    if (mMyCourseInfos3 == null || mMyCourseInfos3.size() == 0) {
                        currentFragment3.getmNocourseTv().setVisibility(View.VISIBLE);
                        currentFragment3.getmNoCourseRl().setVisibility(View.VISIBLE);
                    } else {
                        currentFragment3.getmNocourseTv().setVisibility(View.GONE);
                        currentFragment3.getmNoCourseRl().setVisibility(View.GONE);
                    }
                    currentFragment3.getmAdapter().notifyDataSetChanged();
                    break;
            }
        }
    };


    /**
     * Layout inflated by the base fragment for this screen.
     */
    @Override
    protected int setResource() {
        return R.layout.my_lesson;
    }

    /**
     * Order matters: the progress dialog must exist before initData shows it, and mList is filled
     * by initViewPagerAdapter after the requests start, so the handler must not run before it.
     */
    @Override
    protected void initView() {
        super.initView();


        uncomplete_RL= (RelativeLayout) view.findViewById(R.id.my_lesson_uncomplete_RelativeLayout);  //未完成的条目
        uncomplete_tv= (TextView) view.findViewById(R.id.uncomplete_tv);
        complete_tv= (TextView) view.findViewById(R.id.complete_tv);
        uncomplete_text= (TextView) view.findViewById(R.id.my_lesson_uncomplete_indicator_textView);  //未完成下面的线...
        complete_RL= (RelativeLayout) view.findViewById(R.id.my_lesson_complete_RelativeLayout);  //完成的条目
        complete_text= (TextView) view.findViewById(R.id.my_lesson_complete_indicator_textView);//完成下面的线...

        bixiou_RadioButton = (RadioButton) view.findViewById(R.id.my_lesson_bixiou_RadioButton);  //必修的条目
        xuanxiou_RadioButton= (RadioButton) view.findViewById(R.id.my_lesson_xuanxiou_RadioButton);//选修的条目


        edit_text= (TextView) view.findViewById(R.id.my_lesson_edit_text);//编辑按钮



        mDisabledSlideViewPager= (DisabledSlideViewPager) view.findViewById(R.id.disabledSlideViewPager);
        mBottomLinearlayout= (LinearLayout) view.findViewById(R.id.bottom_twobutton);
        mBtn_selectAll= (Button) view.findViewById(R.id.bottom_twobutton_selectall);
        mBtn_delete= (Button) view.findViewById(R.id.bottom_twobutton_delete);


        // Initial header state matches page 0: required checked and the unfinished underline
        // shown.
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


        initProgressBar();

        initData();

        initViewPagerAdapter();
    }

    /**
     * Each page fragment receives the per-page list object held at this moment and its page
     * number. Later replies replace the fields, and the handler or refreshListViewAdapter hands
     * the new list over through setList.
     */
    private void initViewPagerAdapter()
    {



        MyLessonDetail mMyLessonDetail0 = new MyLessonDetail(mMyCourseInfos0,this);
        mMyLessonDetail0.setmCurrentPage(0);
        MyLessonDetail mMyLessonDetail1 = new MyLessonDetail(mMyCourseInfos1,this);
        mMyLessonDetail1.setmCurrentPage(1);
        MyLessonDetail mMyLessonDetail2 = new MyLessonDetail(mMyCourseInfos2,this);
        mMyLessonDetail2.setmCurrentPage(2);
        MyLessonDetail mMyLessonDetail3 = new MyLessonDetail(mMyCourseInfos3,this);
        mMyLessonDetail3.setmCurrentPage(3);

        // Order in mList must equal the page numbers 0–3, because the handler, getCurrentAdapter
        // and resetPopAndCheckBox index it by page.
        mList.add(mMyLessonDetail0);
        mList.add(mMyLessonDetail1);
        mList.add(mMyLessonDetail2);
        mList.add(mMyLessonDetail3);

        // The child fragment manager is used because the pages are nested inside this fragment.
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mList);
        mDisabledSlideViewPager.setAdapter(mAdapter);
        // The pager starts on page 0 and current_page starts at 0, so getCurrentAdapter picks
        // page 0 until a page change or tab click sets current_page.
        mDisabledSlideViewPager.setCurrentItem(0);
        // The edit button is hidden on page 0; refreshState shows it only for page 1.
        edit_text.setVisibility(View.GONE);

        // Primes currentFragment and currentAdapter for page 0 so the click handlers have non-null
        // targets.
        getCurrentAdapter();


    }




    /**
     * Enables swiping, so a page can change either by swipe or by setCurrentItem from a tab click;
     * both paths reach onPageSelected.
     */
    @Override
    protected void initOther() {
        super.initOther();

        mDisabledSlideViewPager.setPagingEnabled(true);

        mDisabledSlideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

                // current_page is set first so getCurrentAdapter fetches the new page's adapter;
                // that adapter leaves edit mode before refreshState restyles the header.
                current_page=i;
                getCurrentAdapter().setEdit(false);
                currentFragment.setmCurrentPage(current_page);
                ///设置当前页
                refreshState();

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });




        // Shows the sizes of the lists held at this point; the count reply in initData later
        // overwrites both labels with server counts.
        if (mMyCourseInfos0 != null)
        {
            bixiou_RadioButton.setText("必修 " + mMyCourseInfos0.size());
            xuanxiou_RadioButton.setText("选修 " + mMyCourseInfos1.size());


        }

    }

    /**
     * 用“正在加载数据...”的占位条目初始化各个列表
     */
    private void initLocalData(){

        // One placeholder row is built per page with a loading name, zero minutes, zero learned
        // hours, no exam and one empty lesson type. The last three placeholders reuse the same
        // CourseStudentBean and lesson-type list, so a change to either shows on every page.
        MyCourseInfo[] mCourseInfos = new  MyCourseInfo[1];
        MyCourseInfo mMyCourseInfo = new  MyCourseInfo();
        mMyCourseInfo.setCourseBase(new CourseBase());
        mMyCourseInfo.getCourseBase().setTeacher_name("....") ;
        mMyCourseInfo.getCourseBase().setName("正在加载数据...");
        mMyCourseInfo.getCourseBase().setMinutes(0);


        // CourseStudentBean is an inner class, so a throwaway MyCourseInfo instance is needed to
        // construct it.
        MyCourseInfo.CourseStudentBean mCourseStudentBean = (new MyCourseInfo()). new CourseStudentBean();
        mCourseStudentBean.setLearned_hour(0);
        mMyCourseInfo.setCourseStudent(mCourseStudentBean);
        mMyCourseInfo.setCourseLearningSetting(( new MyCourseInfo()). new CourseLearningSettingBean());
        mMyCourseInfo.getCourseLearningSetting().setIs_exam(0);
        ArrayList<String> mlesson = new ArrayList<String>();
        mlesson.add("");
        mMyCourseInfo.setLessontype(mlesson);

        mCourseInfos[0]=mMyCourseInfo;
        // Arrays.asList returns a fixed-size list; copying it into an ArrayList makes it growable
        // and satisfies the ArrayList casts passed to setList.
        mMyCourseInfos0 =new ArrayList<MyCourseInfo>(Arrays.asList(mCourseInfos));

        // Page 0 is current at start, so the shared alias points at its placeholder list.
        mMyCourseInfos = mMyCourseInfos0;




        MyCourseInfo[] mCourseInfos1 = new  MyCourseInfo[1];
        MyCourseInfo mMyCourseInfo1 = new  MyCourseInfo();
        mMyCourseInfo1.setCourseBase(new CourseBase());
        mMyCourseInfo1.getCourseBase().setTeacher_name("....") ;
        mMyCourseInfo1.getCourseBase().setName("正在加载数据...");
        mMyCourseInfo1.getCourseBase().setMinutes(0);
        mCourseStudentBean.setLearned_hour(0);
        mMyCourseInfo1.setCourseStudent(mCourseStudentBean);
        mMyCourseInfo1.setCourseLearningSetting(( new MyCourseInfo()). new CourseLearningSettingBean());
        mMyCourseInfo1.getCourseLearningSetting().setIs_exam(0);
        mMyCourseInfo1.setLessontype(mlesson);
        mCourseInfos1[0]= mMyCourseInfo1;
        mMyCourseInfos1 =new ArrayList<MyCourseInfo>(Arrays.asList(mCourseInfos1));



        MyCourseInfo[] mCourseInfos2 = new  MyCourseInfo[1];
        MyCourseInfo mMyCourseInfo2 = new  MyCourseInfo();
        mMyCourseInfo2.setCourseBase(new CourseBase());
        mMyCourseInfo2.getCourseBase().setTeacher_name("正在加载数据...") ;
        mMyCourseInfo2.getCourseBase().setName("正在加载数据...");
        mMyCourseInfo2.getCourseBase().setMinutes(0);
        mCourseStudentBean.setLearned_hour(0);
        mMyCourseInfo2.setCourseStudent(mCourseStudentBean);
        mMyCourseInfo2.setCourseLearningSetting(( new MyCourseInfo()). new CourseLearningSettingBean());
        mMyCourseInfo2.getCourseLearningSetting().setIs_exam(0);
        mMyCourseInfo2.setLessontype(mlesson);
        mCourseInfos2[0]= mMyCourseInfo2;
        mMyCourseInfos2 =new ArrayList<MyCourseInfo>(Arrays.asList(mCourseInfos2));


        MyCourseInfo[] mCourseInfos3 = new  MyCourseInfo[1];
        MyCourseInfo mMyCourseInfo3 = new  MyCourseInfo();
        mMyCourseInfo3.setCourseBase(new CourseBase());
        mMyCourseInfo3.getCourseBase().setTeacher_name("正在加载数据...") ;
        mMyCourseInfo3.getCourseBase().setName("正在加载数据...");
        mMyCourseInfo3.getCourseBase().setMinutes(0);
        mCourseStudentBean.setLearned_hour(0);
        mMyCourseInfo3.setCourseStudent(mCourseStudentBean);
        mMyCourseInfo3.setCourseLearningSetting(( new MyCourseInfo()). new CourseLearningSettingBean());
        mMyCourseInfo3.getCourseLearningSetting().setIs_exam(0);
        mMyCourseInfo3.setLessontype(mlesson);
        mCourseInfos3[0]= mMyCourseInfo3;
        mMyCourseInfos3 =new ArrayList<MyCourseInfo>(Arrays.asList(mCourseInfos3));


    }



    /**
     * Creates the loading dialog that initData shows and that the handler's page 1 case dismisses.
     */
    private void initProgressBar() {

        mProgressDialog= MyProgressDialog.createLoadingDialog(getActivity(), "");
    }




    /**
     * Starts the count request and the four list requests. It is called from initView and again
     * from refreshListViewAdapter's page 1 branch, so each run shows the dialog and issues every
     * request again.
     */
    private void initData() {


        sp=getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        // -1 is used when no id is stored and is passed to the requests unchanged.
        int mId = sp.getInt("Studentid", -1);//获取id

        LogUtil.i("Studentid="+mId);

        mProgressDialog.show();

        //获取数目
        NetWork mNetWork_count = new NetWork();
        mNetWork_count.getMyCourseCount(mId);
        mNetWork_count.setMyCourseCountListener(new MyCourseCountListener(){

            @Override
            public void getMyCourseCountInfo(MyCourseCountInfo mInfo)
            {
                // Counts are added in page order (unfinished required, unfinished elective,
                // finished required, finished elective), matching current_page, so refreshState
                // can read index = page.
                mCourseCountList.add(new Integer(mInfo.getUnFinishedBi()));
                mCourseCountList.add(new Integer(mInfo.getUnFinishedXuan()));
                mCourseCountList.add(new Integer(mInfo.getFinishedBi()));
                mCourseCountList.add(new Integer(mInfo.getFinishedXuan()));
                bixiou_RadioButton.setText("必修 " + mCourseCountList.get(0));
                xuanxiou_RadioButton.setText("选修 " + mCourseCountList.get(1));
            }


        });



        //获取未完成必修
        NetWork mNetWork0 = new NetWork();
        // The flag pair (0, 1) is the one refreshListViewAdapter maps to page 0; the later
        // requests use (0, 0), (1, 1) and (1, 0) for pages 1, 2 and 3.
        mNetWork0.getMyCourseData(mId, 0, 1, pageNum, pageSize);
        mNetWork0.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
            @Override
            public void getMyCourseInfo(List<MyCourseInfo> mData) {
                mMyCourseInfos0 = mData;
                // mMyCourseInfos is the list that deletion and selection counting index into, so
                // it is pointed at page 0 data here only while page 0 is current.
                if (current_page == 0) {
                    mMyCourseInfos = mMyCourseInfos0;
                }
                // The reply is handed to the handler instead of touching views here, so view work
                // runs on the handler's thread.
                Message msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        });



        NetWork mNetWork1 = new NetWork();
        mNetWork1.getMyCourseData(mId, 0, 0, pageNum, pageSize);
        mNetWork1.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
            @Override
            public void getMyCourseInfo(List<MyCourseInfo> mData) {
                // No current_page check here, unlike page 0; mMyCourseInfos is pointed at this
                // list later by refreshListViewAdapter or refreshDataStatues.
                mMyCourseInfos1 = mData;
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });

        NetWork mNetWork2 = new NetWork();
        mNetWork2.getMyCourseData(mId, 1, 1, pageNum, pageSize);
        mNetWork2.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
            @Override
            public void getMyCourseInfo(List<MyCourseInfo> mData) {
                // Pages 2 and 3 only store their lists and send no handler message; their adapters
                // receive the list when refreshListViewAdapter switches to them.
                mMyCourseInfos2 = mData;
                mMapList.put(2, mData);
            }
        });

        NetWork mNetWork3 = new NetWork();
        mNetWork3.getMyCourseData(mId, 1, 0, pageNum, pageSize);
        mNetWork3.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
            @Override
            public void getMyCourseInfo(List<MyCourseInfo> mData) {
                mMyCourseInfos3 = mData;
                mMapList.put(3, mData);
            }
        });


        // Highlights the unfinished tab to match the initial page 0.
        uncomplete_tv.setTextColor(getActivity().getResources().getColor(R.color.orange_2));

    }




    /**
     * Every click first re-points currentAdapter at the current page, so the cases below act on
     * the visible page's adapter.
     */
    @Override
    public void onClick(View v) {

        currentAdapter=getCurrentAdapter();

        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_lesson_edit_text:
                LogUtil.i("-----编辑状态--" + currentAdapter.getEdit());
                // Leaving edit mode clears all checks before the flag is turned off. Entering it
                // only sets the flag. showBottomButton then shows or hides the bar to match.
                if (currentAdapter.getEdit()){
                    edit_text.setText("编辑");

                    //当编辑模式结束后，对于所有条目全部恢复成未选择状态
                    currentAdapter.reSetCheckStatues();

                    currentAdapter.setEdit(false);
                }
                else{
                    edit_text.setText("取消");
                    currentAdapter.setEdit(true);
                }
                showBottomButton();
                currentAdapter.notifyDataSetChanged();
                break;

            // iswhat is set to false so the required/elective buttons target unfinished pages 0
            // and 1. The try catches the IndexOutOfBoundsException from mCourseCountList before
            // the count reply arrives.
            case R.id.my_lesson_uncomplete_RelativeLayout:
                try {
                    iswhat = false;
                    mDisabledSlideViewPager.setCurrentItem(0);
                    xuanxiou_RadioButton.setText("选修 " + String.valueOf(mCourseCountList.get(1)));
                }catch (Exception e){
                    LogUtil.e(e.getMessage());
                }
                break;
            case R.id.my_lesson_complete_RelativeLayout:
                try {
                    // iswhat is set to true so the required/elective buttons target finished pages
                    // 2 and 3; moving the pager triggers onPageSelected.
                    iswhat = true;
                    mDisabledSlideViewPager.setCurrentItem(2);//已完成


                }catch (Exception e){
                    LogUtil.e(e.getMessage());
                }

                break;
            // Picks page 0 or 2 from iswhat; the elective case below picks page 1 or 3 the same
            // way.
            case R.id.my_lesson_bixiou_RadioButton:

                if (!iswhat) {
                    mDisabledSlideViewPager.setCurrentItem(0);

                } else {
                    mDisabledSlideViewPager.setCurrentItem(2);

                }
                break;
            case R.id.my_lesson_xuanxiou_RadioButton:
                if (!iswhat ) {
                    mDisabledSlideViewPager.setCurrentItem(1);

                } else {
                    mDisabledSlideViewPager.setCurrentItem(3);
                }
                Log.i("", "-----------------------------" + current_page);

                break;

            case R.id.bottom_twobutton_selectall:
                LogUtil.i("点击了全选 全不选 按钮");

                // 全选按钮

                if (currentFragment.getmAdapter().isSelectAll()) {
                    // 已经设置全选了，本来的显示是取消全选，因此在点击取消全选之后需要全部设置为未选择
                    //全不选按钮
                    currentFragment.getmAdapter().setSelectAll(false);
                    // 设置为全选状态
                    mBtn_selectAll.setText("全选");
                    // Only keys already in the selection map are written, so rows with no entry
                    // stay unselected; each put replaces the value of an existing key.
                    for (Map.Entry<Integer, Boolean> entry : currentFragment.getmAdapter().getIsSelect().entrySet()) {
                        currentFragment.getmAdapter().getIsSelect().put(entry.getKey(), false);
                    }

                } else {
                    // 还没设置全选，那么需要选择所有条目
                    currentFragment.getmAdapter().setSelectAll(true);
                    mBtn_selectAll.setText("取消全选");
                    for (Map.Entry<Integer, Boolean> entry : currentFragment.getmAdapter().getIsSelect().entrySet()) {
                        currentFragment.getmAdapter().getIsSelect().put(entry.getKey(), true);
                    }
                }
                currentFragment.getmAdapter().notifyDataSetChanged();
                break;


            case R.id.bottom_twobutton_delete:
                // 删除判断  在选择条目的情况下 ，遍历HashMap中的状态数据，如果对应的状态为true则将对应的position录入到删除集合deletePositions中
                LogUtil.i("点击了删除");
                deletePositions = new ArrayList<Integer>();
                // Collects the positions whose value is true. With no positions, the toast is
                // shown and the return also skips the page-change block at the end of onClick.
                for (Map.Entry<Integer, Boolean> entry : currentFragment.getmAdapter().getIsSelect().entrySet()) {
                    if (entry.getValue()) {
                        deletePositions.add(entry.getKey());
                    }
                }
                // 如果当前删除条目数量为0的话，不显示提示框
                if (deletePositions.size() == 0) {
                    Toast.makeText(getActivity(), "请选择删除条目", Toast.LENGTH_SHORT).show();
                    return;
                }
                else {
                    // 要执行删除操作，那么需要弹出提示框，询问用户是否确定删除
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());

                    builder.setMessage("确定要删除课程么？");

                    builder.setTitle("提示");

                    // 点击取消的时候退出编辑状态
                    builder.setPositiveButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    getCurrentAdapter().setEdit(false);
                                    edit_text.setText("编辑");
                                    refreshCheckBoxState();
                                    mBottomLinearlayout.setVisibility(View.GONE);
                                    if (what_page.equals("shouye")) {
                                        ((HomepageSxln) getActivity()).footview.setVisibility(View.VISIBLE);
                                    }
                                    currentAdapter.notifyDataSetChanged();
                                }
                            });
                    // 点击确定的时候正式删除
                    builder.setNegativeButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                @SuppressWarnings("unchecked")
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    dialog.dismiss();


                                    //如果长度为0时 提示请选择删除条目


                                    deletePositions = new ArrayList<Integer>();
                                    for (Map.Entry<Integer, Boolean> entry : currentFragment.getmAdapter().getIsSelect().entrySet()) {
                                        if (entry.getValue()) {
                                            deletePositions.add(entry.getKey());
                                        }
                                    }
                                    if (deletePositions.size() == 0) {
                                        Toast.makeText(getActivity(), "请选择删除条目", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    LogUtil.i(deletePositions.toString());
                                    LogUtil.i("删除集合的第0个元素=" + deletePositions.get(0));

                                    edit_text.setText("编辑");

                                    //计算要删除的id
                                    String deleteIdsCache = "";

                                    // Ids come from the course-student record of each selected row
                                    // in mMyCourseInfos, so that alias must point at the current
                                    // page's list. Example: positions [0, 2] with ids 15 and 27
                                    // give "15,27,".
                                    for (int i = 0; i < deletePositions.size(); i++) {
                                        // 说明选择了某一条目，将这个条目从id加入到了数据集合中
                                        deleteIdsCache = deleteIdsCache + mMyCourseInfos.get(deletePositions.get(i)).getCourseStudent()
                                                .getId() +
                                                ",";
                                    }
                                    // 去除末字符
                                    deleteIdsCache = deleteIdsCache.substring(0, deleteIdsCache.length() - 1);
                                    LogUtil.i("deleteIdsCache  ==" + deleteIdsCache);

                                    //通知服务器删除
                                    NetWork mNetWork = new NetWork();
                                    LogUtil.i("++_----deleteIdsCache:" + deleteIdsCache);
                                    // The student id is read from the preferences again; the reply
                                    // arrives later in the listener below.
                                    mNetWork.deleteMyCource(sp.getInt("Studentid", -1), deleteIdsCache);
                                    mNetWork.setOnInitMyCourceDeleteResultCompleteListener(new OnInitMyCourceDeleteResultCompleteListener() {
                                        public void getMydeleteInfoResult(MyCourceDeleteResult myCourceDeleteResult) {

                                            // Error code "0" is handled as success; any other code
                                            // shows the failure toast and keeps the page in edit
                                            // mode.
                                            if ("0".equals(myCourceDeleteResult.getError_code())) {
                                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();

                                                int deleteNum = deletePositions.size();
                                                // Rows are collected by object first and then
                                                // removed together, because the positions refer to
                                                // the list before removal. Removing by index one at
                                                // a time would shift them: in a five-row list with
                                                // positions [1, 3], removing 1 first moves the row
                                                // at 3 to index 2.
                                                List<MyCourseInfo> list = new ArrayList<>();
                                                for(int i :deletePositions){
                                                    list .add(currentFragment.getmAdapter().getMyCourceList().get(i));
                                                }

                                                //list是要删掉的item
                                                currentFragment.getmAdapter().getMyCourceList().removeAll(list);

                                                // After removal, an emptied list shows the
                                                // fragment's "no course" views; otherwise they are
                                                // hidden.
                                                if (currentFragment.getmAdapter().getMyCourceList()==null || currentFragment.getmAdapter().getMyCourceList().size()==0)
                                                {
                                                    currentFragment.getmNocourseTv().setVisibility(View.VISIBLE);
                                                    currentFragment.getmNoCourseRl().setVisibility(View.VISIBLE);

                                                }
                                                else
                                                {
                                                    currentFragment.getmNocourseTv().setVisibility(View.GONE);
                                                    currentFragment.getmNoCourseRl().setVisibility(View.GONE);
                                                }

                                                /**刷新全局的数据*/
                                                currentFragment.setMyCourceInfoList(currentFragment.getmAdapter().getMyCourceList());

                                                // Selection state is reset for the shorter list
                                                // before the redraw.
                                                currentFragment.getmAdapter().refreshSelectStatues();
                                                currentFragment.getmAdapter().notifyDataSetChanged();
                                                // Example: an elective count of 5 with 2 rows
                                                // deleted shows "选修 3". remove(1) followed by add(1,
                                                // 3) replaces only that entry and keeps the other
                                                // counts at their page indexes.
                                                xuanxiou_RadioButton.setText("选修 " + (mCourseCountList.get(1)-deletePositions.size()));
                                                // 更新数据集合
                                                Integer xuanCount = (Integer) mCourseCountList.get(1);
                                                mCourseCountList.remove(1);
                                                mCourseCountList.add(1, xuanCount-deletePositions.size());

                                                // Resets the bottom bar to its idle look: zero
                                                // selected, gray delete button and the 全选 label.
                                                mBtn_delete.setText("删除 (0)");
                                                mBtn_delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                                                mBtn_selectAll.setText("全选");


                                                // 删除之后底部删除条不复存在
                                                mBottomLinearlayout.setVisibility(View.GONE);
                                                if (what_page.equals("shouye")) {
                                                    ((HomepageSxln) getActivity()).footview.setVisibility(View.VISIBLE);
                                                }

                                                // 不要忘记将编辑的状态改变为false
                                                getCurrentAdapter().setEdit(false);

                                            } else {
                                                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                                                getCurrentAdapter().setEdit(true);
                                            }
                                        }
                                    });
                                    xuanxiou_RadioButton.setText("选修 " + currentFragment.getmAdapter().getMyCourceList().size());
                                }
                            });



                    // The dialog's buttons do the work; onClick continues to the page-change check
                    // below without waiting for the dialog.
                    builder.create().show();
                }
                break;
        }

        // Runs only when current_page differs from the page refreshState last styled. It shows the
        // edit button only on page 1 and sets its label from the adapter's edit flag.
        if (old_page!= current_page)
        {
            //当本页结束后，把当前页的指示状态变为选择框的状态
            refreshState();
            if (current_page == 1 )
            {
                edit_text.setVisibility(View.VISIBLE);
            }
            else
            {
                edit_text.setVisibility(View.GONE);

            }
            String Edit_content = "编辑";
            if (currentAdapter.getEdit())
            {
                Edit_content = "取消";

            }

            edit_text.setText(Edit_content);
        }


    }

    /**
     * 根据编辑状态显示或隐藏底部按钮
     */
    public void showBottomButton() {
        if (getCurrentAdapter().getEdit()) {
            mBottomLinearlayout.setVisibility(View.VISIBLE);
            if (what_page.equals("shouye")) {
                ((HomepageSxln) getActivity()).footview.setVisibility(View.GONE);
            }
        } else {
            mBottomLinearlayout.setVisibility(View.GONE);
            if (what_page.equals("shouye")) {
                ((HomepageSxln) getActivity()).footview.setVisibility(View.VISIBLE);
            }
        }
        getCurrentAdapter().setSelectAll(false);
        mBtn_selectAll.setText("全选");
        mBtn_delete.setText("删除 (0)");
    }

    /**
     * Has side effects: updates both currentFragment and currentAdapter from mList at
     * current_page. It requires mList to be filled and current_page to be within 0–3.
     */
    private MyCourceListAdapter getCurrentAdapter()
    {
        LogUtil.i("获取到当前页面的adapter：" + current_page);
        currentFragment = (MyLessonDetail) mList.get(current_page);
        currentAdapter=currentFragment.getmAdapter();

        if (currentFragment==null)
        {
            Log.i("","currentAdapter----------------------"+currentAdapter);
        }
        return  currentAdapter;
    }


    /**
     * Restyles the header for current_page and switches the list. An IndexOutOfBoundsException
     * from mCourseCountList before the count reply is caught and logged, which skips the steps
     * after the switch for that call.
     */
    private void refreshState() {

        try {


            switch (current_page) {
                case 0:
                    uncomplete_text.setVisibility(View.VISIBLE);
                    complete_text.setVisibility(View.GONE);
                    uncomplete_tv.setTextColor(getActivity().getResources().getColor(R.color.orange_2));
                    complete_tv.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
                    bixiou_RadioButton.setChecked(true);
                    xuanxiou_RadioButton.setChecked(false);
                    edit_text.setVisibility(View.GONE);
                    bixiou_RadioButton.setText("必修 " + String.valueOf(mCourseCountList.get(0)));
                    // refreshListView also sets current_page and mMyCourseInfos through
                    // refreshListViewAdapter, so the empty check at the end sees this page's list.
                    refreshListView(0);
                    // Keeps the pager in step with current_page; when the pager is already on that
                    // item, no further onPageSelected call is made.
                    mDisabledSlideViewPager.setCurrentItem(0);
                    LogUtil.i("点击了未完成必修界面");
                    break;
                case 1:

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
                case 2:
                    uncomplete_text.setVisibility(View.GONE);
                    complete_text.setVisibility(View.VISIBLE);
                    uncomplete_tv.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
                    complete_tv.setTextColor(getActivity().getResources().getColor(R.color.orange_2));
                    bixiou_RadioButton.setChecked(true);
                    xuanxiou_RadioButton.setChecked(false);
                    edit_text.setVisibility(View.GONE);
                    LogUtil.i("点击了已完成必修界面");
                    refreshListView(2);
                    bixiou_RadioButton.setText("必修 " + String.valueOf(mCourseCountList.get(2)));
                    xuanxiou_RadioButton.setText("选修 " + String.valueOf(mCourseCountList.get(3)));
                    mDisabledSlideViewPager.setCurrentItem(2);
                    break;
                case 3:
                    uncomplete_text.setVisibility(View.GONE);
                    complete_text.setVisibility(View.VISIBLE);
                    uncomplete_tv.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
                    complete_tv.setTextColor(getActivity().getResources().getColor(R.color.orange_2));
                    bixiou_RadioButton.setChecked(false);
                    xuanxiou_RadioButton.setChecked(true);
                    edit_text.setVisibility(View.GONE);
                    refreshListView(3);
                    mDisabledSlideViewPager.setCurrentItem(3);
                    xuanxiou_RadioButton.setText("选修 " + String.valueOf(mCourseCountList.get(3)));
                    bixiou_RadioButton.setText("必修 " + String.valueOf(mCourseCountList.get(2)));
                    LogUtil.i("点击了已完成选修界面");
                    break;

            }
            // Recorded so the check at the end of onClick does not restyle the same page twice.
            old_page=current_page;

            // Showing the bar from the edit flag, and then clearing the flag, leaves a freshly
            // shown page out of edit mode with the bar state reset.
            showBottomButton();

            resetPopAndCheckBox();

            edit_text.setText("编辑");

            if(mMyCourseInfos==null||mMyCourseInfos.size()==0){
                currentFragment.getmNocourseTv().setVisibility(View.VISIBLE);
                currentFragment.getmNoCourseRl().setVisibility(View.VISIBLE);
            }else{
                currentFragment.getmNocourseTv().setVisibility(View.GONE);
                currentFragment.getmNoCourseRl().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }

    }

    /**
     * Turns off edit mode for the page fragment at current_page, read directly from mList rather
     * than through currentAdapter.
     */
    private void resetPopAndCheckBox() {
        MyLessonDetail Fragment = (MyLessonDetail) mList.get(current_page);
        if (Fragment.getmAdapter().isEdit) {
            Fragment.getmAdapter().setEdit(false);
        }
    }

    /**
     * 当状态改变的时候，退出当前adapter的编辑状态
     */
    private void refreshCheckBoxState() {


        // Acts on whatever adapter getCurrentAdapter last stored, which the delete dialog's cancel
        // action relies on.
        if (currentAdapter != null) {
            currentAdapter.setEdit(false);
        }


    }

    /**
     * 当状态改变的时候，listview需要切换到对应页的数据
     */
    public void refreshListView(int need_page) {

        // Maps a page number to the flag pair refreshListViewAdapter understands; a number outside
        // 0–3 matches no case and only the popup dismissal and redraw run.
        switch (need_page) {
            case 0:
                // 切换到未完成的必修数据

                refreshListViewAdapter(39, 0, 1);
                break;
            case 1: // 切换到未完成的选修数据

                refreshListViewAdapter(39, 0, 0);
                break;

            case 2: // 切换到已完成的必修数据
                Log.i("","....点击了已完成必修");
                refreshListViewAdapter(39, 1, 1);
                break;

            case 3: // 切换到已完成的选修数据
                refreshListViewAdapter(39, 1, 0);
                break;


        }
        // 首先把当前的popupwindow消掉，因为有可能打开了
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        // Redraws the adapter that refreshListViewAdapter just pointed at the page's list.
        currentAdapter.notifyDataSetChanged();
}

    /**
     * 按是否已完成、是否必修切换当前页及其列表数据
     */
    private void refreshListViewAdapter(int course_id, int is_request, int is_learning) {
        // 必修未完成
        if (is_request == 0 && is_learning == 1) {
            // 切换当前列表中的数据
            mMyCourseInfos = mMyCourseInfos0;
            // current_page is set before getCurrentAdapter so the fetched fragment and adapter
            // belong to the new page.
            current_page = 0;
            currentAdapter = getCurrentAdapter();
            currentFragment.setmCurrentPage(current_page);
            // 切换当前列表中的adapter对象
            currentAdapter.setList((ArrayList<MyCourseInfo>) mMyCourseInfos0);
        }
        // 选修未完成
        if (is_request == 0 && is_learning == 0) {
            // 切换当前列表中的数据
            mMyCourseInfos = mMyCourseInfos1;
            current_page = 1;
            currentAdapter = getCurrentAdapter();
            currentFragment.setmCurrentPage(current_page);
            // Re-running initData here re-shows the loading dialog and requests the counts and all
            // four lists again; the page 1 reply's handler message dismisses the dialog.
            initData();
            // 切换当前列表中的adapter对象
            currentAdapter.setList((ArrayList<MyCourseInfo>) mMyCourseInfos1);
        }
        // 必修已完成
        if (is_request == 1 && is_learning == 1) {
            // 切换当前列表中的数据
            mMyCourseInfos = mMyCourseInfos2;
            current_page = 2;
            // This branch relies on the caller having already pointed currentFragment and
            // currentAdapter at page 2 through getCurrentAdapter, as onPageSelected does.
            currentFragment.setmCurrentPage(current_page);

            if (currentAdapter == null)Log.i("","currentAdapter=="+currentAdapter);
            currentAdapter.setList((ArrayList<MyCourseInfo>) mMyCourseInfos2);
        }
        // 选修已完成
        if (is_request == 1 && is_learning == 0) {
            // 切换当前列表中的数据
            mMyCourseInfos = mMyCourseInfos3;
            current_page = 3;
            currentAdapter = getCurrentAdapter();
            currentFragment.setmCurrentPage(current_page);
            currentAdapter.setList((ArrayList<MyCourseInfo>) mMyCourseInfos3);

        }

        // Redraws whichever adapter the matching branch set up.
        currentAdapter.notifyDataSetChanged();
    }


    /**
     * 在点击checkbox的回调函数中，需要调用该方法
     */
    public void onCheckStatuseChange(Map<Integer, Boolean> isSelect) {

        // 刷新数据状态
        refreshDataStatues();
        // The map is walked with a raw iterator, counting entries whose value is true.
        Iterator it = isSelect.entrySet().iterator();
        int select_num = 0;
        while (it.hasNext()) {
            @SuppressWarnings("rawtypes")
            Map.Entry entry = (Map.Entry) it.next();

            if ((Boolean) entry.getValue()) {
                select_num++;
            }

        }
        // The delete button is red when at least one row is selected and gray otherwise.
        if (select_num > 0) {
            mBtn_delete.setBackgroundResource(R.drawable.round_bg_red_style);
        } else {
            mBtn_delete.setBackgroundResource(R.drawable.round_bg_gray_style);

        }

        // 如果选择的item已经标出所有的Item，那么在从未全选条目状态切换到全选条目的状态条目切换的时候按钮需要显示取消全选
        if (select_num == mMyCourseInfos.size()) {
            getCurrentAdapter().setSelectAll(true);
            mBtn_selectAll.setText("取消全选");
        } else {
            getCurrentAdapter().setSelectAll(false);
            mBtn_selectAll.setText("全选");
        }
        mBtn_delete.setText("删除 (" + select_num + ")");
        getCurrentAdapter().notifyDataSetChanged();
    }

    /**
     * Points the mMyCourseInfos alias at the list for current_page so that onCheckStatuseChange
     * counts against the visible page.
     */
    public void refreshDataStatues() {
        switch (current_page) {
            case 0:
                if (mMyCourseInfos0 != null) {
                    mMyCourseInfos = mMyCourseInfos0;
                }
                break;
            case 1:
                if (mMyCourseInfos0 != null) {
                    mMyCourseInfos = mMyCourseInfos1;
                }
                break;
            case 2:
                if (mMyCourseInfos0 != null) {
                    mMyCourseInfos = mMyCourseInfos2;
                }
                break;
            case 3:
                if (mMyCourseInfos0 != null) {
                    mMyCourseInfos = mMyCourseInfos3;
                }
                break;

        }


    }

    @Override
    public void onDestroy() {

        if (handler != null)  {

            // Passing null removes every pending message and callback, so handleMessage cannot
            // touch page fragments after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
          }
        super.onDestroy();
    }


    /**
     * Replaces the page's list with the fresh first page. An empty result is ignored and the old
     * rows stay shown.
     */
    public void onPullDownToRefresh(List<MyCourseInfo> newData, int page) {
        // 没有新数据时不处理
        if (newData.size() == 0) {
            return;
        }

        currentFragment.getmNoCourseRl().setVisibility(View.GONE);
        getCurrentAdapter();
        mMyCourseInfos = newData;

        // Stored under the page number so a later pull-up appends to this new list.
        mMapList.put(page, mMyCourseInfos);

        // 通知适配器

        getCurrentAdapter().setList(mMyCourseInfos);
        // Re-attaching the adapter makes the pull-to-refresh list rebuild from the new rows.
        currentFragment.getmPullToRefreshListView().setAdapter(currentAdapter);
    }


    //上拉刷新
    public void onPullUpToRefresh(List<MyCourseInfo> newData, int page) {
        // A non-empty result is appended to the page's stored list; an empty one shows the "no
        // more data" toast and leaves the list unchanged.
        LogUtil.i("长度为    =" + newData.size());
        if (newData.size() != 0) {
            currentFragment.getmNoCourseRl().setVisibility(View.GONE);

            // A pull-up appends to the list stored in mMapList for that page, set when initData's
            // list arrives or by a pull-down. The stored list is changed in place.
            mMyCourseInfos = mMapList.get(page);
            // addAll changes the stored list object in place, so the entry in mMapList grows too;
            // the cast below requires that list to be an ArrayList.
            mMyCourseInfos.addAll(newData);


            getCurrentAdapter().setList((ArrayList<MyCourseInfo>) mMyCourseInfos);
            getCurrentAdapter().notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set to false by the unfinished tab and true by the finished tab; the required/elective
     * buttons then move to pages 0/1 when false or 2/3 when true. It starts false, matching page
     * 0.
     */
    private boolean iswhat = false;
}
