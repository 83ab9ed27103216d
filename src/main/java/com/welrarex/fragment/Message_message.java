/*
 * Shows one list of message-center entries in an always-expanded pull-to-refresh list, grouped by
 * the first ten characters of each create_time. MessageCenter sets the page type (1 for messages,
 * 2 for reminders) and the data list. prepareListData builds the ordered header list and the
 * header-to-entries map, then prepareExpandableListAdapter attaches a new adapter, expands every
 * group and wires up the refresh and click listeners. A child click opens MessageDetailActivity
 * with the child's id and a title chosen by the type. setReadAll and getChildIds both work on the
 * same grouped map: one marks every entry read, the other joins every entry's id into a comma
 * list.
 */
package com.welrarex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.welrarex.adapter.MyExpandableListAdapter;
import com.welrarex.database.R;
import com.welrarex.util.LogUtil;
import com.welrarex.zhongqing.MessageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Message_message extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<View> {
    /**
     * 1 for messages and 2 for reminders, as set by MessageCenter; any value but 1 gets the
     * reminder detail title.
     */
    private int messageType;
    /**
     * Entries for this page, replaced through setmDataList; each entry must carry a system message
     * whose create_time has at least ten characters, or grouping throws.
     */
    private List<com.welrarex.bean.MessageCenter> mDataList;
    private PullToRefreshExpandableListView mRefreshExpandableListView;
    /**
     * Distinct ten-character create_time prefixes, kept in the order first seen; these are the
     * group headers.
     */
    private List<String> listDataHeader;
    /**
     * Maps each header to its entries in list order; every header has at least one entry, since
     * the headers come from the entries themselves.
     */
    private HashMap<String, List<com.welrarex.bean.MessageCenter>> listDataChild;
    private MyExpandableListAdapter mAdapter;
    private ExpandableListView mExpandableListView;
    /**
     * Empty-state layout, shown when the page has no entries.
     */
    private RelativeLayout mNoMsgRl;

    public void setMessage_message(int message_message) {
        messageType = message_message;
    }

    @Override
    protected int setResource() {
        return R.layout.expandable_listview;
    }

    @Override
    protected void initView() {
        super.initView();
        mRefreshExpandableListView = (PullToRefreshExpandableListView) view.findViewById(R.id.lvExp);
        mNoMsgRl = (RelativeLayout) view.findViewById(R.id.rl_no_msg);
        // The grouped data is built from mDataList as it is at view creation. A list set later
        // through setmDataList is prepared again there.
        prepareListData();
    }

    /**
     * 设置适配器并展开ExpandableListView
     */
    private void prepareExpandableListAdapter() {

        // The ExpandableListView inside the pull-to-refresh wrapper; the adapter and the click
        // listeners are all set on it.
        mExpandableListView = mRefreshExpandableListView.getRefreshableView();
        // A new adapter is built on every call, so after setReadAll or a new list the view redraws
        // from the current header list and map.
        mAdapter = new MyExpandableListAdapter(getActivity(), listDataHeader, listDataChild);
        mExpandableListView.setAdapter(mAdapter);//设置适配器
        mExpandableListView.setGroupIndicator(null); //去除默认的箭头
        mExpandableListView.setDivider(null);
        mExpandableListView.setDividerHeight(0);
        //设置全部展开
        if (listDataHeader != null) {
            // Every group is expanded; initListener consumes group clicks, so the groups stay
            // expanded.
            for (int i = 0; i < listDataHeader.size(); i++) {
                mExpandableListView.expandGroup(i);
            }
        }
        /**
         * 设置PullToReFresh手势
         * Mode.PULL_FROM_START仅有下拉刷新
         * Mode.PULL_FROM_END 仅有上拉刷新
         * Mode.BOTH双向
         * Mode.DISABLED 禁用手势
         */
        mRefreshExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);

        /**
         * 下拉刷新、上拉加载
         */
        mRefreshExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2(){
            // Computed once when this listener is built, so the labels show the time of the last
            // prepare, not the time of the pull.
            String updateTime = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), 131584);
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                //更新上次刷新时间
                mRefreshExpandableListView.getLoadingLayoutProxy()
                        .setRefreshingLabel("\u6b63\u5728\u5237\u65b0");
                mRefreshExpandableListView.getLoadingLayoutProxy()
                        .setPullLabel("\u4e0b\u62c9\u5237\u65b0");
                mRefreshExpandableListView.getLoadingLayoutProxy()
                        .setReleaseLabel("\u91ca\u653e\u5f00\u59cb\u5237\u65b0");
                mRefreshExpandableListView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel("\u6700\u540e\u66f4\u65b0\u65f6\u95f4:" + updateTime);
                // Both pull directions only change labels and end the refresh at once; no data is
                // reloaded and the list stays as it was.
                mRefreshExpandableListView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // 更新上次刷新时间
                mRefreshExpandableListView.getLoadingLayoutProxy()
                        .setRefreshingLabel("\u6b63\u5728\u52a0\u8f7d");
                mRefreshExpandableListView.getLoadingLayoutProxy()
                        .setPullLabel("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a");
                mRefreshExpandableListView.getLoadingLayoutProxy()
                        .setReleaseLabel("\u91ca\u653e\u5f00\u59cb\u52a0\u8f7d");
                mRefreshExpandableListView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel("\u6700\u540e\u52a0\u8f7d\u65f6\u95f4:" + updateTime);
                mRefreshExpandableListView.onRefreshComplete();
            }
        });
        initListener();
    }

    /**
     * 监听事件
     */
    private void initListener() {
        // Listview Group click listener
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true marks the click as handled, so the list neither collapses nor
                // expands the group.
                return true;
            }
        });
        mRefreshExpandableListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                return true;
            }
        });

        // Listview on child click listener
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                LogUtil.i("\u9ede\u64ca\u4e86 groupPosition=" + groupPosition + "  childPosition=" + childPosition + "   id=" + id);
                // These views belong to the clicked row; hiding the red dot and greying both texts
                // changes that row only, not the entry's is_read.
                ImageView flagIv = (ImageView) v.findViewById(R.id.list_item_child_red_dot);
                TextView mTextView1 = (TextView) v.findViewById(R.id.list_item_content);
                TextView mTextView2 = (TextView) v.findViewById(R.id.tv_content);
                if (flagIv.getVisibility() == View.VISIBLE) {
                    flagIv.setVisibility(View.GONE);
                }
                mTextView1.setTextColor(getActivity().getResources().getColor(R.color.black3));
                mTextView2.setTextColor(getActivity().getResources().getColor(R.color.black3));

                // 展开详情界面
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                Bundle bundle = new Bundle();
                // messageType 1 picks the message-detail title; 2 or any other value picks the
                // reminder title.
                if (messageType == 1) {
                    bundle.putString("fragment_title_name", "\u6d88\u606f\u8be6\u60c5");// 类型为1表示消息，类型为2表示提醒

                } else {
                    bundle.putString("fragment_title_name", "\u63d0\u9192\u8be6\u60c5");// 类型为1表示消息，类型为2表示提醒
                }
                // The child id from the adapter becomes an int through its decimal text, and a
                // value outside the int range throws NumberFormatException; MessageDetailFragment
                // reads it under the same key.
                bundle.putInt("message_id", Integer.parseInt("" + id));
                intent.putExtras(bundle);
                startActivity(intent);

                return true;
            }
        });
    }

    private void prepareListData() {
        // Both branches group the same way: one pass collects the headers, then for each header a
        // full pass over mDataList collects the matching entries. Example: five entries with
        // prefixes A, B, A, A, B give headers A and B with three and two entries.
        if (messageType == 1) {

            // Null or empty data shows the empty-state layout and skips grouping, leaving the
            // header list and map as they were.
            if (mDataList == null || mDataList.size() == 0) {
                mNoMsgRl.setVisibility(View.VISIBLE);
            } else {
                mNoMsgRl.setVisibility(View.GONE);
                listDataHeader = new ArrayList<String>();
                for (int i = 0; i < mDataList.size(); i++) {
                    String time = mDataList.get(i).getSystemMessage().getCreate_time().substring(0, 10);
                    // contains is a linear scan; it keeps headers unique and in the order they are
                    // first met.
                    if (!listDataHeader.contains(time)) {
                        listDataHeader.add(time);
                    }
                }
                listDataChild = new HashMap<>();
                // Adding child data
                if (listDataHeader != null && listDataHeader.size() != 0) {
                    for (int i = 0; i < listDataHeader.size(); i++) {
                        List<com.welrarex.bean.MessageCenter> temp = new ArrayList<com.welrarex.bean.MessageCenter>();
                        for (com.welrarex.bean.MessageCenter bean : mDataList) {
                            String head = listDataHeader.get(i);
                            String data = bean.getSystemMessage().getCreate_time().substring(0, 10);
                            if (head.equals(data)) {
                                temp.add(bean);
                            }
                        }
                        listDataChild.put(listDataHeader.get(i), temp);
                    }
                }
            }

        } else {
            if (mDataList == null || mDataList.size() == 0) {
                mNoMsgRl.setVisibility(View.VISIBLE);
            } else {
                mNoMsgRl.setVisibility(View.GONE);
                // 数据放入Group中
                listDataHeader = new ArrayList<String>();

                for (int i = 0; i < mDataList.size(); i++) {
                    String time = mDataList.get(i).getSystemMessage().getCreate_time().substring(0, 10);
                    if (!listDataHeader.contains(time)) {
                        listDataHeader.add(time);
                    }
                }
                listDataChild = new HashMap<String, List<com.welrarex.bean.MessageCenter>>();
                // Adding child data
                if (listDataHeader != null && listDataHeader.size() != 0) {
                    for (int i = 0; i < listDataHeader.size(); i++) {
                        List<com.welrarex.bean.MessageCenter> temp = new ArrayList<com.welrarex.bean.MessageCenter>();
                        for (com.welrarex.bean.MessageCenter bean : mDataList) {
                            String head = listDataHeader.get(i);
                            String data = bean.getSystemMessage().getCreate_time().substring(0, 10);
                            if (head.equals(data)) {
                                temp.add(bean);
                            }
                        }
                        listDataChild.put(listDataHeader.get(i), temp);
                    }
                }
            }
        }
        // Runs after every branch, the empty case included, so an adapter is attached each time
        // the data is prepared.
        prepareExpandableListAdapter();
    }


    public List<com.welrarex.bean.MessageCenter> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<com.welrarex.bean.MessageCenter> mDataList) {
        this.mDataList = mDataList;
        // A page whose list is already shown shows the new one.
        if (mRefreshExpandableListView != null) {
            prepareListData();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {

    }

    public ExpandableListView getmExpandableListView() {
        return mExpandableListView;
    }

    public void setmExpandableListView(ExpandableListView mExpandableListView) {
        this.mExpandableListView = mExpandableListView;
    }

    /**
     * Marks every grouped entry read (is_read 1) in place, then rebuilds the adapter so the rows
     * redraw; with no grouped data it returns without touching the view.
     */
    public void setReadAll() {
        if (listDataChild == null || listDataChild.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, List<com.welrarex.bean.MessageCenter>>> set = listDataChild.entrySet();
        for (Map.Entry<String, List<com.welrarex.bean.MessageCenter>> entry : set) {
            List<com.welrarex.bean.MessageCenter> list = entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIs_read(1);// 全部已读
            }
        }
        prepareExpandableListAdapter();
    }

    /**
     * Returns null when nothing is grouped. Otherwise each id is appended after a comma and the
     * leading comma is cut off, e.g. ids 3 and 7 give ",3,7" and then "3,7". Groups come in
     * HashMap order, so the id order need not match the screen.
     */
    public String getChildIds() {
        if (listDataChild == null || listDataChild.isEmpty()) {
            return null;
        }
        String ids = "";
        Set<Map.Entry<String, List<com.welrarex.bean.MessageCenter>>> set = listDataChild.entrySet();
        for (Map.Entry<String, List<com.welrarex.bean.MessageCenter>> entry : set) {
            List<com.welrarex.bean.MessageCenter> list = entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                ids += "," + list.get(i).getSystemMessage().getId();
            }
        }
        return ids.substring(1, ids.length());// 截掉第一个逗号后的字符串

    }
}
