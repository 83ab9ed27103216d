/*
 * Shows a paged list of ClassBookInfo for one class in a pull-to-refresh list and offers call,
 * message and add-contact actions for a tapped row. The student id comes from the "Login"
 * preferences and the class id from the launching intent. On the first load and on pull-down, page
 * 1 is fetched and both mList and the adapter are replaced. On pull-up, pageNum is increased and
 * the new rows are added to mList. A row tap stores its index in mPosition, and the popup buttons
 * use mList.get(mPosition).
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.adapter.ClassBookListAdapter;
import com.welrarex.bean.ClassBookInfo;
import com.welrarex.database.R;
import com.welrarex.inteface.ClassBookInfosListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;

import java.util.List;

public class SimpleList extends BaseFragment {
	private ClassBookListAdapter mAdapter;
	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * One-based page counter sent with every request; six rows per page.
	 */
	private int pageNum = 1;
	private int pageSize = 6;
	private Handler handler = new Handler();
	private int stuId;
	private String class_id;
	public List<ClassBookInfo> mList;
	private SharedPreferences sp;
	/**
	 * Index into mList of the last tapped row, already moved past the header row.
	 */
	private int mPosition;

	@Override
	protected void initView() {
		super.initView();
		sp = getActivity().getSharedPreferences("Login",
				Context.MODE_PRIVATE);
		// Falls back to 0 when no student id is stored.
		stuId = sp.getInt("Studentid", 0);
		
		// The intent must carry extras with a numeric class_id; new Integer throws
		// NumberFormatException on any other text.
		class_id=getActivity().getIntent().getExtras().getString("class_id");
		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.class_book_pullToRefreshListView);
		ListView mListView = mPullToRefreshListView.getRefreshableView();
		NetWork netWork = new NetWork();
		netWork.getClassBookInfo(stuId, new Integer(class_id), pageNum,
				pageSize);
		netWork.setClassBookInfosListener(new ClassBookInfosListener() {

			@Override
			public void getClassBookInfosResult(List<ClassBookInfo> list) {
				// The first result replaces the list, and the adapter is built from it.
				mList = list;
				mAdapter = new ClassBookListAdapter(getActivity(), mList);
				mPullToRefreshListView.setAdapter(mAdapter);
			}
		});
		initListener();
	}

	private void initListener() {
		// BOTH enables pull-down refresh and pull-up loading on the same list.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					// 刷新更新时间设置
					String updateTime = DateUtils.formatDateTime(
							getActivity(),
							System.currentTimeMillis(),
							131584);

					@Override
					public void onPullDownToRefresh(
							final PullToRefreshBase<ListView> refreshView) {
						// 自定义下拉上拉文字描述
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setRefreshingLabel("正在刷新");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setPullLabel("下拉刷新");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setReleaseLabel("释放开始刷新");
						// 更新时间
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后更新时间:" + updateTime);
						// 延迟更新
						Log.i("", "++++++++++++++++++++++++++++++++++");
						// The reload runs 800 ms after the pull, on the main-thread handler.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								pullDownToRefresh();
							}
						}, 800);
					}

					@Override
					public void onPullUpToRefresh(final PullToRefreshBase pullToRefreshBase) {
						// 自定义下拉上拉文字描述
						(pullToRefreshBase).getLoadingLayoutProxy()
								.setRefreshingLabel("正在加载");
						(pullToRefreshBase).getLoadingLayoutProxy()
								.setPullLabel("上拉加载更多");
						(pullToRefreshBase).getLoadingLayoutProxy()
								.setReleaseLabel("释放开始加载");

						Log.i("", "-------------------------------");
						// Raised before the request, so after page 1 the first pull-up asks for
						// page 2; an empty reply does not lower it again.
						pageNum++;
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								pullUpToRefresh();
							}
						}, 800);
					}
				});
		mPullToRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						LogUtil.i("position=" + position + "   id=" + id);
						//position=0表示头布局 显示为1
						mPosition=position-1;
						Util.showPopupWindow(getActivity(), view, mOnClickListener, 1);		

					}
				});
	}

	private void pullUpToRefresh() {
		NetWork netWork = new NetWork();
		netWork.getClassBookInfo(stuId, new Integer(class_id), pageNum,
				pageSize);
		netWork.setClassBookInfosListener(new ClassBookInfosListener() {

			@Override
			public void getClassBookInfosResult(List<ClassBookInfo> list) {
				// An empty page only stops the spinner and shows a toast; otherwise rows are
				// appended and the existing adapter is notified.
				if (list.size() != 0) {
					mList.addAll(list);
					mPullToRefreshListView.onRefreshComplete();
					mAdapter.notifyDataSetChanged();
				} else {
					mPullToRefreshListView.onRefreshComplete();
					Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	private void pullDownToRefresh() {
		// Back to page 1, so the next pull-up asks for page 2 again.
		pageNum = 1;
		NetWork netWork = new NetWork();
		netWork.getClassBookInfo(stuId, new Integer(class_id), pageNum,
				pageSize);
		netWork.setClassBookInfosListener(new ClassBookInfosListener() {

			@Override
			public void getClassBookInfosResult(List<ClassBookInfo> list) {
				mList = list;
				mAdapter = new ClassBookListAdapter(getActivity(), mList);
				mPullToRefreshListView.setAdapter(mAdapter);
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}

	@Override
	protected int setResource() {
		return R.layout.simple_list;
	}

	/**
	 * Each action reads the tapped row's student through mPosition.
	 */
	private View.OnClickListener mOnClickListener =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.btn_cam:			
				 // DIAL opens the dialer with the number filled in; it does not place the call.
				 Intent phoneIntent = new Intent("android.intent.action.DIAL",
		                     Uri.parse("tel:"+mList.get(mPosition).getStudent().getMobile()));
		             //启动
		             startActivity(phoneIntent);
				break;

			case R.id.btn_photo:
				 // SENDTO with the smsto scheme opens a message screen addressed to the student.
				 Intent smsIntent = new Intent("android.intent.action.SENDTO",
		                     Uri.parse("smsto:"+mList.get(mPosition).getStudent().getMobile()));
		             startActivity(smsIntent);
				break;

			case R.id.btn_cancel:
				LogUtil.i("点击了添加手机通讯录");
		         // setType replaces the earlier type each time, so only the last of these three
		         // calls takes effect.
		         Intent inttt = new Intent("android.intent.action.INSERT");
		             inttt.setType("vnd.android.cursor.dir/person");
		             inttt.setType("vnd.android.cursor.dir/contact");
		             inttt.setType("vnd.android.cursor.dir/raw_contact");

		             inttt.putExtra("name",mList.get(mPosition).getStudent().getName());
		             //向联系人URI添加联系人号码。
		             inttt.putExtra("phone_type", 2);
		             inttt.putExtra("phone",mList.get(mPosition).getStudent().getMobile());
		             startActivity(inttt);
				break;

			default:
				break;
			}
			// Runs after every button, the default case included.
			Util.dismissPopwindow();
			
		}
	};
}
