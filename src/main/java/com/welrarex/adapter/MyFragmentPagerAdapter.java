/*
 * Serves the fragments of a given list as ViewPager pages, and the page position is the list
 * index.
 */
package com.welrarex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的适配器,每一页是列表中的一个fragment
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Holds the caller's list by reference. getItem throws for any position outside it.
	 */
	private List<Fragment> mFragments;

	public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return mFragments == null ? 0 : mFragments.size();
	}

}
