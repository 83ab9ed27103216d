/*
 * Shows the logged-in student's collected articles in a list that loads further pages when pulled
 * up, and lets the user enter an edit mode to select rows and delete them on the server.
 * onCreateView reads the student id, then builds the views, attaches the adapter, loads page one
 * and wires the click listeners, in that order. Whether edit mode is on is read from the edit
 * label's text and the bottom bar's visibility. Row selection lives in the adapter's isSelects
 * map, keyed by data index, and the checkbox listener installed by ischeck mirrors it into
 * positions, deleteCourseIds and courseIds. Network callbacks either change the list directly or
 * post UPDATE_LIKE or UPDATE_EDIT to mHandle, which initData creates before the first request.
 */
package com.welrarex.sxln.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.adapter.ArticleCollectAdapter;
import com.welrarex.sxln.bean.CollectBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ArticleCollectFragment extends Fragment implements View.OnClickListener {

    /**
     * Message codes for mHandle: UPDATE_LIKE redraws the list after a full load and hides it when
     * empty, and UPDATE_EDIT resets the edit label to its non-editing text.
     */
    public static final int UPDATE_LIKE = 0;
    public static final int UPDATE_EDIT = 1;
    public TextView mEditTv;
    public Handler mHandle;
    public View view;

    public LinearLayout mBottom_LL;
    public Button SelectAll, Delete;

    /**
     * Selected data indices stored as strings, so removing one goes by value; the delete click
     * rebuilds the list from the adapter's map.
     */
    private List<String> positions = new ArrayList<>();
    /**
     * Article ids to delete; being a set, checking the same row twice stores its id once.
     */
    private HashSet<Integer> deleteCourseIds = new HashSet<>();
    /**
     * Selected indices as Integers, added and removed by the checkbox listener in step with
     * positions.
     */
    private HashSet<Integer> deletePositions = new HashSet<>();
    /**
     * Set after select-all has put every id into courseIds; while it is true, single checks do not
     * append their id again.
     */
    private boolean isAll = false;
    /**
     * Comma-terminated id list, e.g. rows with ids 4 and 8 give "4,8,".
     */
    private String courseIds = "";

    public ArticleCollectAdapter adapter;
    public PullToRefreshListView mListView;
    /**
     * One-based page requested from the server; load-more raises it before the request and lowers
     * it again on failure.
     */
    public int pageNumber = 1;
    public ArrayList<CollectBean.DataEntity.ArticleListEntity> mData = new ArrayList<>();
    private int studentId;

    /**
     * The Handler binds to the thread that calls this method, which is the thread running
     * onCreateView through initData.
     */
    public void uiHandler() {
        mHandle = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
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
     * Requires uiHandler to have run first, since it posts to mHandle.
     */
    void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        mHandle.sendMessage(msg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SharedPreferences preferences = getActivity().getSharedPreferences("Login",
                getActivity().MODE_PRIVATE);
        // A missing value yields -1, which is then sent unchanged in every request URL.
        studentId = preferences.getInt("studentId", -1);
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        // Order matters: initView finds the list that initData gives an adapter, and initListener
        // uses the views found here.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // The edit label is looked up in the hosting activity's layout, not in this fragment's
        // view.
        mEditTv = (TextView) getActivity().findViewById(R.id.collect_edit);//初始化
        mBottom_LL = (LinearLayout) view.findViewById(R.id.down_load_bottom_LinearLayout);//编辑状态下的底部操作栏
        SelectAll = (Button) view.findViewById(R.id.down_load_selectAll);
        Delete = (Button) view.findViewById(R.id.down_load_delecte);

        // PULL_FROM_END allows only pulling up at the bottom, so onRefresh below always means load
        // the next page.
        mListView = (PullToRefreshListView) view.findViewById(R.id.sec_lv);
        //设置模式 PULL_FROM_END上拉加载
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // 设置上拉加载时的显示标签
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Raised before the task starts so the task's URL asks for the next page, e.g.
                // page 2 on the first pull after the initial load.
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
                // A visible bottom bar means edit mode, so a tap toggles the row's selection
                // instead of opening it.
                if (mBottom_LL.getVisibility() == View.VISIBLE) {
                    isAll = false;
                    boolean select;
                    try {
                        // The pull-to-refresh list counts its header as position 0, so the data
                        // index is position - 1; a missing map entry throws on unboxing and is
                        // treated as unselected.
                        select = (boolean) adapter.getIsSelects().get(position - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        select = false;
                    }
                    if (select) {
                        adapter.getIsSelects().put(position - 1, false);
                    } else {
                        adapter.getIsSelects().put(position - 1, true);
                    }
                    // Reinstalls the checkbox listener on the adapter before redrawing.
                    ischeck();
                    adapter.notifyDataSetChanged();
                } else {
                    int id1;
                    // Converts the list position to a data index, clamping the header tap to the
                    // first row: position 3 opens mData[2], and positions 0 and 1 both open
                    // mData[0].
                    if (position>1){
                        id1=position-1;
                    }else {
                        id1=0;
                    }
                    CollectBean.DataEntity.ArticleListEntity entity = mData.get(id1);
                    ArticleDetailActivity.actionStart(getActivity(),entity.getId(),entity.getCategory_id(),"我的收藏");
                }
            }
        });
    }

    private void initData() {
        uiHandler();
        adapter = new ArticleCollectAdapter(getActivity(), mData);
        mListView.setAdapter(adapter);
        // The first load replaces mData; later pages are appended by GetDataTask.
        getData();
    }

    public void getData() {
        HttpUtils httpUtils = new HttpUtils();
        // Sets xUtils' cache expiry for this request to 1000 ms.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url = "http://api.example/api/courseStudent/collectionCourse?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=2";
        Log.e("xjh", url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CollectBean collectBean = new Gson().fromJson(responseInfo.result, CollectBean.class);
                // Clears before adding, so this call always replaces the list; it serves both the
                // first load and the reload after a failed delete.
                mData.clear();
                mData.addAll(collectBean.getData().getArticleList());
                sendMsg(UPDATE_LIKE);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_edit:
                // The label's text is the mode flag: "编辑" means not editing, so the tap enters
                // edit mode.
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
            case R.id.down_load_selectAll:
                if (adapter == null || !adapter.getIsEdit()) {
                    break;
                }

                // Selects all when some rows have no map entry or some entries are false; e.g.
                // with 5 rows and 3 entries it selects all, and when every entry is true it clears
                // the selection.
                if (adapter.getIsSelects().size() < adapter.getCount() || adapter.getIsSelects().size() > adapter.getCheckNum()) {
                    adapter.setSelectAllState();
                    // courseIds is rebuilt from scratch with every id, e.g. ids 4 and 8 give
                    // "4,8,".
                    if (courseIds.length() > 0) {
                        courseIds = "";
                    }
                    isAll = true;
                    for (int i = 0; i < mData.size(); i++) {
                        courseIds = courseIds + mData.get(i).getId() + ",";
                    }
                } else if (adapter.getIsSelects().size() == adapter.getCheckNum() || adapter.getIsSelects().size() == positions.size()) {
                    Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>");
                    adapter.setSelectNoThingState();
                }
                ischeck();
                adapter.notifyDataSetChanged();//更新
                break;
            case R.id.down_load_delecte:
                LogUtil.i("删除的id集合" + "   deletePositions=" + deleteCourseIds.toString());
                //弹窗
                if (adapter != null) {
                    // The rows to delete are those the adapter marks selected: "全选" also marks rows never
                    // drawn, whose checkboxes report nothing, and a cancelled edit leaves ids behind.
                    positions.clear();
                    deleteCourseIds.clear();
                    for (int i = 0; i < mData.size(); i++) {
                        // Boolean.TRUE.equals counts a missing entry as unselected without
                        // unboxing null.
                        if (Boolean.TRUE.equals(adapter.getIsSelects().get(i))) {
                            positions.add("" + i);
                            deleteCourseIds.add(mData.get(i).getId());
                        }
                    }
                    //判断是否选中了一些item
                    if (deleteCourseIds.size() == 0) {
                        Toast.makeText(getActivity(), "请选择要删除的资讯", Toast.LENGTH_LONG).show();
                        // Returning here skips the refreshState call at the end of onClick.
                        return;
                    }
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setMessage("确定要删除收藏资讯么？");
                    builder.setTitle("提示");
                    // The positive button is the cancel action: it leaves edit mode and clears the
                    // selection; only the negative button deletes.
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();//取消点击事件
                            mEditTv.setText("编辑");
                            mBottom_LL.setVisibility(View.GONE);
                            adapter.setSelectNoEdit();
                            refreshState();
                            return;
                        }
                    });
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Iterator<Integer> it;
                            it = deleteCourseIds.iterator();
                            // Builds a comma-terminated id string, e.g. {3, 5} gives "3,5,";
                            // deletecollection drops the final comma.
                            String ids = "";
                            while (it.hasNext()) {
                                ids = ids + it.next() + ",";

                            }
                            // Runs while the adapter still holds the old selection, before the
                            // rows are removed.
                            refreshDeleteState();

                            List<CollectBean.DataEntity.ArticleListEntity> needToDelete = new ArrayList<CollectBean.DataEntity.ArticleListEntity>();
                            // Entities are gathered first and removed with removeAll, because
                            // removing by index inside the loop would shift the indices still to
                            // be removed.
                            for (int i = 0; i < positions.size(); i++) {
                                needToDelete.add(mData.get(Integer.parseInt(positions.get(i))));
                            }
                            mData.removeAll(needToDelete);
                            positions.clear();

                            // The rows are already gone from mData; the server call only confirms
                            // the removal or, on failure, triggers a reload.
                            deletecollection(ids);
                            // A fresh adapter drops the old selection map, whose keys pointed at
                            // indices from before the removal.
                            adapter = new ArticleCollectAdapter(getActivity(), mData);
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
        // Syncs both buttons and redraws after every click, except the early return for an empty
        // selection.
        refreshState();
    }

    public void ischeck() {
        adapter.setChecklistener(new ArticleCollectAdapter.Checklistener() {
            @Override
            public void onCheckClick(CompoundButton buttonView, boolean isChecked, int position) {
                // The listener's position is a data index, already without the header offset used
                // by the item click.
                adapter.getIsSelects().put(position, isChecked);
                if (isChecked) {
                    deleteCourseIds.add(mData.get(position).getId());
                    deletePositions.add(position);
                    positions.add(position + "");
                    if (!isAll) {
                        courseIds = courseIds + mData.get(position).getId() + ",";
                    }
                    Log.e("xjh", "refreshSelectAllState: checknum" + adapter.getCheckNum() + "---count:" + adapter.getCount());
                    if (adapter.getCheckNum() == adapter.getCount() - 1) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
                        SelectAll.setText("取消全选");
                    }
                    Delete.setBackgroundResource(R.drawable.round_bg_red_style);
                    Delete.setText("删除(" + adapter.getDeleteNums() + ")");
                } else {
                    deleteCourseIds.remove(mData.get(position).getId());
                    deletePositions.remove(position);
                    // Passing a String calls remove(Object), which removes by value; an int would
                    // remove by index instead.
                    positions.remove(position + "");
                    isAll = false;
                    // Drops this row's "id," from courseIds, e.g. removing 8 from "4,8," leaves
                    // "4,".
                    courseIds = courseIds.replace(mData.get(position).getId() + ",", "");

                    if (positions.size() == 0) {
                        Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                        Delete.setText("删除");
                    } else {
                        Delete.setText("删除(" + adapter.getDeleteNums() + ")");
                    }
                    if (adapter.getIsSelects().size() != positions.size()) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                        SelectAll.setText("全选");
                    }
                }
            }
        });
    }

    /***
     * 我的收藏批量删除
     */
    public void deletecollection(String ids) {
        HttpUtils utils = new HttpUtils();
        utils.configCurrentHttpCacheExpiry(1000);
        // The substring drops the trailing comma, e.g. "3,5," becomes "3,5"; the delete click only
        // reaches here with at least one id.
        String url = "http://api.example/api/courseStudent/delCollection?ids=" + ids.substring(0, ids.length() - 1) + "&studentId=" + studentId + "&type=" + 2;
        Log.e("xjh", url);
        utils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // On success the local list already matches, so only edit mode is left.
                sendMsg(UPDATE_EDIT);
                mBottom_LL.setVisibility(View.GONE);
                adapter.setIsEdit(false);
                Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(HttpException e, String s) {
                sendMsg(UPDATE_EDIT);
                mBottom_LL.setVisibility(View.GONE);
                adapter.setIsEdit(false);
                Toast.makeText(getActivity(), "删除失败，请重试", Toast.LENGTH_SHORT).show();
                // On failure the list is shown again and page 1 reloaded to bring back the rows
                // removed locally.
                mListView.setVisibility(View.VISIBLE);
                pageNumber = 1;
                getData();
            }
        });
    }

    /**
     * Sets both buttons from the adapter's check count, then redraws the list.
     */
    private void refreshState() {
        refreshSelectAllState();
        refreshDeleteState();
        //更新adapter
        if (adapter != null) {
            int count = adapter.getCount();
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshDeleteState() {
        if (adapter != null) {
            // Turns red when anything is checked but leaves the text that the checkbox listener
            // set.
            if (adapter.getCheckNum() > 0) {
                Delete.setBackgroundResource(R.drawable.round_bg_red_style);
            } else {
                Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                Delete.setText("删除");
            }
        }
    }

    private void refreshSelectAllState() {
        if (adapter != null) {
            // Shows "取消全选" only when every row counted by the adapter is checked.
            if (adapter.getCheckNum() == adapter.getCount()) {
                SelectAll.setText("取消全选");
                SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
            } else {
                SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                SelectAll.setText("全选");
            }
        }
    }

    /**
     * Load-more task: doInBackground waits, starts an asynchronous xUtils request and returns
     * mData at once, so all list changes happen in the request callbacks rather than in
     * onPostExecute.
     */
    private class GetDataTask extends AsyncTask<Void, Void,
            ArrayList<CollectBean.DataEntity.ArticleListEntity>> {

        @Override
        protected ArrayList<CollectBean.DataEntity.ArticleListEntity> doInBackground(Void... params) {
            try {
                // Waits 500 ms before sending the request; an interrupt just ends the wait early.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            HttpUtils utils = new HttpUtils();
            utils.configCurrentHttpCacheExpiry(1000);
            String url = "http://api.example/api/courseStudent/collectionCourse?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=" + 2;
            utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    CollectBean collectBean = new Gson().fromJson(responseInfo.result, CollectBean.class);
                    // A null or empty page shows a toast and leaves mData as it is.
                    if (collectBean.getData().getArticleList() == null || collectBean.getData().getArticleList().size() == 0) {
                        Toast.makeText(getActivity(), "暂无更多内容", Toast.LENGTH_SHORT).show();
                    } else {
                        mData.addAll(collectBean.getData().getArticleList());
                        adapter.notifyDataSetChanged();
                    }
                    // Called in both branches so the loading footer always stops.
                    mListView.onRefreshComplete();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Lowers the page number so the next pull asks for the same page again.
                    pageNumber--;
                    mListView.onRefreshComplete();
                    Toast.makeText(getActivity(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
            return mData;
        }
    }
}
