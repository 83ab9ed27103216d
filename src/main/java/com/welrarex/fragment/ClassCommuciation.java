/*
 * Class message board: it loads pages of comments for one class from the network into a
 * pull-to-refresh list and lets the user post a new comment. Login details come from the "Login"
 * shared preferences and the class id comes from the host activity's intent extras. All of these
 * are read in initView before the first request. Each load builds a new NetWork, asks for a page
 * and registers a listener, whose callback either replaces mCommentList and the adapter or appends
 * to them. pageNum is the shared paging cursor: pull-down resets it to 1, pull-up increments it
 * before loading, and onDestroyView resets it.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.adapter.ClassCommentListAdapter;
import com.welrarex.bean.ClassCommentDetails;
import com.welrarex.bean.Comment;
import com.welrarex.database.R;
import com.welrarex.inteface.ClassCommentInfosListener;
import com.welrarex.inteface.ClassCommentListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 班级留言板
 */
public class ClassCommuciation extends BaseFragment {
    private ClassCommentListAdapter mCommentListAdapter;
    private List<Comment> mCommentList;
    private EditText mCommentEditText;
    private ImageView mCommentBottomIV;
    private TextView mCommentTv;
    private String loginUsername, loginPosition;
    private SharedPreferences sp;
    private String class_id;
    /**
     * 评论内容
     */
    private String mCommentContent;
    /**
     * 评论布局
     */
    private RelativeLayout mCommentButton;
    private PullToRefreshListView mPullToRefreshListView;
    private Handler handler = new Handler();
    /**
     * Page cursor shared by all the loaders; it starts at 1.
     */
    private int pageNum = 1;
    /**
     * Number of comments requested per page.
     */
    private int pageSize = 6;
    /**
     * Student id from preferences; it is 0 when the key is missing.
     */
    private int stuId;

    @Override
    protected int setResource() {
        // Side effect: the window is set to pan for the soft keyboard. BaseFragment calls
        // setResource from onCreateView, so this runs each time the view is created.
        getActivity().getWindow().setSoftInputMode(WindowManager.
                LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.class_communication_layout;
    }


    @Override
    protected void initView() {
        super.initView();
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        loginUsername = sp.getString("username", "未登录");
        loginPosition = sp.getString("position", "null");
        stuId = sp.getInt("Studentid",0);
        // Needs the host intent to carry extras with class_id. The value must parse as an integer,
        // because each request converts it with new Integer, which throws NumberFormatException
        // otherwise.
        class_id = getActivity().getIntent().getExtras().getString("class_id");

        LogUtil.i("stuId="+stuId+"   class_id="+class_id);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.class_communication_pullToRefreshListView);
        final View footer = View.inflate(getActivity(), R.layout.class_communication_footer, null);
        // The footer is added to the inner ListView, so it sits below the last comment.
        mPullToRefreshListView.getRefreshableView().addFooterView(footer);
        //评论编辑栏
        mCommentEditText= (EditText) view.findViewById(R.id.et_comment_content);
        mCommentBottomIV= (ImageView) view.findViewById(R.id.iv_comment_bottom);
        mCommentTv = (TextView) view.findViewById(R.id.comment_num);
        mCommentButton= (RelativeLayout) view.findViewById(R.id.rl_comment);

        // The first load starts here, so sp, stuId and class_id must already have been read above.
        initData();
        initListener();

    }

    private void initListener() {
        //评论布局点击监听
        mCommentButton.setOnClickListener(this);

        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mCommentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mCommentButton.setBackgroundResource(R.drawable.round_bg_comment_red_style);
                    mCommentTv.setTextColor(getResources().getColor(R.color.white));

                } else {
                    mCommentButton.setBackgroundResource(R.drawable.round_bg_white_style);
                    mCommentTv.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            // lastUpdate is computed once, when the listener is created. The label therefore shows
            // when the listener was set up, not when the last refresh happened.
            String lastUpdate = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), 131584);
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                //设置下拉刷新
                mPullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                mPullToRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                mPullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                mPullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:"+lastUpdate);
                Log.i("", "++++++++++++++++++++++++++++++++++");
                // The reload of page 1 is posted on the handler with an 800 ms delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullDownToRefresh();
                    }
                }, 800);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                //设置上拉刷新
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");

                Log.i("", "-------------------------------");
                // pageNum is advanced before the request, so the first pull-up asks for page 2.
                pageNum++;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullUpToRefresh();
                    }
                }, 800);
            }
        });

    }
    private void pullUpToRefresh() {
        NetWork mNetWork = new NetWork();
        mNetWork.getClassComments(stuId,new Integer(class_id),pageNum,pageSize);
        mNetWork.setClassCommentInfosListener(new ClassCommentInfosListener() {
            @Override
            public void getClassCommentInfosResult(ClassCommentDetails result) {
               // A null list is treated as "no more data". The refresh indicator is stopped in
               // both branches.
               if (result.getCommentList()!=null){
                   List<Comment> commentList=result.getCommentList();
                   mPullToRefreshListView.onRefreshComplete();
                   // Keys are positions in the combined list. New item i goes at the old list size
                   // plus i; for example, with 6 comments loaded, the first new one is key 6. The
                   // size stays fixed during the loop because addAll comes afterwards. The value
                   // is the first 16 characters of created_time, which for a yyyy-MM-dd HH:mm:ss
                   // time is the value up to the minute. An empty string is stored when that
                   // minute is already in the map, including from earlier items in this same page,
                   // so only the first comment of a minute keeps its time. A created_time shorter
                   // than 16 characters makes substring throw.
                   HashMap<Integer, String> timeMap = mCommentListAdapter.getTimeMap();
                   for(int i = 0;i<commentList.size();i++){
                       if(timeMap.containsValue(commentList.get(i).getCreated_time().substring(0,16))){
                           timeMap.put(mCommentListAdapter.getmCommentList().size()+i, "");
                       }else {
                           timeMap.put(mCommentListAdapter.getmCommentList().size()+i, commentList.get(i).getCreated_time().substring(0,16));
                       }
                   }
                   mCommentList.addAll(commentList);
                   mCommentListAdapter.notifyDataSetChanged();
               }else{
                   mPullToRefreshListView.onRefreshComplete();
                   Toast.makeText(getActivity(),"暂无更多数据",Toast.LENGTH_SHORT).show();
               }
            }
        });
    }

    private void pullDownToRefresh() {
        // Resets paging so that a pull-down always reloads from the first page.
        pageNum=1;
        NetWork mNetWork = new NetWork();
        mNetWork.getClassComments(stuId,new Integer(class_id),pageNum,pageSize);
        mNetWork.setClassCommentInfosListener(new ClassCommentInfosListener() {
            @Override
            public void getClassCommentInfosResult(ClassCommentDetails result) {
                mCommentList = result.getCommentList();
                // A new adapter is built for the fresh list and set on the view, replacing the
                // previous one.
                mCommentListAdapter= new ClassCommentListAdapter(mCommentList,getActivity());
                mPullToRefreshListView.onRefreshComplete();
                mPullToRefreshListView.setAdapter(mCommentListAdapter);
            }
        });
    }

    private void initData() {
        getDataFromNet();
    }

    private void getDataFromNet() {
        NetWork mNetWork = new NetWork();
        // Uses the current pageNum, which is 1 on first creation and after onDestroyView.
        mNetWork.getClassComments(stuId,new Integer(class_id),pageNum,pageSize);
        mNetWork.setClassCommentInfosListener(new ClassCommentInfosListener() {
            @Override
            public void getClassCommentInfosResult(ClassCommentDetails result) {
                mCommentList = result.getCommentList();
                mCommentListAdapter= new ClassCommentListAdapter(mCommentList,getActivity());
                mPullToRefreshListView.setAdapter(mCommentListAdapter);
            }
        });
    }

    @Override
    protected void initOther() {
        super.initOther();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.rl_comment:
                LogUtil.i("点击了评论按钮布局...");
                // The text is trimmed; blank input shows a toast and sends no request.
                mCommentContent = mCommentEditText.getText().toString().trim();
                if ("".equals(mCommentContent)) {
                    Toast.makeText(getActivity(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                //提交评论的请求
                NetWork mNetWork = new NetWork();
                mNetWork.doingClassComment(stuId, new Integer(class_id),mCommentContent );
                mNetWork.setClassCommentListener(new ClassCommentListener() {
                    @Override
                    public void getClassCommentResult(String result) {
                        // A result with the error code "0" is treated as success.
                        if(result.contains("\"error_code\":\"0\"")){
                            // On success the comment is added locally instead of reloading the
                            // list. It is built from the stored user name, position and id, with
                            // zero likes and the device's current time.
                            Comment mComment1 = new Comment();
                            mComment1.setStudent_name(loginUsername);
                            mComment1.setContent(mCommentContent);
                            mComment1.setCkgood_num(0);
                            mComment1.setStudent_post(loginPosition);
                            mComment1.setCreate_userid(stuId);
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                            String createTime = df.format(new Date());// new Date()为获取当前系统时间
                            mComment1.setCreated_time(createTime);
                            // addTime receives the full yyyy-MM-dd HH:mm:ss string, whereas the
                            // paging code stores only the first 16 characters.
                            mCommentListAdapter.addTime(createTime);
                            // The comment is added to the adapter's own list, so it appears at the
                            // end, after the loaded pages.
                            mCommentListAdapter.getmCommentList().add(mComment1);
                            mCommentListAdapter.notifyDataSetChanged();
                            mCommentEditText.setText("");
                            // Clearing focus fires the focus listener, which restores the white
                            // background and black count text.
                            mCommentEditText.clearFocus();
                            Toast.makeText(getActivity(),"评论成功",Toast.LENGTH_SHORT).show();
                           }else{
                            Toast.makeText(getActivity(), "评论失败", Toast.LENGTH_SHORT).show();
                           }
                    }
                });
               break;
        }
    }
    @Override
    public void onDestroyView() {
        // Resets paging so that a recreated view loads page 1 again; the fragment instance, and
        // with it this field, can outlive its view in the pager.
        pageNum = 1;
        super.onDestroyView();
    }
}
