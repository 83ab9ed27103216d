/*
 * Shows one tab of a student's course list in a pull-to-refresh list and reports data and
 * selection changes to the owning MyLesson. initView reads the student id from preferences and
 * builds the list. A pull down reloads from page 1, and a pull up asks for the next page; each
 * waits 800 ms, then calls NetWork with flags chosen by mCurrentPage and passes the result and tab
 * index to mLesson. A tap either toggles a row's selection in edit mode or opens a course screen
 * chosen by assemble type, and a long press on tab 1 enters edit mode.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.adapter.MyCourceListAdapter;
import com.welrarex.bean.MyCourseInfo;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitMyCourseInfoCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.ListViewFish;

import java.util.HashMap;
import java.util.List;

/**
 * Suppresses the lint check for fragments with non-default constructors, which the two-argument
 * constructor below triggers.
 */
@SuppressLint("ValidFragment")
public class MyLessonDetail extends BaseFragment implements
		CompoundButton.OnCheckedChangeListener, MyCourceListAdapter.OnListChangeListener,
		AdapterView.OnItemLongClickListener {
	/**
	 * Indexed by click handlers, so it must stay the same list the adapter shows; onListChange
	 * replaces it when the adapter's list changes.
	 */
	private List<MyCourseInfo> cources;
	private PullToRefreshListView mPullToRefreshListView;
	private MyLesson mLesson;
	private SharedPreferences sp;
	/**
	 * Holds -1 when the "Login" preferences have no "Studentid"; it is passed unchanged to every
	 * request.
	 */
	private int stuId;
	/**
	 * One-based page number sent with each request: raised before each pull-up request and reset
	 * to 1 on pull-down.
	 */
	private int pageno = 1;
	private int pageSize = 6;
	private MyCourceListAdapter mAdapter;
	private TextView mNocourseTv;
	private RelativeLayout mNoCourseRl;
	private ListView mListView;
	/**
	 * 当前页码
	 */
	private int mCurrentPage = 0;
	private ListViewFish myCourseListView;
	private FrameLayout mFrameLayout;
	/**
	 * Created on the thread that constructs the fragment, so delayed refresh runnables run on that
	 * thread's looper.
	 */
	private Handler handler = new Handler();

	public MyLessonDetail() {
		super();
	}

	public List<MyCourseInfo> getMyCourceInfoList() {
		return cources;
	}

	public void setMyCourceInfoList(List<MyCourseInfo> cources) {
		this.cources = cources;
	}

	/**
	 * The list becomes the adapter's data in creatListView, and the owner receives check changes
	 * and refresh results, so both should be set before the view is built.
	 */
	public MyLessonDetail(List<MyCourseInfo> cources, MyLesson mLesson) {
		super();
		this.cources = cources;
		this.mLesson = mLesson;
	}

	public MyCourceListAdapter getmAdapter() {
		return mAdapter;
	}

	@Override
	protected void initView() {
		super.initView();
		// Reads the student id once per view creation; later changes to the preference are not
		// seen until initView runs again.
		sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		stuId = sp.getInt("Studentid", -1);
		creatListView();
	}

	@SuppressWarnings("deprecation")
	private void creatListView() {
		// Assigns the inflater field inherited from BaseFragment.
		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Log.i("",
				"mAdapter================================================");
		mNocourseTv = (TextView) view.findViewById(R.id.tv_nocomment);
		mNoCourseRl = (RelativeLayout) view.findViewById(R.id.rl_no_course);
		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.PullToRefreshListView);
		mListView = mPullToRefreshListView.getRefreshableView();
		// Passing false to the list's grandparent lets that ancestor intercept touch events again.
		mListView.getParent().getParent()
				.requestDisallowInterceptTouchEvent(false);
		mListView.setOnItemLongClickListener(this);
		// The adapter receives cources as it is; a null list is only logged here.
		mAdapter = new MyCourceListAdapter(getActivity(), cources);
		if (cources == null) {
			Log.i("", "mAdapter=" + mAdapter);
		}
		// Copies the tab index into the adapter for values 0 to 3; any other value leaves the
		// adapter's own default. setmCurrentPage must therefore run before this method.
		switch (mCurrentPage) {
		case 0:
			mAdapter.setmCurrentPage(0);
			break;
		case 1:
			mAdapter.setmCurrentPage(1);
			break;
		case 2:
			mAdapter.setmCurrentPage(2);
			break;
		case 3:
			mAdapter.setmCurrentPage(3);
			break;
		}
		// Forwards the adapter's whole selection map to the owner each time a check changes.
		mAdapter.setChecklistener(new MyCourceListAdapter.Checklistener() {

			@Override
			public void onCheckClick(HashMap<Integer, Boolean> isCheckMap) {
				mLesson.onCheckStatuseChange(isCheckMap);
			}
		});
		mAdapter.setOnListChangeListener(this);
		mPullToRefreshListView.setAdapter(mAdapter);
		// BOTH enables both pull-down reload and pull-up paging.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						LogUtil.i("onItemClick方法执行了。。。。。第" + position
								+ "选中 ::==选中id=" + id);
						MyCourceListAdapter.ViewHolder viewHolder = (MyCourceListAdapter.ViewHolder) view.getTag();
						// Row positions are one greater than indexes into cources and the
						// selection map, so a tap at position 3 toggles index 2. The map needs an
						// entry for each index, because a missing key unboxes as null.
						if (mAdapter.isEdit) {
							HashMap<Integer, Boolean> isSelect = mAdapter
									.getIsSelect();
							LogUtil.i("++++++++---之前状态=" + isSelect.get(position-1));
							if (mAdapter.getIsSelect().get(position-1)) {
								mAdapter.getIsSelect().put(position-1, false);
								
							} else {
								mAdapter.getIsSelect().put(position-1, true);
							}
							mAdapter.notifyDataSetChanged();
						} else {
							Intent intent;
							// Assemble types "3", "4" and "6" open VisualizationCourseActivity,
							// "5" opens ThreeScreenActivity, and any other value opens
							// WeeklyOneLessonActivity; the type must be non-null.
							if (cources.get(position - 1).getCourseLesson()
									.getAssemble_type().equals("4")
									|| cources.get(position - 1)
											.getCourseLesson().getAssemble_type()
											.equals("3")
									|| cources.get(position - 1)
											.getCourseLesson().getAssemble_type()
											.equals("6")) {
								intent = new Intent(getActivity(),
										VisualizationCourseActivity.class);
							} else {
								if (cources.get(position - 1).getCourseLesson()
										.getAssemble_type().equals("5")) {
									intent = new Intent(getActivity(),
											ThreeScreenActivity.class);
								} else {
									intent = new Intent(getActivity(),
											WeeklyOneLessonActivity.class);
								}

							}

							// The opened screen receives the course id as "id", the base URL as
							// "uri" and the course name as "title".
							Bundle bundle = new Bundle();
							bundle.putInt(
									"id",
									cources.get(position - 1).getCourseLesson()
											.getCourse_id());
							Log.e("",
									"cources.get(position - 1).getCourseLesson().getCourse_id()="
											+ (cources.get(position - 1)
													.getCourseLesson()
													.getCourse_id()));
							bundle.putString("uri", cources.get(position - 1)
									.getCourseBase().getUrl());
							bundle.putString("title", cources
									.get(position - 1).getCourseBase().getName());
							intent.putExtras(bundle);
							startActivity(intent);

						}
					}
				});
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			// Captured once when the listener is created, so every pull shows this same time as
			// the last update.
			String currentTime = Util.getCurrentTime();

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				mPullToRefreshListView.getLoadingLayoutProxy()
						.setRefreshingLabel("正在刷新");
				mPullToRefreshListView.getLoadingLayoutProxy().setPullLabel(
						"下拉刷新");
				mPullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel(
						"释放开始刷新");
				mPullToRefreshListView.getLoadingLayoutProxy()
						.setLastUpdatedLabel("最后更新时间:" + currentTime);
				Log.i("", "++++++++++++++++++++++++++++++++++");
				// The request starts 800 ms after the pull begins, so the refresh header stays
				// visible at least that long.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						pullDownToRefresh();
					}
				}, 800);

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase refreshView) {
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
				refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
				Log.i("", "-------------------------------");
				// Incremented at once, before the delayed request, so the first pull up after a
				// load asks for page 2.
				pageno++;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						pullUpToRefresh();
					}
				}, 800);
			}
		});
	}
	/**
	 * 上拉刷新
	 */
	private void pullUpToRefresh() {
		// Tab index maps to request flags: 0 to (0,1), 1 to (0,0), 2 to (1,1), 3 to (1,0). Any
		// other index sends nothing and never completes the refresh. Results go to
		// mLesson.onPullUpToRefresh with the same index.
		NetWork request = new NetWork();
		
		if (mCurrentPage == 0) {
			request.getMyCourseData(stuId, 0, 1, pageno, pageSize);
			request.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
				

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcList) {
					mLesson.onPullUpToRefresh(mcList, 0);
					// Ends the loading indicator only after the owner has taken the new rows.
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		} else if (mCurrentPage == 1) {
			request.getMyCourseData(stuId, 0, 0, pageno, pageSize);
			request.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
				

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcList) {
					mLesson.onPullUpToRefresh(mcList, 1);
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		} else if (mCurrentPage == 2) {
			request.getMyCourseData(stuId, 1, 1, pageno, pageSize);
			request.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcList) {
					mLesson.onPullUpToRefresh(mcList, 2);
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		}else if (mCurrentPage == 3) {
			request.getMyCourseData(stuId, 1, 0, pageno, pageSize);
			request.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcList) {
					mLesson.onPullUpToRefresh(mcList, 3);
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		}

	}

	/**
	 * Uses the same tab-to-flag mapping as pullUpToRefresh but resets pageno to 1, so later
	 * pull-ups continue from page 2; results go to mLesson.onPullDownToRefresh.
	 */
	private void pullDownToRefresh() {
		// 刷新时回到第一页
		pageno = 1;
		NetWork request = new NetWork();
		if (mCurrentPage == 0) {
			request.getMyCourseData(stuId, 0, 1, pageno, pageSize);
			request.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcList) {
					mLesson.onPullDownToRefresh(mcList, 0);
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		} else if (mCurrentPage == 1) {
			request.getMyCourseData(stuId, 0, 0, pageno, pageSize);
			request.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcList) {
					mLesson.onPullDownToRefresh(mcList, 1);
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		} else if (mCurrentPage == 2) {
			request.getMyCourseData(stuId, 1, 1, pageno, pageSize);
			request.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcList) {
					mLesson.onPullDownToRefresh(mcList, 2);
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		} else if (mCurrentPage == 3) {
			request.getMyCourseData(stuId, 1, 0, pageno, pageSize);
			request.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcList) {
					mLesson.onPullDownToRefresh(mcList, 3);
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		}
	}

	/**
	 * 课件数据变化适配器中列表数据也变化
	 */
	@Override
	public void onListChange(List list) {
		// Keeps click lookups in step with the adapter after rows are added or removed.
		this.cources = list;
	}

	@Override
	protected int setResource() {
		// Layout BaseFragment inflates; it must contain the views looked up in creatListView.
		return R.layout.listview;
	}

	public PullToRefreshListView getmPullToRefreshListView() {
		return mPullToRefreshListView;
	}

	public void setmPullToRefreshListView(
			PullToRefreshListView mPullToRefreshListView) {
		this.mPullToRefreshListView = mPullToRefreshListView;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only tab 1 enters edit mode on a long press. It clears earlier checks, sets the owner's
		// edit label to "取消", shows its bottom buttons and redraws. Returning true consumes the
		// long press, and other tabs return false.
		if (mCurrentPage == 1) {
			mAdapter.setEdit(true);
			mLesson.edit_text.setText("取消");
			mAdapter.reSetCheckStatues();
			mAdapter.setEdit(true);
			mLesson.showBottomButton();
			mAdapter.notifyDataSetChanged();
			return true;
		} else {
			return false;
		}

	}

	public int getmCurrentPage() {
		return mCurrentPage;
	}

	/**
	 * Chooses both the adapter's tab and which request refreshes send, so set it before the view
	 * is built.
	 */
	public void setmCurrentPage(int mCurrentPage) {
		this.mCurrentPage = mCurrentPage;
	}

	public TextView getmNocourseTv() {
		return mNocourseTv;
	}

	public void setmNocourseTv(TextView mNocourseTv) {
		this.mNocourseTv = mNocourseTv;
	}

	public RelativeLayout getmNoCourseRl() {
		return mNoCourseRl;
	}

	public void setmNoCourseRl(RelativeLayout mNoCourseRl) {
		this.mNoCourseRl = mNoCourseRl;
	}

	/**
	 * Has an empty body; selection changes reach mLesson through the adapter's Checklistener
	 * instead.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

}
