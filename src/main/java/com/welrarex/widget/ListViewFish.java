/*
 * Builds a pull-to-refresh list from a layout, attaches it to a given FrameLayout, and sends
 * refresh gestures and item clicks to overridable methods that do nothing here. The constructor
 * runs the whole setup at once: it gets the adapter from createAdapter, inflates the layout, wires
 * the listeners and adds the view to the frame. The mode passed in decides which pull directions
 * are active.
 */
package com.welrarex.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.bean.CourseBean;
import com.welrarex.database.R;

import java.util.List;

public class ListViewFish {
	protected Context con;
	public PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private LayoutInflater inflater;
	private BaseAdapter adapter;
	private View v;

	/**
	 * Setup runs inside this constructor, so an overriding createAdapter runs before a subclass
	 * constructor body and cannot rely on fields that the subclass constructor sets.
	 */
	public ListViewFish(Context con,FrameLayout framelayout,PullToRefreshBase.Mode mod) {
		this.con = con;
		addListView(framelayout,mod);

	}

	private void createListView(PullToRefreshBase.Mode mod) {
		inflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = inflater.inflate(R.layout.listview, null);
		mPullToRefreshListView = (PullToRefreshListView) v
				.findViewById(R.id.PullToRefreshListView);
		mListView = mPullToRefreshListView.getRefreshableView();
		// The adapter is created only once, and a later pass keeps the existing one.
		if (adapter==null) {
			adapter = createAdapter();
		}
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setMode(mod);
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					// The time text is formatted once, when the listener is created, and reused in
					// both the pull-down and the pull-up labels.
					String str = DateUtils.formatDateTime(con,

					System.currentTimeMillis(),

					131584);

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						refreshView.getLoadingLayoutProxy().setRefreshingLabel(
								"正在刷新");
						refreshView.getLoadingLayoutProxy().setPullLabel(
								"下拉刷新");
						refreshView.getLoadingLayoutProxy().setReleaseLabel(
								"释放开始刷新");
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后更新时间:" + str);
						mOnPullDownToRefreshContent();

						// The refreshing indicator closes as soon as the hook returns, so work
						// that the hook starts in the background ends after the indicator is gone.
						refreshView.onRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setRefreshingLabel("正在加载");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setPullLabel("上拉加载更多");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setReleaseLabel("释放开始加载");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后加载时间:" + str);
						mOnPullUpToRefreshContent();

						mPullToRefreshListView.onRefreshComplete();
					}

				});

		mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				Log.d("TGA", id+"项被点击");
				mSetOnItemClickListenerContent(l,v,position,id);
				
			}
			
		});
		
	}
	public void addListView(FrameLayout framelayout,PullToRefreshBase.Mode mod){
	
		// This call's result is discarded; the adapter that is used comes from the call inside
		// createListView.
		createAdapter();
		createListView(mod);
		framelayout.addView(v);
		
	
	}
	public BaseAdapter createAdapter(){
		// adapter 调用方法createAdapter()
		
		return null;
	}
	public BaseAdapter createAdapter(List<CourseBean> lists,int flag){
		return null;
	}

	public void mOnPullDownToRefreshContent() {

	}

	public void mOnPullUpToRefreshContent() {

	}
	/**
	 * Receives each item click with the listener's arguments passed through unchanged.
	 */
	public void mSetOnItemClickListenerContent(AdapterView<?> l, View v, int position, long id){
		
		
	}
	
	
	
}
