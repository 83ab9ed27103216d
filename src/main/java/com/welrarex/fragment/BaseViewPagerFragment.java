/*
 * Base for tabbed screens: it inflates the shared main layout, finds the view pager in it, and
 * fills the pager with the fragments the subclass returns from initData. The list is kept in a
 * field, so when the view is recreated the same fragment instances are reused instead of new ones
 * being built.
 */
package com.welrarex.fragment;

import android.support.v4.app.Fragment;

import com.welrarex.adapter.MyFragmentPagerAdapter;
import com.welrarex.database.R;
import com.welrarex.widget.DisabledSlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项卡界面的基类,首次创建时由initData提供viewpager的fragment
 */
public abstract class BaseViewPagerFragment extends BaseFragment {
    public DisabledSlideViewPager mMainViewPager;
    private List<Fragment> mList;
    /**
     * Called at most once per instance, on the first initView; later view recreations reuse the
     * stored list.
     */
    protected abstract ArrayList<Fragment> initData();

    @Override
    protected void initView() {
        super.initView();

        mMainViewPager = (DisabledSlideViewPager) view.findViewById(R.id.main_activity_viewpager);
        if (mList == null){
            mList = initData();
        }

        // The adapter uses the child fragment manager of this fragment, not the activity's manager.
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mList);
        mMainViewPager.setAdapter(mAdapter);
    }

    @Override
    protected int setResource() {
        return R.layout.activity_main;
    }
    

}
