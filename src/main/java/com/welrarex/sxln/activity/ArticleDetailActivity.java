/*
 * Shows one article's detail screen: a header holding the title, like and collect counts, HTML
 * body and related-article list, placed above a paged list of comments. onCreate reads the article
 * extras and the stored student id, then looks up views, wires listeners, requests the article and
 * requests the first comment page, in that order. Article and like/collect callbacks post message
 * codes through sendMsg to mHandle, whose handleMessage alone updates the header views. Comment
 * loading shares pageNumber, mCommentList, commentListAdapter and isClick among
 * initCommentListView, pullUpToRefresh, refreshCommentListView and the comment post in onClick.
 * The like and collect buttons read their icon's selected state to choose between the add request
 * and the cancel request.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.adapter.ArticleCommentListAdapter;
import com.welrarex.bean.Comment;
import com.welrarex.bean.CourseComments;
import com.welrarex.database.R;
import com.welrarex.sxln.bean.ArticleDetailBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomerScrollview;
import com.welrarex.widget.banner.MyListView;

import java.util.List;

/**
 * 文章详情的可滑动界面
 */
public class ArticleDetailActivity extends Activity implements View.OnClickListener{

    private ImageView mBackBtn;
    private TextView mHeadTitle;
    /**
     * Inflated article header, added as the first row of the comment list so the article scrolls
     * together with the comments; it is set visible when the first comment page is empty or fails
     * to load.
     */
    private View headerView;
    /**
     * Pull mode stays DISABLED until the first comment page arrives, then switches to
     * PULL_FROM_END so that only pulling up loads more pages.
     */
    private PullToRefreshListView mPullToRefreshListView;
    private CustomerScrollview mSv;
    private MyListView mListView;
    private RelativeLayout mNoArticleIv;
    private RelativeLayout mNoCourseIv;
    /**
     * Comment total from the first comment page; written to comment_num then, and again each time
     * the comment input loses focus.
     */
    private int total;
    /**
     * One-based page index used by every comment request, with 10 comments per page; a pull-up
     * raises it before loading, a failed load lowers it back, and a posted comment resets it to 1.
     */
    public int pageNumber = 1;

    private TextView mThumbUpTv;
    private ImageView mThumbUpIv;
    private RelativeLayout mThumbUpBtn;
    private TextView mCollectTv;
    private ImageView mCollectIv;
    private RelativeLayout mCollectBtn;
    private TextView mTitleTv;
    private TextView mBrowseTv;
    private TextView mResourceTv;
    private TextView mTimeTv;
    private WebView mContentTv;

    /**
     * Taken from the launching Intent in onCreate, or 0 when the extra is absent; sent with the
     * article, like, collect and comment requests.
     */
    public int articleId;
    public int categoryId;//分类id
    /**
     * Read from the Login preferences, or 0 when nothing is stored there; every request in this
     * activity includes it.
     */
    public int studentId;//学生id
    /**
     * Message codes handled by mHandle: UPDATE_INFO fills the header from mData, and the other
     * four select or deselect the like or collect views and move the shown count by one.
     */
    public static final int UPDATE_INFO = 0;
    public static final int UPDATE_THUMBUP = 1;
    public static final int CANCEL_THUMBUP = 2;
    public static final int UPDATE_COLLECT = 3;
    public static final int CANCEL_COLLECT = 4;
    /**
     * Replaced as a whole by the parsed response in getInfoData before UPDATE_INFO is posted; the
     * related-article click handler also reads it.
     */
    private ArticleDetailBean mData = new ArticleDetailBean();

    /**
     * Created by uiHandler. sendMsg posts to it, so uiHandler has to run before any request
     * callback can send a message.
     */
    private Handler mHandle;
    private AboutArticleAdapter mAdapter;

    private String name;//标题名

    /**
     * Inner list of the pull-to-refresh view, assigned in initEvent; getScrollY and the
     * back-to-top button read it.
     */
    ListView listView;
    private ImageView mHome;//首页

    /**
     * 评论相关
     */
    private List<Comment> mCommentList;
    private EditText et_comment;//评论输入框
    private RelativeLayout rl_comment;//编辑框外层布局
    /**
     * 评论列表是够处于可编辑状态
     */
    private boolean isClick = false;
    /**
     * Built with the first comment page. Later pages are added to, or replace the contents of,
     * mCommentList, after which this adapter is notified and receives the current isClick through
     * setIsclick.
     */
    private ArticleCommentListAdapter commentListAdapter;
    /**
     * Shows the comment total, or the label 评论 while the input is focused or holds text.
     */
    private TextView comment_num;
    private ImageView mCommentBottom;
    /**
     * Created on the thread that builds the activity; it delays each pull-up load by 500 ms.
     */
    private Handler handlerNew = new Handler();

    /**
     * Visible only while getScrollY reports 400 px or more; tapping it smooth-scrolls the list
     * back to position 0.
     */
    private ImageView mBackToTopIv;
    /**
     * 启用activity
     * @param context
     * @param articleId
     * @param categoryId
     * @param name
     */
    public static void actionStart(Context context, int articleId, int categoryId, String name) {
        // The extras use the same keys that onCreate reads back; name becomes the title-bar text.
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }


    public void uiHandler() {
        // A Handler built with no arguments binds to the calling thread's looper. uiHandler is
        // reached from onCreate, so handleMessage runs on the main thread, where the views may be
        // changed.
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_INFO:
                        // Only a non-null article fills the header; otherwise a 暂无详情 toast
                        // appears, and the related list below is still handled either way.
                        if (mData.getData().getArticle() != null) {
                            mTitleTv.setText(mData.getData().getArticle().getTitle());
                            // A flag equal to 1 marks the like or collect as already done: white
                            // text plus selected icon and button. The click handlers test that
                            // selected state; any other value leaves the views unchanged.
                            if (mData.getData().getLike() == 1) {
                                mThumbUpTv.setTextColor(Color.WHITE);
                                mThumbUpIv.setSelected(true);
                                mThumbUpBtn.setSelected(true);
                            }
                            if (mData.getData().getCollect() == 1) {
                                mCollectTv.setTextColor(Color.WHITE);
                                mCollectIv.setSelected(true);
                                mCollectBtn.setSelected(true);
                            }
                            // Counts are written as plain integer text because the other message
                            // cases parse this text back to add or subtract one.
                            mThumbUpTv.setText(mData.getData().getArticle().getCkgood_num() + "");
                            mCollectTv.setText(mData.getData().getArticle().getCollection_num() + "");
                            mBrowseTv.setText(mData.getData().getArticle().getBrowse() + "浏览");
                            // A null source shows 来源:未知 instead of the source name.
                            mResourceTv.setText(mData.getData().getArticle().getSource() == null ? "来源:未知" : "来源:" + mData.getData().getArticle().getSource() + "");
                            // Keeps the first ten characters of create_time; a value beginning
                            // with a yyyy-MM-dd date keeps only the date. The string needs at
                            // least ten characters.
                            mTimeTv.setText(mData.getData().getArticle().getCreate_time().substring(0, 10) + "");
                            //正文用webView显示
                            mContentTv.loadData(mData.getData().getArticle().getContent(), "text/html; charset=UTF-8", null);
                        } else {
                            Toast.makeText(ArticleDetailActivity.this, "暂无详情", Toast.LENGTH_LONG).show();
                        }
                        // An empty related list shows its placeholder layout; otherwise the
                        // adapter is created once around the current mData and attached to the
                        // inner related list.
                        if (mData.getData().getAboutArticles().size() == 0) {
                            mNoArticleIv.setVisibility(View.VISIBLE);
                        } else {
                            if (mAdapter == null) {
                                mAdapter = new AboutArticleAdapter(mData);
                            }
                            mAdapter.notifyDataSetChanged();
                            mListView.setAdapter(mAdapter);
                        }

                        break;
                    case UPDATE_THUMBUP:
                        mThumbUpTv.setTextColor(Color.WHITE);
                        mThumbUpIv.setSelected(true);
                        mThumbUpBtn.setSelected(true);
                        // Adds one to the number currently displayed, so text 12 becomes 13; the
                        // server count is not read again.
                        mThumbUpTv.setText((Integer.parseInt(mThumbUpTv.getText().toString()) + 1) + "");
                        break;
                    case CANCEL_THUMBUP:
                        mThumbUpIv.setSelected(false);
                        mThumbUpBtn.setSelected(false);
                        mThumbUpTv.setTextColor(Color.GRAY);
                        // Subtracts one from the displayed count, so 13 becomes 12, and restores
                        // gray text with a deselected icon and button.
                        mThumbUpTv.setText((Integer.parseInt(mThumbUpTv.getText().toString()) - 1) + "");
                        break;
                    case UPDATE_COLLECT:
                        mCollectTv.setTextColor(Color.WHITE);
                        mCollectIv.setSelected(true);
                        mCollectBtn.setSelected(true);
                        // Same step for collections: the displayed collect count rises by one, for
                        // example 4 becomes 5.
                        mCollectTv.setText((Integer.parseInt(mCollectTv.getText().toString()) + 1) + "");
                        break;
                    case CANCEL_COLLECT:
                        mCollectIv.setSelected(false);
                        mCollectBtn.setSelected(false);
                        mCollectTv.setTextColor(Color.GRAY);
                        // Lowers the displayed collect count by one after the views are deselected
                        // and turned gray.
                        mCollectTv.setText((Integer.parseInt(mCollectTv.getText().toString()) - 1) + "");
                        break;
                }
            }
        };
    }

    /**
     * Wraps the code in a Message and queues it on mHandle, so view changes happen in
     * handleMessage. A call made before uiHandler has run would find mHandle null.
     */
    void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        mHandle.sendMessage(msg);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, as Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_article_detail);
        // Registers this activity with the crash-reporting library.
        PgyCrashManager.register(this);
        /**
         * 获取传入参数
         */
        Intent intent=getIntent();
        articleId=intent.getIntExtra("articleId", 0);
        categoryId=intent.getIntExtra("categoryId",0);
        name=intent.getStringExtra("name");
        // studentId comes from the Login preferences; 0 means no stored value, and it is sent
        // as-is.
        SharedPreferences login_sharedpreferences = getSharedPreferences(
                "Login", MODE_PRIVATE);
        studentId = login_sharedpreferences.getInt("studentId", 0);

        // initView must run first because initEvent and initData use the views it looks up. The
        // article request and the comment request are then both in flight, and their responses may
        // arrive in either order.
        initView();//初始化控件
        initEvent();//事件处理汇总
        initData();//初始化数据
        /**
         * 去初始化评论列表
         */
        initCommentListView();

    }

    private void initData() {
        mContentTv.loadDataWithBaseURL(null, null, "text/html", "utf-8", null);
        // The handler is created before the request so that the success callback's sendMsg finds
        // it.
        uiHandler();//处理
        getInfoData();//请求数据
    }

    private void initView() {

        /**
         * 评论
         */
        rl_comment= (RelativeLayout) findViewById(R.id.ll_comment);
        et_comment= (EditText) findViewById(R.id.et_comment_content);
        et_comment.clearFocus();
        comment_num= (TextView) findViewById(R.id.comment_num);

        mCommentBottom= (ImageView) findViewById(R.id.iv_comment_bottom);
        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        mHome= (ImageView) findViewById(R.id.sec_home);
        mHeadTitle = (TextView) findViewById(R.id.sec_title);
        mBackToTopIv = (ImageView) findViewById(R.id.back_to_top_iv);

        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.commentListView);
        // Pulling is disabled until initCommentListView has an adapter and a list for
        // pullUpToRefresh to add to.
        mPullToRefreshListView.setMode(Mode.DISABLED);
        // This local listView hides the field of the same name; the field is only assigned later,
        // in initEvent.
        ListView listView = mPullToRefreshListView.getRefreshableView();
        // Lets row descendants take focus only while a row is selected, and blocks them when
        // nothing is selected.
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            }
        });

        headerView = View.inflate(
                ArticleDetailActivity.this, R.layout.article_detail_header, null);
        // The header is added before any adapter is set, since the comment adapter is attached
        // later in initCommentListView; older ListView versions require that order for
        // addHeaderView.
        listView.addHeaderView(headerView);
        listView.setHeaderDividersEnabled(false);
        // These views belong to the header layout, so they are looked up on headerView rather than
        // on the activity.
        mSv = (CustomerScrollview) headerView.findViewById(R.id.sv);
        mListView = (MyListView) headerView.findViewById(R.id.article_detail_lv);
        mNoArticleIv = (RelativeLayout) headerView.findViewById(R.id.article_detail_no_article);
        mNoCourseIv = (RelativeLayout) headerView.findViewById(R.id.article_detail_no_course);
        mThumbUpTv = (TextView) headerView.findViewById(R.id.article_detail_thumb_up_num);
        mThumbUpIv = (ImageView) headerView.findViewById(R.id.article_detail_thumb_up_pic);
        mThumbUpBtn = (RelativeLayout) headerView.findViewById(R.id.article_detail_thumb_up_btn);
        mCollectTv = (TextView) headerView.findViewById(R.id.collect_num);
        mCollectIv = (ImageView) headerView.findViewById(R.id.collect);
        mCollectBtn = (RelativeLayout) headerView.findViewById(R.id.collect_container);
        mTitleTv = (TextView) headerView.findViewById(R.id.article_detail_title);
        mBrowseTv = (TextView) headerView.findViewById(R.id.article_detail_browse);
        mResourceTv = (TextView) headerView.findViewById(R.id.article_detail_resource);
        mTimeTv = (TextView) headerView.findViewById(R.id.article_detail_time);
        mContentTv = (WebView) headerView.findViewById(R.id.article_detail_content);
        mHeadTitle.setText(name);
        mPullToRefreshListView.setVisibility(View.VISIBLE);
    }

    /**
     * 事件处理汇总
     */
    private void initEvent() {

        // Tapping the comment container submits the typed text through the ll_comment case of
        // onClick.
        rl_comment.setOnClickListener(this);//输入评论监听

        et_comment.addTextChangedListener(new EditChangedListener());
        // When the input gains focus, the count turns into the 评论 label in white on a red
        // background and the bottom icon hides. When it loses focus, total comes back in black and
        // the icon reappears.
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {//获取输入框焦点
            @Override
            public void onFocusChange(View view, boolean focus) {
                if(focus){
                    comment_num.setText("评论");
                    comment_num.setTextColor(getResources().getColor(R.color.white));
                    rl_comment.setBackgroundResource(R.drawable.round_bg_comment_red_style);
                    mCommentBottom.setVisibility(View.GONE);
                }else {
                    //当没有点击到EdittText的时候,即失去焦点时，评论数量显示
                    comment_num.setText(total+"");

                    comment_num.setTextColor(getResources().getColor(R.color.black));
                    mCommentBottom.setVisibility(View.VISIBLE);
                }
            }
        });


        mHome.setVisibility(View.VISIBLE);
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ArticleDetailActivity.this,HomepageSxln.class);
                // CLEAR_TOP finishes any activities above an existing home page in the task
                // instead of stacking a new home page on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes aboutArticles directly because this inner list has no header
                // row. A new instance of this activity opens for the chosen article with the same
                // categoryId.
                ArticleDetailActivity.actionStart(ArticleDetailActivity.this, mData.getData().getAboutArticles().get(position).getId(), categoryId, "相关资讯");

            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mThumbUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state, set by UPDATE_INFO and the message cases, decides
                // whether to cancel or add; type 1 means the like.
                if (mThumbUpIv.isSelected()) {
                    cancelThumbUpData(1);
                } else {
                    getThumbUpData(1);
                }

            }
        });
        mCollectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting uses the same two request methods with type 2.
                if (mCollectIv.isSelected()) {
                    cancelThumbUpData(2);
                } else {
                    getThumbUpData(2);
                }
            }
        });
        mBackToTopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the field listView, which is assigned a few lines below; clicks can only
                // arrive after initEvent has finished.
                listView.smoothScrollToPosition(0);
            }
        });

        listView = mPullToRefreshListView.getRefreshableView();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("xjh","------------" + getScrollY());
                // The 400 px threshold on getScrollY's estimate decides whether the back-to-top
                // button shows; it is checked on every scroll callback.
                if (getScrollY() >= 400) {
                    mBackToTopIv.setVisibility(View.VISIBLE);
                } else {
                    mBackToTopIv.setVisibility(View.GONE);
                }
            }
        });

    }
    public int getScrollY() {
        // Estimates the scroll offset by assuming every row is as tall as the first visible child.
        // For example, first visible position 3, child height 200 and top -50 give 3*200+50 = 650.
        // With no child laid out, it returns 0.
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        return firstVisiblePosition * c.getHeight() - c.getTop();
    }

    public void getInfoData() {
        HttpUtils httpClient = new HttpUtils();
        // Sets a 1000 ms expiry for this client's cached GET responses.
        httpClient.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "http://api.sample.example/api/ghzl/articleDetail" + "?articleId=" + articleId);
        httpClient.send(HttpMethod.GET, "http://api.sample.example/api/ghzl/articleDetail" + "?articleId=" + articleId + "&studentId=" + studentId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure is only logged; the header keeps its unfilled views and no message is
                // posted.
                LogUtil.e("HttpException:" + error.toString() + " arg1=" + msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                Gson gson = new Gson();
                // Parses the whole JSON body into ArticleDetailBean, replaces mData, and lets
                // UPDATE_INFO redraw the header from it.
                ArticleDetailBean mDetialData = gson.fromJson(result.result, ArticleDetailBean.class);
                mData = mDetialData;
                sendMsg(UPDATE_INFO);
            }
        });
    }


    /**
     * Sends the add request for the current article and student; type 1 likes and type 2 collects,
     * matching the toasts and messages below.
     */
    public void getThumbUpData(final int type) {
        HttpUtils httpClient = new HttpUtils();
        httpClient.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "http://api.sample.example/api/ghzl/ckgoodArticle" + "?studentId=" + studentId
                + "&articleId=" + articleId + "&type=" + type);
        httpClient.send(
                HttpRequest.HttpMethod.GET,
                "http://api.sample.example/api/ghzl/ckgoodArticle" + "?studentId=" + studentId
                        + "&articleId=" + articleId + "&type=" + type,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On failure it posts the matching CANCEL message, which deselects the
                        // views and lowers the displayed count by one, and shows an error toast.
                        if (type == 1) {
                            sendMsg(CANCEL_THUMBUP);
                            Toast.makeText(ArticleDetailActivity.this, "点赞失败！", Toast.LENGTH_SHORT).show();
                        } else {
                            sendMsg(CANCEL_COLLECT);
                            Toast.makeText(ArticleDetailActivity.this, "收藏失败！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> result) {
                        // On success it posts the matching UPDATE message, which selects the views
                        // and raises the displayed count by one.
                        if (type == 1) {
                            sendMsg(UPDATE_THUMBUP);
                            Toast.makeText(ArticleDetailActivity.this, "点赞成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            sendMsg(UPDATE_COLLECT);
                            Toast.makeText(ArticleDetailActivity.this, "收藏成功！", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Sends the cancel request for the current article and student, using the same type values: 1
     * for like, 2 for collect.
     */
    public void cancelThumbUpData(final int type) {
        HttpUtils httpClient = new HttpUtils();
        httpClient.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "http://api.sample.example/api/courseStudent/cancelArticleStatus"
                + "?articleId=" + articleId + "&studentId=" + studentId
                + "&type=" + type);
        httpClient.send(HttpMethod.GET,
                "http://api.sample.example/api/courseStudent/cancelArticleStatus"
                + "?articleId=" + articleId + "&studentId=" + studentId
                + "&type=" + type, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure only shows a toast, so the views stay selected and the displayed count
                // does not change.
                if (type == 1) {
                    Toast.makeText(ArticleDetailActivity.this, "取消点赞失败！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ArticleDetailActivity.this, "取消收藏失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                // On success it posts the matching CANCEL message so the views deselect and the
                // count drops by one.
                if (type == 1) {
                    sendMsg(CANCEL_THUMBUP);
                    Toast.makeText(ArticleDetailActivity.this, "取消点赞成功！", Toast.LENGTH_SHORT).show();
                } else {
                    sendMsg(CANCEL_COLLECT);
                    Toast.makeText(ArticleDetailActivity.this, "取消收藏成功！", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }



	/*
     * 相关阅读适配器
	 */

    public class AboutArticleAdapter extends BaseAdapter {
        /**
         * Bean given at construction; the row count and every row read its aboutArticles list. The
         * adapter therefore shows the bean it was built with, even if the activity later replaces
         * mData.
         */
        private ArticleDetailBean mData;
        private LayoutInflater inflater = getLayoutInflater();

        public class ViewHolder {
            /**
             * The field initialisers inflate the row layout and find its views, so each new
             * ViewHolder brings a new row view.
             */
            public View view = inflater.inflate(
                    R.layout.item_about_article, null);
            public TextView article_name = (TextView) view
                    .findViewById(R.id.about_article_name);
            public TextView article_title = (TextView) view
                    .findViewById(R.id.about_article_title);
            public TextView article_browse = (TextView) view
                    .findViewById(R.id.about_article_browse);
            public TextView article_source = (TextView) view
                    .findViewById(R.id.about_article_resource);

        }

        public AboutArticleAdapter(ArticleDetailBean data) {
            super();
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.getData().getAboutArticles().size();
        }

        @Override
        public Object getItem(int position) {
            return mData.getData().getAboutArticles().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view carries its holder as its tag, which skips inflating the row again;
            // only a missing view makes a new holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = holder.view;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The name view and the title view both receive the related article's title.
            holder.article_name.setText(mData.getData().getAboutArticles().get(position).getTitle());
            holder.article_title.setText(mData.getData().getAboutArticles().get(position).getTitle());
            holder.article_browse.setText(mData.getData().getAboutArticles().get(position).getBrowse() + "浏览");
            // The source is always prefixed with 来源:, unlike the header, which substitutes 未知 for
            // a missing source.
            holder.article_source.setText("来源:"
                    + mData.getData().getAboutArticles().get(position).getSource());
            return convertView;
        }
    }

    /**
     * Loads page pageNumber, which onPullUpToRefresh has already raised, and appends the results
     * to mCommentList.
     */
    private void pullUpToRefresh() {
        HttpUtils httpClient = new HttpUtils();
        httpClient.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "http://api.sample.example/api/course/articleComment" + "?pageNumber=" + pageNumber + "&pageSize=" + 10 + "&studentId=" + studentId + "&articleId=" + articleId);
        httpClient.send(HttpMethod.GET, "http://api.sample.example/api/course/articleComment" + "?pageNumber=" + pageNumber + "&pageSize=" + 10 + "&studentId=" + studentId + "&articleId=" + articleId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtil.e("HttpException:" + error.toString() + " arg1=" + msg);
                // Lowering pageNumber makes the next pull ask for the same page again: a failed
                // page 3 leaves 2, and the next pull raises it back to 3.
                pageNumber--;
                mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                Gson gson = new Gson();
                CourseComments mDetialData = gson.fromJson(result.result, CourseComments.class);
                // An empty page shows 没有更多数据了 but still runs the append and finishes the refresh,
                // so pageNumber stays raised.
                if (mDetialData.getCommentList().size() == 0) {
                    Toast.makeText(ArticleDetailActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                mCommentList.addAll(mDetialData.getCommentList());
                //重置评论列表的点击状态
                isClick = false;
                // The click flag goes back to false and is passed to the adapter before it redraws
                // with the appended rows.
                commentListAdapter.setIsclick(isClick);
                commentListAdapter.notifyDataSetChanged();
                // Ends the loading indicator; the failure path above does the same, so the pull
                // state is released either way.
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }
    /**
     * 获取评论列表
     */
    private void initCommentListView() {
        // Requests comment page pageNumber (1 on first entry) and builds the comment adapter and
        // paging from it.
        HttpUtils httpClient = new HttpUtils();
        httpClient.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "http://api.sample.example/api/course/articleComment" + "?pageNumber=" + pageNumber + "&pageSize=" + 10 + "&studentId=" + studentId + "&articleId=" + articleId);
        httpClient.send(HttpMethod.GET, "http://api.sample.example/api/course/articleComment" + "?pageNumber=" + pageNumber + "&pageSize=" + 10 + "&studentId=" + studentId + "&articleId=" + articleId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtil.e("HttpException:" + error.toString() + " arg1=" + msg);
                // On failure the header is still made visible, so the article shows even without
                // comments.
                headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                Gson gson = new Gson();
                CourseComments mDetialData = gson.fromJson(result.result, CourseComments.class);
                // Parses the page; an empty comment list shows the header in full.
                if (mDetialData.getCommentList().size() == 0) {
                    //没有评论的时候完整显示出课程相关布局，将Header显示出来
                    headerView.setVisibility(View.VISIBLE);

                }
                // The returned list becomes mCommentList and backs the new adapter;
                // pullUpToRefresh and refreshCommentListView change this same list object.
                mCommentList = mDetialData.getCommentList();
                commentListAdapter = new ArticleCommentListAdapter(mCommentList, ArticleDetailActivity.this);
                commentListAdapter.setIsclick(isClick);
                // Only this first load sets total and the displayed count.
                total = mDetialData.getCommentTotalNum();
                comment_num.setText(total+"");
                // Pull-up paging becomes available only now that the list and adapter exist.
                mPullToRefreshListView.setMode(Mode.PULL_FROM_END);
                mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

                    String label = DateUtils.formatDateTime(ArticleDetailActivity.this, System.currentTimeMillis(),
                            131584);

                    // Pull-down only ends the refresh state, since the mode set above allows
                    // pulling from the end only.
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        //下拉刷新
                        mPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        //上拉加载
                        refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                        refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                        refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                        // Raised before the delayed load; pullUpToRefresh lowers it again if its
                        // request fails.
                        pageNumber++;
                        // The load starts 500 ms after the pull, through handlerNew on the main
                        // thread.
                        handlerNew.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullUpToRefresh();
                            }
                        }, 500);
                    }
                });
                // Attaching the adapter shows the comments below the header row added in initView.
                mPullToRefreshListView.setAdapter(commentListAdapter);
            }
        });
    }

    /**
     * Fetches page pageNumber again (onClick resets it to 1) and replaces the list contents,
     * keeping the list object the adapter was built with.
     */
    private void refreshCommentListView() {
        HttpUtils httpClient = new HttpUtils();
        httpClient.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "http://api.sample.example/api/course/articleComment" + "?pageNumber=" + pageNumber + "&pageSize=" + 10 + "&studentId=" + studentId + "&articleId=" + articleId);
        httpClient.send(HttpMethod.GET, "http://api.sample.example/api/course/articleComment" + "?pageNumber=" + pageNumber + "&pageSize=" + 10 + "&studentId=" + studentId + "&articleId=" + articleId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtil.e("HttpException:" + error.toString() + " arg1=" + msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                Gson gson = new Gson();
                CourseComments mDetialData = gson.fromJson(result.result, CourseComments.class);
                if (mDetialData.getCommentList().size() == 0) {
                    Toast.makeText(ArticleDetailActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                // Clearing before addAll makes the list hold exactly the returned page, with no
                // rows left from earlier pages.
                mCommentList.clear();
                mCommentList.addAll(mDetialData.getCommentList());
                //重置评论列表的点击状态
                isClick = false;
                commentListAdapter.setIsclick(isClick);
                commentListAdapter.notifyDataSetChanged();
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * 点击评论
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the comment container is handled; any other view id falls through with no action.
        switch (v.getId()){
            case R.id.ll_comment:
                LogUtil.i("点击了评论布局");

                final String content = et_comment.getText().toString().trim();
                // Text that is empty after trimming shows a prompt and returns before any request
                // is made.
                if (content.equals("")) {
                    Toast.makeText(ArticleDetailActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The post is sent asynchronously, and the keyboard is hidden right after sending,
                // without waiting for the response.
                HttpUtils httpClient = new HttpUtils();
                httpClient.configCurrentHttpCacheExpiry(1000);
                RequestParams params = new RequestParams();
                // articleId, studentId and the trimmed content are sent as POST body parameters
                // rather than in the query string.
                params.addBodyParameter("articleId", articleId + "");
                params.addBodyParameter("studentId", studentId + "");
                params.addBodyParameter("content", content + "");
                httpClient.send(HttpMethod.POST, "http://api.sample.example/api/courseStudent/addArticleComment", params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(ArticleDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> result) {
                        Toast.makeText(ArticleDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                        // Resetting to page 1 makes the reload ask for the first page instead of
                        // the last page reached by pulling.
                        pageNumber = 1;
                        isClick = true;
                        //刷新评论列表
                        if (mCommentList == null || commentListAdapter == null) {
                            initCommentListView();
                        } else {
                            refreshCommentListView();
                        }
                        // Clearing the text and focus runs the listeners above; the black count
                        // and white background are then set explicitly.
                        et_comment.setText("");
                        et_comment.clearFocus();
                        comment_num.setTextColor(getResources().getColor(R.color.black));
                        rl_comment.setBackgroundResource(R.drawable.round_bg_white_style);
                    }
                });

                //当提交评论的时候,去掉键盘,即失去焦点
                dismissKeyboard();

                break;
        }
    }

    /**
     * 编辑框输入事件
     */
    private class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 10;//最大输入长度

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            LogUtil.i("输入文本之前的状态");
            // Stores the text as it was before the change.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.i("输入文字中的状态，count是一次性输入字符数");
            // Both branches show the 评论 label and hide the bottom icon; only non-empty text also
            // switches the container to the red background.
            if ("".equals(et_comment.getText().toString().trim())){
                LogUtil.i("输入文字为空");
                comment_num.setText("评论");
                mCommentBottom.setVisibility(View.GONE);
            }else {
                comment_num.setText("评论");
                rl_comment.setBackgroundResource(R.drawable.round_bg_comment_red_style);
                mCommentBottom.setVisibility(View.GONE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.i("输入文本之后的状态");

        }

    }

    /**
     * 隐藏软键盘
     */
    public void dismissKeyboard() {
        // peekDecorView returns null if the window's decor view does not exist yet, in which case
        // nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Flags 0 hide the soft keyboard for this window token with no extra conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
