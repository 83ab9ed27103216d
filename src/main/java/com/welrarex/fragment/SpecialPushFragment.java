/*
 * Shows a paged list of pushed topics for the logged-in student, where each topic row holds its
 * own list of courses. initOther reads the saved student id, shows a loading dialog and requests
 * page 1. A successful reply is parsed with Gson and posted to mHandler, which dismisses the
 * dialog and calls notifyDataChange to add the topic and advance mCurrentPageNum. Scrolling to the
 * end calls the same request for the next page. A tap on a course goes through doCourseSkip, which
 * chooses the target screen by assemble type, and onDestroyView drops any reply still queued on
 * the handler.
 */
package com.welrarex.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.database.R;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.sxln.bean.PushBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.DividerLine;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's load-more listener, so the outer adapter calls onLoadMoreRequested when
 * the user reaches the end of the list.
 */
public class SpecialPushFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRv;
    private PushAdapter mContentAdapter;

    /** 当前 页数 */
    private int mCurrentPageNum = 1;

    /**
     * Backs the first page and is handed to the adapter through setNewData.
     */
    private List mDataList = new ArrayList();

    /**
     * Message code for a parsed successful reply whose obj is the PushBean.
     */
    private static final int DATA_CHANGE = 1;
    /**
     * Read from the "Login" preferences, -1 when absent, and sent as the studentId query
     * parameter.
     */
    private int mStudentId;
    private SharedPreferences mSp;
    private MyProgressDialog mLoadingDialog;
    /**
     * Replies are passed through this handler so that the dialog and adapter are updated on the
     * thread whose looper the handler was created with.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if (msg.what == DATA_CHANGE) {
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
                PushBean obj = (PushBean) msg.obj;
                notifyDataChange(obj);
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        // The view must be found and configured here, before initOther starts the first request
        // that fills it.
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        initRecyclerView();
    }
    @Override
    protected void initOther() {
        // Preferences are read first so mStudentId is set before the request URL is built, and the
        // dialog is shown before the request so either reply path can dismiss it.
        initSp();
        initLoadingDialog();
        getPushDataFromNet();
    }


    private void initLoadingDialog() {
        mLoadingDialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
        // Cancelable, so the user can close the dialog by touching outside it or pressing back
        // while loading.
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);
        if (mLoadingDialog != null)
            mLoadingDialog.show();
    }
    private void initSp() {
        mSp = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        mStudentId = mSp.getInt("studentId", -1);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager =  new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        // Starts empty; page 1 arrives later through setNewData.
        mContentAdapter = new PushAdapter(new ArrayList());
        //动画
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //每页一条数据，开启加载更多
        mContentAdapter.openLoadMore(1, true);
        //setEmptyView
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.drawable.no_course_bg_img, R.string.none_push));
        //分割线
        DividerLine mDividerItemDecoration = new DividerLine(1, false);
        // Same divider settings as the inner course lists use.
        mDividerItemDecoration.setSize(2);
        mDividerItemDecoration.setColor(0xfff3f3f3);
        mRv.addItemDecoration(mDividerItemDecoration);

        mRv.setAdapter(mContentAdapter);

        // From here on, reaching the list end triggers onLoadMoreRequested.
        mContentAdapter.setOnLoadMoreListener(this);

    }

    @Override
    protected int setResource() {
        return R.layout.fragment_special_push;
    }


    @Override
    public void onLoadMoreRequested() {

        // mCurrentPageNum was already advanced by the previous reply, so this fetches the
        // following page.
        getPushDataFromNet();

    }

    public void getPushDataFromNet() {
        HttpUtils utils = new HttpUtils();
        // Sets the xUtils response cache lifetime for this client to 1000 milliseconds.
        utils.configCurrentHttpCacheExpiry(1000);
        Log.e("jzj","http://api.service.example/api/service/pushList?studentId="+mStudentId+"&pageNumber="+mCurrentPageNum);
        // The query carries the student and page, e.g. student 42 on page 3 gives
        // studentId=42&pageNumber=3.
        utils.send(HttpRequest.HttpMethod.GET, "http://api.service.example/api/service/pushList?studentId="+mStudentId+"&pageNumber="+mCurrentPageNum,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        PushBean bean = gson.fromJson(responseInfo.result, PushBean.class);
                        // An error_code of "0" marks success; otherwise the server message is
                        // shown and the page number stays the same, so the next request asks for
                        // that page again.
                        if (bean.getError_code().equals("0")) {
                            // The bean is not applied here but handed to mHandler, which does the
                            // dismissal and adapter update.
                            Message message = mHandler.obtainMessage();
                            message.what = DATA_CHANGE;
                            message.obj = bean;
                            mHandler.sendMessage(message);
                        } else {
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismiss();
                        // Only on later pages is the adapter told that loading more ended with no
                        // new data, so its load-more footer stops; a failed first page leaves the
                        // empty view.
                        if (mCurrentPageNum > 1)
                            mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        // The fragment may no longer be attached when the callback arrives, so the
                        // toast needs an activity.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    private void notifyDataChange(PushBean bean) {
        // Each page holds one topic. Page 1 adds its topic to mDataList and sets it as the adapter
        // data; later pages append one topic with more allowed, or close loading when the topic is
        // null. E.g. page 1 gives A, page 2 gives B, page 3 gives null: the list is [A, B],
        // load-more closes, and the page becomes 4.
        if (mCurrentPageNum == 1) {
            mDataList.add(bean.getData().getPushVO());
            mContentAdapter.setNewData(mDataList);
        } else {
            if (bean.getData().getPushVO() != null)  {
                ArrayList arrayList = new ArrayList();
                arrayList.add(bean.getData().getPushVO());
                mContentAdapter.notifyDataChangedAfterLoadMore(arrayList, true);
            } else {
                mContentAdapter.notifyDataChangedAfterLoadMore(false);
            }
        }
        // Runs for every delivered reply, including the one that ends loading.
        mCurrentPageNum ++;
    }

    /**
     * 课程跳转 弄到一个方法中
     */
    private void doCourseSkip(PushBean.DataEntity.PushVOEntity.CoursesEntity coursesEntity) {
        // Assemble type "3" opens VisualizationCourseActivity, "4" opens ThreeScreenActivity, and
        // any other value opens WeeklyOneLessonActivity; each gets the same extras id, uri and
        // title.
        if (coursesEntity.getCourseLesson().getAssemble_type().equals("3")) {
            Intent intent = new Intent(getActivity(), VisualizationCourseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", coursesEntity.getCourseLesson().getCourse_id());
            bundle.putString("uri",  coursesEntity.getCourseBase().getUrl());
            bundle.putString("title", coursesEntity.getCourseBase().getName());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if(coursesEntity.getCourseLesson().getAssemble_type().equals("4")){
            Intent intent = new Intent(getActivity(), ThreeScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", coursesEntity.getCourseLesson().getCourse_id());
            bundle.putString("uri",  coursesEntity.getCourseBase().getUrl());
            bundle.putString("title", coursesEntity.getCourseBase().getName());
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", coursesEntity.getCourseLesson().getCourse_id());
            bundle.putString("uri", coursesEntity.getCourseBase().getUrl());
            bundle.putString("title", coursesEntity.getCourseBase().getName());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * Binds one topic per row: indented intro text, top image and a nested course list.
     */
    public class PushAdapter extends BaseQuickAdapter<PushBean.DataEntity.PushVOEntity> {
        public PushAdapter(List data) {
            super(R.layout.item_special_push, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PushBean.DataEntity.PushVOEntity item) {
            // The first page adds its topic without a null check, so a row may hold null; such
            // rows bind nothing.
            if (item != null) {
                //设置文本 首行缩进
                helper.setText(R.id.special_intro, "        " + item.getPush().getIntro());
                //设置图片
                Picasso.with(mContext).load(item.getPush().getImg()).into((ImageView) helper.getView(R.id.special_top_iv));
                // The nested list is built again on every bind, because rows are recycled across
                // topics.
                initInnerRecyclerView(helper, item);
            }

        }

        /**
         * 专题内部recyclerView
         * @param helper
         */
        private void initInnerRecyclerView(BaseViewHolder helper, final PushBean.DataEntity.PushVOEntity pushVOEntity) {
            RecyclerView rv = helper.getView(R.id.rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            rv.setLayoutManager(layoutManager);


            // The adapter wraps the topic's own course list, so a click position indexes that same
            // list.
            InnerCourseAdapter adapter = new InnerCourseAdapter(pushVOEntity.getCourses());
            //动画
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // Load-more is off because all of a topic's courses come with it.
            adapter.openLoadMore(false);
            //item点击 监听
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    LogUtil.e("惦记了第 " + i + "  个 条目");
                    // i is the tapped position in the topic's courses.
                    doCourseSkip(pushVOEntity.getCourses().get(i));
                }
            });

            //分割线
            DividerLine mDividerItemDecoration = new DividerLine(1, false);
            mDividerItemDecoration.setSize(2);
            mDividerItemDecoration.setColor(0xfff3f3f3);
            rv.addItemDecoration(mDividerItemDecoration);

            rv.setAdapter(adapter);

        }


        /**
         * Binds one course row with play count, name, length, study period and thumbnail.
         */
        public class InnerCourseAdapter extends BaseQuickAdapter<PushBean.DataEntity.PushVOEntity.CoursesEntity> {

            public InnerCourseAdapter(List<PushBean.DataEntity.PushVOEntity.CoursesEntity> courses) {
                super(R.layout.home_item,courses);
            }

            @Override
            protected void convert(BaseViewHolder helper, PushBean.DataEntity.PushVOEntity.CoursesEntity item) {
                // getMinutes() is divided by 60 with integer division, so a value of 150 shows as
                // 2.
                helper.setText(R.id.lesson_bofang_num, "点播次数:" + item.getCourseLesson().getViewed_num())
                        .setText(R.id.lesson_name, item.getCourseBase().getName())
                        .setText(R.id.lesson_time, "时长:" + item.getCourseBase().getMinutes() / 60 + "分")
                        .setText(R.id.lesson_learn_time, "学时:" + item.getCourseLearningSetting().getPeriod());

                // Picasso loads the small image asynchronously into the recycled row's image view.
                Picasso.with(mContext).load(item.getCourseBase().getSmall_img())
                        .into((ImageView) helper.getView(R.id.lesson_img));

            }
        }
    }


    @Override
    public void onDestroyView() {
        // A null token removes every queued message, so a late DATA_CHANGE cannot touch the dialog
        // or adapter after the view is gone.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
