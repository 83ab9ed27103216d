/*
 * Shows the student's classes in an expandable list, each with its required-test and required-exam
 * texts as children, or an empty-state view when the server reports an error before any class.
 * initView binds the views and calls prepareListData, which requests the classes for the stored
 * Studentid. The response builds listDataChild keyed by class index and hands everything to
 * prepareExpandableListAdapter. The adapter receives mHandler, and a message whose what is 0 and
 * whose arg1 holds a group position toggles that group. Pull-down only updates the labels and ends
 * the refresh; it does not fetch again.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.welrarex.adapter.MyClassExpandableListAdapter;
import com.welrarex.bean.MyClassBeans;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitMyClassListener;
import com.welrarex.net.NetWork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyClass extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<View> {
    private PullToRefreshExpandableListView mRefreshExpandableListView;
    private MyClassExpandableListAdapter mAdapter;

    private ExpandableListView mExpandableListView;
    private ImageView imageView;
    private TextView textView;
    private List<MyClassBeans> listDataHeader;

    /**
     * Child texts per group index. Indices whose entry has error_code 1 get no key.
     */
    private HashMap<Integer, List<String>> listDataChild;

    private SharedPreferences sp;
    private RelativeLayout relativeLayout;

    /**
     * Set once a successful entry is seen, so later error entries no longer switch to the empty
     * state. It is never reset.
     */
    private boolean tag = false;

    /**
     * mExpandableListView and mAdapter are both assigned in prepareExpandableListAdapter before
     * the adapter that holds this handler exists, so messages find them set.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    int groupPosition = msg.arg1;
                    //是否展开
                    boolean groupExpanded = mExpandableListView.isGroupExpanded(groupPosition);
                    if (!groupExpanded) {
                        //展开
                        mExpandableListView.expandGroup(groupPosition);
                    } else {
                        mExpandableListView.collapseGroup(groupPosition);

                    }
                    break;
            }
            // Runs for every message, whatever its what value.
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void initView() {
        super.initView();
        mRefreshExpandableListView = (PullToRefreshExpandableListView) view.findViewById(R.id.lvExp);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_no_msg);
        imageView = (ImageView) view.findViewById(R.id.iv_no_course);
        textView = (TextView) view.findViewById(R.id.tv_nocomment);
        // The views must be bound first, because the response callback may hide the list and fill
        // the empty-state views.
        prepareListData();
    }

    /**
     * 填充数据并且适配
     */
    private void prepareExpandableListAdapter(List<MyClassBeans> clazz) {
        // Setting list adapter
        mExpandableListView = mRefreshExpandableListView.getRefreshableView();
        mExpandableListView.setClickable(false);
        // Passes mHandler so that group toggles come back through handleMessage.
        mAdapter = new MyClassExpandableListAdapter(getActivity(), clazz, listDataChild, mHandler, 0);
        mExpandableListView.setAdapter(mAdapter);
        // Removes the default expand indicator.
        mExpandableListView.setGroupIndicator(null);

        // Only the pull-down gesture is enabled, so this mode never triggers the pull-up handler
        // below.
        mRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRefreshExpandableListView.setOnRefreshListener(new OnRefreshListener2() {
            // Formatted once, when the listener is built.
            String str = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                    131584);

            @Override
            public void onPullDownToRefresh(PullToRefreshBase arg0) {
                mRefreshExpandableListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                mRefreshExpandableListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                mRefreshExpandableListView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                mRefreshExpandableListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + str);
                // Ends the refresh at once without reloading, so the list keeps the data from the
                // first load.
                mRefreshExpandableListView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase arg0) {
                mRefreshExpandableListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                mRefreshExpandableListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                mRefreshExpandableListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                mRefreshExpandableListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + str);
                mRefreshExpandableListView.onRefreshComplete();
            }
        });
    }

    /**
     * 准备数据
     */
    private void prepareListData() {
        sp = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        new NetWork("http://coursehub.example/api/clazz/myClazz?", "studentId=" + sp.getInt("Studentid", 0), "", "")
                .setOnInitMyClassListener(new OnInitMyClassListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void getclass(List<MyClassBeans> recevice) {
                        // The response can arrive after the fragment is detached. Returning here
                        // avoids the null activity and the getResources call below.
                        if (getActivity() == null){
                            return;
                        }
                        listDataChild = new HashMap<Integer, List<String>>();
                        for (int i = 0; i < recevice.size(); i++) {
                            List child_items = new ArrayList<String>();
                            // Any error_code other than 1 counts as a real class. getError_code
                            // must be non-null here, or equals throws.
                            if (!recevice.get(i).getError_code().equals("1")) {
                                tag = true;
                                child_items.add(recevice.get(i).getClazz().getRequire_test());
                                child_items.add(recevice.get(i).getClazz().getRequire_exam());
                                listDataChild.put(i, child_items);
                            } else {
                                // Example: entries [error, ok] hide the list and show the first
                                // entry's msg, and nothing later makes the list visible again.
                                // Entries [ok, error] keep the list, with children only for index
                                // 0.
                                if (!tag) {
                                    mRefreshExpandableListView.setVisibility(View.GONE);
                                    relativeLayout.setVisibility(View.VISIBLE);
                                    imageView.setBackground(getResources().getDrawable(R.drawable.noclass));
                                    textView.setText(recevice.get(i).getMsg());
                                }
                            }
                        }
                        // Every entry becomes a group, error entries included, because the full
                        // recevice list is passed.
                        prepareExpandableListAdapter(recevice);
                    }
                });

    }

    @Override
    protected int setResource() {
        return R.layout.expandable_listview;
    }

    /**
     * Required by the implemented OnRefreshListener2. The list uses the anonymous listener
     * registered in prepareExpandableListAdapter instead.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {

    }
}
