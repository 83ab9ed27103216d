/*
 * Shows a list inside the simple_list_FrameLayout frame by building a ListViewFish with
 * pull-to-refresh turned off. Its adapter is built from ten inflated item2 views stored in mList,
 * and item clicks go straight to the ListViewFish default handling.
 */
package com.welrarex.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welrarex.adapter.SimpleListAdapter2;
import com.welrarex.database.R;
import com.welrarex.widget.ListViewFish;

import java.util.ArrayList;
import java.util.List;

public class Forum extends BaseFragment {
	private FrameLayout mFrameLayout;
	public List<Object> mList;
	private SimpleListAdapter2 mAdapter;
	@Override
	protected void initView() {
		super.initView();
		mFrameLayout = (FrameLayout) view.findViewById(R.id.simple_list_FrameLayout);
		ctreateListView(mFrameLayout);
	}

	private void ctreateListView(FrameLayout mFrameLayout2) {
		 new ListViewFish(getActivity(), mFrameLayout2, PullToRefreshBase.Mode.DISABLED) {
			 
			@Override
			public BaseAdapter createAdapter() {
				// mList is created anew on each createAdapter call, so a second call drops the
				// earlier views; inflater and view come from BaseFragment.
				Forum.this.mList = new ArrayList<Object>();
				for(int i= 0;  i < 10 ; i++){
					View view= Forum.this.inflater.inflate(R.layout.item2, null);
					Forum.this.mList.add(view) ;
				}
				Forum.this.mAdapter = new SimpleListAdapter2(con, Forum.this.mList);
				return Forum.this.mAdapter;
			}
			
			@Override
			public void mSetOnItemClickListenerContent(AdapterView<?> parent,
					View view, int position, long id) {
				super.mSetOnItemClickListenerContent(parent, view, position, id);
			}
		};
	}

	@Override
	protected int setResource() {
		// This layout must contain simple_list_FrameLayout, which initView looks up.
		return  R.layout.simple_list;
	}

}
