/*
 * Shows the comments of one course in a pull-to-refresh list and lets the logged-in student post a
 * new comment. initView reads the student id from the "Login" preferences and the course id from
 * the host activity's intent extras, then loads the first page. Each load builds a new NetWork,
 * requests a page and registers a CourseCommetListener whose callback fills mCommentList and the
 * adapter. Pulling down reloads page 1, pulling up moves pageNumber on and appends the next page,
 * and a successful post reloads page 1 and resets the input bar. Refresh work is posted to handler
 * with an 800 ms delay, and onDestroyView drops any pending posts.
 */
package com.welrarex.fragment;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.adapter.ArticleCommentListAdapter;
import com.welrarex.bean.Comment;
import com.welrarex.bean.CourseComments;
import com.welrarex.database.R;
import com.welrarex.inteface.CommentListener;
import com.welrarex.inteface.CourseCommetListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;

import java.util.List;

/**
 * 可视化教学中的评论
 */

public class VisualizationCourseComment extends BaseFragment {
    private PullToRefreshListView mListView;
    private WebView mWebView;
    protected List<Comment> mCourcemCommentList;
    private LinearLayout mLinContainer;
    private EditText mEditText;
    private RelativeLayout mLComment,mNoCommentRL,mCommentRL;
    private TextView mCommentNum;
    /**
     * List held by the current adapter; full loads replace it, while pull-up loads append to it in
     * place.
     */
    private List<Comment> mCommentList;
    /**
     * Page to request next: starts at 1, is reset to 1 by a pull-down and is raised by one before
     * each pull-up load.
     */
    private int pageNumber = 1;
    /**
     * Number of comments asked for per request, so page 2 covers comments 7 to 12.
     */
    private int pageSize = 6;
    private SharedPreferences sp;
    /**
     * -1 when no "Studentid" has been stored under "Login".
     */
    private int stuId;
    private ImageView mCommentBottom;
    /**
     * Created in a field initializer, so it is bound to the thread that constructs the fragment;
     * all delayed refresh runnables go through it.
     */
    private Handler handler = new Handler();
    private int pageno =1;
    private int courseId;
    protected ArticleCommentListAdapter commentListAdapter;
    /**
     * Becomes true after a successful post and is passed to the adapter built in doingComment.
     */
    private boolean isclick = false;
    @Override
    protected int setResource() {
        // Pan mode shifts the window to keep the focused input in view instead of resizing the
        // layout when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(   WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.visual_course_comment_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        //得到上下文
        sp = getActivity().getSharedPreferences("Login", 0);
        mListView = (PullToRefreshListView) view.findViewById(R.id.WeeklyOneLesson_ListView);
        // BOTH enables pull-down and pull-up, so both callbacks of the OnRefreshListener2
        // registered below can fire.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mEditText = (EditText) view.findViewById(R.id.et_comment_content);
        mLComment=(RelativeLayout)view.findViewById(R.id.ll_comment);
        mCommentNum=(TextView) view.findViewById(R.id.comment_num);
        mNoCommentRL=(RelativeLayout)view.findViewById(R.id.rl_nocomment);
        mCommentBottom=(ImageView) view.findViewById(R.id.iv_comment_bottom);
        // onClick reads this key again with a default of 0 instead of -1.
        stuId = sp.getInt("Studentid", -1);
        //得到课程id
        courseId = getActivity().getIntent().getExtras().getInt("id");
        LogUtil.i("学生id="+stuId+"   课程id="+courseId);
        initData();
        initListener();

    }

    private void initData() {
        NetWork netWork = new NetWork();
        netWork.getCourseComment(getActivity().getIntent().getExtras().getInt("id"), stuId, pageNumber, pageSize);
        netWork.setCourseCommetListener(new CourseCommetListener() {
            @Override
            public void getCourseComments(CourseComments comment) {
                LogUtil.i("读取到数据成功" + comment);
                mCommentList=comment.getCommentList();
                //设置适配器
                commentListAdapter=new ArticleCommentListAdapter(mCommentList,getActivity());
                // An empty page shows the "no comment" placeholder; INVISIBLE hides the list but
                // keeps its layout space.
                if(mCommentList.size()==0){
                    mNoCommentRL.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.INVISIBLE);
                }else{
                    mNoCommentRL.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
                //评论的总数
                mCommentNum.setText(comment.getCommentTotalNum()+"");
                mListView.setAdapter(commentListAdapter);
            }
        });
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mLComment.setOnClickListener(this);
        mEditText.addTextChangedListener(new EditChangedListener());
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus turns the count label into a red "评论" send button and hides the bottom
                // icon.
                if (hasFocus) {
                    mCommentNum.setText("评论");
                    mCommentNum.setTextColor(getResources().getColor(R.color.white));
                    mLComment.setBackgroundResource(R.drawable.round_bg_comment_red_style);
                    mCommentBottom.setVisibility(View.GONE);
                } else {
                    // On losing focus the label shows the size of the loaded list, e.g. 6 after
                    // one full page, not the server total.
                    mCommentNum.setText(mCommentList.size() + "");
                    mCommentNum.setTextColor(getResources().getColor(R.color.black));
                    mCommentBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        //下拉刷新,监听
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            // 格式化时间
            String lastUpdated = DateUtils.formatDateTime(getActivity(),
                    System.currentTimeMillis(),
                    131584);

            /**
             * 下拉刷新*/
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // 更新显示的lable
                mListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                // lastUpdated is computed once, when this listener is created, so every pull shows
                // that same moment rather than the time of the latest refresh.
                mListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                mListView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                // 显示最后更新的时间
                mListView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel("最后更新时间:" + lastUpdated);
                Log.i("", "++++++++++++++++++++++++++++++++++");
                // Posting through handler delays the reload by 800 ms and lets onDestroyView
                // cancel it if the view goes away first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullDownToRefresh();
                    }
                }, 800);
            }
            /**
             * 上拉刷新*/
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                Log.i("", "-------------------------------");
                // Raised before the delayed load runs, so pullUpToRefresh already sees the next
                // page number, e.g. 1 becomes 2.
                pageNumber++;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullUpToRefresh();
                    }
                }, 800);
            }
        });
    }
    /**
     * 下拉刷新listview方法
     */
    private void pullDownToRefresh() {
        // Starting again from page 1 makes the next pull-up ask for page 2.
        pageNumber = 1;
        NetWork netWork = new NetWork();
        netWork.getCourseComment(getActivity().getIntent().getExtras().getInt("id"), stuId, pageNumber, pageSize);
        netWork.setCourseCommetListener(new CourseCommetListener() {
            @Override
            public void getCourseComments(CourseComments comment) {
                LogUtil.i("读取到数据成功" + comment);
                mCommentList=comment.getCommentList();
                //设置适配器
                commentListAdapter=new ArticleCommentListAdapter(mCommentList,getActivity());
                // A fresh adapter replaces the old one, so everything appended by earlier pull-ups
                // is dropped.
                mListView.setAdapter(commentListAdapter);
                // Closes the refresh header; without it the spinner keeps showing.
                mListView.onRefreshComplete();
            }
        });
    }
    private void pullUpToRefresh() {
        NetWork netWork = new NetWork();
        netWork.getCourseComment(getActivity().getIntent().getExtras().getInt("id"), stuId, pageNumber, pageSize);
        netWork.setCourseCommetListener(new CourseCommetListener() {
            @Override
            public void getCourseComments(CourseComments comment) {
                LogUtil.i("读取到数据成功" + comment);
                // A null or empty page is treated as the end of the comments; pageNumber stays
                // raised, so the next pull-up asks for the following page.
                if(comment.getCommentList()!=null&& comment.getCommentList().size() != 0){
                    // Appends to the list given to the adapter's constructor, then asks the
                    // adapter to redraw.
                    mCommentList.addAll(comment.getCommentList());
                    //主页的适配器刷新
                    commentListAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(getActivity(),"暂无更多数据",Toast.LENGTH_SHORT).show();
                }
                // Runs on both branches so the footer spinner always closes.
                mListView.onRefreshComplete();
            }
        });
    }
    @Override
    protected void initOther() {
        // Clearing focus before the base setup puts the input bar in its unfocused state, with the
        // count label showing.
        mEditText.clearFocus();
        super.initOther();
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending runnable and message, so no delayed reload touches
        // views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment:
                LogUtil.i("点击了评论布局");
                //如果评论输入框为空，提醒输入评论内容
                String content=mEditText.getText().toString().trim();
                // Because of the trim, input made only of whitespace counts as empty and nothing
                // is sent.
                if(content.equals("")){
                    Toast.makeText(getActivity(),"请输入评论内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                NetWork netWork=new NetWork();
                // Uses the stored student id with a default of 0 and the course id read in
                // initView.
                netWork.doingComment(sp.getInt("Studentid", 0),courseId,content);
                netWork.setCommentListener(new CommentListener() {
                    @Override
                    public void getCommentResult(String result) {
                        // A reply with the error code "0" is a successful post. Anything else
                        // shows the failure toast.
                        if(result.contains("\"error_code\":\"0\"")){
                            Toast.makeText(getActivity(),"评论成功",Toast.LENGTH_SHORT).show();
                            // Set before doingComment so the adapter it builds receives the flag.
                            isclick = true;
                            //当评论成功后需要刷新课程信息
                            doingComment();

                        }else{
                            Toast.makeText(getActivity(),"评论失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 评论课程后需要请求一次网络，刷新列表页
     */
    private void doingComment() {
        NetWork netWork = new NetWork();
        // Always asks for page 1 and leaves pageNumber unchanged.
        netWork.getCourseComment(getActivity().getIntent().getExtras().getInt("id"), stuId, 1, pageSize);
        netWork.setCourseCommetListener(new CourseCommetListener() {
            @Override
            public void getCourseComments(CourseComments comment) {
                LogUtil.i("读取到数据成功" + comment);
                // Empties both the adapter's list and mCommentList before they are replaced by the
                // new page.
                if (commentListAdapter != null) {
                    commentListAdapter.getmCommentList().clear();
                }
                if (mCommentList != null) {
                    mCommentList.clear();
                }
                mCommentList=comment.getCommentList();
                //设置适配器
                commentListAdapter=new ArticleCommentListAdapter(mCommentList,getActivity());
                commentListAdapter.setIsclick(isclick);
                if(mCommentList.size()==0){
                    mNoCommentRL.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.INVISIBLE);
                }else{
                    mNoCommentRL.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
                //评论的总数
                mCommentNum.setText(mCommentList.size()+"");
                mListView.setAdapter(commentListAdapter);
                commentListAdapter.notifyDataSetChanged();
                // The list is shown and the placeholder hidden after a post, whatever the size
                // check above chose.
                mListView.setVisibility(View.VISIBLE);
                mNoCommentRL.setVisibility(View.GONE);
                // Resets the input bar to its idle look: empty text, no focus, black count label,
                // bottom icon and white background.
                mEditText.setText("");
                mEditText.clearFocus();
                mCommentNum.setText(mCommentList.size()+"");
                mCommentNum.setTextColor(getResources().getColor(R.color.black));
                mCommentBottom.setVisibility(View.VISIBLE);
                mLComment.setBackgroundResource(R.drawable.round_bg_white_style);
            }
        });
    }

    /**
     * Watches the comment input; the saved fields are only written, and the visible effect is
     * keeping the label on "评论" while typing.
     */
    private class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 10;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.i("输入文本之前的状态");
            // Keeps a reference to the text as it was before the change.
            temp = s;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.i("输入文字中的状态，count是一次性输入字符数");
            // Both branches set the same label, so typing and clearing the input both keep the
            // send label in place.
            if("".equals(mEditText.getText().toString().trim())){
                //没输入
                LogUtil.i("输入文字为空");
                mCommentNum.setText("评论");
            }else{
                //输入了
                mCommentNum.setText("评论");
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Only logs; no limit or correction is applied after the edit.
            LogUtil.i("输入文本之后的状态");
        }

    }
}
