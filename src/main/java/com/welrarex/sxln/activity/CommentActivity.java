/*
 * Lists the logged-in student's comments, ten per page, fetched with xUtils GET requests and
 * parsed with Gson into CommentListBean. onCreate reads studentId from the Login preferences and
 * builds the views, then initData creates the handler and the adapter over the shared mData list
 * and loads the first page. Pulling up at the end of the list raises pageNumber and runs
 * GetDataTask, which appends the next page. Network callbacks change mData and post UPDATE_LIKE,
 * and the handler calls notifyDataSetChanged so the adapter shows the list.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.database.R;
import com.welrarex.sxln.adapter.CommentAdapter;
import com.welrarex.sxln.bean.CommentListBean;

import java.util.ArrayList;

/**
 * 我的评论
 */
public class CommentActivity extends FragmentActivity {
	public static final int UPDATE_LIKE = 0;
	private TextView mTitleTv;
	public ImageView mBackBtn;
	private PullToRefreshListView mListview;
	/**
	 * One-based page index sent with every request; getLikeData's first load uses 1.
	 */
	public int pageNumber = 1;
	/**
	 * The adapter is given this same list, so requests fill or clear it in place and the adapter
	 * only needs to be notified.
	 */
	public ArrayList<CommentListBean.DataEntity.MyCommentListEntity> mData = new ArrayList<CommentListBean.DataEntity.MyCommentListEntity>();
	private CommentAdapter adapter;
	public Handler mHandle;
	private int studentId;

	public void uiHandler() {
		// Built in initData on the main thread, so handleMessage runs there, which is where
		// adapter notifications must happen.
		mHandle = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == UPDATE_LIKE) {
					adapter.notifyDataSetChanged();
				}
			}
		};
	}

	/**
	 * uiHandler must have run first, or mHandle is null; it can be called from callbacks on other
	 * threads.
	 */
	void sendMsg(int m) {
		Message msg = new Message();
		msg.what = m;
		mHandle.sendMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口特征：隐藏标题栏
		setContentView(R.layout.activity_like);
		PgyCrashManager.register(this);
		SharedPreferences sharedPreferences = getSharedPreferences("Login",
				Activity.MODE_PRIVATE);

		// Without a stored login the id is -1, and that value is still put into the request URL.
		studentId = sharedPreferences.getInt("studentId", -1);
		// initView has to come first because initData attaches the adapter to mListview.
		initView();
		initData();
		initListener();
	}

	private void initData() {

		uiHandler();
		adapter = new CommentAdapter(this, mData);
		mListview.setAdapter(adapter);

		getLikeData();

	}

	private void initView() {
		mTitleTv = (TextView) findViewById(R.id.sec_title);
		mTitleTv.setText("我的评论");
		mBackBtn = (ImageView) findViewById(R.id.sec_back);
		mBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
		// 只允许上拉加载更多
		mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		// The arguments false, true select only the footer labels, the ones shown while pulling up
		// from the end.
		ILoadingLayout endLabels = mListview.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载...");// 刚下拉时，显示的提示
		endLabels.setRefreshingLabel("正在加载...");// 刷新时
		endLabels.setReleaseLabel("松开以加载...");// 下来达到一定距离时，显示的提示

		mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Formats the current time, with date, time and abbreviated names, for the
				// footer's last-updated line.
				String label = DateUtils.formatDateTime(CommentActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// 显示最后更新的时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// The page is advanced before the request and stepped back if that load fails or
				// returns nothing.
				pageNumber = pageNumber + 1;
				new GetDataTask().execute();
			}
		});
	}

	private class GetDataTask extends
			AsyncTask<Void, Void, ArrayList<CommentListBean.DataEntity.MyCommentListEntity>> {

		@Override
		protected ArrayList<CommentListBean.DataEntity.MyCommentListEntity> doInBackground(
				Void... params) {
			// Simulates a background job.
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.configCurrentHttpCacheExpiry(1000);
			// send is asynchronous, so mData is returned before this response arrives; the callback
			// refreshes the list once the new page is added.
			httpUtils
					.send(HttpRequest.HttpMethod.GET,
							"http://api.service.example/api/ghzl/myCommits?studentId=" + studentId
									+ "&pageNumber=" + pageNumber
									+ "&pageSize=10",
							new RequestCallBack<String>() {
								@Override
								public void onSuccess(
										ResponseInfo<String> responseInfo) {
									Gson gson = new Gson();
									CommentListBean addEntity = gson
											.fromJson(responseInfo.result,
													CommentListBean.class);
									// A null list marks the end of the data, so the page goes back
									// one: at page 3 a pull asks for 4, gets null and returns to
									// 3, so the next pull asks for 4 again.
									if (addEntity.getData().getMyCommentList() == null) {
										pageNumber = pageNumber - 1;
										Toast.makeText(CommentActivity.this,
												"暂无更多内容", Toast.LENGTH_SHORT)
												.show();
									} else {
										// Appends rather than replaces, so earlier pages stay on
										// screen.
										mData.addAll(addEntity.getData()
												.getMyCommentList());
										sendMsg(UPDATE_LIKE);
									}

								}

								@Override
								public void onFailure(
										com.lidroid.xutils.exception.HttpException error,
										String msg) {
									pageNumber = pageNumber - 1;
								}
							});

			// The returned list is mData itself; the new page, if any, arrives later through the
			// callback.
			return mData;
		}

		@Override
		protected void onPostExecute(
				ArrayList<CommentListBean.DataEntity.MyCommentListEntity> result) {
			// Runs on the main thread once the request is sent; it redraws the list and closes the
			// pull-up indicator.
			sendMsg(UPDATE_LIKE);

			// Call onRefreshComplete when the list has been refreshed.
			mListview.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	public void getLikeData() {
		HttpUtils httpUtils = new HttpUtils();
		// Responses are cached for one second (1000 ms).
		httpUtils.configCurrentHttpCacheExpiry(1000 * 1);
		Log.e("xjh", "http://api.service.example/api/ghzl/myCommits?studentId=" + studentId
				+ "&pageNumber=" + pageNumber + "&pageSize=10");
		httpUtils.send(HttpRequest.HttpMethod.GET,
				"http://api.service.example/api/ghzl/myCommits?studentId=" + studentId + "&pageNumber="
						+ pageNumber + "&pageSize=10",
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Gson gson = new Gson();
						CommentListBean addEntity = gson.fromJson(
								responseInfo.result, CommentListBean.class);
						// The first page replaces whatever the list held; a null list from the
						// server leaves it empty, and the list is still redrawn.
						mData.clear();
						if (addEntity.getData().getMyCommentList() != null) {
							mData.addAll(addEntity.getData().getMyCommentList());
						}
						sendMsg(UPDATE_LIKE);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Step back so the next pull-up loads this page again.
						pageNumber = pageNumber - 1;
						Toast.makeText(CommentActivity.this, "加载失败",
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	private void initListener() {

	}
}
