/*
 * Shows one push, chosen by the pushId extra: a header with its intro text and a list of its
 * courses. getPushata fetches the push detail for the logged-in student, stores it in mSpecialData
 * and posts UPDATE_UI so the handler builds the adapter. Pulling up from the bottom runs
 * GetDataTask, which fetches again and either adopts or appends courses. Tapping a course opens
 * one of three course screens depending on its assemble type. mSpecialData is shared by the
 * network callbacks, the handler and the click listener. onCreate calls initView before initData,
 * so the list, header and dialog exist before any response arrives.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.database.R;
import com.welrarex.sxln.adapter.SpecialAdapter;
import com.welrarex.sxln.bean.PushBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.MyProgressDialog;

/**
 *特别推送
 */
public class SpecialActivity extends Activity {

    /**
     * Handled in uiHandler: rebuild the list from a full response.
     */
    public static final int UPDATE_UI = 0;
    /**
     * Handled in uiHandler: refresh the existing adapter after a pull.
     */
    public static final int UPDATE_MORE = 1;
    private PullToRefreshListView mListview;//课程详情的listView
    private SpecialAdapter mSpecialAdapter;
    private TextView mTitleTv; //页面标题
    public ImageView mBackBtn; //返回按钮
    private SharedPreferences mSp; //sp
    /**
     * Read from the "Login" preferences in initSp, or -1 if absent. It is sent in both requests.
     */
    private int mStudentId;
    /**
     * Created by uiHandler. sendMsg throws if it is called before initData has run.
     */
    public Handler mHandle;
    private MyProgressDialog mLoadingDialog;//加载框
    private View mHeadView;
    public TextView intro;
    /**
     * Taken from the intent extra, or 0 if the extra is absent.
     */
    private int pushId;
    /**
     * Starts at 1 and is raised by one on every pull, before the task starts. It appears in the
     * logged URL.
     */
    private int pageNumber=1;
    /**
     * Starts as an empty bean, so GetDataTask's null checks on getData can run before the first
     * response. getPushata replaces the whole object on success.
     */
    public PushBean mSpecialData=new PushBean();

    /**
     * 更新UI的handler
     */
    public void uiHandler() {
        // Built with the no-argument constructor while onCreate runs on the main thread, so
        // messages are handled on the UI thread.
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_UI:

                        //设置adapter
                        //去掉进度条
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        // A new adapter is built each time, which replaces the list contents. The
                        // intro is prefixed with eight spaces to indent its first line.
                        mSpecialAdapter = new SpecialAdapter(SpecialActivity.this, mSpecialData);
                        mListview.setAdapter(mSpecialAdapter);
                        intro.setText("        "+mSpecialData.getData().getPushVO().getPush().getIntro());
                        break;
                    case UPDATE_MORE:

                        // Before the first UPDATE_UI there is no adapter, so this does nothing.
                        if (mSpecialAdapter != null) {
                            mSpecialAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        };
    }

    /**
     * 更新UI用的方法
     *
     * @param what
     */
    void sendMsg(int what) {
        // The message is handled later on the handler's thread, not inside this call.
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }
    /**
     * 启动这个activity的方法，传入pushId
     * @param pushId
     */
    public static void actionStart(Context context,int pushId){
        Intent i=new Intent(context,SpecialActivity.class);
        i.putExtra("pushId",pushId);
        context.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_special);
        PgyCrashManager.register(this);
        // Read before initData, because getPushata puts pushId into the request URL.
        pushId=getIntent().getIntExtra("pushId",0);
        initView();
        initData();
        initListener();
    }

    private void initListener(){
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("********   =="+position);

                // Positions 0 and 1 are treated as header rows, so courses start at position 2.
                // For example, position 5 opens the course at index 3.
                if (position>1){
                    PushBean.DataEntity.PushVOEntity.CoursesEntity data=mSpecialData.getData().getPushVO().getCourses().get(position-2);
                    // Assemble type "3" or "6" opens VisualizationCourseActivity, "4" opens
                    // ThreeScreenActivity, and any other value opens WeeklyOneLessonActivity. All
                    // three get the same id, uri and title keys.
                    if (data.getCourseLesson().getAssemble_type().equals("3")||data.getCourseLesson().getAssemble_type().equals("6")){
                        Intent i=new Intent(SpecialActivity.this,VisualizationCourseActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("id",data.getCourseLesson().getCourse_id());
                        bundle.putString("uri",data.getCourseBase().getUrl());
                        bundle.putString("title",data.getCourseBase().getName());
                        i.putExtras(bundle);
                        startActivity(i);
                    }else if (data.getCourseLesson().getAssemble_type().equals("4")){
                        Intent i=new Intent(SpecialActivity.this,ThreeScreenActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("id",data.getCourseLesson().getCourse_id());
                        bundle.putString("uri",data.getCourseBase().getUrl());
                        bundle.putString("title",data.getCourseBase().getName());
                        i.putExtras(bundle);
                        startActivity(i);
                    }else {
                        Intent i=new Intent(SpecialActivity.this,WeeklyOneLessonActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("id",data.getCourseLesson().getCourse_id());
                        bundle.putString("uri",data.getCourseBase().getUrl());
                        bundle.putString("title",data.getCourseBase().getName());
                        i.putExtras(bundle);
                        startActivity(i);
                    }
                }

            }
        });
    }

    private void initData() {
        initSp();
        uiHandler();
        getPushata();
    }

    /**
     * 获取存储的数据
     */
    private void initSp() {
        // "Login" is the preference file that holds the student id; this class only reads it.
        mSp = getSharedPreferences("Login", Context.MODE_PRIVATE);
        mStudentId = mSp.getInt("studentId", -1);
    }

    private void initView() {
        //获取控件，初始化
        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTitleTv.setText("特别推送");
        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inflated with no parent and added as a list header here, before the handler sets any
        // adapter.
        mHeadView=View.inflate(this,R.layout.activity_special_header,null);
        intro= (TextView) mHeadView.findViewById(R.id.special_intro);
        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        mListview.getRefreshableView().addHeaderView(mHeadView);
        // Only pulling up at the end of the list triggers loading. The (false, true) proxies below
        // set the labels on the end loading layout only.
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // 设置上拉加载的提示文字
        mListview.getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载...");
        mListview.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel("正在加载...");
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "松开以加载...");
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                // Do work to refresh the list here.
                String label = DateUtils.formatDateTime(
                        SpecialActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // The counter is raised before the task starts, so the first pull runs with
                // pageNumber 2.
                pageNumber++;
                new GetDataTask().execute();
            }
        });

        // The dialog can be cancelled by back or by tapping outside, so a request that never
        // returns does not trap the user.
        mLoadingDialog = MyProgressDialog.createLoadingDialog(this, "");
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);

    }
    /**
     * 获取推送详情的数据
     */
    public void getPushata(){
        if (null != mLoadingDialog) {
            // The dialog is dismissed either by the UPDATE_UI handler or by onFailure.
            mLoadingDialog.show();
        }
        HttpUtils httpUtils = new HttpUtils();
        // Sets a 1000 ms cache expiry for this request, so a repeated GET within a second may be
        // answered from cache.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh","http://api.service.example/api/ghzl/pushDetail?studentId=" + mStudentId+"&pushId="+pushId);
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.service.example/api/ghzl/pushDetail?studentId=" + mStudentId+"&pushId="+pushId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (SpecialActivity.this == null) {
                    return;
                }
                //去掉进度条
                if (mLoadingDialog != null) {
                    // On failure only the dialog is removed; the list and mSpecialData stay as
                    // they were.
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                PushBean fromJson = gson.fromJson(responseInfo.result, PushBean.class);
                // The held data is replaced before pushVO is checked. A response without pushVO
                // still replaces it, but then no UPDATE_UI is sent and the dialog stays up.
                mSpecialData=fromJson;
                if (fromJson.getData().getPushVO()!=null) {
                    sendMsg(UPDATE_UI);
                }
            }
        });

    }

    /**
     * Waits 500 ms in the background, starts a request and returns the mSpecialData reference it
     * holds at that moment. The request's callback merges the response into mSpecialData when it
     * arrives.
     */
    private class GetDataTask extends AsyncTask<Void, Void, PushBean> {

        @Override
        protected PushBean doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {

            }

            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);
            Log.e("xjh","http://api.service.example/api/ghzl/pushList?studentId=" + mStudentId+"&pageNumber="+pageNumber);
            // This request sends studentId and pushId to the pushList endpoint.
            httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.service.example/api/ghzl/pushList?studentId=" + mStudentId+"&pushId="+pushId, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    if (SpecialActivity.this == null) {
                        return;
                    }

                    //去掉进度条
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    PushBean data = gson.fromJson(responseInfo.result, PushBean.class);
                    // There are three cases. With no pushVO, a "no more content" toast is shown.
                    // If no pushVO is held yet, the response is adopted with a new adapter.
                    // Otherwise the courses are appended, so 3 held courses plus 2 returned gives
                    // 5.
                    if (data.getData().getPushVO()==null){
                        Toast.makeText(SpecialActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                    }else if (mSpecialData.getData()==null || mSpecialData.getData().getPushVO()==null){
                        mSpecialData=data;
                        mSpecialAdapter = new SpecialAdapter(SpecialActivity.this, mSpecialData);
                        mListview.setAdapter(mSpecialAdapter);
                    }else {
                        mSpecialData.getData().getPushVO().getCourses().addAll(data.getData().getPushVO().getCourses());
                        mSpecialAdapter.notifyDataSetChanged();
                    }
                }
            });
            // Returns whatever mSpecialData holds when the request is started.
            return mSpecialData;
        }


        @Override
        protected void onPostExecute(PushBean result) {
            // onPostExecute runs on the UI thread. UPDATE_MORE refreshes the adapter, then
            // onRefreshComplete hides the end loading indicator so another pull can start.
            sendMsg(UPDATE_MORE);
            mListview.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
