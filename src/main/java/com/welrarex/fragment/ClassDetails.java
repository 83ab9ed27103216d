/*
 * Class details screen with four tabs in a view pager. initData builds the pages once, in the
 * order MyCLassLesson, Exam, SimpleList, ClassCommuciation. Each tab has a clickable layout, an
 * indicator view and a label. Tapping a layout selects page 0 to 3, and the page change listener
 * hides every indicator, greys every label, then highlights the one for the selected page. The
 * pager uses this fragment's child fragment manager, and initOther, which runs after initView has
 * set the adapter, turns paging on and attaches the listener.
 */
package com.welrarex.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.adapter.MyFragmentPagerAdapter;
import com.welrarex.database.R;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.DisabledSlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级详情界面
 */
public class ClassDetails extends BaseFragment {

    private RelativeLayout mRelativeLayout1;
    private RelativeLayout mRelativeLayout2;
    private RelativeLayout mRelativeLayout3;
    private RelativeLayout mRelativeLayout4;
    private TextView indicator1;
    private TextView indicator2;
    private TextView indicator3;
    private TextView indicator4;
    private int current_page = 0;
    private TextView mTextview1, mTextview2, mTextview3, mTextview4;
    /**
     * Kept across view recreation, so the same four fragment instances are reused.
     */
    private List<Fragment> mList;
    public DisabledSlideViewPager mMainViewPager;

    @Override
    protected int setResource() {
        return R.layout.activity_my_class;
    }

    @Override
    protected void initView() {
        super.initView();
        mMainViewPager = (DisabledSlideViewPager) view.findViewById(R.id.main_activity_viewpager);
        //点击的布局
        mRelativeLayout1 = (RelativeLayout) view.findViewById(R.id.my_class_RelativeLayout1);
        mRelativeLayout2 = (RelativeLayout) view.findViewById(R.id.my_class_RelativeLayout2);
        mRelativeLayout3 = (RelativeLayout) view.findViewById(R.id.my_class_RelativeLayout3);
        mRelativeLayout4 = (RelativeLayout) view.findViewById(R.id.my_class_RelativeLayout4);
        indicator1 = (TextView) view.findViewById(R.id.my_class_indicator_textView1);
        indicator2 = (TextView) view.findViewById(R.id.my_class_indicator_textView2);
        indicator3 = (TextView) view.findViewById(R.id.my_class_indicator_textView3);
        indicator4 = (TextView) view.findViewById(R.id.my_class_indicator_textView4);

        //导航文字
        mTextview1 = (TextView) view.findViewById(R.id.textView1);
        mTextview2 = (TextView) view.findViewById(R.id.textView2);
        mTextview3 = (TextView) view.findViewById(R.id.textView3);
        mTextview4 = (TextView) view.findViewById(R.id.textView4);

        mRelativeLayout1.setOnClickListener(this);
        mRelativeLayout2.setOnClickListener(this);
        mRelativeLayout3.setOnClickListener(this);
        mRelativeLayout4.setOnClickListener(this);
        if (mList == null) {
            mList = initData();
        }

        // Uses the child fragment manager, so the page fragments
        // belong to this fragment.
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mList);
        mMainViewPager.setAdapter(mAdapter);
        // The page change listener is attached later, in initOther, and is not called for the
        // starting page. The first label is therefore coloured here by hand, and the indicators
        // keep the visibility the layout gives them.
        mTextview1.setTextColor(getResources().getColor(R.color.title_red));
    }

    /**
     * List order fixes the page positions, from 0 to 3. The tab ids in onClick and the cases in
     * onPageSelected assume this order.
     */
    protected ArrayList<Fragment> initData() {
        ArrayList<Fragment> lists = new ArrayList<Fragment>();
        MyCLassLesson mTask = new MyCLassLesson();
        Exam mExam = new Exam();
        SimpleList mSimpleList = new SimpleList();
        ClassCommuciation classCommuciation = new ClassCommuciation();

        lists.add(mTask);
        lists.add(mExam);
        lists.add(mSimpleList);
        lists.add(classCommuciation);


        return lists;
    }


    @Override
    protected void initOther() {
        super.initOther();
        mMainViewPager.setPagingEnabled(true);
        mMainViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //根据选中的fragment的不同显示相应的字体颜色
                current_page = position;
                // All four tabs are reset first and then one is highlighted. A position outside 0
                // to 3 leaves every tab grey with no indicator.
                indicator1.setVisibility(View.GONE);
                indicator2.setVisibility(View.GONE);
                indicator3.setVisibility(View.GONE);
                indicator4.setVisibility(View.GONE);

                mTextview1.setTextColor(getResources().getColor(R.color.title_textcolor_gray));
                mTextview2.setTextColor(getResources().getColor(R.color.title_textcolor_gray));
                mTextview3.setTextColor(getResources().getColor(R.color.title_textcolor_gray));
                mTextview4.setTextColor(getResources().getColor(R.color.title_textcolor_gray));
                LogUtil.logD("" + position);

                switch (position) {
                    case 0: {
                        indicator1.setVisibility(View.VISIBLE);
                        mTextview1.setTextColor(getResources().getColor(R.color.title_red));
                    }
                    break;
                    case 1: {
                        indicator2.setVisibility(View.VISIBLE);
                        mTextview2.setTextColor(getResources().getColor(R.color.title_red));
                    }
                    break;
                    case 2: {
                        indicator3.setVisibility(View.VISIBLE);
                        mTextview3.setTextColor(getResources().getColor(R.color.title_red));
                    }
                    break;
                    case 3: {
                        indicator4.setVisibility(View.VISIBLE);
                        mTextview4.setTextColor(getResources().getColor(R.color.title_red));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping a tab only changes the page. The colours then follow from onPageSelected,
            // which the pager calls when the page actually changes, not when the tab already shown
            // is tapped.
            case R.id.my_class_RelativeLayout1:
                mMainViewPager.setCurrentItem(0);
                break;
            case R.id.my_class_RelativeLayout2:
                mMainViewPager.setCurrentItem(1);
                break;
            case R.id.my_class_RelativeLayout3:
                mMainViewPager.setCurrentItem(2);
                break;
            case R.id.my_class_RelativeLayout4:
                mMainViewPager.setCurrentItem(3);
                break;
        }
    }
}
