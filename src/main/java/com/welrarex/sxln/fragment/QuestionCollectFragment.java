/*
 * Shows the logged-in student's collected questions in a list that loads more rows when pulled up,
 * and lets the user select rows and delete them from the server. getData loads page pageNumber and
 * replaces mData, and GetDataTask appends the next page; both post UPDATE_LIKE to mHandle so the
 * adapter redraws. The edit label toggles the bottom bar, and while that bar is visible, row taps
 * flip adapter selections and the checkbox listener set in ischeck keeps the button labels and id
 * sets in step. Delete gathers the selected ids, asks for confirmation, removes the rows locally
 * and posts them to the server, reloading page 1 if that fails.
 */
package com.welrarex.sxln.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.database.R;
import com.welrarex.sxln.activity.QuestionDetailActivity;
import com.welrarex.sxln.adapter.TestCollectAdapter;
import com.welrarex.sxln.bean.CollectBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class QuestionCollectFragment extends Fragment implements View.OnClickListener {

    /**
     * Message codes for mHandle: UPDATE_LIKE redraws the list and hides it when it has no rows,
     * and UPDATE_EDIT resets the edit label, which also means leaving edit mode.
     */
    public static final int UPDATE_LIKE = 0;
    public static final int UPDATE_EDIT = 1;
    public PullToRefreshListView mListView;
    public View view;
    /**
     * The list handed to each TestCollectAdapter; every load and delete edits it and then asks the
     * adapter to redraw.
     */
    public ArrayList<CollectBean.DataEntity.QuestionListEntity> mData = new ArrayList<CollectBean.DataEntity.QuestionListEntity>();
    public Handler mHandle;
    public Button SelectAll;
    public Button Delete;
    public TextView mEditTv;
    public LinearLayout mBottom_LL;
    public TestCollectAdapter adapter;
    /**
     * Row indexes are kept as strings so that remove("" + position) removes the matching entry by
     * value instead of treating the int as a list index.
     */
    private List<String> positions = new ArrayList<>();
    /**
     * Ids of checked rows; as a set, checking the same row twice keeps one entry.
     */
    private HashSet<Integer> deleteCourseIds = new HashSet<>();
    private HashSet<Integer> deletePositions = new HashSet<>();
    private boolean isAll = false;
    /**
     * Comma-terminated id list, for example ids 4 and 7 give "4,7,".
     */
    private String courseIds = "";
    /**
     * One-based page sent to the server with a page size of 10.
     */
    public int pageNumber = 1;

    public void uiHandler() {
        // The no-argument Handler binds to the looper of the thread calling uiHandler, here the
        // main thread through onCreateView, so handleMessage may touch views.
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_LIKE:
                        adapter.notifyDataSetChanged();
                        if (adapter.getCount() == 0) {
                            mListView.setVisibility(View.GONE);
                        }
                        break;
                    case UPDATE_EDIT:
                        mEditTv.setText("编辑");
                        break;
                }
            }
        };

    }

    /**
     * mHandle must already exist, which is why initData calls uiHandler before getData starts the
     * first request.
     */
    void sendMsg(int what) {
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }

    /**
     * Read from the "Login" preferences; -1 when none is stored, and it is then sent as is in
     * every request.
     */
    private int studentId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 获取学生ID
        studentId = getActivity().getSharedPreferences("Login", 0).getInt("studentId", -1);

        // Order matters: initView needs the inflated view, initData needs mListView for the
        // adapter, and initListener needs the buttons found by initView.
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // Looked up in the host activity rather than in this fragment's view, so the activity
        // layout must already contain it when onCreateView runs.
        mEditTv = (TextView) getActivity().findViewById(R.id.collect_edit);
        mBottom_LL = (LinearLayout) view.findViewById(R.id.down_load_bottom_LinearLayout);
        SelectAll = (Button) view.findViewById(R.id.down_load_selectAll);
        Delete = (Button) view.findViewById(R.id.down_load_delecte);
        mListView = (PullToRefreshListView) view.findViewById(R.id.sec_lv);
        // Only pulling from the end triggers loading, so the list offers "load more" at the bottom
        // and no refresh at the top.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The arguments (false, true) select only the end loading layout, so these labels apply to
        // the pull-up footer.
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");
        // Pulling up loads the next page
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Advanced before the task runs so that GetDataTask requests the page after those
                // already shown.
                pageNumber++;
                new GetDataTask().execute();
            }
        });
    }

    private void initListener() {
        mEditTv.setOnClickListener(this);
        SelectAll.setOnClickListener(this);
        Delete.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A visible bottom bar marks edit mode; taps then toggle selection instead of
                // opening the question.
                if (mBottom_LL.getVisibility() == View.VISIBLE) {
                    isAll = false;
                    //点击CheckBox
                    boolean isSelect = false;
                    try {
                        // The pull-to-refresh list adds a header row, so list position 1 is data
                        // index 0; an index with no stored entry returns null, whose booleanValue
                        // throws, and the catch leaves isSelect false so the row becomes selected.
                        isSelect = adapter.getIsSelects().get(position - 1).booleanValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isSelect) {
                        adapter.getIsSelects().put(position - 1, false);
                    } else {
                        adapter.getIsSelects().put(position - 1, true);
                    }
                    // Re-registers the adapter's checkbox listener so later checkbox clicks keep
                    // the id sets and labels in step.
                    ischeck();
                    adapter.notifyDataSetChanged();
                } else {
                    // Positions 0 and 1 both open data index 0; position 3 opens index 2.
                    int postions = 0;
                    if (position > 1) {
                        postions = position - 1;
                    }
                    QuestionDetailActivity.actionStart(getActivity(), mData.get(postions));
                }
            }
        });
    }

    /**
     * @Description: 初始化数据
     */
    private void initData() {
        uiHandler();
        adapter = new TestCollectAdapter(getActivity(), mData);
        mListView.setAdapter(adapter);
        getData();
    }

    public void getData() {
        HttpUtils httpUtils = new HttpUtils();
        // A one-second cache expiry, so only an identical GET repeated within that second can be
        // answered from the xUtils cache.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "http://api.service.example/api/courseStudent/collectionCourse?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=3");
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.service.example/api/courseStudent/collectionCourse?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=3", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CollectBean bean = new Gson().fromJson(responseInfo.result, CollectBean.class);
                // Clearing first makes this a full replace: after the call mData holds only the
                // rows of the current pageNumber.
                mData.clear();
                mData.addAll(bean.getData().getQuestionList());
                sendMsg(UPDATE_LIKE);
            }
            @Override
            public void onFailure(HttpException error, String msg) {
            }

        });
    }

    /**
     * Every branch falls through to refreshState at the end, except the early return when Delete
     * finds nothing selected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collect_edit://编辑
                // Edit mode is keyed off the label text itself, so every path that leaves edit
                // mode sets it back to "编辑" (the cancel branch, the cancel dialog and
                // UPDATE_EDIT).
                if (mEditTv.getText().equals("编辑")) {
                    isAll = false;
                    mBottom_LL.setVisibility(View.VISIBLE);
                    SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                    SelectAll.setText("全选");
                    Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                    Delete.setText("删除");
                    mEditTv.setText("取消");
                    if (adapter != null) {
                        adapter.setIsEdit(true);
                    }
                } else {
                    mEditTv.setText("编辑");
                    mBottom_LL.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setSelectNoEdit();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.down_load_selectAll:// 全选
                if (adapter != null) {
                    if (adapter.getIsEdit()) {
                        // Selects all when the map has fewer entries than rows or holds some false
                        // entries; otherwise clears. With 10 rows and 3 entries, 3 < 10 selects
                        // all; with 10 entries all true and a check count of 10, neither holds and
                        // the else branch clears.
                        if (adapter.getIsSelects().size() < adapter.getCount() || adapter.getIsSelects().size() > adapter.getCheckNum()) {
                            adapter.setSelectAllState();
                            if (courseIds.length() > 0) {
                                courseIds = "";
                            }
                            isAll = true;
                            // Rebuilt from scratch over every row, so rows 4 and 7 give "4,7,"
                            // regardless of earlier clicks.
                            for (int i = 0; i < mData.size(); i++) {
                                courseIds = courseIds + mData.get(i).getId() + ",";
                            }
                        } else if (adapter.getIsSelects().size() == adapter.getCheckNum() || adapter.getIsSelects().size() == positions.size()) {
                            Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>");
                            adapter.setSelectNoThingState();
                        }
                        ischeck();
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.down_load_delecte://删除
                LogUtil.i("删除的id集合   deletePositions=" + deleteCourseIds.toString());
                if (adapter != null) {
                    // The rows to delete are those the adapter marks selected: "全选" also marks rows never
                    // drawn, whose checkboxes report nothing, and a cancelled edit leaves ids behind.
                    positions.clear();
                    deleteCourseIds.clear();
                    for (int i = 0; i < mData.size(); i++) {
                        // Boolean.TRUE.equals treats a missing entry (null) as unselected, so rows
                        // never touched are skipped without unboxing.
                        if (Boolean.TRUE.equals(adapter.getIsSelects().get(i))) {
                            positions.add("" + i);
                            deleteCourseIds.add(mData.get(i).getId());
                        }
                    }
                    // Returning here skips the dialog and the trailing refreshState.
                    if (deleteCourseIds.size() == 0) {
                        Toast.makeText(getActivity(), "请选择要删除的题目", Toast.LENGTH_LONG).show();
                        return;
                    }
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setMessage("确定要删除收藏题目么？");
                    builder.setTitle("提示");

                    // The positive button labelled "取消" abandons the delete and leaves edit mode;
                    // the confirming action is the negative button below.
                    builder.setPositiveButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mEditTv.setText("编辑");
                                    mBottom_LL.setVisibility(View.GONE);
                                    adapter.setSelectNoEdit();
                                    //更新ui
                                    refreshState();
                                }
                            });

                    builder.setNegativeButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Builds a comma-terminated list such as "4,7,";
                                    // deletecollection drops the last comma.
                                    String ids = "";
                                    for (Integer s : deleteCourseIds) {
                                        ids += s + ",";
                                    }
                                    refreshDeleteState();
                                    List<CollectBean.DataEntity.QuestionListEntity> list = new ArrayList<>();
                                    // The row objects are gathered before removeAll, because
                                    // removing by index one at a time would shift later rows:
                                    // after removing index 1, the old index 3 would sit at 2.
                                    for (int i = 0; i < positions.size(); i++) {
                                        list.add(mData.get(Integer.parseInt(positions.get(i))));
                                    }
                                    mData.removeAll(list);
                                    positions.clear();
                                    // Sent after the rows are already gone locally; only the
                                    // failure callback restores them, by reloading page 1.
                                    deletecollection(ids);
                                    // A new adapter over the trimmed list starts with no
                                    // selections, so old indexes cannot point at moved rows.
                                    adapter = new TestCollectAdapter(getActivity(), mData);
                                    mListView.setAdapter(adapter);
                                    if (adapter.getCount() == 0) {
                                        mListView.setVisibility(View.GONE);
                                    }
                                }
                            });
                    builder.create().show();
                }
                break;
        }
        // 刷新底部导航状态
        refreshState();
    }

    /**
     * Replaces the adapter's checkbox listener each time; the callback writes the check state into
     * the adapter map and mirrors it into deleteCourseIds, deletePositions, positions and
     * courseIds.
     */
    public void ischeck() {
        //adapter点击选择框要调用
        adapter.setChecklistener(new TestCollectAdapter.Checklistener() {
            @Override
            public void onCheckClick(CompoundButton button, boolean isChecked, int position) {
                adapter.getIsSelects().put(position, isChecked);
                if (isChecked) {
                    deleteCourseIds.add((mData.get(position).getId()));
                    deletePositions.add(position);
                    positions.add("" + position);
                    // After select-all, courseIds already lists every row, so appending here would
                    // repeat the id.
                    if (!isAll) {
                        courseIds = courseIds + mData.get(position).getId() + ",";
                    }
                    Log.e("xjh", "refreshSelectAllState: checknum" + adapter.getCheckNum() + "---count:" + adapter.getCount());
                    if (adapter.getCheckNum() == adapter.getCount() - 1) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
                        SelectAll.setText("取消全选");
                    }
                    Delete.setBackgroundResource(R.drawable.round_bg_red_style);
                    Delete.setText("删除(" + (adapter.getDeleteNums()) + ")");
                } else {
                    deleteCourseIds.remove(mData.get(position).getId());
                    deletePositions.remove(position);
                    positions.remove("" + position);
                    isAll = false;
                    // Removes the id's text with its comma, for example unchecking 4 turns "4,7,"
                    // into "7,".
                    courseIds = courseIds.replace(mData.get(position).getId() + ",", "");
                    if (positions.size() == 0) {
                        Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                        Delete.setText("删除");
                    } else {
                        Delete.setText("删除(" + (adapter.getDeleteNums()) + ")");
                    }
                    // Falls back to "全选" whenever the map holds more entries than the checked
                    // positions, meaning some row is unchecked.
                    if (adapter.getIsSelects().size() != positions.size()) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                        SelectAll.setText("全选");
                    }
                }
            }
        });
    }

    /**
     * onClick only calls this with at least one id, so the string ends in a comma to drop: "4,7,"
     * is sent as "4,7".
     */
    public void deletecollection(String id) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "http://api.service.example/api/courseStudent/delCollection?ids=" + id.substring(0, id.length() - 1) + "&studentId=" + studentId + "&type=3");
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.service.example/api/courseStudent/delCollection?ids=" + id.substring(0, id.length() - 1) + "&studentId=" + studentId + "&type=3", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Posted through the handler so the label reset runs with the other list updates;
                // the bar and adapter are then taken out of edit mode.
                sendMsg(UPDATE_EDIT);
                mBottom_LL.setVisibility(View.GONE);
                adapter.setIsEdit(false);
                Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(getActivity(), "删除失败，请重试", Toast.LENGTH_SHORT).show();
                // 重新加载，恢复未删除的题目
                pageNumber = 1;
                mListView.setVisibility(View.VISIBLE);
                getData();
            }

        });
    }

    /**
     * @Description: 刷新底部导航栏状态
     */
    private void refreshState() {
        // 全选状态
        refreshSelectAllState();
        // 删除状态
        refreshDeleteState();
        // 刷新Adapter
        if (adapter != null) {
            int someChecked = adapter.getCount();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @Description: 刷新删除状态
     */
    private void refreshDeleteState() {
        if (adapter != null) {
            // Only the zero case resets the text; the count in "删除(n)" is written by the checkbox
            // listener.
            int someChecked = adapter.getCheckNum();
            if (someChecked > 0) {
                Delete.setBackgroundResource(R.drawable.round_bg_red_style);
            } else {
                Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                Delete.setText("删除");
            }
        }
    }

    /**
     * @Description: 刷新全选状态
     */
    private void refreshSelectAllState() {
        if (adapter != null) {
            int someChecked = adapter.getCheckNum();
            // With no rows and none checked the counts match, so an empty list shows "取消全选".
            if (someChecked == adapter.getCount()) {
                SelectAll.setText("取消全选");
                SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
            } else {
                SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                SelectAll.setText("全选");
            }
        }
    }

    /**
     * doInBackground waits, then starts an asynchronous xUtils request and returns; the next page
     * arrives later in the callback, which appends to mData, posts UPDATE_LIKE and ends the
     * footer's loading state.
     */
    private class GetDataTask extends AsyncTask<Void, Void, ArrayList<CollectBean.DataEntity.QuestionListEntity>> {

        @Override
        protected ArrayList<CollectBean.DataEntity.QuestionListEntity> doInBackground(Void... params) {
            // Short delay before loading the next page.
            try {
                // Waits half a second before requesting the page.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);
            httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.service.example/api/courseStudent/collectionCourse?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=3", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    CollectBean bean = new Gson().fromJson(responseInfo.result, CollectBean.class);
                    // An empty or missing page adds nothing and shows a toast, but the list update
                    // and refresh completion below still run.
                    if (bean.getData().getQuestionList() == null || bean.getData().getQuestionList().size() == 0) {
                        Toast.makeText(getActivity(), "暂无更多内容", Toast.LENGTH_SHORT).show();
                    } else {
                        mData.addAll(bean.getData().getQuestionList());
                    }
                    // Call onRefreshComplete when the list has been refreshed.
                    sendMsg(UPDATE_LIKE);
                    // Called on success as well as on failure so the pull-up footer always stops
                    // its loading state.
                    mListView.onRefreshComplete();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    mListView.onRefreshComplete();
                }

            });
            return mData;
        }
    }
}
