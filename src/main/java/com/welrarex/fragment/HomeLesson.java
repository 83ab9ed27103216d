/*
 * Shows a paged, pull-to-refresh list of courses under a slideshow header and a three-tab sort
 * bar, and opens a lesson screen when a course row is tapped. onCreateView finds the inline
 * headers and a pinned copy of the tab bar, wires the listeners, then calls show(), which opens a
 * loading dialog and requests page 1. Data comes from NetWork either by sort order (getdata2,
 * using best and the stored student id) or by category (getdata); the field what records which one
 * ran so pull-to-refresh repeats it. A page-1 reply installs a new adapter and later pages append
 * to courseList, with FinishRefresh ending the refresh spinner. A scroll listener moves the tab
 * bar between the list header and the pinned frame, and onItemClick subtracts the rows that
 * precede the courses.
 */
package com.welrarex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.adapter.HomelessonAdapter;
import com.welrarex.bean.CourseList;
import com.welrarex.bean.CourseListInfo;
import com.welrarex.database.R;
import com.welrarex.inteface.CourseListInfoListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.SlideShowView;

import java.util.List;

public class HomeLesson extends Fragment implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    /**
     * Pull-to-refresh wrapper; its getRefreshableView() is the ListView that carries the headers
     * and the course rows.
     */
    private PullToRefreshListView listView;
    private HomelessonAdapter adapter;
    /**
     * Backing list shared with the adapter; null until the first reply, then later pages are
     * appended into this same object so the adapter sees them after notifyDataSetChanged.
     */
    private List<CourseList> courseList = null;
    private SlideShowView slideshowView;
    /**
     * Used to delay dialog dismissals and refresh completion so they run on this handler's thread.
     */
    Handler handler = new Handler();
    private Dialog dialog;
    /**
     * Tab labels inside the scrolling header; the *_top fields are the pinned copies in
     * frameLayout, and the show_* methods keep both sets styled alike.
     */
    private TextView newest, hotest, tuijian;
    private TextView newest_top, hotest_top, tuijian_top;
    /**
     * Underline indicators below each tab; only the selected tab's line is made visible.
     */
    private View view1, view2, view3;
    private View view1_top, view2_top, view3_top;
    View header_view_one, header_view_two;
    /**
     * Optional receiver for pinned-tab clicks; when set, those clicks are handed to it instead of
     * reloading here.
     */
    TopListener topListener;
    /**
     * 1 after getdata2 and 2 after getdata; the refresh listener reads it to choose which fetch to
     * repeat.
     */
    private int what;
    /**
     * Page index sent to the server, starting at 1; a reply for page 1 replaces the list and any
     * higher page is appended.
     */
    private int pagenumber = 1;
    /**
     * True for pull-up (load more) and false for pull-down; FinishRefresh only notifies the
     * adapter when it is true.
     */
    private boolean up = true;
    /**
     * Sort code sent by getdata2: 0, 1 or 2, set by show_newest, show_good and show_tuijian.
     */
    public int best;
    /**
     * When non-null at the time show() runs, courses are loaded by this category through getdata
     * instead of by sort order.
     */
    public String categoryid;
    /**
     * Passed to WeeklyOneLessonActivity under the key "type"; set by the show_* methods.
     */
    public String type;
    /**
     * When true, no headers or scroll listener are added, and onItemClick subtracts 1 instead of 2
     * or 3.
     */
    public boolean is_right = false;
    FrameLayout frameLayout;
    /**
     * True while header_view_two sits inside the list, false while the pinned frame is shown; it
     * stops the swap from repeating on every scroll callback.
     */
    private boolean run = true;
    /**
     * Selected tab index 0, 1 or 2; getdata2 restyles the tabs and sets best from it before each
     * request.
     */
    public int what_type = 0;
    /**
     * Set by the pinned tabs; the next page-1 reply in getdata2 scrolls to row 2 and clears it.
     */
    public boolean is_jump = false;
    /**
     * -1 when the "Login" preferences hold no "studentId".
     */
    private int mStudentId;
    private SharedPreferences mSp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_lesson, null);
        header_view_one = inflater.inflate(R.layout.header_one, null);
        slideshowView = (SlideShowView) header_view_one
                .findViewById(R.id.slideshowView);

        header_view_two = inflater.inflate(R.layout.header_two, null);
        newest = (TextView) header_view_two.findViewById(R.id.newest);
        hotest = (TextView) header_view_two.findViewById(R.id.hotest);
        tuijian = (TextView) header_view_two.findViewById(R.id.tuijian);
        view1 = header_view_two.findViewById(R.id.newest_line);
        view2 = header_view_two.findViewById(R.id.hotest_line);
        view3 = header_view_two.findViewById(R.id.tuijian_line);

        listView = (PullToRefreshListView) view.findViewById(R.id.lesson_list);
        frameLayout = (FrameLayout) view.findViewById(R.id.frame_view);
        newest_top = (TextView) view.findViewById(R.id.newest_top);
        hotest_top = (TextView) view.findViewById(R.id.hotest_top);
        tuijian_top = (TextView) view.findViewById(R.id.tuijian_top);
        view1_top = view.findViewById(R.id.newest_line_top);
        view2_top = view.findViewById(R.id.hotest_line_top);
        view3_top = view.findViewById(R.id.tuijian_line_top);
        // These calls must come after the findViewById lookups because each one uses those views,
        // and initSp must run before show() because getdata2 sends mStudentId.
        initSp();
        initHeaderView();
        initListener();
        initListview();
        show();
        return view;
    }

    private void initSp() {
        mSp = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        mStudentId = mSp.getInt("studentId", -1);
    }

    /**
     * 配置headerview
     */
    private void initHeaderView() {
        // Headers are added only when is_right is false, which is why onItemClick uses a smaller
        // offset for is_right.
        if (!is_right) {
            listView.getRefreshableView().addHeaderView(header_view_one);
            listView.getRefreshableView().addHeaderView(header_view_two);
            // Swaps the inline tab header for the pinned top bar once it scrolls out of view
            listView.getRefreshableView().setOnScrollListener(
                    new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view,
                                                         int scrollState) {

                        }

                        @Override
                        public void onScroll(AbsListView view,
                                             int firstVisibleItem, int visibleItemCount,
                                             int totalItemCount) {

                            Log.e("", "firstVisibleItem=" + firstVisibleItem
                                    + "-- Math.abs(header_view_two.getTop())="
                                    + Math.abs(header_view_two.getTop()));

                            // Once row 2 or later is the first visible row, the inline tab bar is
                            // taken out of the list and the pinned frame shown in its place; run
                            // makes this happen once until the reverse swap.
                            if (firstVisibleItem >= 2
                                    && Math.abs(header_view_two.getTop()) >= 0) {
                                Log.e("", "运行了");
                                if (run) {
                                    ((ListView) listView.getRefreshableView())
                                            .removeHeaderView(header_view_two);

                                    frameLayout.setVisibility(View.VISIBLE);
                                    run = false;
                                }
                            }
                            // Scrolling back until row 1 is first and the tab header's top is
                            // within 350 px of the list's top puts the tab bar back as a list
                            // header and hides the pinned frame.
                            if (firstVisibleItem == 1
                                    && Math.abs(header_view_two.getTop()) <= 350) {
                                if (!run) {
                                    Log.e("", "运行了<=200");
                                    ((ListView) listView.getRefreshableView())
                                            .addHeaderView(header_view_two);

                                    frameLayout.setVisibility(View.GONE);
                                    run = true;
                                }
                            }
                        }
                    });
        }
    }

    private void initListview() {
        // Zero divider height removes the lines between course rows.
        listView.getRefreshableView().setDividerHeight(0);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down resets to page 1 so the reply replaces the list, repeating whichever
                // kind of fetch ran last according to what.
                up = false;
                pagenumber = 1;
                if (what == 1) {
                    getdata2();
                } else {
                    getdata();
                }

                // The spinner is ended after 400 ms without waiting for the reply; with up false,
                // FinishRefresh skips notifyDataSetChanged because a page-1 reply installs a fresh
                // adapter.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new FinishRefresh().execute();
                    }
                }, 400);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up asks for the next page, e.g. 1 becomes 2 with page size 10; here
                // FinishRefresh is posted from the reply handler after the rows are appended.
                up = true;
                pagenumber = pagenumber + 1;
                if (what == 1) {
                    getdata2();
                } else {
                    getdata();
                }


            }

        });
    }

    /**
     * Both the inline and the pinned tab labels go to onClick, which tells them apart by view id.
     */
    public void initListener() {
        newest.setOnClickListener(this);
        hotest.setOnClickListener(this);
        tuijian.setOnClickListener(this);
        newest_top.setOnClickListener(this);
        hotest_top.setOnClickListener(this);
        tuijian_top.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Loads by sort order when the fragment is already marked visible at this point;
        // setUserVisibleHint covers the case where visibility arrives later.
        if (getUserVisibleHint() && listView.getVisibility() != View.VISIBLE) {
            getdata2();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment's view is attached, so this short-circuits
        // before listView is touched when the hint arrives before onCreateView.
        if (isVisibleToUser && isVisible()
                && listView.getVisibility() != View.VISIBLE) {
            getdata2();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Requests one page sorted by best with page size "10" and the student id, after restyling the
     * tabs from what_type; an unmatched what_type leaves best and the styling unchanged.
     */
    public void getdata2() {
        Log.e("", "运行了！getdata2------------------" + what_type);
        what = 1;
        switch (what_type) {
            case 0:
                show_newest();
                break;

            case 1:
                show_good();
                break;
            case 2:
                show_tuijian();
                break;
        }
        NetWork netWork;
        netWork = new NetWork();
        netWork.getCourseListDatas(best + "", pagenumber + "", "10", mStudentId);
        netWork.setCourseListInfoListener(new CourseListInfoListener() {
            @Override
            public void getCourseListinfo(CourseListInfo courseListInfo) {

                // For page 1 the old list is emptied and replaced by the reply's list, with a new
                // adapter, so stale rows from another tab do not remain.
                if (pagenumber == 1) {
                    if (courseList != null) {
                        courseList.clear();
                    }
                    courseList = courseListInfo.getCourseList();
                    adapter = new HomelessonAdapter(getActivity(), courseList);
                    listView.setAdapter(adapter);
                    // After a pinned-tab switch, selecting row 2 keeps the list scrolled to the
                    // tab area rather than jumping back to the slideshow.
                    if (is_jump) {
                        ((ListView) listView.getRefreshableView()).setSelection(2);
                        is_jump = false;
                    }

                    // Closes the dialog opened by show() one second after the first page arrives.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else {
                    // Appends into the list the adapter already holds; FinishRefresh then calls
                    // notifyDataSetChanged because up is true for pull-up.
                    courseList.addAll(courseListInfo.getCourseList());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new FinishRefresh().execute();
                        }
                    }, 400);
                }
            }

            @Override
            public void getCourseListinfo(List<CourseList> courseList) {

            }
        });
    }

    /**
     * Requests one page of the category given by categoryid with page size "10"; it sets no tab
     * styling and, unlike getdata2, does not clear the previous list before replacing it.
     */
    public void getdata() {
        what = 2;
        NetWork netWork = new NetWork();
        netWork.getCourseListData(categoryid, pagenumber + "", "10");
        netWork.setCourseListInfoListener(new CourseListInfoListener() {
            @Override
            public void getCourseListinfo(CourseListInfo courseListInfo) {
                if (pagenumber == 1) {
                    courseList = courseListInfo.getCourseList();
                    adapter = new HomelessonAdapter(getActivity(), courseList);
                    listView.setAdapter(adapter);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else {
                    courseList.addAll(courseListInfo.getCourseList());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new FinishRefresh().execute();
                        }
                    }, 400);
                    // On later pages the dialog is dismissed right away as well, while
                    // FinishRefresh still waits 400 ms.
                    dialog.dismiss();
                }
            }

            @Override
            public void getCourseListinfo(List<CourseList> courseList) {

            }
        });
    }

    /**
     * Builds a new cancelable loading dialog on each call and then loads page 1 by category or by
     * sort order.
     */
    public void show() {
        dialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        if (categoryid != null) {
            dialog.show();
            getdata();
        } else {
            dialog.show();
            getdata2();
            // In the sort-order path a second dismissal is scheduled one second later, so the
            // dialog closes even if no reply arrives.
            if (dialog.isShowing()) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        dialog.dismiss();

                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int pos;
        Log.e("frameLayout", "frameLayout=" + (frameLayout.getVisibility() == View.VISIBLE));
        // Offset the position by the number of header rows currently in the list
        if (frameLayout.getVisibility() == View.VISIBLE) {
            Log.e("", "position=" + position);
            pos = position - 2;
            Log.e("", "pos=" + pos);
        } else if (is_right) {
            pos = position - 1;
        } else {
            pos = position - 3;
        }
        if (pos >= 0) {
            // assemble_type "3" opens VisualizationCourseActivity, "4" opens ThreeScreenActivity,
            // anything else WeeklyOneLessonActivity with the extra "type"; each gets the course id
            // parsed with Integer.parseInt, which throws on a non-numeric id, plus the url and
            // name.
            if (courseList.get(pos).getCourseLesson().getAssemble_type()
                    .equals("3")) {
                Intent intent = new Intent(getActivity(),
                        VisualizationCourseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id",
                        Integer.parseInt(courseList.get(pos).getCourseLesson()
                                .getCourse_id()));
                bundle.putString("uri", courseList.get(pos).getCourseBase()
                        .getUrl());
                bundle.putString("title", courseList.get(pos).getCourseBase()
                        .getName());
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (courseList.get(pos).getCourseLesson().getAssemble_type()
                    .equals("4")) {
                Intent intent = new Intent(getActivity(),
                        ThreeScreenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id",
                        Integer.parseInt(courseList.get(pos).getCourseLesson()
                                .getCourse_id()));
                bundle.putString("uri", courseList.get(pos).getCourseBase()
                        .getUrl());
                bundle.putString("title", courseList.get(pos).getCourseBase()
                        .getName());
                intent.putExtras(bundle);
                startActivity(intent);

            } else {
                Intent intent = new Intent(getActivity(),
                        WeeklyOneLessonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putInt("id",
                        Integer.parseInt(courseList.get(pos).getCourseLesson()
                                .getCourse_id()));
                bundle.putString("uri", courseList.get(pos).getCourseBase()
                        .getUrl());
                bundle.putString("title", courseList.get(pos).getCourseBase()
                        .getName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Does no background work; its onPostExecute runs on the main thread to end the refresh,
     * notifying the adapter first only after a pull-up.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (up) {
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            } else {
                listView.onRefreshComplete();
            }
        }
    }

    /**
     * Selects the first tab: best becomes 0 and its label turns red with its underline shown, on
     * both the inline and the pinned bars.
     */
    public void show_newest() {
        type = "最新";
        Log.i("", "推荐");
        best = 0;
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        newest.setTextColor(getResources().getColor(R.color.red));
        hotest.setTextColor(getResources().getColor(R.color.black3));
        tuijian.setTextColor(getResources().getColor(R.color.black3));

        view1_top.setVisibility(View.VISIBLE);
        view2_top.setVisibility(View.GONE);
        view3_top.setVisibility(View.GONE);
        newest_top.setTextColor(getResources().getColor(R.color.red));
        hotest_top.setTextColor(getResources().getColor(R.color.black3));
        tuijian_top.setTextColor(getResources().getColor(R.color.black3));
    }

    /**
     * Selects the second tab: best becomes 1, styled the same way on both bars.
     */
    public void show_good() {
        type = "好评";
        Log.i("", "好评");
        best = 1;
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.VISIBLE);
        view3.setVisibility(View.GONE);
        newest.setTextColor(getResources().getColor(R.color.black3));
        hotest.setTextColor(getResources().getColor(R.color.red));
        tuijian.setTextColor(getResources().getColor(R.color.black3));

        view1_top.setVisibility(View.GONE);
        view2_top.setVisibility(View.VISIBLE);
        view3_top.setVisibility(View.GONE);
        newest_top.setTextColor(getResources().getColor(R.color.black3));
        hotest_top.setTextColor(getResources().getColor(R.color.red));
        tuijian_top.setTextColor(getResources().getColor(R.color.black3));
    }

    /**
     * Selects the third tab: best becomes 2, styled the same way on both bars.
     */
    public void show_tuijian() {
        type = "推荐";
        Log.i("", "推荐");
        best = 2;
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.VISIBLE);
        newest.setTextColor(getResources().getColor(R.color.black3));
        hotest.setTextColor(getResources().getColor(R.color.black3));
        tuijian.setTextColor(getResources().getColor(R.color.red));

        view1_top.setVisibility(View.GONE);
        view2_top.setVisibility(View.GONE);
        view3_top.setVisibility(View.VISIBLE);
        newest_top.setTextColor(getResources().getColor(R.color.black3));
        hotest_top.setTextColor(getResources().getColor(R.color.black3));
        tuijian_top.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * Inline tabs reset to page 1 and reload through show(), which opens the dialog and picks up
     * the new what_type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newest:
                what_type = 0;
                pagenumber = 1;
                show_newest();
                show();
                break;

            case R.id.hotest:
                what_type = 1;
                pagenumber = 1;
                show_good();
                show();
                break;

            case R.id.tuijian:
                what_type = 2;
                pagenumber = 1;
                show_tuijian();
                show();
                break;
            // Pinned tabs also set is_jump so the reloaded list scrolls back to the tabs; if
            // topListener is set, it receives the tab index and true and no reload happens here.
            case R.id.newest_top:
                what_type = 0;
                pagenumber = 1;
                is_jump = true;
                what_type = 0;
                show_newest();
                if (topListener != null) {
                    topListener.click(0, true);
                } else {
                    show();
                }
                break;
            case R.id.hotest_top:
                what_type = 1;
                pagenumber = 1;
                is_jump = true;
                what_type = 1;
                show_good();
                if (topListener != null) {
                    topListener.click(1, true);
                } else {
                    show();
                }
                break;
            case R.id.tuijian_top:
                what_type = 2;
                pagenumber = 1;
                is_jump = true;
                what_type = 2;
                show_tuijian();
                if (topListener != null) {
                    topListener.click(2, true);
                } else {
                    show();
                }
                break;
        }
    }

    /**
     * Lets an outside component take over pinned-tab clicks, receiving the tab index 0 to 2 and
     * the jump flag.
     */
    public interface TopListener {
        void click(int what, boolean is_jump);
    }

    /**
     * Setting a non-null listener makes the pinned tabs skip show() and call this listener
     * instead.
     */
    public void setTopListener(TopListener topListener) {
        this.topListener = topListener;
    }
}
