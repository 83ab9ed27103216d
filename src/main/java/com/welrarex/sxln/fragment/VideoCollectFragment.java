/*
 * Lists a student's collected video courses in a pull-to-load list and lets them select and delete
 * those courses. onCreateView reads the student id from the "Login" preferences, inflates the
 * layout, wires the views, loads page one and attaches listeners. Network callbacks append to or
 * replace the shared mData list that the adapter reads, then post UPDATE_LIKE to a Handler so the
 * list redraws. Edit mode shows a bottom bar whose select-all and delete buttons work from the
 * adapter's selection map. A confirmed deletion removes the rows from mData locally and posts
 * their course ids to the server as one comma-joined string.
 */
package com.welrarex.sxln.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.sxln.adapter.VideoCollectAdapter;
import com.welrarex.sxln.bean.CollectBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class VideoCollectFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Created by uiHandler during initData; it must exist before any request completes, because
     * every callback reaches the UI through sendMsg.
     */
    public Handler mHandle;
    /**
     * UPDATE_LIKE redraws the list and hides it when empty; UPDATE_EDIT resets the edit label
     * after a successful delete.
     */
    public static final int UPDATE_LIKE = 0;
    public static final int UPDATE_EDIT = 1;
    public TextView mEditTv;
    public LinearLayout mBottom_LL;
    public Button SelectAll;
    public Button Delete;
    public PullToRefreshListView mListView;
    public View view;
    public VideoCollectAdapter adapter;
    /**
     * Selected row indexes held as decimal strings, so positions.remove("" + position) removes by
     * value rather than by list index.
     */
    private List<String> positions = new ArrayList<String>();
    /**
     * Course ids of the selected rows; being a set, a repeated check adds no duplicate, and its
     * size is the count shown on the delete button.
     */
    private HashSet<Integer> deleteCourseIds = new HashSet<>();
    private HashSet<Integer> deletePositions = new HashSet<>();//删除的item位置
    /**
     * Stays -1 when no login value is stored, and is then sent as -1 in every request.
     */
    private int studentId;
    private boolean isAll = false;//是否选择所有
    /**
     * Comma-terminated id list: courses 3 and 7 give "3,7,".
     */
    private String courseIds = "";//所选择的视频

    /**
     * Handler() with no looper binds to the calling thread, which is the UI thread because this
     * runs from onCreateView.
     */
    public void uiHandler() {
        mHandle = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_LIKE:
                        adapter.notifyDataSetChanged();
                        // An empty result, such as a first page with no course list, hides the
                        // list view entirely.
                        if (adapter.getCount() == 0) {
                            mListView.setVisibility(View.GONE);
                        }
                        break;
                    case UPDATE_EDIT:
                        // onClick compares the label against "编辑" to decide whether to enter or
                        // leave edit mode, so this text is the mode state.
                        mEditTv.setText("编辑");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    //把消息发送到Handler
    void sendMsg(int what) {
        // Only what is set; receivers read nothing else from the message.
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before any request is built, since every URL embeds studentId.
        SharedPreferences sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        studentId = sp.getInt("studentId", -1);
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        // Order matters: initData sets the adapter on mListView, which initView must find first,
        // and initListener needs every view in place.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // Looked up in the hosting activity's layout, not the fragment's view, so that activity
        // must contain collect_edit.
        mEditTv = (TextView) getActivity().findViewById(R.id.collect_edit);
        mBottom_LL = (LinearLayout) view.findViewById(R.id.down_load_bottom_LinearLayout);
        SelectAll = (Button) view.findViewById(R.id.down_load_selectAll);
        Delete = (Button) view.findViewById(R.id.down_load_delecte);
        mListView = (PullToRefreshListView) view.findViewById(R.id.sec_lv);
        // Only pulling up at the bottom triggers a load; the labels below are set on the end
        // loading layout (start false, end true).
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Incremented before the fetch, so after the first load of page 1 the first pull
                // requests page 2, and so on in pages of 10.
                pageNumber++;
                new GetDataTask().execute();
            }
        });
    }

    /**
     * doInBackground waits, then queues an xUtils request, which returns at once; the mData it
     * returns is the list as it stood, and the new page arrives later through onSuccess, which
     * posts its own UPDATE_LIKE.
     */
    private class GetDataTask extends AsyncTask<Void, Void, ArrayList<CollectBean.DataEntity.CourseListEntity>> {

        @Override
        protected ArrayList<CollectBean.DataEntity.CourseListEntity> doInBackground(Void... params) {
            try {
                // Half-second pause before the request; an interruption is ignored and the request
                // still goes out.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            HttpUtils http = new HttpUtils();
            // Responses cached by xUtils for the same URL are reused for up to 1000 ms.
            http.configCurrentHttpCacheExpiry(1000);
            http.send(HttpRequest.HttpMethod.GET, "http://api.collect.example/api/courseStudent/collectionCourse?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=1",
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            CollectBean bean = new Gson().fromJson(responseInfo.result, CollectBean.class);
                            // A null course list is read as no further pages; the toast shows only
                            // while the fragment is attached, and pageNumber stays advanced.
                            if (bean.getData().getCourseList() == null) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "暂无更多内容", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Appended rather than replaced so earlier pages stay in the list.
                                mData.addAll(bean.getData().getCourseList());
                                sendMsg(UPDATE_LIKE);
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                        }
                    });
            return mData;
        }

        @Override
        protected void onPostExecute(ArrayList<CollectBean.DataEntity.CourseListEntity> result) {
            super.onPostExecute(result);
            // Runs on the UI thread, then stops the loading animation.
            sendMsg(UPDATE_LIKE);
            // Call onRefreshComplete when the list has been refreshed.
            mListView.onRefreshComplete();
        }
    }

    private void initListener() {
        mEditTv.setOnClickListener(this);
        SelectAll.setOnClickListener(this);
        Delete.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Visibility of the bottom bar serves as the edit-mode flag for taps.
                if (mBottom_LL.getVisibility() == View.VISIBLE) {
                    // Any manual toggle clears isAll, so later checkbox events append to courseIds
                    // again.
                    isAll = false;
                    boolean b = false;
                    try {
                        // List positions run one ahead of mData indexes, so the first course
                        // arrives as 1 and maps to 0; a missing map entry fails on unboxing, is
                        // caught, and leaves b false so the row becomes selected.
                        b = adapter.getIsSelects().get(position - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (b) {
                        adapter.getIsSelects().put(position - 1, false);
                    } else {
                        adapter.getIsSelects().put(position - 1, true);
                    }
                    // Reinstalls the checkbox listener before the redraw.
                    ischeck();
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode a tap opens the lesson screen with the course id under
                    // "id" and its URL under "uri".
                    Intent intent = new Intent(getActivity().getApplicationContext(), WeeklyOneLessonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mData.get(position - 1).getCourseBase().getId());
                    bundle.putString("uri", mData.get(position - 1).getCourseBase().getUrl());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        // Creates the handler before getData can trigger any callback.
        uiHandler();
        // The adapter wraps mData itself, so adding or clearing items shows up on the next
        // notifyDataSetChanged.
        adapter = new VideoCollectAdapter(getActivity(), mData);
        mListView.setAdapter(adapter);
        getData();
    }

    public int pageNumber = 1;
    public ArrayList<CollectBean.DataEntity.CourseListEntity> mData = new ArrayList<>();

    /**
     * Loads page pageNumber and replaces the list contents with it.
     */
    public void getData() {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "http://api.collect.example/api/courseStudent/collectionCourse?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=1");
        http.send(HttpRequest.HttpMethod.GET, "http://api.collect.example/api/courseStudent/collectionCourse?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&type=1",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        CollectBean bean = new Gson().fromJson(responseInfo.result, CollectBean.class);
                        // Cleared first, so a null course list leaves the list empty and
                        // UPDATE_LIKE then hides it.
                        mData.clear();
                        if (bean.getData().getCourseList() != null) {
                            mData.addAll(bean.getData().getCourseList());
                        }
                        sendMsg(UPDATE_LIKE);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    /**
     * Enters edit mode like the edit label does, but leaves the button colours and texts as they
     * were; returning true consumes the press so no tap follows.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setIsEdit(true);
        mEditTv.setText("取消");
        mBottom_LL.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_edit:
                if (mEditTv.getText().equals("编辑")) {
                    isAll = false;
                    mBottom_LL.setVisibility(View.VISIBLE);
                    // Entering edit mode resets both buttons to their gray, unselected labels.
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
            case R.id.down_load_delecte:
                // Logged before the id set is rebuilt below, so it shows the ids gathered from
                // earlier checkbox events.
                LogUtil.i("删除的id集合   deletePositions=" + deleteCourseIds.toString());
                if (adapter != null) {
                    // The rows to delete are those the adapter marks selected: "全选" also marks rows never
                    // drawn, whose checkboxes report nothing, and a cancelled edit leaves ids behind.
                    positions.clear();
                    deleteCourseIds.clear();
                    // With four rows and a selection map of {0: true, 2: true}, positions becomes
                    // ["0", "2"] and deleteCourseIds gets those two course ids.
                    for (int i = 0; i < mData.size(); i++) {
                        // Boolean.TRUE.equals counts a null entry as unselected instead of failing
                        // on unboxing.
                        if (Boolean.TRUE.equals(adapter.getIsSelects().get(i))) {
                            positions.add("" + i);
                            deleteCourseIds.add(mData.get(i).getCourseBase().getId());
                        }
                    }
                    if (deleteCourseIds.size() <= 0) {
                        Toast.makeText(getActivity(), "请选择要删除的课程", Toast.LENGTH_LONG).show();
                        // Returning here skips the refreshState call at the end of onClick.
                        return;
                    } else {
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder.setMessage("确定要删除收藏课程么？");
                        builder.setTitle("提示");
                        // The button labelled "取消" cancels: it leaves edit mode, hands the adapter
                        // setSelectNoEdit and resyncs both buttons.
                        builder.setPositiveButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        mEditTv.setText("编辑");
                                        mBottom_LL.setVisibility(View.GONE);
                                        adapter.setSelectNoEdit();
                                        refreshState();
                                    }
                                });
                        // The button labelled "确定" performs the deletion.
                        builder.setNegativeButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Builds a comma-terminated string, e.g. ids {5, 9} give
                                        // "5,9," in the set's iteration order; deletecollection
                                        // drops the final comma.
                                        String ids = "";
                                        for (Integer id1 : deleteCourseIds) {
                                            ids += id1 + ",";
                                        }
                                        refreshDeleteState();
                                        // Entities are gathered first and removed together,
                                        // because removing by index one at a time shifts later
                                        // rows: after removing index 0, index 2 would point at the
                                        // former index 3.
                                        List<CollectBean.DataEntity.CourseListEntity> data1 = new ArrayList<>();
                                        for (int i = 0; i < positions.size(); i++) {
                                            data1.add(mData.get(Integer.parseInt(positions.get(i))));
                                        }
                                        mData.removeAll(data1);
                                        positions.clear();
                                        // Rows are already gone locally when the request is sent;
                                        // a failed request only shows a toast.
                                        deletecollection(ids);
                                        // A new adapter over the shortened list drops the old one
                                        // together with its selection map, which was keyed on
                                        // pre-deletion indexes.
                                        adapter = new VideoCollectAdapter(getActivity(), mData);
                                        mListView.setAdapter(adapter);
                                        if (adapter.getCount() == 0) {
                                            mListView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                        builder.create().show();
                    }
                }
                break;
            case R.id.down_load_selectAll://全选
                // Select-all acts only while the adapter is in edit mode.
                if (adapter != null && adapter.getIsEdit()) {
                    // A map with at least one entry per row and no more entries than checked boxes
                    // counts as all selected, and the tap clears it; with 5 rows and 5 entries, a
                    // check count of 5 clears, while 3 selects all.
                    if (adapter.getIsSelects().size() >= adapter.getCount() && (adapter.getIsSelects().size() <= adapter.getCheckNum())) {
                        if (adapter.getIsSelects().size() == adapter.getCheckNum() || adapter.getIsSelects().size() == positions.size()) {
                            Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>");
                            adapter.setSelectNoThingState();
                        }
                    } else {
                        adapter.setSelectAllState();
                        // courseIds is rebuilt from scratch to list every row, and isAll keeps the
                        // checkbox events this triggers from appending the ids again.
                        if (courseIds.length() > 0) {
                            courseIds = "";
                        }
                        isAll = true;
                        for (int i = 0; i < mData.size(); i++) {
                            courseIds += mData.get(i).getCourseBase().getId() + ",";
                        }
                    }
                    ischeck();
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        // Runs after every branch except the empty-selection return, resyncing both buttons with
        // the adapter's check count.
        refreshState();
    }

    /**
     * Replaces the adapter's checkbox listener; each change updates the selection map and the
     * parallel id, position and string records that drive the delete button's count.
     */
    public void ischeck() {
        adapter.setChecklistener(new VideoCollectAdapter.Checklistener() {
            @Override
            public void onCheckClick(CompoundButton checkBox, boolean ischeck, int position) {
                // Checkbox positions are already mData indexes, with no offset of one as in item
                // taps.
                adapter.getIsSelects().put(position, ischeck);
                if (ischeck) {
                    deleteCourseIds.add(mData.get(position).getCourseBase().getId());
                    deletePositions.add(position);
                    positions.add("" + position);
                    // While isAll is set, courseIds already lists every row, so nothing is
                    // appended.
                    if (!isAll) {
                        courseIds += (mData.get(position).getCourseBase().getId() + ",");
                    }
                    Log.e("xjh", "refreshSelectAllState: checknum" + adapter.getCheckNum() + "---count:" + adapter.getCount());
                    if (adapter.getCheckNum() == adapter.getCount() - 1) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
                        SelectAll.setText("取消全选");
                    }
                    Delete.setBackgroundResource(R.drawable.round_bg_red_style);
                    Delete.setText("删除(" + deleteCourseIds.size() + ")");
                } else {
                    deleteCourseIds.remove(mData.get(position).getCourseBase().getId());
                    // HashSet has no remove(int), so position is boxed and removed by value.
                    deletePositions.remove(position);
                    positions.remove("" + position);
                    isAll = false;
                    courseIds = courseIds.replace(mData.get(position).getCourseBase().getId() + ",", "");
                    if (positions.size() == 0) {
                        Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                        Delete.setText("删除");
                    } else {
                        Delete.setText("删除(" + deleteCourseIds.size() + ")");
                    }
                    // Select-all reverts to "全选" whenever the map size differs from the number of
                    // checked positions.
                    if (adapter.getIsSelects().size() != positions.size()) {
                        SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                        SelectAll.setText("全选");
                    }
                }
            }
        });
    }

    public void deletecollection(String ids) {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000);
        // The substring drops the trailing comma, so "5,9," is sent as "5,9"; ids must be
        // non-empty, which the caller's size check ensures.
        Log.e("xjh", "http://api.collect.example/api/courseStudent/delCollection?ids=" + ids.substring(0, ids.length() - 1) + "&studentId=" + studentId + "&type=" + 1);
        http.send(HttpRequest.HttpMethod.POST, "http://api.collect.example/api/courseStudent/delCollection?ids=" + ids.substring(0, ids.length() - 1) + "&studentId=" + studentId + "&type=" + 1,

                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // On success the edit label resets through the handler, and the bar and
                        // adapter leave edit mode.
                        sendMsg(UPDATE_EDIT);
                        mBottom_LL.setVisibility(View.GONE);
                        adapter.setIsEdit(false);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "删除失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void refreshState() {
        // Shared resync of both buttons from the adapter's check count, followed by a redraw.
        refreshSelectAllState();
        refreshDeleteState();
        if (adapter != null) {
            int count = adapter.getCount();
            adapter.notifyDataSetChanged();
        }
    }

    //刷新删除按钮的状态
    private void refreshDeleteState() {
        if (adapter != null) {
            int num = adapter.getCheckNum();
            // The red path leaves the label text as set elsewhere, so a count written by ischeck
            // stays visible.
            if (num > 0) {
                Delete.setBackgroundResource(R.drawable.round_bg_red_style);
            } else {
                Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                Delete.setText("删除");
            }
        }
    }

    //刷新全选按钮状态
    private void refreshSelectAllState() {
        if (adapter != null) {
            int chenum = adapter.getCheckNum();
            // Equal counts include the empty case: with 0 rows and 0 checked, the button reads
            // "取消全选".
            if (chenum == adapter.getCount()) {
                SelectAll.setText("取消全选");
                SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
            } else {
                SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                SelectAll.setText("全选");
            }
        }
    }

}
