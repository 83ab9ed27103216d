/*
 * Lists the download manager's download entries. Tapping a row pauses or resumes it, and in edit
 * mode rows can be checked and deleted. The adapter reads its rows straight from the manager's
 * download info list, and its constructor removes entries also held in the downloaded list. Check
 * marks live in the adapter's isSelects map keyed by row index, and onCheckClick mirrors them into
 * course-id sets and into the labels of the select-all and delete buttons. A delete is confirmed
 * in a dialog and sent as a NetWork request, and it reaches the manager only after a success
 * reply. Each running download's callback keeps a weak reference to its row's view holder, so
 * progress events redraw just that row.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.activity.MyDownDetailActivity;
import com.welrarex.adapter.ListAdapter2;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.DownloadInfo;
import com.welrarex.bean.FilterCourses;
import com.welrarex.database.R;
import com.welrarex.inteface.DownloadStatuesChangeListener;
import com.welrarex.inteface.OnInitCollectionButtonCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ValidFragment is silenced because of the constructors that take arguments. When the system
 * recreates the fragment it calls the no-argument one, so values given to the others are not
 * carried over.
 */
@SuppressLint("ValidFragment")
public class MyDownLoadDetail extends BaseFragment implements android.widget.AdapterView.OnItemClickListener, android.widget.AdapterView.OnItemLongClickListener {
    public CheckBox checkBox;
    public RelativeLayout download_state;
    public PullToRefreshListView listview;
    public Button SelectAll;
    public Button Delete;
    public ListAdapter2 ListAdapter2;
    public GetBoolean getBoolean;
    public DownloadListAdapter downloadListAdapter;
    public LinearLayout mbottom_LL;
    /**
     * Filled when the delete is confirmed, with the DownloadInfo objects at the checked positions.
     * The success callback in deletecollection hands this list to removeDownloadInfoList.
     */
    protected ArrayList<DownloadInfo> prepRemoveCourse;
    private SharedPreferences sp;
    /**
     * True after the select-all button rebuilt courseids, so onCheckClick does not append ids a
     * second time. Any uncheck sets it back to false.
     */
    private boolean isall = false;
    private List<DownloadInfo> cours = new ArrayList<DownloadInfo>();
    //定义集合 存放选择的条目的位置
    private List<String> positions=new ArrayList<String>();
    //course Id
    private List<Integer> courseid=new ArrayList<Integer>();
    /**
     * Course ids and row indexes of checked rows, kept by onCheckClick. Being sets, a row checked
     * twice still leaves one entry. The delete button rebuilds deleteCourseIds from isSelects
     * before reading it.
     */
    private HashSet<Integer> deleteCourseIds = new HashSet<Integer>();
    private HashSet<Integer> deletePositions = new HashSet<Integer>();
    /**
     * Comma-terminated list of checked course ids, e.g. "12,15,". An uncheck removes one "id,"
     * piece with String.replace.
     */
    private String courseids = "";

    //下载布局控件
    private RelativeLayout mDownloadRl;
    private ImageView mDownloadIv;
    private TextView mDownloadTitle;
    private TextView mDownloadProgress;
    private DownloadStatuesChangeListener mDownloadStatuesChangeListener;


    /**
     * Besides returning the layout, this stores the application context and the shared
     * DownloadManager. The adapter built in initData reads downloadManager, so this has to run
     * before initView.
     */
    @Override
    protected int setResource() {
        mAppContext = getActivity().getApplicationContext();
        downloadManager = DownloadService.getDownloadManager(mAppContext);
        return R.layout.mydownloaddetail;
    }

    /**
     * Used when the system recreates the fragment; URL stays null.
     */
    public MyDownLoadDetail() {

    }
    /**
     * The course list argument is not stored, so the fragment behaves as with the no-argument
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public MyDownLoadDetail(List<FilterCourses> courseInfoList) {
    }
    @SuppressLint("ValidFragment")
    public MyDownLoadDetail(String string) {
        super();
        this.URL = string;
    }

    /**
     * Redraws the rows on return, so each one shows the progress and state the manager holds now,
     * which may have changed while the fragment was paused.
     */
    @Override
    public void onResume() {
        LogUtil.i("执行了 MyDownLoadDetail 的onResume");
        super.onResume();
        if(downloadListAdapter!=null){
            downloadListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves the manager's download list through backupDownloadInfoList before teardown. The
     * adapter is null only if initView never ran, since it is built only there. A DbException is
     * logged and destruction goes on.
     */
    @Override
    public void onDestroy() {
        try {
            if (downloadListAdapter != null && downloadManager != null) {
                downloadManager.backupDownloadInfoList();
            }
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        super.onDestroy();
    }

    /**
     * Binds the views of the inflated layout, then builds the adapter and installs the check
     * listener. ischeck dereferences downloadListAdapter, so initData has to come first.
     */
    @Override
    protected void initView() {
        super.initView();
        sp=getActivity().getSharedPreferences("Login",getActivity().MODE_PRIVATE);
        checkBox=(CheckBox) view.findViewById(R.id.item_CheckBox);
        listview=(PullToRefreshListView) view.findViewById(R.id.collectionlist);
        //加入得到各控件的语句
        mDownloadRl=(RelativeLayout) view.findViewById(R.id.mydownload_download_state_RelativeLayout);
        mDownloadIv=(ImageView) view.findViewById(R.id.item_iamge);
        mDownloadTitle=(TextView) view.findViewById(R.id.item_title);
        mDownloadProgress=(TextView) view.findViewById(R.id.item_progress_text);


        listview.setDividerDrawable(null);
        listview.getRefreshableView().setDividerHeight(0);
        // DISABLED turns pull-to-refresh off, so the list only scrolls.
        listview.setMode(PullToRefreshBase.Mode.DISABLED);


        SelectAll=(Button) view.findViewById(R.id.down_load_selectAll);

        Delete=(Button) view.findViewById(R.id.down_load_delecte);
        mbottom_LL=(LinearLayout) view.findViewById(R.id.down_load_bottom_LinearLayout);
        SelectAll.setOnClickListener(this);
        Delete.setOnClickListener(this);
        listview.setOnItemClickListener(this);
        // The long-click listener goes on the inner ListView, while item clicks go through the
        // PullToRefreshListView wrapper.
        listview.getRefreshableView().setOnItemLongClickListener(this);
        mDownloadRl.setOnClickListener(this);
        initData();
        ischeck();
    }

    /**
     * Installs the checkbox listener on the adapter and, when auto-download is enabled, resumes
     * every row. It is called again after each select-all and row toggle in edit mode, where the
     * resume loop is skipped, so rows the user paused stay paused.
     */
    public void ischeck(){
        // The adapter holds a single listener, so each call replaces the one before. Every row's
        // checkbox forwards to whichever listener is set when it fires.
        downloadListAdapter.setChecklistener(new Checklistener() {

            @Override
            public void onCheckClick(CompoundButton buttonView, boolean isChecked,
                                     int position) {
                LogUtil.i("执行了自定义   onCheckClick 方法    position="+position+"");
                // Stores the new state first. getDeleteNums counts the true entries in isSelects
                // and caches the count as checkNum, and the button labels below depend on that
                // count.
                downloadListAdapter.getIsSelects().put(position, isChecked);
                int checkNum = downloadListAdapter.getDeleteNums();
                LogUtil.i("  ------  checkNum="+checkNum+downloadManager.getDownloadInfoListCount());
                // Both checks may run. With 5 rows and 5 checked, the first sets 取消全选 and the
                // second is skipped. Unchecking one gives 4 < 5, so the second resets the label to
                // 全选.
                if (checkNum == downloadManager.getDownloadInfoListCount()) {
                    SelectAll.setText("取消全选");
                    SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
                }
                if (checkNum == 0 || downloadListAdapter.getDeleteNums() < downloadManager.getDownloadInfoListCount()) {
                    SelectAll.setText("全选");
                    SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                }
                if (isChecked) {
                    // position is the adapter index captured when the row was drawn. It is used
                    // directly as an index into the manager's list, which backs the adapter.
                    deleteCourseIds.add(downloadManager.getDownloadInfoList().get(position).getCourseId());
                    deletePositions.add(position);
                    //将选择的条目位置加入集合
                    positions.add(position+"");
                    Log.i("", "------------"+position);

                    // After select-all, courseids already holds every id, so appending here would
                    // repeat one.
                    if (!isall) {
                        courseids = courseids + downloadManager.getDownloadInfoList().get(position).getCourseId() + ",";
                    }
                    Delete.setBackgroundResource(R.drawable.round_bg_red_style);
                    Delete.setText("删除(" + downloadListAdapter.getDeleteNums() + ")");
                } else {
                    deleteCourseIds.remove(downloadManager.getDownloadInfoList().get(position).getCourseId());
                    deletePositions.remove(position);
                    //将集合中的deletePositions的位置删除
                    positions.remove(position+"");
                    Log.i("", "------------>>>"+position);
                    // Any uncheck ends the all-selected state, so later checks append to courseids
                    // again.
                    isall = false;
                    // Removes the "id," piece. For example, "12,15," with id 12 unchecked becomes
                    // "15,".
                    courseids = courseids.replace(downloadManager.getDownloadInfoList().get(position).getCourseId() + ",", "");
                    Log.i("", "------------"+courseids);

                    // The label follows positions, which only this callback and the delete button
                    // change, rather than getDeleteNums.
                    if (positions.size() == 0) {
                        Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                        Delete.setText("删除");
                    } else {
                        Delete.setText("删除(" + downloadListAdapter.getDeleteNums() + ")");
                    }
                }
            }
        });
        // The preference is read from the "Login" preferences file and defaults to false. When it
        // is true, every row is resumed with a new callback, whatever state it is in, when the
        // screen opens.
        if(sp.getBoolean("is_auto_download", false) && !downloadListAdapter.getIsEdit()){
            // 开启自动下载时恢复列表中的所有下载
            if(downloadListAdapter.getCount()>0){
                // The loop index also serves as the manager index, because getCount is the
                // manager's list size. Each resumeDownload gets its own DownloadRequestCallBack,
                // which has no row attached until getView sets its user tag.
                for(int i=0;i<downloadListAdapter.getCount();i++){
                    try {
                        downloadManager.resumeDownload(downloadManager.getDownloadInfo(i), new DownloadRequestCallBack());
                    } catch (DbException e) {
                        LogUtils.e(e.getMessage(), e);
                    }
                }
                downloadListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initData() {
        // Building the adapter also seeds isSelects and removes entries shared with the downloaded
        // list; see its constructor.
        downloadListAdapter = new DownloadListAdapter(getActivity());
        listview.setAdapter(downloadListAdapter);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. refreshState runs after the switch for every id
        // except a delete with nothing checked, which returns early.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.down_load_selectAll:
                if (downloadListAdapter.getIsEdit()) {
                    // The map holds one entry per index. More entries than checkNum means at least
                    // one is unchecked, so a tap selects all; equal means all are checked, so a
                    // tap clears them. With 4 entries and checkNum 2 it selects all; with checkNum
                    // 4 it clears.
                    if(downloadListAdapter.getIsSelects().size()>downloadListAdapter.getCheckNum()){
                        downloadListAdapter.setSelectAllState();
                        if (courseids.length() > 0) {
                            courseids = "";
                        }
                        isall = true;
                        // courseids is rebuilt from the first cours.size() rows of the manager's
                        // list, taking the ids by index.
                        for (int i = 0; i < cours.size(); i++) {
                            courseids = courseids + downloadManager.getDownloadInfoList().get(i).getCourseId() + ",";
                        }
                        Log.i("", "courseids:"+courseids);
                    }else if(downloadListAdapter.getIsSelects().size()==downloadListAdapter.getCheckNum()){
                        Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>");
                        downloadListAdapter.setSelectNoThingState();
                    }
                    ischeck();
                    downloadListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.down_load_delecte:
                // The rows to delete are those the adapter marks selected: "全选" also marks rows never
                // drawn, whose checkboxes report nothing, and a cancelled edit leaves ids behind.
                positions.clear();
                deleteCourseIds.clear();
                for (int i = 0; i < downloadManager.getDownloadInfoList().size(); i++) {
                    if (Boolean.TRUE.equals(downloadListAdapter.getIsSelects().get(i))) {
                        positions.add("" + i);
                        deleteCourseIds.add(downloadManager.getDownloadInfoList().get(i).getCourseId());
                    }
                }
                // 点击删除按钮弹出对话框确认是否删除，确定后删除选中的条目并通知服务器
                LogUtil.i("删除的id集合   deletePositions="+deletePositions.size());
                // With no row checked, no dialog is shown and the method returns early, so
                // refreshState at the end of onClick is skipped. The cached checkNum can count
                // entries past the last row, so the rows found above decide.
                if (deleteCourseIds.isEmpty()) {
                    Toast.makeText(getActivity(), "请选择要删除的课程",Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(
                            getActivity());
                    builder.setMessage("确定要删除下载课程么？");
                    builder.setTitle("提示");
                    // The button set through setPositiveButton carries the 取消 label and ends the
                    // whole edit. It clears every check, leaves edit mode, hides the bottom bar
                    // and sets the header's right text back to 编辑.
                    builder.setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                    ((MyDownDetailActivity) getActivity())
                                            .getmHead().right_text
                                            .setText("编辑");
                                    mbottom_LL.setVisibility(View.GONE);
                                    downloadListAdapter.setSelectNoEdit();
                                    downloadListAdapter.setIsEdit(false);
                                    refreshState();
                                    downloadListAdapter.notifyDataSetChanged();
                                }
                            });

                    // The button set through setNegativeButton carries 确定 and performs the delete.
                    // The request goes out now, but the manager changes only when the server
                    // replies with success.
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    LogUtil.i("这是   positions:"+positions.toString());
                                    // Joins the ids with a comma after each, so {12, 15} gives
                                    // "12,15,". HashSet order is not defined, so the id order may
                                    // differ from row order.
                                    Iterator<Integer> iter11 = deleteCourseIds.iterator();
                                    String deleteIds11="";
                                    //拼接要删除的课程id
                                    while (iter11.hasNext()) {
                                        deleteIds11+=iter11.next()+",";
                                    }
                                    //当点击了确定
                                    refreshDeleteState();
                                    new HashSet<String>(positions);
                                    // Snapshots the DownloadInfo objects at the checked indexes
                                    // before positions is cleared below. The success callback
                                    // works on this snapshot, not on the current checks.
                                    prepRemoveCourse=new ArrayList<DownloadInfo>();
                                    for(int i=0;i<positions.size();i++){
                                        int position=Integer.parseInt(positions.get(i));
                                        prepRemoveCourse.add(downloadManager.getDownloadInfoList().get(position));
                                    }
                                    //将cours集合里面的对象去除
                                    cours.removeAll(prepRemoveCourse);
                                    //数据更新了 将positions集合清空
                                    positions.clear();
                                    // deleteIds11 is not empty here, because the dialog only opens
                                    // when deleteCourseIds has an entry. deletecollection strips
                                    // its last character.
                                    deletecollection(deleteIds11);
                                }
                            });

                    builder.create().show();
                }
                break;
            case R.id.mycollect_download_state_RelativeLayout:
                LogUtil.i("点击了视频下载布局");
                break;

            default:
                break;
        }
        // Recomputes both button labels from the cached checkNum and redraws. For a delete this
        // runs as soon as the dialog opens, before either of its buttons is pressed.
        refreshState();
    }

    /**
     * Loading and finish dialogs, replaced on each deletecollection call and read by its reply
     * callback.
     */
    Dialog dialog;Dialog dialog2;
    Animation hyperspaceJumpAnimation;
    ImageView spaceshipImage;
    View v;
    /**
     * 得到自定义的progressDialog
     *
     * @param flag 0 显示加载动画，其他值显示完成状态
     * @return
     */
    public Dialog createLoadingDialog(int flag) {
        // 首先得到整个View
        v = LayoutInflater.from(getActivity()).inflate(
                R.layout.myprogress_dialog2, null);
        // 获取整个布局
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        // 页面中用于呈现动画的图像的 View
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView loading = (TextView) v.findViewById(R.id.loading);
        TextView finish = (TextView) v.findViewById(R.id.finish);
        // 加载动画
        if (flag == 0) {
            hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.loading_animation);
            // 使用ImageView显示动画
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        } else {
            spaceshipImage.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            // img2
            View view = v.findViewById(R.id.img2);
            view.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
        }
        // Back does not close this dialog, so code must call dismiss. deletecollection does so in
        // its reply callback, and through a 500 ms delayed task.
        Dialog loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        // The content is the dialog_view layout found inside v, stretched to match the window.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;
    }

    // 获取当前网络状态
    public boolean getNetWorkStatus(final Context context) {
        // Returns true only when an active network exists and reports itself available. On false
        // it also shows a dialog: 是 opens the system settings and 否 closes the dialog.
        boolean netSataus = false;
        ConnectivityManager cwjManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cwjManager.getActiveNetworkInfo() != null) {
            netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
        }
        if (!netSataus) {
            new AlertDialog.Builder(context).setTitle("没有可用的网络").setMessage("是否对网络进行设置?")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            Intent mIntent = new Intent(
                                    android.provider.Settings.ACTION_SETTINGS);
                            context.startActivity(mIntent);
                        }
                    }).setNeutralButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).show();
        }
        return netSataus;
    }

    private String URL;
    private Handler handler = new Handler();
    /**
     * Shows the loading dialog, then builds a NetWork request from studentId (read from the Login
     * preferences, 0 if missing), the course ids and type=1. All local changes wait for
     * getCollectionBtn.
     */
    public void deletecollection(String deleteCourseIds1) {
        // 等待的进度条
        dialog = createLoadingDialog(0);
        // Both dialogs are created up front; the finish dialog is shown only on success.
        dialog2 = createLoadingDialog(1);
        // 显示
        dialog.show();
        // The input must end in a comma, which substring drops, so "12,15," goes out as
        // courseIds=12,15. An empty string would make substring throw.
        NetWork work = new NetWork("http://api.learning.example/api/courseStudent/delCollectionCourse?","studentId="+sp.getInt("Studentid", 0),"&courseIds="+deleteCourseIds1.substring(0, deleteCourseIds1.length()-1),"&type=1");
        Log.i("", "http://api.learning.example/api/courseStudent/delCollectionCourse?studentId="+sp.getInt("Studentid", 0)+"&courseId="+deleteCourseIds1);
        work.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {
            @Override
            public void getCollectionBtn(CollectionButton collectionButton) {

                // Local data changes only when the error code is "0" and the message is "success".
                // Any other reply closes the loading dialog and leaves the rows unchanged.
                dialog.dismiss();
                if(collectionButton.getError_code().equals("0")){
                    Log.i("", "+++++++++++++++++++++++++++++++++++");

                    if ("success".equals(collectionButton.getMsg())) {
                        // Shown now and closed 500 ms later through handler, while the list
                        // updates below run at once.
                        dialog2.show();
                        // 500ms后关闭完成提示
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                dialog2.dismiss();
                            }


                        }, 500);
                        mbottom_LL.setVisibility(View.GONE);

                        // getBoolean is null unless setGetBoolean was called, so the host must
                        // register it before a delete can succeed.
                        getBoolean.getboolean(true);
                        try {
                            // Passes the snapshot taken at confirmation, so rows checked after the
                            // dialog closed are not part of it.
                            downloadManager.removeDownloadInfoList(prepRemoveCourse);
                            // getActivity returns null once the fragment is detached, so the
                            // header is updated only while it is attached. The adapter is updated
                            // either way.
                            if((MyDownDetailActivity) getActivity()!=null){
                                ((MyDownDetailActivity) getActivity()).getmHead().right_text.setText("编辑");
                            }
                            // The rows left move up, so no index stays checked.
                            downloadListAdapter.setSelectNoEdit();
                            downloadListAdapter.notifyDataSetChanged();
                        } catch (DbException e) {
                            LogUtil.i(""+e.getMessage()+"   "+e);
                        }
                    }
                }
            }
        });

    }

    /**
     * The redraw at the end rebinds the rows, and setChecked there can fire onCheckClick again for
     * rows whose checkbox held the other value.
     */
    private void refreshState() {
        refreshSelectAllState();
        refreshDeleteState();
        downloadListAdapter.notifyDataSetChanged();
    }
    /**
     * Reads the cached checkNum, so it is only as fresh as the last call to getDeleteNums or to a
     * select-state method. For example, checkNum 3 shows 删除3.
     */
    private void refreshDeleteState()
    {
        if (downloadListAdapter.getCheckNum() > 0) {
            Delete.setBackgroundResource(R.drawable.round_bg_red_style);
            Delete.setText("删除" + downloadListAdapter.checkNum);
        } else {
            Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
            Delete.setText("删除");
        }
    }

    /**
     * Compares the size of the manager's undownloaded list with checkNum. Equal shows 取消全选, larger
     * shows 全选, and smaller leaves the button unchanged. So 3 undownloaded with 3 checked gives
     * 取消全选, and with 1 checked gives 全选.
     */
    private void refreshSelectAllState(){
        if(downloadManager.getUnDownloadInfoList().size() == downloadListAdapter.getCheckNum()){
            SelectAll.setText("取消全选");
            SelectAll.setBackgroundResource(R.drawable.round_bg_red_style);
        }else if(downloadManager.getUnDownloadInfoList().size() > downloadListAdapter.getCheckNum()){
            SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
            SelectAll.setText("全选");
        }
    }

    //判断当前网络情况 显示不同对话框内容
    public static int GetNetype(Context context) {
        // Returns -1 with no active network or with a type other than mobile or Wi-Fi, and 1 for
        // Wi-Fi. A mobile network gives 3 when its extra info is cmnet in any case, else 2.
        // onItemClick treats 2 and 3 as mobile data and asks before resuming.
        int netType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int type = networkInfo.getType();
        if (type == ConnectivityManager.TYPE_MOBILE) {
            // A mobile network may give no extra info; it then counts as wap.
            if ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo())) {
                netType = 3;
            } else {
                netType = 2;
            }
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;

    }

    /**
     * Called with true after the server confirms a delete, before the rows are passed to the
     * manager.
     */
    public interface GetBoolean {
        public void getboolean(Boolean b);
    }

    public void setGetBoolean(GetBoolean g) {
        this.getBoolean = g;
    }



    private DownloadManager downloadManager;
    private Context mAppContext;



    public DownloadStatuesChangeListener getmDownloadStatuesChangeListener() {
        return mDownloadStatuesChangeListener;
    }

    public void setmDownloadStatuesChangeListener(DownloadStatuesChangeListener mDownloadStatuesChangeListener) {
        this.mDownloadStatuesChangeListener = mDownloadStatuesChangeListener;
    }

    /**
     * List positions run one ahead of adapter indexes here, so every lookup uses position-1;
     * tapping list position 1 acts on manager row 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.i("点击了第  "+position+"个条目");
        if (downloadListAdapter.getIsEdit()) {
            // Only flips the map. The redraw rebinds visible rows, and setChecked in refresh fires
            // onCheckClick when the checkbox held the other value, which updates the id sets and
            // buttons.
            if (downloadListAdapter.getIsSelects().get(position-1)) {
                downloadListAdapter.getIsSelects().put(position-1, false);
            } else {
                downloadListAdapter.getIsSelects().put(position-1, true);
            }
            ischeck();
            downloadListAdapter.notifyDataSetChanged();
        } else {
            // The action depends on the download state. Paused or failed rows resume, queued or
            // running rows stop, and any other state, such as SUCCESS, does nothing.
            HttpHandler.State state = downloadManager.getDownloadInfo(position-1).getState();
            switch (state) {
                case CANCELLED:
                case FAILURE:
                    // On mobile data (type 2 or 3) the resume waits for the 确认下载 button. On Wi-Fi,
                    // or with no network (-1), it starts at once.
                    if(GetNetype(getActivity())==3||GetNetype(getActivity())==2){
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder.setMessage("您确认要使用流量下载吗？");
                        builder.setTitle("下载提示");
                        builder.setPositiveButton("取消下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.setNegativeButton("确认下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                try {
                                    downloadManager.resumeDownload(downloadManager.getDownloadInfo(position-1), new DownloadRequestCallBack());
                                    downloadListAdapter.notifyDataSetChanged();
                                } catch (DbException e) {
                                    LogUtils.e(e.getMessage(), e);
                                }
                            }
                        });

                        builder.create().show();
                    }else {
                        try {
                            downloadManager.resumeDownload(downloadManager.getDownloadInfo(position-1), new DownloadRequestCallBack());
                            downloadListAdapter.notifyDataSetChanged();
                        } catch (DbException e) {
                            LogUtils.e(e.getMessage(), e);
                        }
                    }
                    downloadListAdapter.notifyDataSetChanged();
                    break;
                case WAITING:
                case STARTED:
                case LOADING:
                    try {
                        downloadManager.stopDownload(position-1);
                        downloadListAdapter.notifyDataSetChanged();
                    } catch (DbException e) {
                        LogUtils.e(e.getMessage(), e);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returning true consumes the long press, so no context menu opens and no item click follows.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        return true;
    }

    /**
     * doInBackground does nothing, so the task only defers onRefreshComplete to the main thread
     * after a trip through the task executor.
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
     * Rows mirror the manager's download info list by index, so adapter index, manager index and
     * isSelects key are the same number.
     */
    public class DownloadListAdapter extends BaseAdapter {
        private Boolean isEdit =  false;
        private Boolean isSelectAll = false;
        private final Context mContext;
        private final LayoutInflater mInflater;

        /**
         * Cached count of checked entries. getDeleteNums recomputes it, and the select-state
         * methods set it directly; getCheckNum returns the value from the last of these calls.
         */
        private int checkNum = 0; // 记录选中的条目数量
        /**
         * Keys are row indexes. The constructor seeds them, and they are shifted down when a drawn
         * row reaches SUCCESS.
         */
        private HashMap<Integer, Boolean> isSelects;// 存放的是checkBox的选中状态
        public Checklistener checklistener;


        /**
         * Seeds isSelects with false for each index counted before any removal. It then collects
         * every entry that is the same object as one in the downloaded list, by reference and not
         * equals. Those entries are passed to removeAll on the list that getDownloadInfoList
         * returns.
         */
        @SuppressLint("UseSparseArrays")
        private DownloadListAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(mContext);
            this.isSelects = new HashMap<Integer, Boolean>();
            for (int i = 0; i < downloadManager.getDownloadInfoListCount(); i++) {
                isSelects.put(i, false);
            }
            List<DownloadInfo> downloadInfoslist = new ArrayList<DownloadInfo>();
            for (DownloadInfo downloadNot : downloadManager.getDownloadInfoList()) {
                for (DownloadInfo downloadEq : downloadManager.getDownLoadedInfoList()) {
                    if (downloadNot == downloadEq) {
                        try {
                            downloadInfoslist.add(downloadNot);
                        } catch (Exception e) {
                            LogUtil.e(e.toString());
                        }
                    }
                }
            }
            downloadManager.getDownloadInfoList().removeAll(downloadInfoslist);

        }

        @Override
        public int getCount() {
            // Zero when there is no manager, otherwise the manager's list count.
            return downloadManager == null ? 0 : downloadManager.getDownloadInfoListCount();
        }

        @Override
        public Object getItem(int position) {
            return downloadManager.getDownloadInfo(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DownloadItemViewHolder holder = null;
            // The DownloadInfo is fetched for this index on every call, so update rebinds a
            // recycled view to the right entry.
            DownloadInfo downloadInfo = downloadManager.getDownloadInfo(position);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_download, null);
                // A new holder gets its fields injected by xUtils from the @ViewInject ids before
                // refresh touches them.
                holder = new DownloadItemViewHolder(downloadInfo);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
                holder.refresh();
            } else {
                holder = (DownloadItemViewHolder) convertView.getTag();
                holder.update(downloadInfo);
            }

            // Ties a running download's callback to this row. The view holder is stored as a weak
            // reference, so a callback on a row that has been recycled or collected finds null and
            // does nothing. A manager callback whose base callback is not a DownloadRequestCallBack
            // (none, or the course screen's) gets one, so progress events reach refreshListItem.
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) {
                RequestCallBack callBack = handler.getRequestCallBack();
                if (callBack instanceof DownloadManager.ManagerCallBack) {
                    DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) callBack;
                    if (!(managerCallBack.getBaseCallBack() instanceof DownloadRequestCallBack)) {
                        managerCallBack.setBaseCallBack(new DownloadRequestCallBack());
                    }
                }
                callBack.setUserTag(new WeakReference<DownloadItemViewHolder>(holder));
            }

            return convertView;
        }

        public Boolean getIsEdit() {
            return isEdit;
        }

        public void setIsEdit(Boolean isEdit) {
            this.isEdit = isEdit;
        }

        public Boolean getIsSelectAll() {
            return isSelectAll;
        }

        public void setIsSelectAll(Boolean isSelectAll) {
            this.isSelectAll = isSelectAll;
        }

        /**
         * Marks every index in isSelects as checked and sets checkNum to its size.
         */
        public void setSelectAllState() {
            isSelectAll = true;
            for (int i = 0; i < isSelects.size(); i++) {
                isSelects.put(i, true);
            }
            checkNum = isSelects.size();
        }

        /**
         * Clears every check but stays in edit mode; setSelectNoEdit below does the same and also
         * leaves edit mode.
         */
        public void setSelectNoThingState() {
            isSelectAll = false;
            for (int i = 0; i < isSelects.size(); i++) {
                isSelects.put(i, false);
            }
            checkNum = 0;
        }

        public void setSelectNoEdit() {
            isSelectAll = false;
            setIsEdit(false);
            for (int i = 0; i < isSelects.size(); i++) {
                isSelects.put(i, false);
            }
            checkNum = 0;
        }

        public HashMap<Integer, Boolean> getIsSelects() {
            return isSelects;
        }

        public void setIsSelects(HashMap<Integer, Boolean> isSelects) {
            this.isSelects = isSelects;
        }

        public Checklistener getChecklistener() {
            return checklistener;
        }

        public void setChecklistener(Checklistener checklistener) {
            this.checklistener = checklistener;
        }

        public int getCheckNum() {
            return checkNum;
        }

        public void setCheckNum(int checkNum) {
            this.checkNum = checkNum;
        }

        // 获得被选中条目的个数
        public int getDeleteNums() {
            // Counts the true values and, as a side effect, stores the count in checkNum. Calling
            // it therefore refreshes what getCheckNum and refreshDeleteState read.
            int length = 0;
            for (Map.Entry<Integer, Boolean> entry : isSelects.entrySet()) {
                if (entry.getValue()) {
                    length++;
                }
            }
            checkNum = length;
            return length;
        }

        /**
         * Holds one row's views and the DownloadInfo it shows; download callbacks reach it through
         * the weak reference set in getView.
         */
        public class DownloadItemViewHolder {
            @ViewInject(R.id.item_download_state_iamge)
            ImageView mStatuesImageView;

            @ViewInject(R.id.item_title)
            TextView title;
            @ViewInject(R.id.item_teacher_text)
            TextView teacherName;
            @ViewInject(R.id.item_duration_text)
            TextView minues;
            @ViewInject(R.id.item_progress_ProgressBar)
            ProgressBar progressBar;
            @ViewInject(R.id.item_iamge)
            ImageView mImageView;
            @ViewInject(R.id.item_CheckBox)
            CheckBox mCheckBox;
            @ViewInject(R.id.item_progress_text)
            TextView progress_tv;
            @ViewInject(R.id.item_Percentage_text)
            TextView percentage_tv;

            private DownloadInfo downloadInfo;

            public DownloadItemViewHolder(DownloadInfo downloadInfo) {
                this.downloadInfo = downloadInfo;
            }

            public DownloadInfo getDownloadInfo() {
                return this.downloadInfo;
            }

            public void setDownloadInfo(DownloadInfo downloadInfo) {
                this.downloadInfo = downloadInfo;
            }

            /**
             * Called when a row view is recycled for another entry.
             */
            public void update(DownloadInfo downloadInfo) {
                this.downloadInfo = downloadInfo;
                this.refresh();
            }

            public void refresh() {
                // The row's index is read from the manager at bind time and captured by the
                // checkbox listener below. A check therefore reports the index the row had when it
                // was last drawn.
                final int position=downloadManager.getDownloadInfoPosition(downloadInfo);
                if (downloadInfo.getFileLength() > 0) {
                    // The percent uses integer division over bytes, so 3,500,000 of 10,000,000
                    // gives 35. A zero or negative length shows 0% and avoids dividing by zero.
                    progressBar.setProgress((int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength()));
                    percentage_tv.setText((int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength()) + "%");
                } else {
                    progressBar.setProgress(0);
                    percentage_tv.setText("0%");
                }
                if (downloadInfo.getLessonType() == null || downloadInfo.getLessonType().length() == 0) {
                    //无课程类型
                } else {
                    Util.String2LessonType(downloadInfo.getLessonType());
                }
                ImageLoader imageLoader = ImageLoader.getInstance();
                // An empty or failing image URL shows img_course_error.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.img_course_error)
                        .showImageOnFail(R.drawable.img_course_error)
                        .build();
                imageLoader.displayImage(downloadInfo.getSmallImgUrl(), mImageView, options);
                // The title and teacher text change only for a value other than the empty string.
                if(!"".equals(downloadInfo.getTitle())){
                    title.setText(downloadInfo.getTitle());
                }
                if(!"".equals(downloadInfo.getTeacherName())) {
                    teacherName.setText(downloadInfo.getTeacherName());
                }
                // Integer division by 60, so 150 shows 2分钟 and 59 shows 0分钟. A value of 0 leaves
                // the old text.
                if (downloadInfo.getMinutes() != 0)
                    minues.setText(downloadInfo.getMinutes() / 60 + "分钟");
                DecimalFormat df = new DecimalFormat("#.##");
                // Converts bytes to megabytes with at most two decimals, so 1,572,864 of
                // 10,485,760 shows 1.5MB/10MB.
                progress_tv.setText(df.format(downloadInfo.getProgress() / 1024.0 / 1024.0) + "MB/" + df.format(downloadInfo.getFileLength() / 1024.0 / 1024.0) + "MB");

                // The listener is set before setChecked below. Restoring the state therefore fires
                // onCheckClick whenever the reused checkbox showed the other value, and that is
                // how a tapped row reaches onCheckClick.
                mCheckBox.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checklistener.onCheckClick(buttonView, isChecked, position);
                    }

                });
                if (isEdit) {
                    mCheckBox.setVisibility(View.VISIBLE);
                    Log.i("adapter", "mCheckBox="+mCheckBox+"isSelect="+isSelects+"");
                    mCheckBox.setChecked(isSelects.get(position));
                } else {
                    mCheckBox.setVisibility(View.GONE);
                }
                HttpHandler.State state = downloadInfo.getState();
                switch (state) {
                    // WAITING and STARTED only make the icon visible and keep whatever image it
                    // last had.
                    case WAITING:
                        mStatuesImageView.setVisibility(View.VISIBLE);
                        break;
                    case STARTED:
                        mStatuesImageView.setVisibility(View.VISIBLE);
                        break;
                    case LOADING:
                        mStatuesImageView.setVisibility(View.VISIBLE);
                        mStatuesImageView.setImageResource(R.drawable.item_state_downloading);
                        break;
                    case CANCELLED:
                        mStatuesImageView.setVisibility(View.VISIBLE);
                        mStatuesImageView.setImageResource(R.drawable.item_state_pause);
                        break;
                    case SUCCESS:
                        mStatuesImageView.setVisibility(View.GONE);
                        try {
                            // Passes the finished entry to removeDownloadInfo while the row is
                            // being drawn. The isSelects shift below assumes the rows after it
                            // move up one place.
                            downloadManager.removeDownloadInfo(downloadInfo);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // The rows below move up one place, and their checks move with them.
                        for (int i = position; i < isSelects.size() - 1; i++) {
                            isSelects.put(i, isSelects.get(i + 1));
                        }
                        // Drops the last key, so the keys stay 0..n-2. With 4 keys and position 1,
                        // keys 1 and 2 take the values of keys 2 and 3, then key 3 goes.
                        isSelects.remove(isSelects.size() - 1);
                        // Recounts, so checkNum no longer includes the finished row if it was
                        // checked.
                        getDeleteNums();
                        downloadListAdapter.notifyDataSetChanged();
                        break;
                    case FAILURE:
                        mStatuesImageView.setImageResource(R.drawable.item_state_error);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * position is the adapter index the row had when its checkbox listener was set.
     */
    public interface Checklistener {
        void onCheckClick(CompoundButton buttonView, boolean isChecked, int position);
    }

    /**
     * 下载回调，刷新对应的列表条目
     */
    public static class DownloadRequestCallBack extends RequestCallBack<File> {

        /**
         * userTag is the WeakReference set in getView. A callback created by resumeDownload has
         * none until its row is drawn, and a collected holder yields null; either case skips the
         * redraw.
         */
        @SuppressWarnings("unchecked")
        private void refreshListItem() {
            if (userTag == null) {
                return;
            }
            DownloadListAdapter.DownloadItemViewHolder holder = ((WeakReference<DownloadListAdapter.DownloadItemViewHolder>) userTag).get();
            if (holder != null) {
                holder.refresh();
            }
        }

        /**
         * Every event, progress included, redraws the whole row from its DownloadInfo instead of
         * using the total and current arguments.
         */
        @Override
        public void onStart() {
            refreshListItem();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            refreshListItem();
        }

        /**
         * On success the redraw sees SUCCESS, so refresh passes the entry to removeDownloadInfo
         * and shifts the check marks.
         */
        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            refreshListItem();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            refreshListItem();
        }

        @Override
        public void onCancelled() {
            refreshListItem();
        }
    }
}
