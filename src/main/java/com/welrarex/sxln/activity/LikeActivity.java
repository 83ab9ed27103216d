/*
 * Shows a paged list of recommended courses for the logged-in student and opens the matching
 * course screen when a row is tapped. onCreate wires the views, creates the main-thread Handler,
 * attaches a LikeAdapter over the shared mLikeData list and fetches page 1, which replaces the
 * list. Pulling up from the end raises pageNumber and runs GetDataTask, whose request appends the
 * next page. Both request paths change mLikeData and then post UPDATE_LIKE, so the adapter learns
 * of the change on the main thread; the Handler must exist before either request is sent.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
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
import com.welrarex.sxln.adapter.LikeAdapter;
import com.welrarex.sxln.bean.GuessYouLikeBean;
import com.welrarex.util.LogUtil;

import java.util.ArrayList;

public class LikeActivity extends Activity {
    /**
     * Message code posted through sendMsg; the Handler answers it by refreshing the adapter over
     * mLikeData.
     */
    public static final int UPDATE_LIKE = 0;
    public Handler mHandle;
    /**
     * Page to request next; it is 1 for the first load and is raised before each pull-up load, so
     * the first pull-up asks for page 2. Nothing resets it.
     */
    public int pageNumber = 1;
    /**
     * Backing list shared with LikeAdapter by reference; both requests change it in place and then
     * post UPDATE_LIKE, so the adapter must keep working on this same list object.
     */
    public ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> mLikeData = new ArrayList<>();
    public ImageView mBackBtn;
    private TextView mTitleTv;
    private PullToRefreshListView mListview;
    private LikeAdapter mLikeAdapter;

    /**
     * The no-argument Handler constructor binds to the calling thread's looper; since initData
     * calls this on the main thread, notifyDataSetChanged runs there. It must run before
     * getLikeData or any sendMsg, or mHandle is still null.
     */
    public void uiHandler() {
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_LIKE:
                        mLikeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    /**
     * Posts a message carrying only the code; delivery is asynchronous, so the adapter refresh
     * happens on a later pass of the main looper.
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
        setContentView(R.layout.activity_like);
        PgyCrashManager.register(this);
        // initView must come first, because initData attaches the adapter to mListview and
        // initListener registers on it.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        uiHandler();
        mLikeAdapter = new LikeAdapter(this, mLikeData);
        mListview.setAdapter(mLikeAdapter);
        getLikeData();
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTitleTv.setText("猜你喜欢");
        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        // Only pulling up from the bottom triggers onRefresh, so the widget acts as a load-more
        // control; the three labels below are set on the end-side loading layout only.
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚下来时，显示的提示
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");// 下来达到一定距离时，显示的提示
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the loading layout with the current date and time before the next page is
                // requested.
                String label = DateUtils.formatDateTime(LikeActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL); // 最后加载时间显示
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The increment happens before the task starts, so the URL built in doInBackground
                // already carries the new page number.
                pageNumber++;
                new GetDataTask().execute();
            }
        });
    }

    /**
     * Loads the current page (page 1 at startup) with pageSize 10, taking studentId from the
     * private "Login" preferences and falling back to a fixed default id when none is stored. The
     * reply is parsed with Gson into GuessYouLikeBean; on failure the list is left as it is.
     */
    public void getLikeData() {
        HttpUtils httpUtils = new HttpUtils();
        // xUtils cache expiry in milliseconds: an identical GET within about a second may be
        // answered from the HTTP cache.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        httpUtils.send(
                HttpRequest.HttpMethod.GET,
                "http://api.lessons.example/api/ghzl/guessYouLikeList?studentId="
                        + getSharedPreferences("Login", MODE_PRIVATE).getInt("studentId", 526)
                        + "&pageNumber="
                        + pageNumber
                        + "&pageSize=10",
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        GuessYouLikeBean guessYouLikeBean = gson.fromJson(
                                responseInfo.result, GuessYouLikeBean.class);
                        // This is a full replace, unlike the pull-up path, which appends. A null
                        // course list from the server leaves the list empty.
                        mLikeData.clear();
                        if (guessYouLikeBean.getData().getGuessLikeCourses() != null) {
                            mLikeData.addAll(guessYouLikeBean.getData()
                                    .getGuessLikeCourses());
                        }
                        // The callback hands the refresh to the Handler instead of calling the
                        // adapter directly.
                        sendMsg(UPDATE_LIKE);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }

    private void initListener() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Row positions are offset by one from list indices: positions 0 and 1 both map to
                // index 0, and position 3 maps to index 2.
                LogUtil.e("********   ==" + position);
                int index = 0;
                if (position > 1) {
                    index = position - 1;
                }
                GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity entity = mLikeData
                        .get(index);
                // The assemble type picks the target screen: "3" opens
                // VisualizationCourseActivity, "4" opens ThreeScreenActivity, anything else
                // WeeklyOneLessonActivity. Every branch passes the same course id, url and name
                // extras under "id", "uri" and "title".
                if (entity.getCourseLesson().getAssemble_type().equals("3")) {
                    Intent lessonIntent = new Intent(LikeActivity.this,
                            VisualizationCourseActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("id", entity.getCourseLesson()
                            .getCourse_id());
                    mBundle.putString("uri", entity.getCourseBase().getUrl());
                    mBundle.putString("title", entity.getCourseBase()
                            .getName());
                    lessonIntent.putExtras(mBundle);
                    startActivity(lessonIntent);
                } else if (entity.getCourseLesson().getAssemble_type()
                        .equals("4")) {
                    Intent lessonIntent = new Intent(LikeActivity.this,
                            ThreeScreenActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("id", entity.getCourseLesson()
                            .getCourse_id());
                    mBundle.putString("uri", entity.getCourseBase().getUrl());
                    mBundle.putString("title", entity.getCourseBase()
                            .getName());
                    lessonIntent.putExtras(mBundle);
                    startActivity(lessonIntent);
                } else {
                    Intent lessonIntent = new Intent(LikeActivity.this,
                            WeeklyOneLessonActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("id", entity.getCourseLesson().getCourse_id());
                    mBundle.putString("uri", entity.getCourseBase().getUrl());
                    mBundle.putString("title", entity.getCourseBase().getName());
                    lessonIntent.putExtras(mBundle);
                    startActivity(lessonIntent);
                }
            }
        });
    }

    /**
     * Background task behind the pull-up gesture: it waits half a second, sends the request for
     * pageNumber, and when it finishes closes the loading indicator.
     */
    private class GetDataTask extends
            AsyncTask<Void, Void, ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity>> {

        @Override
        protected ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> doInBackground(
                Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);
            // send returns at once and the callback runs later, so doInBackground returns
            // mLikeData before the new page arrives; the callback refreshes the list itself.
            httpUtils.send(
                    HttpRequest.HttpMethod.GET,
                    "http://api.lessons.example/api/ghzl/guessYouLikeList?studentId="
                        + getSharedPreferences("Login", MODE_PRIVATE).getInt("studentId", 526)
                            + "&pageNumber="
                            + pageNumber
                            + "&pageSize=10",
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Gson gson = new Gson();
                            GuessYouLikeBean guessYouLikeBean = gson.fromJson(
                                    responseInfo.result,
                                    GuessYouLikeBean.class);
                            // A null course list means the server has no more items for this page;
                            // a toast says so and the list stays untouched. pageNumber keeps its
                            // increment, so a later pull-up asks for the page after it.
                            if (guessYouLikeBean.getData()
                                    .getGuessLikeCourses() == null) {
                                Toast.makeText(LikeActivity.this, "暂无更多内容",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                mLikeData.addAll(guessYouLikeBean.getData()
                                        .getGuessLikeCourses());
                                sendMsg(UPDATE_LIKE);
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    });

            // onPostExecute does nothing with the returned list beyond passing it to super.
            return mLikeData;
        }

        @Override
        protected void onPostExecute(
                ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> result) {
            // Refreshes the adapter and ends the loading animation; this can happen before the
            // page arrives, in which case the callback's own UPDATE_LIKE shows the page later.
            sendMsg(UPDATE_LIKE);
            mListview.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
