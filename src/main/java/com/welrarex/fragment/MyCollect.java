/*
 * Shows the student's collected courses in a pull-to-refresh list and lets the user select and
 * delete them. Courses are fetched six per page through NetWork. initView wires the list, the
 * bottom select-all/delete bar and the title text, then ctreateListView fetches a page. That
 * page's listener appends the results to cours and builds the adapter only for page one. A long
 * press turns on edit mode and shows the bottom bar, and while the bar is visible a tap toggles a
 * row instead of opening the course. ischeck installs the checkbox callback that keeps
 * deleteCourseIds, deletePositions, positions and courseids in step with the adapter's selection
 * map, and confirming a delete sends deleteCourseIds to the server and rebuilds the adapter from
 * the rows that remain.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.activity.MyCollectActivity;
import com.welrarex.adapter.ListAdapter2;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.FilterCourses;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitCollectionButtonCompleteListener;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyCollect extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Set up in initView; positions it reports to item clicks are one above the matching index in
     * cours.
     */
    public PullToRefreshListView listview;
    public LinearLayout mbottom_LL;
    public Button SelectAll;
    public Button Delete;
    public ListAdapter2 ListAdapter2;
    /**
     * Last page handed to the network listener, stored even when null; FinishRefresh treats null
     * as "no more data".
     */
    private List<FilterCourses> cours2;
    public RelativeLayout download_state;
    /**
     * Set by select-all and by FinishRefresh, cleared by unchecking or tapping a row; while true,
     * checking a box does not append to courseids because that string was already rebuilt from
     * every loaded course.
     */
    private boolean isall = false;
    /**
     * Every loaded course across pages, in list order; the page-one adapter is built on it, and
     * pull-down clears it before reloading.
     */
    private List<FilterCourses> cours = new ArrayList<>();
    /**
     * Checked data indices stored as strings; its size is compared with the selection map for the
     * select-all label, and the confirm handler uses it to pick the rows removed from cours.
     */
    private List<String> positions = new ArrayList<>();
    private List<Integer> courseid = new ArrayList<>();
    /**
     * Filled and emptied by the checkbox callback; the confirm handler joins it with commas for
     * deletecollection and then clears it.
     */
    private HashSet<Integer> deleteCourseIds = new HashSet<>();  // 要删除的所有item对应id
    private HashSet<Integer> deletePositions = new HashSet<>();  //要删除的所有item position
    private String URL;
    /**
     * Comma-terminated id list, e.g. "12,15,", appended on check, stripped of "id," on uncheck,
     * and rebuilt in full by select-all.
     */
    private String courseids = "";
    private SharedPreferences sp;
    /**
     * Page requested by ctreateListView, starting at 1; pull-down resets it and pull-up increments
     * it before fetching.
     */
    private int pageno = 1;
    private TextView text;
    private MyCollectActivity activity = (MyCollectActivity) getActivity();

    public MyCollect() {
        super();
    }

    @SuppressLint("ValidFragment")
    public MyCollect(String uRL) {
        URL = uRL;
    }

    @SuppressLint("ValidFragment")
    public MyCollect(List<FilterCourses> cours) {
        super();
        this.cours = cours;
    }

    /**
     * Empty-state layout, made visible when the adapter has no rows; nothing in this class hides
     * it again.
     */
    private RelativeLayout mRvNoCollect;


    /**
     * Reads the "Login" preferences that hold the student id, binds views, registers the refresh,
     * click and long-press listeners, and loads the first page; the title text view is looked up
     * in the host activity, not in the fragment's own view.
     */
    @Override
    protected void initView() {
        super.initView();
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        mRvNoCollect = (RelativeLayout) view.findViewById(R.id.collect_rl_null);
        listview = (PullToRefreshListView) view.findViewById(R.id.collectionlist);
        text = (TextView) getActivity().findViewById(R.id.show_lesson_right_text);
        listview.setMode(PullToRefreshBase.Mode.BOTH);// 设置滑动模式
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Formatted once when the listener is created, so every later refresh shows this same
            // time, not the time of that refresh.
            String str = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), 131584);

            /*
             * 下拉刷新Pulling Down
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listview.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                listview.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                listview.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                // 给最后一次更新时间行设置PullToRefresh更新时间的标识，后面的内容是最后一次成功更新的时间
                listview.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + str);
                // Back to page one with cours emptied, so the listener builds a fresh adapter from
                // new rows only; edit mode's title text and bottom bar are reset as well.
                pageno = 1;
                cours.clear();
                ctreateListView();
                text.setText("编辑");
                mbottom_LL.setVisibility(View.GONE);
            }

            /*
             * 上拉加载More Data
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                // 给最后一次更新时间行设置PullToRefresh更新时间的标识，后面的内容是最后一次成功更新的时间
                listview.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + str);
                // Advanced before the fetch so the request asks for the next page; with pageno
                // above 1 the listener only appends to cours and leaves the list update to
                // FinishRefresh.
                pageno++;
                ctreateListView();
            }
        });

        // 底部按钮
        SelectAll = (Button) view.findViewById(R.id.down_load_selectAll);
        Delete = (Button) view.findViewById(R.id.down_load_delecte);
        mbottom_LL = (LinearLayout) view.findViewById(R.id.down_load_bottom_LinearLayout);
        // Both bottom buttons are handled by this fragment's onClick.
        SelectAll.setOnClickListener(this);
        Delete.setOnClickListener(this);

        // Item clicks go through the pull-to-refresh wrapper, while the long press is set on the
        // inner ListView from getRefreshableView.
        listview.setOnItemClickListener(this);
        //ListView长按
        listview.getRefreshableView().setOnItemLongClickListener(this);

        // 创建listView
        ctreateListView();
    }

    /**
     * Installs the checkbox callback on the current adapter, so it must run again each time
     * ListAdapter2 is replaced. On check it records the row in the adapter map and in the id and
     * position collections, turns select-all red once positions matches the map size, and shows
     * the delete count. On uncheck it reverses each record, ends the all-selected state and greys
     * the buttons as counts fall.
     */
    public void ischeck() {
        ListAdapter2.setChecklistener(new ListAdapter2.Checklistener() {
            @Override
            public void onCheckClick(CompoundButton button, boolean checked, int position) {
                LogUtil.i("执行了自定义   onCheckClick 方法    position=" + position);
                // The adapter map is updated before the labels below are computed.
                ListAdapter2.getIsSelects().put(position, checked);
                if (checked) {
                    deleteCourseIds.add(cours.get(position).getCourseBase().getId());
                    deletePositions.add(position);
                    positions.add(position + "");

                    Log.i("", "------------" + position);
                    // After select-all, courseids already lists every loaded id, so appending here
                    // would list this one twice.
                    if (!isall) {
                        courseids += cours.get(position).getCourseBase().getId() + ",";
                    }
                    Log.i("", "ListAdapter2.getIsSelects().size()=" + ListAdapter2.getIsSelects().size());
                    Log.i("", "ListAdapter2.getCheckNum()=" + ListAdapter2.getCheckNum());
                    // Example: with 6 rows the map has 6 entries, so the sixth checked position
                    // makes the sizes equal and the button offers cancel-all.
                    if (ListAdapter2.getIsSelects().size() == positions.size()) {
                        Log.i("", "全都点上了");
                        SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
                        SelectAll.setText("取消全选");
                    }
                    Log.i("", "------------" + courseids);
                    Delete.setBackgroundResource(R.drawable.round_bg_red_style);
                    Delete.setText("删除(" + ListAdapter2.getDeleteNums() + ")");
                } else {
                    deleteCourseIds.remove(cours.get(position).getCourseBase().getId());
                    deletePositions.remove(position);
                    positions.remove(position + "");

                    Log.i("", "------------>>>" + position);
                    isall = false;
                    courseids = courseids.replace(cours.get(position).getCourseBase().getId() + ",", "");
                    Log.i("", "------------" + courseids);
                    // No positions left: the delete button returns to grey with no count.
                    if (positions.size() == 0) {
                        Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                        Delete.setText("删除");
                    } else {
                        Delete.setText("删除(" + ListAdapter2.getDeleteNums() + ")");
                    }
                    if (ListAdapter2.getIsSelects().size() != positions.size()) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                        SelectAll.setText("全选");
                    }
                }
            }
        });
    }

    /*
     * 异步任务，在onPostExecute中更新列表并结束刷新
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // No background work; the task only moves onPostExecute onto the main thread.
            return null;
        }

        /**
         * A null last page shows a no-more-data toast. Otherwise the adapter gets cours through
         * addData, and if select-all is active in edit mode the selection and courseids are
         * rebuilt to cover the appended rows. onRefreshComplete ends the indicator in both cases.
         */
        @Override
        protected void onPostExecute(Void result) {// 将新数据添加到列表在listview
            if (cours2 == null) {
                Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
            } else {
                ListAdapter2.addData(cours);
                if (isall) {
                    if (ListAdapter2.getIsEdit()) {
                        // More map entries than getCheckNum() counts, e.g. rows from the page just
                        // loaded, so everything is selected again and courseids is rebuilt from
                        // all of cours.
                        if (ListAdapter2.getIsSelects().size() > ListAdapter2.getCheckNum()) {
                            ListAdapter2.setSelectAllState();
                            if (courseids.length() > 0) {
                                courseids = "";
                            }
                            isall = true;
                            for (int j = 0; j < cours.size(); j++) {
                                courseids += cours.get(j).getCourseBase().getId() + ",";
                                Log.i("MyCollect", "MyCollect=" + cours.get(j).getLessontype());
                            }
                        }
                        ischeck();
                        ListAdapter2.notifyDataSetChanged();
                    }
                } else {
                    ListAdapter2.notifyDataSetChanged();
                }
                Log.i("", "运行了这句代码");
            }
            listview.onRefreshComplete();
        }
    }


    /**
     * Requests page pageno of size six for the id stored under Studentid (0 if absent); the parsed
     * courses reach the listener set below. FinishRefresh starts only while the list shows a
     * refresh in progress, so the first load from initView never goes through it.
     */
    private void ctreateListView() {
        Log.i("MyCollect", "MyCollect=" + "http://api.app.example/api/courseStudent/collectionCourse?"
                + "studentId=" + sp.getInt("Studentid", 0)
                + "&type=3&pageNumber=" + pageno + "&pageSize=6");
        NetWork net = new NetWork("http://api.app.example/api/courseStudent/collectionCourse?",
                "studentId=" + sp.getInt("Studentid", 0),
                "&type=3&pageNumber=" + pageno + "&pageSize=6", "");
        // 解析
        net.setOnInitFilterCourseListener(new OnInitFilterCourseListener() {
            @Override
            public void getFilterCourse(List<FilterCourses> cour) {
                cours2 = cour;
                if (cour != null) {
                    cours.addAll(cour);
                    for (int j = 0; j < cours.size(); j++) {
                        Log.i("MyCollect", "MyCollect=" + cours.get(j).getLessontype());
                    }
                    // Only page one creates an adapter; ischeck must follow because the callback
                    // is attached to that adapter instance.
                    if (pageno == 1) {
                        ListAdapter2 = new ListAdapter2(getActivity(), cours, 3);
                        ischeck();
                        listview.setAdapter(ListAdapter2);
                        if (ListAdapter2.getCount() == 0) {
                            mRvNoCollect.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (listview.isRefreshing()) {
                    new FinishRefresh().execute();
                }
            }
        });
    }

    /**
     * Handles the two bottom-bar buttons, then calls refreshState, except when the no-selection
     * toast returns early.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.down_load_selectAll:
                if (ListAdapter2 != null) {
                    if (ListAdapter2.getIsEdit()) {
                        // 全选
                        if (ListAdapter2.getIsSelects().size() > ListAdapter2.getCheckNum()) {
                            ListAdapter2.setSelectAllState();
                            if (courseids.length() > 0) {
                                courseids = "";
                            }
                            isall = true;
                            for (int i = 0; i < cours.size(); i++) {
                                courseids += cours.get(i).getCourseBase().getId() + ",";
                            }
                            Log.i("", "courseids:" + courseids);
                            // 全不选
                        } else if (ListAdapter2.getIsSelects().size() == ListAdapter2.getCheckNum() ||
                                ListAdapter2.getIsSelects().size() == positions.size()) {
                            Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>");
                            ListAdapter2.setSelectNoThingState();
                        }
                        ischeck();
                        ListAdapter2.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.down_load_delecte:
                LogUtil.i("删除的id集合   deletePositions=" + deleteCourseIds.toString());
                if (ListAdapter2 != null) {
                    // With nothing checked, a toast is shown and the method returns before
                    // refreshState.
                    if (ListAdapter2.getCheckNum() == 0) {
                        Toast.makeText(getActivity(), "请选择要删除的课程", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setMessage("确定要删除收藏课程么？");
                    builder.setTitle("提示");
                    // The positive button is labelled cancel: it leaves edit mode and resets the
                    // bar and labels without sending anything.
                    builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            text.setText("编辑");
                            mbottom_LL.setVisibility(View.GONE);
                            ListAdapter2.setSelectNoEdit();
                            refreshState();
                        }
                    });
                    // The negative button confirms the delete. It joins deleteCourseIds into a
                    // comma-terminated string in the set's iteration order, e.g. ids 4 and 9 give
                    // "4,9,". It then removes the checked rows from cours, sends the ids, clears
                    // the selection records and rebuilds the adapter on the shorter list.
                    builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LogUtil.i("这是   positions:" + positions.toString());
                            String deleteIdsCache = "";
                            Iterator<Integer> deleteCourseIds2 = deleteCourseIds.iterator();
                            while (deleteCourseIds2.hasNext()) {
                                deleteIdsCache += deleteCourseIds2.next() + ",";
                            }
                            LogUtil.i("哈哈哈   deleteIdsCache=" + deleteIdsCache);
                            refreshDeleteState();
                            HashSet positions2 = new HashSet(positions);
                            List<FilterCourses> cours3 = new ArrayList<FilterCourses>();
                            // Rows are gathered first and removed in one removeAll, so the stored
                            // indices still point at the intended entries; removing by index one
                            // at a time would shift later ones.
                            for (int i2 = 0; i2 < positions.size(); i2++) {
                                cours3.add(cours.get(Integer.parseInt(positions.get(i2))));
                            }
                            cours.removeAll(cours3);
                            positions.clear();
                            deletecollection(deleteIdsCache);
                            deleteCourseIds.clear();
                            deletePositions.clear();
                            // A new adapter over the remaining rows needs ischeck again before it
                            // is attached.
                            ListAdapter2 = new ListAdapter2(getActivity(), cours, 3);
                            ischeck();
                            listview.setAdapter(ListAdapter2);
                        }
                    });
                    builder.create().show();
                }

                break;
            default:
                break;
        }
        refreshState();
    }

    /**
     * Sends the student id and the id list minus its final character, so "4,9," goes out as
     * courseIds=4,9; an empty string makes substring throw. A response with error code "0" shows a
     * success toast. Only when the message is also "success" does it hide the bottom bar, turn off
     * editing and pass true to the registered GetBooleanc.
     */
    public void deletecollection(String courseid) {
        NetWork net = new NetWork("http://api.app.example/api/courseStudent/delCollectionCourse?",
                "studentId=" + sp.getInt("Studentid", 0),
                "&courseIds=" + courseid.substring(0, courseid.length() - 1),
                "&type=3");
        Log.i("", "http://api.app.example/api/courseStudent/delCollectionCourse?" + "studentId=" + sp.getInt("Studentid", 0)
                + "&courseId=" + courseid);
        net.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {
            @Override
            public void getCollectionBtn(CollectionButton collectionbutton) {
                if (collectionbutton.getError_code().equals("0")) {
                    Log.i("", "+++++++++++++++++++++++++++++++++++");
                    if ("success".equals(collectionbutton.getMsg())) {
                        mbottom_LL.setVisibility(View.GONE);
                        getBoolean.getboolean(true);
                        ListAdapter2.setIsEdit(false);
                    }
                    Toast.makeText(getActivity(), "删除成功！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Updates both bottom buttons, shows the empty view when the adapter has no rows and redraws;
     * the list part is skipped while no adapter exists.
     */
    private void refreshState() {
        refreshSelectAllState();
        refreshDeleteState();

        if (ListAdapter2 != null) {
            if (ListAdapter2.getCount() == 0) {
                mRvNoCollect.setVisibility(View.VISIBLE);
            }
            ListAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Red while any row is checked; with none checked it turns grey with the plain label. The
     * count in the label is set by the checkbox callback.
     */
    private void refreshDeleteState() {
        if (ListAdapter2 != null) {
            if (ListAdapter2.getCheckNum() > 0) {
                Delete.setBackgroundResource(R.drawable.round_bg_red_style);
            } else {
                Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                Delete.setText("删除");
            }
        }
    }

    /**
     * Equal sizes mean every entry counts as checked, so cancel-all is offered, and fewer checked
     * restores select-all in grey. Example: 6 entries with 4 checked show select-all. An empty map
     * with zero checked also counts as equal.
     */
    private void refreshSelectAllState() {
        if (ListAdapter2 != null) {
            if (ListAdapter2.getIsSelects().size() == ListAdapter2.getCheckNum()) {
                SelectAll.setText("取消全选");
                SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
            } else if (ListAdapter2.getIsSelects().size() > ListAdapter2.getCheckNum()) {
                SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                SelectAll.setText("全选");
            }
        }
    }

    /**
     * ListView单击事件
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // List positions are one above the index into cours and the selection map, so arg2 - 1 is
        // used throughout; e.g. the first course arrives as 1 and reads entry 0. With the bottom
        // bar visible a tap flips that entry and clears isall; otherwise it opens
        // WeeklyOneLessonActivity with the course's id and url.
        LogUtil.i(this.getClass().getName() + "---onItemClick()   position=" + arg2);
        if (mbottom_LL.getVisibility() == View.VISIBLE) {
            LogUtil.i("执行点击事件-====");
            isall = false;
            HashMap<Integer, Boolean> isSelected2 = ListAdapter2.getIsSelects();
            if (isSelected2.get(arg2 - 1)) {
                ListAdapter2.getIsSelects().put(arg2 - 1, false);
            } else {
                ListAdapter2.getIsSelects().put(arg2 - 1, true);
            }
            ischeck();
            ListAdapter2.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(getActivity().getApplicationContext(), WeeklyOneLessonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", cours.get(arg2 - 1).getCourseBase().getId());
            bundle.putString("uri", cours.get(arg2 - 1).getCourseBase().getUrl());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Callback that deletecollection notifies with true after a successful delete; the host
     * registers it through setGetBooleanc.
     */
    public interface GetBooleanc {
        void getboolean(Boolean b);
    }

    public GetBooleanc getBoolean;

    public void setGetBooleanc(GetBooleanc getBoolean) {
        this.getBoolean = getBoolean;
    }

    /**
     * ListView长按事件
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
        // Enters edit mode from any row: the title switches to cancel, the bottom bar appears and
        // rows are redrawn for checking; returning true consumes the long press, so no item click
        // follows.
        ListAdapter2.setIsEdit(true);
        text.setText("取消");
        mbottom_LL.setVisibility(View.VISIBLE);
        ListAdapter2.notifyDataSetChanged();
        return true;
    }

    @Override
    protected int setResource() {
        return R.layout.mycollect;
    }

}
