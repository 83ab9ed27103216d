/*
 * Places head and body fragments into the activity's base containers. link() looks up three
 * FrameLayouts by id. For each non-null fragment it makes that container visible and replaces its
 * content in a separate transaction. base_foot is looked up but nothing is put into it.
 */
package com.welrarex.interfaceentity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import com.welrarex.database.R;
import com.welrarex.inteface.ILink;

//<!-- 底层关联接口实现类，bodyLink 接口实例 -->
public class FirstLink implements ILink {
	public FrameLayout base_head;
	public FrameLayout base_body;
	public FrameLayout base_foot;

	public Activity mActivity;
	public FragmentManager mFragmentManager;

	@Override
	public void link(Fragment head, Fragment body, Activity activity) {
		this.mActivity = activity;
		// The cast throws ClassCastException if the activity is not a FragmentActivity.
		mFragmentManager = ((FragmentActivity) mActivity)
				.getSupportFragmentManager();

		this.base_head = (FrameLayout) mActivity.findViewById(R.id.base_head);
		this.base_body = (FrameLayout) mActivity.findViewById(R.id.base_body);
		this.base_foot = (FrameLayout) mActivity.findViewById(R.id.base_foot);
		// 绑定fragment
		// head
		if (head != null) {
			base_head.setVisibility(View.VISIBLE);
			// replace() drops any fragment already in the container, so calling link again swaps
			// content instead of stacking it; the "Head" and "Body" tags allow lookup with
			// findFragmentByTag.
			mFragmentManager.beginTransaction()
					.replace(R.id.base_head, head, "Head").commit();

		}
		// body
		if (body != null) {
			base_body.setVisibility(View.VISIBLE);
			mFragmentManager.beginTransaction()
					.replace(R.id.base_body, body, "Body").commit();
		}
	}

}
