/*
 * Shows the search screen: a header fragment in header state 2 over a Search body fragment, with
 * no footer, since createFootView returns null. Each onStart moves the header's right-hand text in
 * from the edge by the 22dip dimension and shows the back control. The header is exposed through
 * getmHead and setmHead.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrarex.base.BaseActivity;
import com.welrarex.bean.CourseBean;
import com.welrarex.database.R;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.Search;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity{
    protected Head mHead;
	protected Search mSearch;
	private List<CourseBean> courses = new ArrayList<CourseBean>();
	public String searchText;
	@Override
	protected void interfaceControlRoom() {
		mHead=new Head();
		mSearch=new Search();
	}
	@Override
	public Fragment createHeadView() {//头部布局
		return mHead;
	};
	@Override
	public Fragment createBodyView() {
		return mSearch;
	}
	@Override
	public Fragment createFootView() {
		return null;
	}
	
	@Override
	protected void onStart() {
		super.onStart();	
		//对头部填充数据
		setHeadState(mHead, 2);		
		// The cast requires right_text to sit inside a RelativeLayout, and the params are written
		// back with setLayoutParams so that the new margin takes effect.
		RelativeLayout.LayoutParams ll=(RelativeLayout.LayoutParams) mHead.right_text.getLayoutParams();
		ll.rightMargin=(int) getResources().getDimension(R.dimen.dimen_22_dip);
		mHead.right_text.setLayoutParams(ll);
		mHead.mGoback.setVisibility(View.VISIBLE);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);

	}
	public Head getmHead() {
		return mHead;
	}
	public void setmHead(Head mHead) {
		this.mHead = mHead;
	}
	
}
