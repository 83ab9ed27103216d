/*
 * Shows one tab of the learner's course list in a pull-to-refresh list. The list data comes from
 * outside, and a MyLesson2 owner receives every fetched page. initView reads the stored student id
 * and builds the list. A pull-down resets to page 1 and a pull-up advances the page; each then
 * waits 800 ms and asks NetWork for that page, with flags chosen by mCurrentPage, and hands the
 * result to the owner along with the tab index. The adapter reports list replacements through
 * onListChange so taps index the current data; a tap opens a course screen or, in edit mode,
 * toggles a row's selection.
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
 * Lint flags fragments with non-default constructors; the two-argument constructor below is what
 * supplies the list data and the owner.
 */
@SuppressLint("ValidFragment")
public class MyLessonDetail2 extends BaseFragment implements
		CompoundButton.OnCheckedChangeListener,MyCourceListAdapter.OnListChangeListener,AdapterView.OnItemLongClickListener {

	private PullToRefreshListView mPullToRefreshListView;

	private View mView;
	private FrameLayout mFrameLayout;
	private MyCourceListAdapter mAdapter;
	private ListViewFish myCourseListView;
	private ListView mListView;// mPullToRefreshListView的实体mListView
	private SharedPreferences sp;
	private int stuId;//用户id
	
	private RelativeLayout mNoCourseRl;// 无数据界面容器

	/**
	 * Page number sent with each request; it starts at 1, pull-down resets it to 1 and each
	 * pull-up increments it before loading.
	 */
	private int pageno = 1;
	/**
	 * Rows requested per page, used by both refresh and load.
	 */
	private int pageSize = 6;
	
	private TextView mNocourseTv;//无课程提示文字
	/**
	 * Tab index 0 to 3 that picks the request flags on every refresh; creatListView copies it into
	 * the adapter only when the list is built, so set it before initView runs.
	 */
	private int mCurrentPage = 0;//顶部单功能按钮  


	/**
	 * Created with the no-argument constructor, so the delayed runnables run on the looper of the
	 * thread that created the fragment.
	 */
	private Handler handler = new Handler();
	/**
	 * Rows shown by the list; item taps read it at position - 1, and onListChange replaces it.
	 */
	private List<MyCourseInfo> cources;
	private MyLesson2 mLesson;

	
	/**
	 * Leaves cources and mLesson null, and this class has no setter for mLesson, so selection
	 * callbacks and refresh results need the two-argument constructor.
	 */
	public MyLessonDetail2() {
		super();
		
		}
	
	public MyLessonDetail2(List<MyCourseInfo> cources, MyLesson2 mLesson) {
		super();
		this.cources = cources;
		this.mLesson = mLesson;
		
	}

	public List<MyCourseInfo> getMyCourceInfoList() {
		return cources;
	}

	public void setMyCourceInfoList(List<MyCourseInfo> courcesNew) {
		cources = courcesNew;
	}
	
	

	public MyCourceListAdapter getmAdapter() {
		return mAdapter;
	}



	@Override
	protected int setResource() {
		return R.layout.listview;
	}

	@Override
	protected void initView() {
		super.initView();
		// The student id comes from the "Login" preferences and is -1 when none is stored; that
		// value is still sent with every request.
		sp=getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		stuId=sp.getInt("Studentid", -1);
		creatListView();
	}

	/**
	 * 
	 * @Title: creatListView
	 * @Description: 创建刷新课程列表
	 */
	private void creatListView() {
		inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		Log.i("", "mAdapter================================================");

		mNocourseTv=(TextView) view.findViewById(R.id.tv_nocomment);
		mNoCourseRl = (RelativeLayout) view
				.findViewById(R.id.rl_no_course);
		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.PullToRefreshListView);
		mListView=mPullToRefreshListView.getRefreshableView();
		// Lets the list's grandparent intercept touch events again.
		mListView.getParent().getParent().requestDisallowInterceptTouchEvent(false);
		mListView.setOnItemLongClickListener(this);
		// The adapter gets the current cources reference, which may still be null here.
		mAdapter = new MyCourceListAdapter(getActivity(), cources);
		if (cources==null) {
			Log.i("", "mAdapter="+mAdapter);
		}
		//顶部单功能按钮切换
		switch (mCurrentPage) {
		case 1:
			mAdapter.setmCurrentPage(1);
			break;
		case 2:
			mAdapter.setmCurrentPage(2);
			break;
		case 3:
			mAdapter.setmCurrentPage(3);
			break;
			
		case 0:
			mAdapter.setmCurrentPage(0);
			break;
		default:
			break;
		}
		
		/*设置复选框监听*/
		mAdapter.setChecklistener(new MyCourceListAdapter.Checklistener() {
			@Override
			public void onCheckClick(HashMap<Integer, Boolean> map) {
				// Forwards the adapter's selection map to the owner on every checkbox change.
				mLesson.onCheckStatuseChange(map);
			}
		});
		/*外部监听适配器集合改变*/
		mAdapter.setOnListChangeListener(this);
		mPullToRefreshListView.setAdapter(mAdapter);
		//设置刷新模式,底部和顶部刷新
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		mPullToRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						LogUtil.i("onItemClick方法执行了。。。。。第" +position+ "选中 ::==选中id="+id);
						// 获取ViewHolder实例
						MyCourceListAdapter.ViewHolder holder = (MyCourceListAdapter.ViewHolder) view.getTag();
					
						// In edit mode a tap flips the selection of key position - 1 and redraws;
						// for example, a tap at position 3 flips key 2.
						if (mAdapter.isEdit) {
							HashMap<Integer, Boolean> isSelect = mAdapter
									.getIsSelect();
							LogUtil.i("++++++++---之前状态="+isSelect.get(position-1));
							if (mAdapter.getIsSelect().get(position - 1)) {
								getmAdapter().getIsSelect().put(position - 1, false);
							}else {
								getmAdapter().getIsSelect().put(position - 1, true);
							}
							getmAdapter().notifyDataSetChanged();
						}else{
							
							Intent intent;
							// Assemble type "3", "4" or "6" opens VisualizationCourseActivity, "5"
							// opens ThreeScreenActivity, and any other value opens
							// WeeklyOneLessonActivity.
							if (cources.get(position - 1).getCourseLesson()
									.getAssemble_type().equals("4") 
									||cources.get(position - 1).getCourseLesson()
											.getAssemble_type().equals("3") 
											||cources.get(position - 1).getCourseLesson()
											.getAssemble_type().equals("6")
											) {
								intent = new Intent(
										getActivity(),
										VisualizationCourseActivity.class);
							} else {
								if (cources.get(position - 1).getCourseLesson()
										.getAssemble_type().equals("5")) {
									intent=new Intent(getActivity(),ThreeScreenActivity.class);
								}else {
									intent = new Intent(
											getActivity(),
											WeeklyOneLessonActivity.class);
									
								}
							}
						
							// Every target screen gets the course id under "id", the course base
							// URL under "uri" and its name under "title".
							Bundle bundle = new Bundle();
							bundle.putInt("id", cources.get(position - 1)
									.getCourseLesson().getCourse_id());
							Log.e("", 
									"cources.get(position - 1).getCourseLesson().getCourse_id()="+cources.get(position - 1)
									.getCourseLesson().getCourse_id());
							bundle.putString("uri", cources
									.get(position - 1).getCourseBase().getUrl());
							bundle.putString("title", cources
									.get(position - 1).getCourseBase().getName());
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}

				});

		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			// Captured once, when the listener is built, so every pull-down shows that same time
			// as the last update.
			String currentTime = Util.getCurrentTime();

			// 下啦刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				mPullToRefreshListView.getLoadingLayoutProxy()
						.setRefreshingLabel("正在刷新");
				mPullToRefreshListView.getLoadingLayoutProxy().setPullLabel(
						"下拉刷新");// 刚下啦时，显示的提示
				mPullToRefreshListView.getLoadingLayoutProxy()
						.setReleaseLabel("释放开始刷新");
				mPullToRefreshListView.getLoadingLayoutProxy()
						.setLastUpdatedLabel("最后更新时间:" + currentTime);
				Log.i("", "++++++++++++++++++++++++++++++++++");

				// 添加延迟
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// 执行刷新方法
						pullDownToRefresh();
					}
				}, 800);

			}

			// 上啦加载
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");// 刚上拉时，显示的提示
				refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
				Log.i("", "-------------------------------");

				// Advanced before the load is posted; for example, from page 1 the next pull-up
				// requests page 2 with 6 rows.
				pageno++;

				// 添加延迟
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// 执行加载的方法
						pullUpToRefresh();
					}
				}, 800);

			}

		});

	}

	/**
	 * 
	* @Title: pullUpToRefresh 
	* @Description: 加载下一页
	 */
	private void pullUpToRefresh() {
		
		
		// Each load uses a new NetWork, and the tab picks the second and third arguments: tab 0
		// sends (0, 1), tab 1 (0, 0), tab 2 (1, 1) and tab 3 (1, 0). Each callback passes the page
		// and its tab index to mLesson.onPullUpToRefresh, then ends the spinner.
		final NetWork work=new NetWork();
		switch (mCurrentPage) {
		case 0://课程
			work.getMyCourseData(stuId, 0, 1, pageno, pageSize);
			work.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcCources) {
					mLesson.onPullUpToRefresh(mcCources, 0);
					mPullToRefreshListView.onRefreshComplete();
				}
			});
			break;
			
		case 1://微课
			work.getMyCourseData(stuId, 0, 0, pageno, pageSize);
			work.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcCources) {
					mLesson.onPullUpToRefresh(mcCources, 1);
					mPullToRefreshListView.onRefreshComplete();
				}
			});
			
			break;
			
		case 2://往期课程
				work.getMyCourseData(stuId, 1, 1, pageno, pageSize);
				work.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

					@Override
					public void getMyCourseInfo(List<MyCourseInfo> mcCources) {
						mLesson.onPullUpToRefresh(mcCources, 2);
						mPullToRefreshListView.onRefreshComplete();
					}
				});
				break;
				
		case 3://往期微课
				work.getMyCourseData(stuId, 1, 0, pageno, pageSize);
				work.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

					@Override
					public void getMyCourseInfo(List<MyCourseInfo> mcCources) {
						mLesson.onPullUpToRefresh(mcCources, 3);
						mPullToRefreshListView.onRefreshComplete();
					}
				});
				break;

		default:
			break;
		}
	}

	/**
	 * 
	 * @Title: pullDownToRefresh
	 * @Description:刷新
	 */
	private void pullDownToRefresh() {

		// Back to the first page, so the next pull-up asks for page 2.
		pageno = 1;
		
		// Same flag mapping as pullUpToRefresh, but results go to mLesson.onPullDownToRefresh.
		final NetWork work=new NetWork();
		switch (mCurrentPage) {
		case 0://课程
			work.getMyCourseData(stuId, 0, 1, pageno, pageSize);
			work.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcCources) {
					mLesson.onPullDownToRefresh(mcCources, 0);
					mPullToRefreshListView.onRefreshComplete();
				}
			});
			break;
			
		case 1://微课
			work.getMyCourseData(stuId, 0, 0, pageno, pageSize);
			work.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

				@Override
				public void getMyCourseInfo(List<MyCourseInfo> mcCources) {
					mLesson.onPullDownToRefresh(mcCources, 1);
					mPullToRefreshListView.onRefreshComplete();
				}
			});
			break;
			
		case 2://往期课程
				work.getMyCourseData(stuId, 1, 1, pageno, pageSize);
				work.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

					@Override
					public void getMyCourseInfo(List<MyCourseInfo> mcCources) {
						mLesson.onPullDownToRefresh(mcCources, 2);
						mPullToRefreshListView.onRefreshComplete();
					}
				});
				break;
				
		case 3://往期微课
				work.getMyCourseData(stuId, 1, 0, pageno, pageSize);
				work.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {

					@Override
					public void getMyCourseInfo(List<MyCourseInfo> mcCources) {
						mLesson.onPullDownToRefresh(mcCources, 3);
						mPullToRefreshListView.onRefreshComplete();
					}
				});
				break;

		default:
			break;
		}
	}

	
	//外部适配器集合发生了改变 
	@Override
	public void onListChange(List list) {	
		// Keeps cources pointing at the adapter's current list, so tap positions match the rows
		// shown.
		cources=list;
	}




	/**
	 * Required by the interface; does nothing.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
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
		// Only tab 1 enters edit mode: selections are reset, the owner's edit label changes and
		// its bottom buttons appear. Returning true consumes the press so no tap follows; other
		// tabs return false and the press falls through.
		if (mCurrentPage==1) {
			mAdapter.setEdit(true);
			mLesson.edit_text.setText("取消");
			mAdapter.reSetCheckStatues();
			mAdapter.setEdit(true);
			mLesson.showBottomButton();
			mAdapter.notifyDataSetChanged();
			return true;
		}
		return false;
	}


	public int getmCurrentPage() {
		return mCurrentPage;
	}

	/**
	 * The new tab's flags apply from the next pull; the adapter's page stays as it was set when
	 * the list was built.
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
	
	
}
