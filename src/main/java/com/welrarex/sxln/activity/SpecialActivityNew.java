/*
 * Lists the logged-in student's pushes and opens SpecialActivity for the one tapped. mSpecialData
 * is the single list that the adapter, the network callbacks and the click listener share. It is
 * changed in place with addAll and clear and never replaced, so the adapter bound in initData
 * keeps showing it. getLikeData appends the first fetch and posts UPDATE_SPECIAL. Each pull from
 * the end runs GetDataTask, which replaces the list contents. onCreate creates the loading dialog
 * before initData, because getLikeData shows it.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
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
import com.welrarex.database.R;
import com.welrarex.sxln.adapter.SpecialAdapterNew;
import com.welrarex.sxln.bean.PushSecBean;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;

public class SpecialActivityNew extends Activity {
    /**
     * The only message code; the handler dismisses the dialog and refreshes the adapter on it.
     */
    public static final int UPDATE_SPECIAL = 0;
    private PullToRefreshListView mListview;//课程详情的listView
    private SpecialAdapterNew mAdapter;
    private TextView mTitleTv; //页面标题
    public ImageView mBackBtn; //返回按钮
    public Handler mHandle;
    /**
     * Read from the "Login" preferences, or -1 if absent. It is sent in every request.
     */
    private int studentId;
    private MyProgressDialog mLoadingDialog;//加载框
    /**
     * This is the object GetDataTask returns as its result.
     */
    public PushSecBean mData = new PushSecBean();
    /**
     * The adapter holds this same list reference, which is why updates use clear and addAll
     * instead of assigning a new list.
     */
    public ArrayList<PushSecBean.DataEntity.PushListEntity> mSpecialData=new ArrayList<>();
    /**
     * 更新UI的handler
     */
    public void uiHandler() {
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_SPECIAL://主界面的ui
                        //去掉进度条
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        // mAdapter is never null here, because initData creates it before any
                        // request is sent.
                        mAdapter.notifyDataSetChanged();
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
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_special_new);
        PgyCrashManager.register(this);
        studentId = getSharedPreferences("Login",Context.MODE_PRIVATE).getInt("studentId",-1);
        // Created before initView and initData so getLikeData can show it. It is cancellable so a
        // request that never returns can be dismissed by the user.
        mLoadingDialog = MyProgressDialog.createLoadingDialog(SpecialActivityNew.this, "");
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);
        initView();
        initData();
        initListener();
    }

    private void initData(){
        uiHandler();
        // The adapter is bound to the empty list first. Later responses fill the list, and
        // notifyDataSetChanged then redraws it.
        mAdapter=new SpecialAdapterNew(SpecialActivityNew.this,mSpecialData);
        mListview.setAdapter(mAdapter);
        getLikeData();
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
        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        // Only pulling up from the end triggers a reload; the labels below apply to the end
        // loading layout.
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
                        SpecialActivityNew.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // Each pull runs a new task, because an AsyncTask instance can execute only once.
                new GetDataTask().execute();
            }
        });
    }

    public void getLikeData() {
        if (null != mLoadingDialog) {
            mLoadingDialog.show();
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh","http://api.service.example/api/ghzl/pushList?studentId=" + studentId);
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.service.example/api/ghzl/pushList?studentId=" + studentId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                PushSecBean fromJson = gson.fromJson(responseInfo.result, PushSecBean.class);
                // If the body does not parse or has no data, nothing is added. UPDATE_SPECIAL is
                // still sent, so the dialog is dismissed.
                if (fromJson != null && fromJson.getData() != null) {
                    mSpecialData.addAll(fromJson.getData().getPushList());
                }
                sendMsg(UPDATE_SPECIAL);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    private void initListener(){
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to index 0, treating position 0 as a header row. For example,
                // tapping position 3 opens the push at index 2.
                SpecialActivity.actionStart(SpecialActivityNew.this, mSpecialData.get(position-1).getId());
            }
        });
    }

    /**
     * Waits 500 ms in the background and starts the same pushList request. The request's callback
     * replaces the list contents, while onPostExecute ends the pull indicator.
     */
    private class GetDataTask extends AsyncTask<Void, Void, PushSecBean> {

        @Override
        protected PushSecBean doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {

            }

            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);
            Log.e("xjh","http://api.service.example/api/ghzl/pushList?studentId=" + studentId);
            httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.service.example/api/ghzl/pushList?studentId=" + studentId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    PushSecBean data = gson.fromJson(responseInfo.result, PushSecBean.class);
                    // With no data, a "no more content" toast is shown and the list is kept.
                    // Otherwise the list is cleared and refilled, so 10 held items and 12 returned
                    // leaves 12, not 22.
                    if (data.getData()==null){
                        Toast.makeText(SpecialActivityNew.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                    }else {
                        mSpecialData.clear();
                        mSpecialData.addAll(data.getData().getPushList());
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
            // mData is returned as the result; the list is changed only inside the callback.
            return mData;
        }


        @Override
        protected void onPostExecute(PushSecBean result) {
            // Besides refreshing the adapter, UPDATE_SPECIAL dismisses the loading dialog if it is
            // showing. onRefreshComplete then hides the end indicator.
            sendMsg(UPDATE_SPECIAL);
            mListview.onRefreshComplete();
            super.onPostExecute(result);
        }
    }


}
