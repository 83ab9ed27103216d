/*
 * Shows the finished video downloads held by DownloadManager as a paged, pull-to-refresh list,
 * with an edit mode for selecting and deleting rows and a header that reports active downloads and
 * their speed. getDataFromDataBase cuts the finished list into pages of seven, and each page is
 * reversed before it is shown. onResume reloads page 1, a pull-up appends the next page, and a
 * download-state broadcast makes mHandler rebuild every page up to pageno. ischeck attaches the
 * checkbox listener to the current adapter, so a fresh adapter needs it again for checks to update
 * the buttons and the id sets. Deleting removes the chosen entries locally and then asks the
 * server to drop them, while a one-second runnable polls progress for the speed display until
 * onDestroy.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.DbException;
import com.squareup.picasso.Picasso;
import com.welrarex.activity.HomePage;
import com.welrarex.activity.MyDownActivity;
import com.welrarex.activity.MyDownDetailActivity;
import com.welrarex.adapter.MyDownLoadListAdapter;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.DownloadInfo;
import com.welrarex.bean.FilterCourses;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitCollectionButtonCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 我的下载in我的学习报告里面的下载
 */
@SuppressLint("ValidFragment")
public class MyDownLoad extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * 全选
     */
    public Button SelectAll;
    /**
     * 删除
     */
    public Button Delete;
    public CheckBox checkBox;
    public PullToRefreshListView listview;
    /**
     * Adapter over cours. It is replaced with a new instance on every reload and after a delete,
     * so the checkbox listener set in ischeck belongs only to the instance it was set on.
     */
    public MyDownLoadListAdapter ListAdapter2;
    /**
     * 编辑、取消这几个字的显示
     */
    private TextView text;
    /**
     * 点击编辑后出现的全选按钮所在的布局
     */
    public LinearLayout mbottom_LL;
    public RelativeLayout download_state;
    private SharedPreferences sp;
    /**
     * True after select-all fills courseids with every loaded id. While it is set, checking a row
     * does not append its id again, and unchecking any row clears it.
     */
    private boolean isall = false;
    /**
     * Rows currently shown, in display order. Row indexes in the adapter's selection map and in
     * positions refer to this list.
     */
    private List<DownloadInfo> cours = new ArrayList<DownloadInfo>();
    /**
     * Selected row indexes stored as strings, so remove(position + "") removes by value. The
     * delete button rebuilds this list from the adapter's selection before each deletion.
     */
    private List<String> positions = new ArrayList<String>();
    private List<Integer> courseid = new ArrayList<Integer>();
    /**
     * Course ids of the selected rows. The confirm handler joins them into the comma list sent to
     * the server.
     */
    private HashSet<Integer> deleteCourseIds = new HashSet<Integer>();
    private HashSet<Integer> deletePositions = new HashSet<Integer>();
    /**
     * Comma-terminated id list such as "3,7,", kept up to date by select-all and the checkbox
     * listener.
     */
    private String courseids = "";
    /**
     * Number of pages loaded. onResume resets it to 1, each pull-up raises it, and mHandler
     * rebuilds pages 1 through this value.
     */
    private int pageno = 1;
    /**
     * Set by onResume so that the next checkbox callback counts zero selected rows once; the
     * callback then clears it.
     */
    private Boolean isResume = false;
    /**
     * Entries taken out by the last confirmed deletion. The server callback removes them from
     * local storage again on success.
     */
    private List<DownloadInfo> prepRemoveCourse;
    private String URL;
    /**
     * Last list read from downloadManager.getDownLoadedInfoList(); pages are cut from it.
     */
    private List<DownloadInfo> mDownLoadedInfoList;
    private RelativeLayout mDownloadRl;
    private ImageView mDownloadIv;
    private TextView mDownloadTitle;
    private TextView mDownloadProgress;
    private RelativeLayout mNoCourseDownloadRl;

    public MyDownLoad(String URL) {
        this.URL = URL;
    }

    public MyDownLoad(List<FilterCourses> filtrate) {

    }

    /**
     * No-argument constructor used when the framework recreates the fragment.
     */
    public MyDownLoad() {
        super();
    }

    /**
     * Besides returning the layout id, this is the only place here that assigns mAppContext and
     * downloadManager, which the list, the header and the speed poll all read.
     */
    @Override
    protected int setResource() {
        mAppContext = getActivity().getApplicationContext();
        downloadManager = DownloadService.getDownloadManager(mAppContext);
        return R.layout.mydownload;
    }

    /**
     * Callback that receives true after the server confirms a deletion; it is set through
     * setGetBoolean.
     */
    public interface GetBoolean {
        public void getboolean(Boolean b);
    }

    /**
     * Binds the views and wires pull-to-refresh in both directions and the click handlers. It also
     * starts the one-second speed poll and registers for download-state broadcasts; the list data
     * itself is loaded in onResume.
     */
    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        super.initView();
        sp = getActivity().getSharedPreferences("Login",
                getActivity().MODE_PRIVATE);
        checkBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
        listview = (PullToRefreshListView) view
                .findViewById(R.id.collectionlist);
        // The same view is stored in both fields. Clicks on it are handled in onClick, and
        // onResume sets whether it is clickable.
        download_state = mDownloadRl = (RelativeLayout) view.findViewById(R.id.mydownload_download_state_RelativeLayout);
        mDownloadIv = (ImageView) view.findViewById(R.id.item_iamge);
        mDownloadTitle = (TextView) view.findViewById(R.id.item_title);
        mDownloadProgress = (TextView) view.findViewById(R.id.item_progress_text);
        mNoCourseDownloadRl = (RelativeLayout) view.findViewById(R.id.mydownload_rl_null);
        listview.setDividerDrawable(null);
        listview.getRefreshableView().setDividerHeight(0);
        // Mode.BOTH enables pull-down and pull-up. Pull-down only restarts the indicator, while
        // pull-up loads the next page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            // Read once when the listener is built, so every later refresh shows this same time as
            // the last update.
            String str = Util.getCurrentTime();

            // 下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                listview.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                listview.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                listview.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                listview.getLoadingLayoutProxy().setLastUpdatedLabel(
                        "最后更新时间:" + str);
                // Pull-down reloads nothing; it only ends the refresh indicator through
                // FinishRefresh.
                new FinishRefresh().execute();
            }

            // 加上拉刷新
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                listview.getLoadingLayoutProxy().setLastUpdatedLabel(
                        "最后更新时间:" + str);
                // The page number advances before loading. If that page has no data, pageno stays
                // raised and pullDownToRefreshListView shows the no-more-data toast.
                pageno++;
                pullDownToRefreshListView();

                new FinishRefresh().execute();
                Log.i("==================", "pageno=" + pageno);

            }
        });
        SelectAll = (Button) view.findViewById(R.id.down_load_selectAll);
        Delete = (Button) view.findViewById(R.id.down_load_delecte);
        mbottom_LL = (LinearLayout) view
                .findViewById(R.id.down_load_bottom_LinearLayout);
        SelectAll.setOnClickListener(this);
        Delete.setOnClickListener(this);
        listview.setOnItemClickListener(this);
        listview.getRefreshableView().setOnItemLongClickListener(this);
        mDownloadRl.setOnClickListener(this);
        // Starts the speed poll one second from now. The runnable keeps reposting itself until
        // onDestroy removes it.
        handler.postDelayed(runnable, DELYED);
        initReceiver();
        initListener();
    }

    /**
     * 取得点击编辑按钮的 事件，用来实现让全选和删除按钮的显示和隐藏，以及编辑和取消的文字显示
     */
    private void initListener() {
        // Only these two host activities expose the edit label. For any other host, MyDownActivity
        // included, no listener is attached here and text stays null.
        if (getActivity() instanceof HomepageSxln) {
            text = ((HomepageSxln) getActivity()).bianji;
        } else if (getActivity() instanceof HomePage) {
            text = ((HomePage) getActivity()).bianji;
        } else {
            return;
        }
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label itself holds the mode. 编辑 means not editing, so tapping enters edit
                // mode and shows the select-all/delete bar; 取消 leaves edit mode.
                if ("编辑".equals(text.getText().toString())) {
                    text.setText("取消");
                    ListAdapter2.setIsEdit(true);
                    mbottom_LL.setVisibility(View.VISIBLE);
                    ListAdapter2.notifyDataSetChanged();
                    /* 隐藏底部播放工具条 */
                    if (getActivity() instanceof HomepageSxln) {
                        ((HomepageSxln) getActivity()).footview
                                .setVisibility(View.GONE);
                    } else if (getActivity() instanceof HomePage) {
                        ((HomePage) getActivity()).footview
                                .setVisibility(View.GONE);
                    }
                } else {
                    text.setText("编辑");
                    ListAdapter2.setIsEdit(false);
                    mbottom_LL.setVisibility(View.GONE);
                    ListAdapter2.notifyDataSetChanged();
                    /* 显示底部播放工具条 */
                    if (getActivity() instanceof HomepageSxln) {
                        ((HomepageSxln) getActivity()).footview
                                .setVisibility(View.VISIBLE);
                    } else if (getActivity() instanceof HomePage) {
                        ((HomePage) getActivity()).footview
                                .setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /* 接收广播 */
    private IntentFilter filter2;
    private BroadcastReceiver downloadStatuesChangeReceiver;

    /**
     * Each broadcast with this action posts message 0 to mHandler, which rebuilds the list and the
     * header on mHandler's thread. onDestroy unregisters the receiver.
     */
    private void initReceiver() {
        filter2 = new IntentFilter();
        filter2.addAction("com.zhongqingzhixue.downloadstatuechange");
        downloadStatuesChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                LogUtil.i("接受到了完成数据变化广播...");
                mHandler.sendEmptyMessage(0);
            }
        };
        getActivity().registerReceiver(downloadStatuesChangeReceiver, filter2);

    }


    /**
     * 处理下载状态布局、全选和删除按钮的点击
     */
    @Override
    public void onClick(View v) {
        // BaseFragment's handler runs first. refreshState at the end runs after every case except
        // a delete with nothing selected, which returns early.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mydownload_download_state_RelativeLayout:
                LogUtil.i("点击了视频下载布局");
                startActivity(MyDownDetailActivity.class);
                break;

            case R.id.down_load_selectAll:
                // Select-all works only in edit mode. If fewer rows are checked than the selection
                // map holds, every row is checked and courseids is rebuilt from cours, so ids 4
                // and 9 give "4,9,". If all rows are already checked, everything is cleared.
                if (ListAdapter2.getIsEdit()) {
                    if (ListAdapter2.getIsSelects().size() > ListAdapter2
                            .getCheckNum()) {
                        ListAdapter2.setSelectAllState();
                        if (courseids.length() > 0) {
                            courseids = "";
                        }
                        isall = true;
                        for (int i = 0; i < cours.size(); i++) {
                            courseids = courseids + cours.get(i).getCourseId()
                                    + ",";
                        }
                        Log.i("", "courseids:" + courseids);
                    } else if (ListAdapter2.getIsSelects().size() == ListAdapter2
                            .getCheckNum()) {
                        Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>");
                        ListAdapter2.setSelectNoThingState();
                    }
                    // Reattaches the checkbox listener to the current adapter after the selection
                    // changes in bulk.
                    ischeck();
                    ListAdapter2.notifyDataSetChanged();
                }
                break;
            case R.id.down_load_delecte:
                // The rows to delete are those the adapter marks selected: "全选" also marks rows never
                // drawn, whose checkboxes report nothing, and a cancelled edit leaves ids behind.
                positions.clear();
                deleteCourseIds.clear();
                for (int i = 0; i < cours.size(); i++) {
                    // Boolean.TRUE.equals treats a row missing from the map as unselected instead
                    // of unboxing a null.
                    if (Boolean.TRUE.equals(ListAdapter2.getIsSelects().get(i))) {
                        positions.add("" + i);
                        deleteCourseIds.add(cours.get(i).getCourseId());
                    }
                }
                LogUtil.i("删除的id集合   deletePositions=" + deleteCourseIds.toString());
                // With no checked rows, warn and return before the dialog and before the trailing
                // refreshState.
                if (ListAdapter2.getCheckNum() == 0) {
                    Toast.makeText(getActivity(), "请选择要删除的课程",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(
                            getActivity());
                    builder.setMessage("确定删除已下载课程么？");
                    builder.setTitle("提示");
                    // The positive button carries the 取消 label. It restores the host's edit label
                    // and footer, clears every selection and leaves edit mode without deleting
                    // anything.
                    builder.setPositiveButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    if (getActivity() instanceof HomepageSxln) {
                                        ((HomepageSxln) getActivity()).bianji
                                                .setText("编辑");
                                        ((HomepageSxln) getActivity()).bianji
                                                .setVisibility(View.VISIBLE);
                                        ((HomepageSxln) getActivity()).footview
                                                .setVisibility(View.VISIBLE);
                                    } else if (getActivity() instanceof HomePage) {
                                        ((HomePage) getActivity()).bianji
                                                .setText("编辑");
                                        ((HomePage) getActivity()).bianji
                                                .setVisibility(View.VISIBLE);
                                        ((HomePage) getActivity()).footview
                                                .setVisibility(View.VISIBLE);
                                    } else if (getActivity() instanceof MyDownActivity) {
                                        ((MyDownActivity) getActivity()).getmHead().right_text.setText("编辑");
                                    }
                                    mbottom_LL.setVisibility(View.GONE);
                                    ListAdapter2.setSelectNoEdit();
                                    ListAdapter2.setIsEdit(false);
                                    refreshState();
                                    ListAdapter2.notifyDataSetChanged();

                                }

                            });

                    // The negative button carries the 确定 label and performs the deletion.
                    builder.setNegativeButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    if (getActivity() instanceof HomepageSxln) {
                                        ((HomepageSxln) getActivity()).bianji
                                                .setText("编辑");
                                        ((HomepageSxln) getActivity()).bianji
                                                .setVisibility(View.VISIBLE);
                                        ((HomepageSxln) getActivity()).footview
                                                .setVisibility(View.VISIBLE);
                                    } else if (getActivity() instanceof HomePage) {
                                        ((HomePage) getActivity()).bianji
                                                .setText("编辑");
                                        ((HomePage) getActivity()).bianji
                                                .setVisibility(View.VISIBLE);
                                        ((HomePage) getActivity()).footview
                                                .setVisibility(View.VISIBLE);
                                    } else if (getActivity() instanceof MyDownActivity) {
                                        ((MyDownActivity) getActivity()).getmHead().right_text.setText("编辑");
                                    }
                                    dialog.dismiss();
                                    LogUtil.i("这是   positions:" + positions.toString());
                                    // Joins the selected ids in the set's order, each followed by
                                    // a comma, so {3, 7} can give "3,7,". deletecollection strips
                                    // the final comma.
                                    String deleteIdsCache = "";
                                    for (Integer ids : deleteCourseIds) {
                                        deleteIdsCache += ids + ",";
                                    }
                                    LogUtil.i("哈哈哈   deleteIdsCache=" + deleteIdsCache);
                                    refreshDeleteState();

                                    HashSet<String> set = new HashSet<String>(
                                            positions);

                                    // Entries are collected by their saved indexes before any are
                                    // removed, because removing first would shift the indexes of
                                    // later rows.
                                    prepRemoveCourse = new ArrayList<DownloadInfo>();
                                    for (int i = 0; i < positions.size(); i++) {
                                        prepRemoveCourse.add(cours.get(Integer.parseInt(positions.get(i))));
                                    }
                                    cours.removeAll(prepRemoveCourse);
                                    try {
                                        // Local records are removed first. A failure here is only
                                        // logged, and the server request is still sent.
                                        downloadManager.removeDownloadInfoFromLoacal(prepRemoveCourse);
                                    } catch (Exception e) {
                                        LogUtil.e(e.toString());
                                    }
                                    positions.clear();
                                    deletecollection(deleteIdsCache);
                                    // A fresh adapter over the shortened cours replaces the old
                                    // one, along with its selection state.
                                    ListAdapter2 = new MyDownLoadListAdapter(
                                            getActivity(), cours, 3);
                                    listview.setAdapter(ListAdapter2);

                                    // Shows the empty-state layout if no rows are left.
                                    refreshPage();
                                }

                            });
                    builder.create().show();
                }
                break;
        }
        // For a delete, this runs right after the dialog is shown and before the user answers,
        // since the dialog does not block.
        refreshState();
    }

    /**
     * 列表为空时显示无下载课程的布局
     */
    protected void refreshPage() {
        // This only shows the empty layout; onResume and mHandler are what hide it again.
        if (ListAdapter2.getCount() == 0) {
            mNoCourseDownloadRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server to drop the given courses for the student id stored in the Login
     * preferences, or 0 if that id is absent. courseIds must end in a comma, which is cut off, so
     * "3,7," is sent as courseIds=3,7. An empty string would make substring throw.
     */
    public void deletecollection(String courseIds) {
        NetWork work = new NetWork("http://service.example/api/courseStudent/delCollectionCourse?",
                "studentId=" + sp.getInt("Studentid", 0),
                "&courseIds=" + courseIds.substring(0, courseIds.length()
                        - 1), "&type=1");
        Log.i("", "http://service.example/api/courseStudent/delCollectionCourse?studentId="
                + sp.getInt("Studentid", 0) + "&courseId=" + courseIds);

        work.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {

            @Override
            public void getCollectionBtn(CollectionButton btn) {
                // Only error code "0" gives feedback. With msg "success" it ends edit mode,
                // notifies getBoolean, removes the same entries from local storage once more and
                // shows a success toast; any other msg shows the failure toast. Other error codes
                // show nothing.
                if (btn.getError_code().equals("0")) {
                    Log.i("", "+++++++++++++++++++++++++++++++++++");
                    String message = "删除失败！";
                    if ("success".equals(btn.getMsg())) {
                        message = "删除成功！";
                        mbottom_LL.setVisibility(View.GONE);
                        if (getBoolean != null) {
                            getBoolean.getboolean(true);
                        }

                        ListAdapter2.setIsEdit(false);
                        try {
                            downloadManager.removeDownloadInfoFromLoacal(prepRemoveCourse);
                        } catch (DbException e) {
                            LogUtil.i(e.getMessage() + " 本地删除错误" + e);
                            Toast.makeText(getActivity(), "本地删除错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    /**
     * Re-evaluates both button styles from the adapter's current check count, then redraws the
     * rows.
     */
    private void refreshState() {
        refreshSelectAllState();
        refreshDeleteState();
        ListAdapter2.notifyDataSetChanged();
    }

    /**
     * With checked rows the button turns red and keeps the count label set by the checkbox
     * listener. With none it turns gray and drops the count.
     */
    private void refreshDeleteState() {
        if (ListAdapter2.getCheckNum() > 0) {
            Delete.setBackgroundResource(R.drawable.round_bg_red_style);
        } else {
            Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
            Delete.setText("删除");
        }
    }

    private void refreshSelectAllState() {
        // Compares against every downloaded entry, not only the loaded pages. With 10 downloads
        // and all 7 rows of page 1 checked, 10 > 7 keeps the label 全选. A check count above the
        // total changes nothing.
        if (downloadManager.getDownLoadedInfoList().size() == ListAdapter2.getCheckNum()) {
            SelectAll.setText("取消全选");
            SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
        } else if (downloadManager.getDownLoadedInfoList().size() > ListAdapter2.getCheckNum()) {
            SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
            SelectAll.setText("全选");
        }
    }

    /**
     * The code treats position as one past the index in cours, matching the header view that the
     * pull-to-refresh list adds to its ListView. In edit mode a tap flips that row's selection.
     * Otherwise it opens the lesson player with the course id, the title and a file path under
     * /sdcard/zhongqing/.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            final int position, long id) {
        LogUtil.i(getClass().getName()+"---onItemClick()   position="+position);
        if (mbottom_LL.getVisibility() == View.VISIBLE) {
            LogUtil.i("执行点击事件-====");
            if (ListAdapter2.getIsSelects().get(position - 1)) {
                ListAdapter2.getIsSelects().put(position - 1, false);
            } else {
                ListAdapter2.getIsSelects().put(position - 1, true);
            }
            ischeck();
            ListAdapter2.notifyDataSetChanged();

        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WeeklyOneLessonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", cours.get(position - 1).getCourseId());
            bundle.putString("uri", "/sdcard/zhongqing/"
                    + cours.get(position - 1).getFileName());
            bundle.putString("title", cours.get(position - 1).getTitle());
            bundle.putString("videoPath", "zqzx");
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    public void setGetBoolean(GetBoolean b) {
        getBoolean = b;
    }

    /**
     * Null unless setGetBoolean was called; deletecollection checks for null before calling it.
     */
    public GetBoolean getBoolean;

    /**
     * An empty background task whose onPostExecute ends the refresh indicator. This way
     * onRefreshComplete runs on the UI thread after the refresh listener has returned, not inside
     * it.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            listview.onRefreshComplete();
        }

    }

    /**
     * Installs the checkbox listener on the current ListAdapter2. Each change writes the row's
     * state into the selection map and updates the select-all and delete buttons from
     * getDeleteNums. It also adds or removes the row in deleteCourseIds, deletePositions,
     * positions and courseids.
     */
    public void ischeck() {
        ListAdapter2.setChecklistener(new MyDownLoadListAdapter.Checklistener() {

            @Override
            public void onCheckClick(CompoundButton buttonView,
                                     boolean isChecked, int position) {

                LogUtil.e("执行了自定义   onCheckClick 方法    position=" + position);
                ListAdapter2.getIsSelects().put(position, isChecked);
                int checkNum = ListAdapter2
                        .getDeleteNums(); // 记录选中的条目数量

                // The first callback after onResume counts as zero selected, whatever
                // getDeleteNums returned, and then the flag clears.
                if (isResume) {
                    isResume = false;
                    checkNum = 0;
                }
                LogUtil.i("  ------  checkNum=" + checkNum + downloadManager.getDownloadInfoListCount());
                // Both tests compare with the full downloaded list. With an empty list and nothing
                // checked, both match and the second one wins with 全选.
                if (checkNum == downloadManager.getDownLoadedInfoList().size()) {
                    SelectAll.setText("取消全选");
                    SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
                }
                if (checkNum == 0
                        || checkNum < downloadManager.getDownLoadedInfoList().size()) {
                    SelectAll.setText("全选");
                    SelectAll
                            .setBackgroundResource(R.drawable.round_bg_gray_style);
                }

                if (isChecked) {
                    deleteCourseIds.add(cours.get(position).getCourseId());
                    deletePositions.add(position);
                    positions.add(position + "");
                    Log.i("", "------------" + position);
                    // During select-all, courseids already holds every id, so the id is not
                    // appended twice.
                    if (!isall)
                        courseids += cours.get(position).getCourseId() + ",";
                    Log.i("", "------------" + courseids);
                    Delete.setBackgroundResource(R.drawable.round_bg_red_style);
                    Delete.setText("删除(" + ListAdapter2.getDeleteNums() + ")");

                } else {
                    deleteCourseIds.remove(cours.get(position).getCourseId());
                    deletePositions.remove(position);
                    positions.remove(position + "");
                    Log.i("", "------------>>>" + position);
                    // Unchecking any row ends the select-all state and removes this row's "id,"
                    // text from courseids.
                    isall = false;
                    courseids = courseids.replace(
                            cours.get(position).getCourseId() + ",", "");
                    Log.i("", "------------" + courseids);
                    // Here positions decides the label: if it is empty the button is gray with no
                    // count, otherwise it shows the count from getDeleteNums.
                    if (positions.size() == 0) {
                        Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                        Delete.setText("删除");
                    } else {
                        Delete.setText("删除(" + ListAdapter2.getDeleteNums() + ")");
                    }
                }

            }
        });

    }

    //下载管理器
    private DownloadManager downloadManager;
    private Context mAppContext;

    /**
     * Rebuilds the list when a download-state broadcast arrives. Pages 1 to pageno are each
     * reversed on their own and then joined, so with 10 downloads a0..a9 and pageno 2 the rows
     * read a6..a0, a9..a7. The loop stops at the first page that returns null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDownLoadedInfoList = downloadManager.getDownLoadedInfoList();
            List<DownloadInfo> list = null;
            for (int p = 1; p <= pageno; p++) {
                List<DownloadInfo> page = getDataFromDataBase(mDownLoadedInfoList, 7, p);
                if (page == null) {
                    break;
                }
                if (list == null) {
                    list = new ArrayList<DownloadInfo>();
                }
                // Each page slice is reversed so the newest entries show first.
                List<DownloadInfo> slice = new ArrayList<DownloadInfo>(page);
                Collections.reverse(slice);
                list.addAll(slice);
            }
            // Any selection is lost with the new adapter, so select-all goes back to its
            // unselected look.
            SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
            SelectAll.setText("全选");
            if (list != null) {
                mNoCourseDownloadRl.setVisibility(View.GONE);
                cours.clear();
                cours.addAll(list);
                ListAdapter2 = new MyDownLoadListAdapter(getActivity(), cours, 3);
                ischeck();
                listview.setAdapter(ListAdapter2);
                ListAdapter2.notifyDataSetChanged();
            } else {
                // With nothing to show, an adapter is made over the current cours but is not set
                // on the list view.
                ListAdapter2 = new MyDownLoadListAdapter(getActivity(), cours, 3);
            }
            // The header shows idle when nothing is downloading. Otherwise, entries that are the
            // very same object in both the active and the finished lists (compared by identity)
            // are taken out of the active list before counting.
            if (downloadManager.getDownloadInfoListCount() == 0) {
                mDownloadIv.setImageResource(R.drawable.mydownload_undownloading);
                mDownloadTitle.setText("暂无下载任务");
                mDownloadProgress.setVisibility(View.INVISIBLE);
            } else {
                mDownloadProgress.setVisibility(View.VISIBLE);
                mDownloadIv.setImageResource(R.drawable.mydownload_downloading);
                List<DownloadInfo> removeDownLoadInfo = new ArrayList<DownloadInfo>();
                for (DownloadInfo info : downloadManager.getDownloadInfoList()) {
                    for (DownloadInfo info2 : downloadManager.getDownLoadedInfoList()) {
                        if (info == info2) {
                            try {
                                removeDownLoadInfo.add(info);
                            } catch (Exception e) {
                                LogUtil.e(e.toString());
                            }
                        }
                    }
                }
                // removeAll runs on the list that getDownloadInfoList returns, and the count shown
                // is read after that removal.
                downloadManager.getDownloadInfoList().removeAll(removeDownLoadInfo);
                int viedoCount = downloadManager.getDownloadInfoListCount();
                mDownloadTitle.setText("正在下载" + viedoCount + "个视频");
            }
        }
    };
    /**
     * Total progress summed over the active downloads at this tick and at the one before. Their
     * difference over one second gives the speed.
     */
    private long currentSize;
    private long oldSize = 0;
    /**
     * Poll interval in milliseconds.
     */
    private int DELYED = 1000;

    Handler handler = new Handler();
    /**
     * Reposts itself before updating the text, so an error after that point still leaves the poll
     * running. An exception while summing progress skips the repost and stops it. Example:
     * 2,048,000 then 2,150,400 gives 102,400 / 1024 = 100 kb/s. A negative difference, as when a
     * download leaves the active list, shows 0.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                currentSize = getCurrentDownloadFileSize();
                LogUtil.i("run方法执行了。。。oldSize=" + oldSize + "  currentSize=" + currentSize);
                handler.postDelayed(this, DELYED);//每隔1s执行
                LogUtil.i("下载速度=" + (currentSize - oldSize) / 1024 + "kb/s");
                long sudu = (currentSize - oldSize) / 1024;
                if (sudu < 0) {
                    sudu = 0;
                }
                mDownloadProgress.setText(sudu + "kb/s");
                oldSize = currentSize;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Sums getProgress over the active downloads; the result is 0 when there are none.
     */
    private long getCurrentDownloadFileSize() {
        long totalSize = 0;
        for (DownloadInfo info : downloadManager.getDownloadInfoList()) {
            totalSize += info.getProgress();
        }
        return totalSize;
    }

    /**
     * Resets oldSize so the first tick after returning measures only new progress. It then sets
     * the header, reloads page 1, and arms isResume before reattaching the checkbox listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume方法执行了。。。");
        oldSize = getCurrentDownloadFileSize();
        int viedoCount = downloadManager.getDownloadInfoListCount();
        if (viedoCount == 0) {
            Picasso.with(getActivity()).load(R.drawable.mydownload_undownloading).into(mDownloadIv);
            mDownloadTitle.setText("暂无下载任务");
            mDownloadProgress.setVisibility(View.INVISIBLE);
        } else {
            mDownloadProgress.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(R.drawable.mydownload_downloading).into(mDownloadIv);
            mDownloadTitle.setText("正在下载" + viedoCount + "个视频");
        }

        // Back to page 1, so any later pages loaded by pull-up are dropped.
        pageno = 1;
        initListView();
        isResume = true;
        ischeck();
        // With no active downloads, tapping the download-state area does nothing; with some it
        // opens them again.
        mDownloadRl.setClickable(downloadManager.getDownloadInfoListCount() != 0);
        // The empty-state layout follows the whole downloaded list, not just the loaded page.
        if (downloadManager.getDownLoadedInfoList().size() == 0) {
            mNoCourseDownloadRl.setVisibility(View.VISIBLE);
        } else {
            mNoCourseDownloadRl.setVisibility(View.GONE);
        }

    }

    /**
     * Loads page 1 and reverses it, so a0..a6 reads a6..a0. If there is no data, cours keeps its
     * old rows and the new adapter is not set on the list.
     */
    private void initListView() {
        mDownLoadedInfoList = downloadManager.getDownLoadedInfoList();
        List<DownloadInfo> list = getDataFromDataBase(mDownLoadedInfoList, 7, pageno);
        if (list != null) {
            cours.clear();
            cours.addAll(list);
            Collections.reverse(cours);
            ListAdapter2 = new MyDownLoadListAdapter(getActivity(), cours, 3);
            ischeck();
            listview.setAdapter(ListAdapter2);
            ListAdapter2.notifyDataSetChanged();
        } else {
            ListAdapter2 = new MyDownLoadListAdapter(getActivity(), cours, 3);
        }
    }


    /**
     * Stops the speed poll and unregisters the broadcast receiver, both of which initView started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (downloadStatuesChangeReceiver != null) {
            getActivity().unregisterReceiver(downloadStatuesChangeReceiver);
        }
    }

    /**
     * @param list     总数据
     * @param pagesize 每页的数量
     * @param pageno   第几页
     * @return 第几页的数据
     */
    public List<DownloadInfo> getDataFromDataBase(List<DownloadInfo> list, int pagesize, int pageno) {
        // Returns a subList view of list, not a copy, so callers copy it before reversing. allpage
        // = size / pagesize + 1: for 10 entries and pagesize 7 it is 2, page 1 is [0,7), page 2 is
        // [7,10) and page 3 is null. With at most pagesize entries only page 1 exists. Null or
        // empty input gives null.
        if (list != null && list.size() != 0) {

            int allpage = list.size() / pagesize + 1;
            LogUtil.i("listSize=" + list.size() + "  pagesize=" + pagesize);
            if (list.size() <= pagesize) {//小于每页的数目直接显示
                if (pageno > 1) {
                    return null;
                } else {
                    return list.subList((pageno - 1) * pagesize, list.size());
                }
            } else {
                if (pageno <= 0) {
                    return null;
                } else if (pageno > allpage) {
                    return null;
                } else {
                    if (pageno == allpage) {
                        return list.subList((pageno - 1) * pagesize, list.size());
                    } else {
                        return list.subList((pageno - 1) * pagesize, (pageno - 1) * pagesize + pagesize);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Called on pull-up despite its name. It appends page pageno, reversed on its own, after the
     * rows already shown, then swaps in a fresh adapter. If there is no such page it shows the
     * no-more-data toast and keeps the current adapter if one exists.
     */
    protected void pullDownToRefreshListView() {

        mDownLoadedInfoList = downloadManager.getDownLoadedInfoList();
        List<DownloadInfo> list = getDataFromDataBase(mDownLoadedInfoList, 7, pageno);
        if (list != null) {
            // The new page slice is reversed, then appended to what is already shown.
            List<DownloadInfo> slice = new ArrayList<DownloadInfo>(list);
            Collections.reverse(slice);
            cours.addAll(slice);
            ListAdapter2 = new MyDownLoadListAdapter(getActivity(), cours, 3);
            ischeck();
            listview.setAdapter(ListAdapter2);
            ListAdapter2.notifyDataSetChanged();
        } else {
            if (ListAdapter2 == null) {
                ListAdapter2 = new MyDownLoadListAdapter(getActivity(), cours, 3);
            }
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }

    }

    private void ctreateListView() {
        mDownLoadedInfoList = downloadManager.getDownLoadedInfoList();
        List<DownloadInfo> list = getDataFromDataBase(mDownLoadedInfoList, 7, pageno);
        if (list != null) {
            cours.addAll(list);
            ListAdapter2 = new MyDownLoadListAdapter(getActivity(), cours, 3);
            ischeck();
            listview.setAdapter(ListAdapter2);
            ListAdapter2.notifyDataSetChanged();
        } else {
            ListAdapter2 = new MyDownLoadListAdapter(getActivity(), cours, 3);
        }
    }

    /**
     * A long press enters edit mode from any host, and returning true consumes the press so no
     * item click follows. For MyDownActivity only the header label changes in this branch; the
     * bottom bar is shown below for every host.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        ListAdapter2.setIsEdit(true);
        Log.e("xjh", getActivity().getLocalClassName());
        if (getActivity() instanceof MyDownActivity) {
            ((MyDownActivity) getActivity()).getmHead().right_text.setText("取消");
        } else if (getActivity() instanceof HomepageSxln) {
            text.setText("取消");
            ListAdapter2.setIsEdit(true);
            mbottom_LL.setVisibility(View.VISIBLE);
            ListAdapter2.notifyDataSetChanged();
            /* 隐藏底部播放工具条 */
            ((HomepageSxln) getActivity()).footview.setVisibility(View.GONE);
        } else if (getActivity() instanceof HomePage) {
            text.setText("取消");
            ListAdapter2.setIsEdit(true);
            mbottom_LL.setVisibility(View.VISIBLE);
            ListAdapter2.notifyDataSetChanged();
            /* 隐藏底部播放工具条 */
            ((HomePage) getActivity()).footview.setVisibility(View.GONE);
        }

        mbottom_LL.setVisibility(View.VISIBLE);
        ListAdapter2.notifyDataSetChanged();
        return true;
    }


}
