/*
 * Shows one class's courses for the logged-in student in a pull-to-refresh list that requests five
 * courses per page, and opens a course's weekly lesson screen on tap. initView binds the views and
 * triggers the first load. Pull-down resets pageno to 1 and clears cours before reloading, while
 * pull-up increments pageno and appends. Each response arrives through NetWork's listener, which
 * appends to cours, binds a new ListAdapter on page 1, and during a refresh gesture posts
 * FinishRefresh to notify the adapter and end the refresh. The listener, FinishRefresh and the
 * refresh gestures share cours, pageno, listAdapter and course, the last response received.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.adapter.ListAdapter;
import com.welrarex.bean.FilterCourses;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyCLassLesson extends BaseFragment implements AdapterView.OnItemClickListener {

    public RelativeLayout download_state;
    public LinearLayout mbottom_LL;
    public Button SelectAll;
    public Button Delete;
    public CheckBox checkBox;
    public ListAdapter listAdapter;
    public GetBoolean getBoolean;
    private SharedPreferences sp;
    /**
     * Backing list for listAdapter. Every page is appended to this same object, and the list given
     * to the List constructor is stored directly, so a pull-down clear also empties the caller's
     * list.
     */
    private List<FilterCourses> cours = new ArrayList<>();
    private boolean isall = false;
    private List<String> positions = new ArrayList<>();
    private List<Integer> courseid = new ArrayList<>();
    private HashSet<Integer> deleteCourseIds = new HashSet<>();
    private HashSet<Integer> deletePositions = new HashSet<>();
    private String courseids = "";
    /**
     * Last response from NetWork, possibly null. FinishRefresh reads it to choose between
     * notifying the adapter and showing the no-more-data toast.
     */
    private List<FilterCourses> course;

    public PullToRefreshListView listview;

    private String URL;

    /**
     * 1-based page number sent as pageNumber, with pageSize fixed at 5.
     */
    private int pageno = 1;


    public MyCLassLesson() {

    }

    @SuppressLint("ValidFragment")
    public MyCLassLesson(String uRL) {
        URL = uRL;
    }

    @SuppressLint("ValidFragment")
    public MyCLassLesson(List<FilterCourses> cours) {
        this.cours = cours;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be assigned before ctreateListView, which reads Studentid from it and sends 0 when
        // the key is absent.
        sp = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        checkBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
        listview = (PullToRefreshListView) view.findViewById(R.id.collectionlist);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            // Formatted once when the listener is created, so every last-updated label shows this
            // time rather than the time of the latest refresh.
            String str = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                    131584);

            @Override
            public void onPullDownToRefresh(PullToRefreshBase arg0) {
                listview.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                listview.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                listview.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                listview.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + str);
                // Clearing cours before reloading keeps rows from being duplicated, and pageno 1
                // makes the response bind a fresh adapter.
                pageno = 1;
                cours.clear();
                ctreateListView();
                // Refresh completion runs when the response arrives.
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase arg0) {
                arg0.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                arg0.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                arg0.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                listview.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + str);
                // For example, after pages 1 and 2 the request asks for pageNumber=3. pageno
                // advances even when the response later turns out to be null.
                pageno++;
                ctreateListView();
                Log.i("==================", "pageno=" + pageno);

            }
        });
        SelectAll = (Button) view.findViewById(R.id.down_load_selectAll);
        Delete = (Button) view.findViewById(R.id.down_load_delecte);
        mbottom_LL = (LinearLayout) view.findViewById(R.id.down_load_bottom_LinearLayout);
        SelectAll.setOnClickListener(this);
        Delete.setOnClickListener(this);
        listview.setOnItemClickListener(this);
        ctreateListView();
    }

    private void ctreateListView() {

        // Requires the hosting activity's intent to carry extras with class_id, because
        // getExtras() is dereferenced directly here and again in the request below.
        Log.i("MyCollect", "MyCollect=http://coursehub.example/api/clazz/myClazzCourse?" + "studentId=" + sp.getInt("Studentid", 0) + "&classId="
                + getActivity().getIntent().getExtras().getString("class_id")+ "&pageNumber=" + pageno + "&pageSize=5");

        // The response arrives through the listener. Page 1, or any page while no adapter is bound,
        // creates and binds the adapter.
        // Later pages append to the same cours list and are shown when FinishRefresh notifies the
        // adapter.
        new NetWork("http://coursehub.example/api/clazz/myClazzCourse?", "studentId=" + sp.getInt("Studentid", 0), "&classId="
                + getActivity().getIntent().getExtras().getString("class_id"),
                "&pageNumber=" + pageno + "&pageSize=5").setOnInitFilterCourseListener(new OnInitFilterCourseListener() {
            @Override
            public void getFilterCourse(List<FilterCourses> filterCourses) {

                course = filterCourses;
                if (filterCourses != null) {
                    Log.i("", "------------333");
                    cours.addAll(filterCourses);
                    // Example: a pull-down sets pageno to 1, so the rebuilt cours gets a new
                    // adapter. Page 3 skips this branch and relies on FinishRefresh calling
                    // notifyDataSetChanged.
                    if (pageno == 1 || listAdapter == null) {
                        Log.i("", "------------");
                        listAdapter = new ListAdapter(getActivity(), cours);
                        listview.setAdapter(listAdapter);
                    }
                }
                // The first load from initView is not a refresh, so it ends here with the adapter
                // already bound. Loads started by a gesture must go through FinishRefresh, or the
                // list stays in its refreshing state.
                if (listview.isRefreshing()) {
                    new FinishRefresh().execute();
                }
            }
        });

    }

    /**
     * Does no background work. It only brings the refresh-finish step onto the UI thread when the
     * response arrives.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null response leaves cours unchanged, so this only ends the refresh and tells the
            // user there is no more data. An empty but non-null list still takes the first branch.
            if (course != null) {
                Log.i("", "pageno=" + pageno);
                listAdapter.notifyDataSetChanged();
                listview.onRefreshComplete();
            } else {
                listview.onRefreshComplete();
                Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        // Positions reported by the list run one ahead of cours indices, hence arg2 - 1 below. The
        // tapped course's id and URL travel under the keys id and uri.
        Intent intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
        Bundle b = new Bundle();
        // 把课程id传递到周计划
        b.putInt("id", cours.get(arg2 - 1).getCourseLesson().getCourse_id());
        b.putString("uri", cours.get(arg2 - 1).getCourseBase().getUrl());
        intent.putExtras(b);
        startActivity(intent);
    }

    public interface GetBoolean {
        public void getboolean(Boolean mboolean);
    }

    /**
     * Stores the callback in getBoolean, replacing any earlier one.
     */
    public void setGetBoolean(GetBoolean getBoolean) {
        this.getBoolean = getBoolean;
    }

    /**
     * Layout id this fragment returns to BaseFragment.
     */
    @Override
    protected int setResource() {
        return R.layout.mycollect;
    }

}
