/*
 * Screen that loads the logged-in student's exams into a pull-to-refresh expandable list, with one
 * group per exam and its description as the only child. Loading runs in onCreate and again on each
 * pull. The student id comes from the "Login" preferences, and the NetWork callback hands the list
 * to showExams, which builds a fresh adapter every time. Groups open and close only through
 * mHandler messages from the adapter, because group taps are consumed. When the adapter passes an
 * Intent to its Close callback, that screen starts and this one finishes.
 */
package com.welrarex.zhongqing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.adapter.MyExamExpandableListAdapter;
import com.welrarex.application.App;
import com.welrarex.bean.MyExam;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitMyExamListener;
import com.welrarex.net.NetWork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的考试：考试列表，每条可练习、考试、查看成绩，展开后显示考试说明。
 */
public class MyExamActivity extends Activity {

	private PullToRefreshExpandableListView mRefreshExpandableListView;
	private ExpandableListView mExpandableListView;
	private MyExamExpandableListAdapter mAdapter;
	private RelativeLayout mNoExamRl;
	private TextView mNoExamTv;
	private SharedPreferences sp;

	/**
	 * The adapter sends what 0 with arg1 set to a group index to open or close that group's
	 * description.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					int groupPosition = msg.arg1;
					// This toggles the group, so a second message for the same index closes it
					// again. arg1 must be a valid group position for the current adapter.
					if (mExpandableListView.isGroupExpanded(groupPosition)) {
						mExpandableListView.collapseGroup(groupPosition);
					} else {
						mExpandableListView.expandGroup(groupPosition);
					}
					break;
			}
			// This runs for every message, whatever its what value, so the adapter redraws its
			// rows after each toggle.
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_exam);
		PgyCrashManager.register(this);

		findViewById(R.id.show_lesson_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.show_lesson_title)).setText("我的考试");

		// These are the same "Login" preferences that hold Studentid; they are passed on to the
		// adapter too.
		sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
		mRefreshExpandableListView = (PullToRefreshExpandableListView) findViewById(R.id.lvExp);
		mNoExamRl = (RelativeLayout) findViewById(R.id.rl_no_msg);
		mNoExamTv = (TextView) findViewById(R.id.tv_nocomment);
		mExpandableListView = mRefreshExpandableListView.getRefreshableView();
		// null removes the default group arrow.
		mExpandableListView.setGroupIndicator(null);
		// 展开与收起由条目里的按钮通过mHandler完成
		mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes the tap, so the list never expands a group by itself.
				return true;
			}
		});

		// Only pull-down refresh is enabled, with no pull-up loading.
		mRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mRefreshExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// The label is set before the request is sent, so it records when the pull
				// started, not when the data arrived.
				String str = DateUtils.formatDateTime(MyExamActivity.this, System.currentTimeMillis(), 131584);
				mRefreshExpandableListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + str);
				getDataFromNet();
			}
		});
		// This is the first load; the list stays empty until the callback runs.
		getDataFromNet();
	}

	/**
	 * 请求我的考试列表
	 */
	private void getDataFromNet() {
		// -1 is the default when no Studentid was stored and is treated as not logged in.
		int studentId = sp.getInt("Studentid", -1);
		if (studentId == -1) {
			Toast.makeText(this, "请重新登陆", Toast.LENGTH_SHORT).show();
			// The refresh animation must also end on this early return, or a pull would keep
			// spinning.
			mRefreshExpandableListView.onRefreshComplete();
			return;
		}
		// The query carries only studentId, and the result arrives asynchronously through the
		// listener.
		new NetWork("http://api.courses.example/api/myExam/myExam?", "studentId=" + studentId, "", "")
				.setOnInitMyExamListener(new OnInitMyExamListener() {
					@Override
					public void getexam(List<MyExam> list) {
						// The response can arrive after the screen started finishing; in that case
						// it is ignored and no views are touched.
						if (isFinishing()) {
							return;
						}
						mRefreshExpandableListView.onRefreshComplete();
						showExams(list);
					}
				});
	}

	private void showExams(List<MyExam> list) {
		// A null or empty list shows the no-exam panel and continues with an empty list, so the
		// adapter is still replaced and old exams disappear.
		if (list == null || list.size() == 0) {
			mNoExamRl.setVisibility(View.VISIBLE);
			mNoExamTv.setText("暂无考试");
			list = new ArrayList<MyExam>();
		} else {
			mNoExamRl.setVisibility(View.GONE);
		}
		// 每个考试一个子条目：考试说明
		HashMap<Integer, List<String>> listDataChild = new HashMap<Integer, List<String>>();
		for (int i = 0; i < list.size(); i++) {
			List<String> child = new ArrayList<String>();
			child.add(list.get(i).getDescription());
			listDataChild.put(i, child);
		}
		// A new adapter per load replaces the old one in setAdapter, so previously expanded groups
		// start collapsed.
		mAdapter = new MyExamExpandableListAdapter(this, list, listDataChild, mHandler, 1, sp);
		// 确认开始考试后进入考试页面，并关闭列表
		mAdapter.setClose(new MyExamExpandableListAdapter.Close() {
			@Override
			public void close(Intent intent) {
				startActivity(intent);
				finish();
			}
		});
		mExpandableListView.setAdapter(mAdapter);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Each return from the stopped state starts the service whose Intent the App holds in
		// intents.
		startService(((App) getApplication()).intents);
	}
}
