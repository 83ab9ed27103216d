/*
 * Shows one course lesson in a WebView under a bar of select, collect, approve and comment
 * controls, and keeps that bar in step with the server. initView reads the "uri" and "id" extras,
 * sets up the WebView and calls initData. initData fetches the lesson detail, caches it in
 * mCourceDetailAndListBean, fills the title, counters and Boolean view tags, and then chains
 * getCourseCommentInfo for the comment count. Taps go through onClick. Each toggle control is
 * disabled and re-enabled five seconds later by mClickHandler, and its tag decides whether the tap
 * cancels a state or sets it through getnet. Most click paths need the cached detail, so they do
 * nothing until the first detail reply has arrived.
 */
package com.welrarex.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welrarex.activity.MyCourseExamActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.activity.VisualizationCourseCommentActivity;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.CourceDetailAndListBean;
import com.welrarex.bean.CourceDetailStatueBean;
import com.welrarex.bean.CourseComments;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.database.R;
import com.welrarex.inteface.CancelStatueListener;
import com.welrarex.inteface.CourseCommetListener;
import com.welrarex.inteface.CourseStatuesListener;
import com.welrarex.inteface.OnInitCollectionButtonCompleteListener;
import com.welrarex.inteface.OnInitCourceDetailAndListBeanCompleteListener;
import com.welrarex.inteface.OnInitMyCourceDeleteResultCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;

/**
 * Fragment that must be hosted by VisualizationCourseActivity, because initView casts
 * getActivity() to that class and later reaches its header through getmHead().
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class VisualizationCourse extends BaseFragment {
    private WebView mWebView;
    private LinearLayout mLinContainer;//可视化课程最外层布局
    private RelativeLayout mCommentRL;
    private RelativeLayout dati;
    private TextView mSelect;
    private TextView mCollect;
    private TextView mApprove;
    private TextView mComment;
    /**
     * Null until the first detail reply; the comment, exam and counter paths read counts, ids and
     * names from it.
     */
    private CourceDetailAndListBean mCourceDetailAndListBean;
    private SharedPreferences sp;
    /**
     * Comment count from the latest comment reply; it is only written in this class.
     */
    private int num;
    /**
     * Learning-setting type from the detail reply; the withdraw callback resets the select button
     * only when this is "0".
     */
    private String type;
    /**
     * The "uri" extra; when it is empty, the page URL is taken from the course base in the detail
     * reply instead.
     */
    private String url;
    /**
     * The "id" extra, sent as the course id in the detail, comment, select, operate and cancel
     * requests.
     */
    private int mCourseId;
    /**
     * True once the detail reply says the course is selected; the exam row opens the exam screen
     * only while this is true.
     */
    private boolean ischooseed_lesson = false;
    private VisualizationCourseActivity mActivity;
    /**
     * Message codes for mClickHandler; each one re-enables exactly one control that onClick
     * disabled for five seconds.
     */
    private static final int MSG_VISUAL_COURSE_SHARE = 0;
    private static final int MSG_VISUAL_COURSE_SELECT = 1;
    private static final int MSG_VISUAL_COURSE_COLLECT = 2;
    private static final int MSG_VISUAL_COURSE_APPROVE = 3;
    // 延时恢复按钮的可点击状态，防止重复点击
    private Handler mClickHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // The share case uses setEnabled because onClick disables the header image with
            // setEnabled(false), while the three text buttons are toggled with setClickable.
            switch (msg.what){
                case MSG_VISUAL_COURSE_APPROVE:
                    mApprove.setClickable(true);
                    break;
                case MSG_VISUAL_COURSE_COLLECT:
                    mCollect.setClickable(true);
                    break;
                case MSG_VISUAL_COURSE_SELECT:
                    mSelect.setClickable(true);
                    break;
                case MSG_VISUAL_COURSE_SHARE:
                    mActivity.getmHead().right_image.setEnabled(true);
                    break;

            }
        }
    };

    /**
     * Reloads the detail, and with it the counters, tags and comment count, only when both
     * requestCode and resultCode are 2; any other result is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("","requestCode="+requestCode);
        Log.e("","resultCode="+resultCode);
        if(requestCode==2){
            if(resultCode==2){
                Log.i("","运行了！");
                initData();
            }

        }
    }

    @Override
    protected void initView() {
        super.initView();
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        mActivity = (VisualizationCourseActivity) getActivity();
        mWebView = (WebView) view.findViewById(R.id.wv_visual_course);
        dati = (RelativeLayout) view.findViewById(R.id.rl_dati);
        mWebView.setWebChromeClient(new WebChromeClient());
        mLinContainer = (LinearLayout) view.findViewById(R.id.ll_visual_container);
        mCommentRL = (RelativeLayout) view.findViewById(R.id.rl_visual_comment_course);
        mSelect = (TextView) view.findViewById(R.id.tv_virual_select);
        mCollect = (TextView) view.findViewById(R.id.tv_visual_collect);
        mApprove = (TextView) view.findViewById(R.id.tv_visual_approve);
        mComment = (TextView) view.findViewById(R.id.tv_visual_comment);
        // Expects the launching intent to carry an extras bundle that holds "uri" and "id"; a
        // missing "id" reads as 0.
        url = getActivity().getIntent().getExtras().getString("uri");
        mCourseId = getActivity().getIntent().getExtras().getInt("id");
        // Turns on hardware acceleration for the whole host window, not only for this WebView.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        // setMediaPlaybackRequiresUserGesture is only called on KitKat and later; there it lets
        // page media start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //判断系统版本号
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With an extra URL the page starts loading at once; otherwise initData loads the course
        // base URL when the detail reply arrives.
        if(!TextUtils.isEmpty(url)){
            mWebView.loadUrl(url);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Returning false from shouldOverrideUrlLoading lets the WebView follow links itself, so
        // navigation stays inside this view.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // The detail request is skipped when there is no host activity, but initListener always
        // runs and still dereferences mActivity for the header.
        if(mActivity!=null) initData();
        initListener();
    }

    /**
     * Sends the detail request with the stored "Studentid" (0 when absent) and mCourseId, then
     * applies the reply in a callback. Each call creates its own NetWork, so repeated reloads each
     * receive their own reply.
     */
    private void initData() {
        NetWork netWork = new NetWork();
        netWork.getLessonDetail(sp.getInt("Studentid", 0), mCourseId);
        netWork.setOnInitCourceDetailAndListBeanCompleteListener(new OnInitCourceDetailAndListBeanCompleteListener() {
            @Override
            public void getCourceDetailAndListBean(CourceDetailAndListBean courceDetailAndListBean) {
                LogUtil.e("读取到数据成功" + courceDetailAndListBean);
                mCourceDetailAndListBean = courceDetailAndListBean;
                // Kept for the withdraw callback, which decides between resetting the button and
                // showing the required-course toast from this value.
                type = courceDetailAndListBean.getCourseLearningSetting().getType();
                if(TextUtils.isEmpty(url)){
                    mWebView.loadUrl(courceDetailAndListBean.getCourseBase().getUrl());
                }
                // The host header title shows the lesson title, not the course name.
                mActivity.getmHead().mTitle.setText(courceDetailAndListBean.getCourseLesson().getTitle());
                String selected = mCourceDetailAndListBean.getSelected();
                String collection = mCourceDetailAndListBean.getCollection();
                String praise = mCourceDetailAndListBean.getPraise();
                mCourceDetailAndListBean.getDownload();
                LogUtil.i("详情信息：selected=" + selected + " collection=" + collection + " praise=" + praise);
                // Counters come from the course base; later collect, approve and cancel actions
                // add or subtract 1 locally on these cached values.
                mCollect.setText(""+ mCourceDetailAndListBean.getCourseBase().getCollection_num());
                mApprove.setText("" + mCourceDetailAndListBean.getCourseBase().getCkgood_num());
                // Every detail load also refreshes the comment count, so a reload through
                // onActivityResult updates all of the bar.
                getCourseCommentInfo();
                // Only the exact string "0" counts as not selected; any other value, null
                // included, is shown as selected. The collection and praise flags below follow the
                // same rule.
                if ("0".equals(selected)) {
                    mSelect.setText("选课");
                    // The Boolean tag is the state that onClick reads to choose between
                    // withdrawing and selecting; the collect and approve tags below play the same
                    // role.
                    mSelect.setTag(false);
                    ischooseed_lesson = false;
                } else {
                    ischooseed_lesson = true;
                    mSelect.setText("已选课");
                    mSelect.setTag(true);
                }
                if ("0".equals(collection)) {
                    // The drawable is given explicit bounds because setCompoundDrawables draws
                    // nothing for a drawable with empty bounds.
                    Drawable visualUnCollect = getResources().getDrawable(R.drawable.visual_collect);
                    visualUnCollect.setBounds(0, 0, visualUnCollect.getMinimumWidth(), visualUnCollect.getMinimumHeight());
                    mCollect.setCompoundDrawables(visualUnCollect, null, null, null);
                    mCollect.setTag(false);
                } else {
                    Drawable visualCollect = getResources().getDrawable(R.drawable.visual_collected);
                    visualCollect.setBounds(0, 0, visualCollect.getMinimumWidth(), visualCollect.getMinimumHeight());
                    mCollect.setCompoundDrawables(visualCollect, null, null, null);
                    mCollect.setTag(true);
                }
                if ("0".equals(praise)) {
                    Drawable visualUnApprove = getResources().getDrawable(R.drawable.visual_approve);
                    visualUnApprove.setBounds(0, 0, visualUnApprove.getMinimumWidth(), visualUnApprove.getMinimumHeight());
                    mApprove.setCompoundDrawables(visualUnApprove, null, null, null);
                    mApprove.setTag(false);
                } else {
                    Drawable visualApprove = getResources().getDrawable(R.drawable.visual_approved);
                    visualApprove.setBounds(0, 0, visualApprove.getMinimumWidth(), visualApprove.getMinimumHeight());
                    mApprove.setCompoundDrawables(visualApprove, null, null, null);
                    mApprove.setTag(true);
                }
            }
        });
    }

    /**
     * Re-reads only the selected, collected and praised flags through a status request keyed by
     * the course base id, so the detail must already be cached. It applies the same "0" rules,
     * tags and icons as initData. The counters are set again from the cached detail, not from the
     * status reply.
     */
    protected void getCoueseStatuesFromNet() {
        NetWork netWork = new NetWork();
        netWork.getCourseStatue(sp.getInt("Studentid", 0), mCourceDetailAndListBean.getCourseBase().getId());
        LogUtil.i("virual student id="+sp.getInt("Studentid", 0));
        netWork.setCourseStatuesListener(new CourseStatuesListener() {
            @Override
            public void getCourseStatuesInfo(CourceDetailStatueBean statues) {
                String selected = statues.getSelected();
                String collection = statues.getCollection();
                String praise = statues.getPraise();
                statues.getDownload();
                LogUtil.i("详情信息：selected=" + selected + " collection=" + collection + " praise=" + praise);
                mCollect.setText(""+ mCourceDetailAndListBean.getCourseBase().getCollection_num());
                mApprove.setText("" + mCourceDetailAndListBean.getCourseBase().getCkgood_num());
                if ("0".equals(selected)) {
                    mSelect.setText("选课");
                    mSelect.setTag(false);
                    ischooseed_lesson = false;
                } else {
                    ischooseed_lesson = true;
                    mSelect.setText("已选课");
                    mSelect.setTag(true);
                }
                if ("0".equals(collection)) {
                    Drawable visualUnCollect = getResources().getDrawable(R.drawable.visual_collect);
                    visualUnCollect.setBounds(0, 0, visualUnCollect.getMinimumWidth(), visualUnCollect.getMinimumHeight());
                    mCollect.setCompoundDrawables(visualUnCollect, null, null, null);
                    mCollect.setTag(false);
                } else {
                    Drawable visualCollect = getResources().getDrawable(R.drawable.visual_collected);
                    visualCollect.setBounds(0, 0, visualCollect.getMinimumWidth(), visualCollect.getMinimumHeight());
                    mCollect.setCompoundDrawables(visualCollect, null, null, null);
                    mCollect.setTag(true);
                }
                if ("0".equals(praise)) {
                    Drawable visualUnApprove = getResources().getDrawable(R.drawable.visual_approve);
                    visualUnApprove.setBounds(0, 0, visualUnApprove.getMinimumWidth(), visualUnApprove.getMinimumHeight());
                    mApprove.setCompoundDrawables(visualUnApprove, null, null, null);
                    mApprove.setTag(false);
                } else {
                    Drawable visualApprove = getResources().getDrawable(R.drawable.visual_approved);
                    visualApprove.setBounds(0, 0, visualApprove.getMinimumWidth(), visualApprove.getMinimumHeight());
                    mApprove.setCompoundDrawables(visualApprove, null, null, null);
                    mApprove.setTag(true);
                }
            }
        });
    }

    /**
     * Asks for comments on mCourseId for the stored student, passing 1 and 100000 as the last two
     * arguments; only the reply's comment count is used.
     */
    protected void getCourseCommentInfo() {
        NetWork netWork = new NetWork();
        netWork.getCourseComment(mCourseId, sp.getInt("Studentid", 0), 1, 100000);
        netWork.setCourseCommetListener(new CourseCommetListener() {
            @Override
            public void getCourseComments(CourseComments courseComments) {
                // The comment list is read but not kept; only the count is stored in num and
                // shown.
                courseComments.getCommentList();
                num = courseComments.getCommentNum();
                mComment.setText("" + courseComments.getCommentNum());
            }
        });
    }

    /**
     * Every control, the header's right image included, is routed to this fragment's onClick,
     * which dispatches on the view id.
     */
    private void initListener() {
        dati.setOnClickListener(this);
        mCommentRL.setOnClickListener(this);
        mSelect.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mApprove.setOnClickListener(this);
        mComment.setOnClickListener(this);
        mActivity.getmHead().right_image.setOnClickListener(this);
    }

    @Override
    protected void initOther() {
        super.initOther();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLinContainer.removeView(mWebView);
        mWebView.destroy();
    }

    @Override
    protected int setResource() {
        return R.layout.visualization_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The exam screen opens only when the detail is loaded and the course is selected. A
            // loaded but unselected course does nothing, and the toast appears only while the
            // detail is still missing.
            case R.id.rl_dati://跳转到考试页面中
                if (mCourceDetailAndListBean != null) {
                    if (ischooseed_lesson) {//选过课再进行考试或者测试
                        // The ids are passed as strings, and "test" and "exam" are both "1", for
                        // the exam screen to read.
                        Intent intent1 = new Intent(getActivity(), MyCourseExamActivity.class);
                        intent1.putExtra("courseId", "" + mCourseId);
                        intent1.putExtra("isclick", true);
                        intent1.putExtra("studentId", "" + sp.getInt("Studentid", 0) );
                        intent1.putExtra("test", "1");
                        intent1.putExtra("exam", "1");
                        intent1.putExtra("from_activity", "MyLessonActivity");
                        startActivity(intent1);
                    }
                } else {
                    Toast.makeText(getActivity(), "选课后考试！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_visual_comment_course:
                LogUtil.i("点击了评论布局。。。");
                // Passes the lesson's course_id as "id", mCourseId as "courseId" and the course
                // name as "title"; nothing happens before the detail arrives.
                if (mCourceDetailAndListBean != null) {
                    Intent intent = new Intent(getActivity(), VisualizationCourseCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mCourceDetailAndListBean.getCourseLesson().getCourse_id());
                    bundle.putInt("courseId", mCourseId);
                    bundle.putString("title", mCourceDetailAndListBean.getCourseBase().getName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_virual_select:
                // The button is disabled first and re-enabled by MSG_VISUAL_COURSE_SELECT after
                // 5000 ms whatever the outcome, so a second tap in that window is ignored.
                mSelect.setClickable(false);
                mClickHandler.sendEmptyMessageDelayed(MSG_VISUAL_COURSE_SELECT,5000);
                // The tag is set only in initData() or later callbacks. A click before the detail
                // arrives finds a null tag and is ignored. The same applies to the
                // collect and approve buttons.
                if (mSelect.getTag() == null) break;
                boolean tag1 = (boolean) mSelect.getTag();
                // Set to true before branching, so in the withdraw branch it stays true unless the
                // withdraw callback resets it for a "0" type.
                ischooseed_lesson = true;
                if (tag1) {//已选课，可以退选
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setMessage("确定要退选课程么 ？");
                    builder.setTitle("提示");
                    // The roles are swapped: the positive button only closes the dialog, and the
                    // negative button performs the withdrawal.
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //退选课程
                            NetWork netWork = new NetWork();
                            // Withdrawal is keyed by the course-student record id from the cached
                            // detail. The student id falls back to -1 here, while the other
                            // requests fall back to 0.
                            netWork.deleteMyCource(sp.getInt("Studentid", -1), "" + mCourceDetailAndListBean.getCourseStudent().getId());
                            netWork.setOnInitMyCourceDeleteResultCompleteListener(new OnInitMyCourceDeleteResultCompleteListener() {
                                @Override
                                public void getMydeleteInfoResult(MyCourceDeleteResult deleteResult) {
                                    // The reply's error code is read but not tested; the button
                                    // resets only when type is "0", and any other type shows the
                                    // required-course toast.
                                    deleteResult.getError_code();
                                    if ("0".equals(type)) {
                                        mSelect.setText("选课");
                                        mSelect.setTag(false);
                                        ischooseed_lesson = false;
                                    } else {
                                        Toast.makeText(getActivity(), "抱歉，必修课不能退选！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                    builder.create().show();
                } else {//未选课，可以选课
                    // The select request is built from a base URL plus student and course query
                    // parts, with an empty fourth part, and the reply is delivered to the
                    // collection-button listener.
                    NetWork netWork = new NetWork("http://api.course.example/api/courseStudent/selectedCourse?", "studentId=" + sp.getInt("Studentid"
                            , 0), "&courseId=" + mCourseId, "");
                    netWork.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {

                        @Override
                        public void getCollectionBtn(CollectionButton collectionButton) {
                            // On error code "0" the button is marked selected at once, and
                            // initData then reloads the detail so ischooseed_lesson, counters and
                            // tags follow the server.
                            if (collectionButton.getError_code().equals("0")) {
                                Toast.makeText(getActivity(), "选课成功！", Toast.LENGTH_SHORT).show();
                                mSelect.setText("已选课");
                                mSelect.setTag(true);
                                initData();
                            } else {
                                Toast.makeText(getActivity(), "选课失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case R.id.tv_visual_collect:
                mCollect.setClickable(false);
                mClickHandler.sendEmptyMessageDelayed(MSG_VISUAL_COURSE_COLLECT,5000);
                if (mCollect.getTag() == null) break;
                boolean tag2 = (boolean) mCollect.getTag();
                // A true tag means the course is already collected, so the tap cancels; a false
                // tag sends a collect through getnet.
                if (tag2) {//已收藏
                    NetWork netWork = new NetWork();
                    LogUtil.i("Studentid="+sp.getInt("Studentid", 0)+" courseId="+mCourseId);
                    // The fourth argument "3" matches the "&type=3" operation that getnet uses for
                    // collect; approve uses "2" in both places.
                    netWork.cancelStatues(sp.getInt("Studentid", 0) + "", mCourseId + "", "", "3");
                    netWork.setCancelStatueListener(new CancelStatueListener() {
                        @Override
                        public void getCancelStatueResult(String result) {
                            LogUtil.i("result:"+result);
                            // Success is judged by the reply's error code "0".
                            if (result.contains("\"error_code\":\"0\"")) {
                                Toast.makeText(getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                                mCollect.setTag(false);
                                Drawable visualCollect = getResources().getDrawable(R.drawable.visual_collect);
                                visualCollect.setBounds(0, 0, visualCollect.getMinimumWidth(), visualCollect.getMinimumHeight());
                                mCollect.setCompoundDrawables(visualCollect, null, null, null);
                                mCollect.setTag(false);
                                // Shown and cached counts drop together so a later collect adds to
                                // the new value; for example a cached 5 shows 4 and caches 4.
                                mCollect.setText("" + (mCourceDetailAndListBean.getCourseBase().getCollection_num() - 1));
                                mCourceDetailAndListBean.getCourseBase().setCollection_num(mCourceDetailAndListBean.getCourseBase()
                                        .getCollection_num() - 1);
                            } else {
                                Toast.makeText(getActivity(), "取消收藏失败", Toast.LENGTH_SHORT).show();
                                // On failure the tag stays true, so the next tap tries to cancel
                                // again.
                                mCollect.setTag(true);
                            }
                        }
                    });

                } else {//未收藏
                    getnet("&type=3", mCollect);
                }
                break;
            case R.id.tv_visual_approve://点赞
                mApprove.setClickable(false);
                mClickHandler.sendEmptyMessageDelayed(MSG_VISUAL_COURSE_APPROVE,5000);
                if (mApprove.getTag() == null) break;
                boolean tag3 = (boolean) mApprove.getTag();
                // Mirrors the collect case: a true tag cancels with type "2", and a false tag
                // approves through getnet with "&type=2".
                if (tag3) {//已点赞
                    NetWork netWork = new NetWork();
                    netWork.cancelStatues(sp.getInt("Studentid", 0) + "", mCourseId + "", "", "2");
                    netWork.setCancelStatueListener(new CancelStatueListener() {
                        @Override
                        public void getCancelStatueResult(String result) {
                            if (result.contains("\"error_code\":\"0\"")) {
                                Toast.makeText(getActivity(), "取消点赞成功", Toast.LENGTH_SHORT).show();
                                mApprove.setTag(false);
                                Drawable visualUnApprove = getResources().getDrawable(R.drawable.visual_approve);
                                visualUnApprove.setBounds(0, 0, visualUnApprove.getMinimumWidth(), visualUnApprove.getMinimumHeight());
                                mApprove.setCompoundDrawables(visualUnApprove, null, null, null);
                                // The displayed count and the cached ckgood_num both fall by 1, so
                                // a cached 12 shows 11 and caches 11.
                                mApprove.setText("" + (mCourceDetailAndListBean.getCourseBase().getCkgood_num() - 1));
                                mCourceDetailAndListBean.getCourseBase().setCkgood_num(mCourceDetailAndListBean.getCourseBase()
                                        .getCkgood_num() - 1);
                            } else {
                                Toast.makeText(getActivity(), "取消点赞失败", Toast.LENGTH_SHORT).show();
                                // On failure the approved icon and a true tag are set again, so
                                // the control still reads as approved.
                                Drawable visualApproved = getResources().getDrawable(R.drawable.visual_approved);
                                visualApproved.setBounds(0, 0, visualApproved.getMinimumWidth(), visualApproved.getMinimumHeight());
                                mApprove.setCompoundDrawables(visualApproved, null, null, null);
                                mApprove.setTag(true);
                            }
                        }
                    });
                } else {//未点赞
                    // This toast appears as soon as the request is sent, before the reply; getnet
                    // then shows the server's own message on success and on failure.
                    Toast.makeText(getActivity(), "点赞成功！！", Toast.LENGTH_SHORT).show();
                    getnet("&type=2", mApprove);

                }
                break;
            case R.id.tv_visual_comment:
                LogUtil.i("点击了评论textview。。。");
                // Same extras as the comment row; without a loaded detail the tap does nothing.
                Intent intent = new Intent(getActivity(), VisualizationCourseCommentActivity.class);
                Bundle bundle = new Bundle();
                if (mCourceDetailAndListBean != null) {
                    bundle.putInt("id", mCourceDetailAndListBean.getCourseLesson().getCourse_id());
                    bundle.putInt("courseId", mCourseId);
                    bundle.putString("title", mCourceDetailAndListBean.getCourseBase().getName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.show_lesson_rightImage://分享
                // The header image is disabled with setEnabled and re-enabled by
                // MSG_VISUAL_COURSE_SHARE after 5000 ms.
                mActivity.getmHead().right_image.setEnabled(false);
                mClickHandler.sendEmptyMessageDelayed(MSG_VISUAL_COURSE_SHARE, 5000);
                showShare();
                // Reports the share as operation type 4. mCollect is passed, but the type 4 branch
                // of getnet changes no view and shows no success toast.
                getnet("&type=4", mCollect);
                break;
        }
    }

    /**
     * Sends an operate request for the stored student and mCourseId with operateType appended as
     * the last query part. On error code "0" it shows the server message, except for types
     * containing "4". For "&type=3" and "&type=2" it also switches the icon, adds 1 to the shown
     * and cached counter and sets the tag to true. On failure only the server message is shown and
     * the tag keeps its earlier value. The counter paths read the cached detail, which the
     * null-tag check in onClick ensures was loaded first.
     */
    public void getnet(final String operateType, final TextView textView) {
        NetWork netWork = new NetWork("http://api.course.example/api/courseStudent/operateCourse?", "studentId=" + sp.getInt("Studentid"
                , 0), "&courseId=" + mCourseId, operateType);
        netWork.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {

            @Override
            public void getCollectionBtn(CollectionButton collectionButton) {
                if (collectionButton.getError_code().equals("0")) {
                    // Matched with contains, so any operateType holding a "4" hides the success
                    // toast; the branches below compare with equals.
                    if(!operateType.contains("4")){
                        Toast.makeText(getActivity(), collectionButton.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    if (operateType.equals("&type=3")) {//收藏
                        Drawable visualCollect = getResources().getDrawable(R.drawable.visual_collected);
                        visualCollect.setBounds(0, 0, visualCollect.getMinimumWidth(), visualCollect.getMinimumHeight());
                        mCollect.setCompoundDrawables(visualCollect, null, null, null);
                        // The text is set from the old cached count plus 1, and the cache is then
                        // raised to match; for example 7 becomes "8" and the cache becomes 8.
                        textView.setText("" + (mCourceDetailAndListBean.getCourseBase().getCollection_num() + 1));
                        mCourceDetailAndListBean.getCourseBase().setCollection_num(mCourceDetailAndListBean.getCourseBase()
                                .getCollection_num() + 1);
                        textView.setTag(true);
                    } else if (operateType.equals("&type=2")) {
                        Drawable visualApprove = getResources().getDrawable(R.drawable.visual_approved);
                        visualApprove.setBounds(0, 0, visualApprove.getMinimumWidth(), visualApprove.getMinimumHeight());
                        mApprove.setCompoundDrawables(visualApprove, null, null, null);
                        textView.setText("" + (mCourceDetailAndListBean.getCourseBase().getCkgood_num() + 1));
                        mCourceDetailAndListBean.getCourseBase().setCkgood_num(mCourceDetailAndListBean.getCourseBase()
                                .getCkgood_num() + 1);
                        textView.setTag(true);
                    } else if (operateType.equals("&type=4")) {
                    }
                } else {
                    Toast.makeText(getActivity(), collectionButton.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Initializes ShareSDK with the host activity on every call and builds a OnekeyShare in dialog
     * mode, with SSO disabled during authorization and silent mode off. It sets the title, text,
     * links, comment and site name, with the site name read from the app_name string resource,
     * then opens the share UI over the host activity.
     */
    private void showShare() {
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setSilent(false);
        oks.setDialogMode();

        // title标题
        oks.setTitle("123");
// titleUrl标题链接
        oks.setTitleUrl("http://sharesdk.cn");
// text是分享文本
        oks.setText("h");
// url分享链接
        oks.setUrl("http://sharesdk.cn");
// comment是评论文本
        oks.setComment("我是");
// site是分享此内容的网站名称
        oks.setSite(getString(com.chad.library.R.string.app_name));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");
// 启动分享GUI
        oks.show(getActivity());
    }
}
