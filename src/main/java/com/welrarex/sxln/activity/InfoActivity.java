/*
 * Shows a paged list of articles for one category, loaded from a web API, with a keyword search
 * mode, three sort tabs and pull-to-refresh paging. onCreate reads the extras packed by
 * actionStart, picks the row layout, binds views, creates the Handler and loads page one. A list
 * load, or the first page of a search, replaces mInfoData and posts UPDATE_INFO, whose handler
 * rebuilds the adapter on the main thread. Pulls run GetDataTask, which appends the next page to
 * mInfoData's article list from the search or the list endpoint, chosen by mCourseShowType.
 * pageNumber, mType and mCourseShowType are shared between all these paths, and tapping a row
 * opens the article detail screen.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.database.R;
import com.welrarex.sxln.adapter.InfoAdapter;
import com.welrarex.sxln.bean.InfoBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Serves as its own click and row-click listener. Views are bound in initView and listeners
 * attached in initListener, which initView calls last, so every view is found before a listener is
 * set.
 */
public class InfoActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Null until uiHandler runs in initData, so sendMsg must not be called before then; initData
     * creates it just before the first getInfoData call for that reason.
     */
    public Handler mHandle;
    public static final int UPDATE_INFO = 0;
    public ImageView mBackBtn;
    /**
     * Next page to request. It is reset to 1 by the tabs, by clearing the search and by a new
     * search, and advanced after accepted responses, so after page 1 loads it holds 2 and a
     * pull-up asks for page 2.
     */
    public int pageNumber = 1;
    /**
     * Holds the list being shown; later pages are appended into its article list in place, and the
     * adapter reads that same list.
     */
    public InfoBean mInfoData = new InfoBean(); //内容列表
    private PullToRefreshListView mListview;
    private InfoAdapter mInfodapter;
    private TextView mTitleTv;
    private String name;
    private int mLayoutId;
    private String tagImg;
    private MyProgressDialog mLoadingDialog;
    private LinearLayout mLlSearch;
    private TextView mEtSearch;
    private LinearLayout mLlToolContainer;
    private ImageView mIvDelete;
    private String mQueryString;
    /**
     * Sort tab sent as the type parameter; setTagChecked stores index + 1, so tabs 0, 1, 2 send 1,
     * 2, 3, and the default 1 matches the first tab.
     */
    private int mType = 1;
    private int mCourseShowType = 0;    // 0-课程列表 1-搜索结果列表


    /**
     * Extra keys here must match the ones onCreate reads, or onCreate falls back to its defaults.
     */
    public static void actionStart(Context context, int articleType, int categoryId, String name, String tagImg) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("articleType", articleType);
        intent.putExtra("name", name);
        intent.putExtra("tagImg", tagImg);
        context.startActivity(intent);
    }

    /**
     * Built in onCreate on the main thread, so handleMessage runs there too and may touch the
     * list, adapter and toasts even when the message comes from a network callback.
     */
    public void uiHandler() {
        mHandle = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case InfoActivity.UPDATE_INFO:
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        // A fresh adapter is built over mInfoData each time, so afterwards
                        // mInfodapter points at the current data, and later appends only need
                        // notifyDataSetChanged. With no article list, a toast shows and the
                        // previous adapter stays.
                        if (mInfoData.getData().getArticleList() != null) {
                            mInfodapter = new InfoAdapter(InfoActivity.this, mInfoData, mLayoutId, tagImg);
                            mInfodapter.notifyDataSetChanged();
                            mListview.setAdapter(mInfodapter);
                        } else {
                            Toast.makeText(InfoActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
                        }
                        break;

                }
            }
        };
    }

    /**
     * Posts through mHandle, so UPDATE_INFO is handled on the main thread after the current
     * callback returns.
     */
    void sendMsg(int what) {
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }

    private int articleType;
    private int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_info);
        PgyCrashManager.register(this);
        Intent intent = getIntent();
        // Missing extras default to category 1 and article type 0, which selects the icon layout.
        categoryId = intent.getIntExtra("categoryId", 1);
        articleType = intent.getIntExtra("articleType", 0);
        name = intent.getStringExtra("name");
        tagImg = intent.getStringExtra("tagImg");
        // initLayoutId must run before data arrives because the handler passes mLayoutId to the
        // adapter. initView must run before initData because initTvList fills the tab lists with
        // views found in initView; reversed, the lists would hold nulls.
        initLayoutId();
        initView();
        initData();
    }

    /*
      * 根据 articleType 确定 item 的 type
      */
    private void initLayoutId() {
        // Only 0 selects the icon row layout; any other article type uses the layout without
        // icons.
        if (articleType == 0) {
            mLayoutId = R.layout.item_article_rv;//图标显示
        } else {
            mLayoutId = R.layout.item_article2_rv;//没图标
        }
    }

    private void initData() {
        initTvList();
        uiHandler();
        getInfoData();
    }

    /**
     * The add order fixes the tab indexes used by setTagChecked: 0 is newest, 1 this month, 2 all,
     * matching the cases in onClick.
     */
    private void initTvList() {
        mTagList = new ArrayList<>();
        mTagIndicatorList = new ArrayList<>();
        mTagList.add(mTvNewest);
        mTagList.add(mTvThisMonth);
        mTagList.add(mTvAll);
        mTagIndicatorList.add(mIvNewest);
        mTagIndicatorList.add(mIvThisMonth);
        mTagIndicatorList.add(mIvAll);
    }

    private void initView() {
        mLlSearch = (LinearLayout) findViewById(R.id.ll_search);
        mLlToolContainer = (LinearLayout) findViewById(R.id.ll_tool);
        mEtSearch = (TextView) findViewById(R.id.et_search);
        mIvDelete = (ImageView) findViewById(R.id.iv_search_delete);

        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTvNewest = (TextView) findViewById(R.id.tv_newest);
        mTvThisMonth = (TextView) findViewById(R.id.tv_this_month);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mIvNewest = (TextView) findViewById(R.id.iv_newest);
        mIvThisMonth = (TextView) findViewById(R.id.iv_this_month);
        mIvAll = (TextView) findViewById(R.id.iv_all);
        mTitleTv.setText(name);
        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        // BOTH enables pull-down and pull-up, and both fire the same listener. That listener runs
        // GetDataTask, so a pull-down also loads the next page rather than page 1. The labels
        // below are set only on the bottom (pull-up) loading layout.
        mListview.setMode(PullToRefreshBase.Mode.BOTH);
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the refresh header with the current date and time on each pull.
                String label = DateUtils.formatDateTime(InfoActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                new GetDataTask().execute();
            }
        });
        mListview.setEmptyView(ViewUtils.getNormalEmptyView(getLayoutInflater(), R.drawable.no_course_bg_img, R.string.none_data));
        // Can be cancelled with back or by touching outside. It is dismissed by the UPDATE_INFO
        // handler or by a refused search.
        mLoadingDialog = MyProgressDialog.createLoadingDialog(InfoActivity.this, "");
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);
        initListener();
    }

    private ArrayList<TextView> mTagList;
    private ArrayList<TextView> mTagIndicatorList;
    private TextView mTvNewest;
    private TextView mTvThisMonth;
    private TextView mTvAll;
    private TextView mIvNewest;
    private TextView mIvThisMonth;
    private TextView mIvAll;

    private void initListener() {
        mLlSearch.setOnClickListener(this);
        mListview.setOnItemClickListener(this);
        mTvNewest.setOnClickListener(this);
        mTvThisMonth.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mIvNewest.setOnClickListener(this);
        mIvThisMonth.setOnClickListener(this);
        mIvAll.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is shown only while the box holds text, so clearing the text,
                // including setText("") in onClick, hides it.
                if (TextUtils.isEmpty(s)) {
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEtSearch.addTextChangedListener(mTextWatcher);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Blank input shows a toast and returns true,
                // consuming the action. Every other path returns false, leaving the default
                // handling to the view.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtil.i("点击了搜索按钮..");
                    if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        Toast.makeText(InfoActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // Hides the tool row while search results are shown; the delete button brings
                    // it back.
                    mLlToolContainer.setVisibility(View.GONE);
                    try {
                        // true starts from page 1 and replaces the list rather than appending.
                        getSearchResultFromNet(true);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    dismissKeyboard();
                }
                return false;
            }
        });
    }



    private TextWatcher mTextWatcher;

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returning from search resets paging, shows the tool row again and reloads the
            // article list with the current mType.
            case R.id.iv_search_delete:     //清空搜索输入框
                pageNumber = 1;
                mLlToolContainer.setVisibility(View.VISIBLE);
                mEtSearch.setText("");
                getInfoData();
                break;
            case R.id.ll_search:
                // Opens InfoSecActivity with the same type, category, name and tag image this
                // screen was started with.
                InfoSecActivity.actionStart(InfoActivity.this,articleType, categoryId, name, tagImg);
                break;
            case R.id.tv_newest:
                // setTagChecked sets mType and resets pageNumber before the reload, so each tab
                // starts again at page 1.
                setTagChecked(0);
                getInfoData();
                break;
            case R.id.tv_this_month:
                setTagChecked(1);
                getInfoData();
                break;
            case R.id.tv_all:
                setTagChecked(2);
                getInfoData();
                break;
        }
    }


    /**
     * Switches to list mode, then GETs one page of 10 with article type, category, page and mType.
     * An error_code of "0" replaces mInfoData, advances pageNumber and posts UPDATE_INFO; any
     * other code shows the server's msg. For example, tapping "this month" sends type=2 and page
     * 1, then leaves pageNumber at 2.
     */
    public void getInfoData() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        mCourseShowType = 0;
        HttpUtils utils = new HttpUtils();
        String s = "http://api.server.example/api/ghzl/articleList?articleType=" + articleType + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=10&type=" + mType;
        Log.e("xjh",s);
        utils.configCurrentHttpCacheExpiry(1000);
        utils.send(HttpRequest.HttpMethod.GET, "http://api.server.example/api/ghzl/articleList?articleType=" + articleType + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=10&type=" + mType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.e(responseInfo.result);
                Gson gson = new Gson();
                InfoBean bean = gson.fromJson(responseInfo.result, InfoBean.class);
                String error_code = bean.getError_code();
                if (error_code.equals("0")){
                    pageNumber++;
                    mInfoData = bean;
                    sendMsg(InfoActivity.UPDATE_INFO);
                }else {
                    Toast.makeText(InfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });

    }

    /**
     * POSTs the trimmed query with category, page and size 10 as form fields. For example, a new
     * search requests page 1 and leaves pageNumber at 2; the next pull-up passes false, requests
     * page 2, appends it and moves to 3. An empty page shows a toast but still advances the page.
     */
    public void getSearchResultFromNet(final Boolean isFirst) throws UnsupportedEncodingException {
        // A new search starts at page 1; a pull-up call asks for the next page.
        if (isFirst) {
            pageNumber = 1;
        }
        mQueryString = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(mQueryString)) {
            Toast.makeText(this, "请输入搜索关键字！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first page shows the dialog; pull-up pages rely on the list's own refresh
        // indicator.
        if (mLoadingDialog != null && isFirst) {
            mLoadingDialog.show();
        }
        mCourseShowType = 1;
        HttpUtils utils = new HttpUtils();
        // The UTF-8 round trip appears only in this log line and is what declares
        // UnsupportedEncodingException; the request itself sends the query as a body field.
        LogUtil.e("jzj  " + "http://api.server.example/api/ghzl/articleSeatch?categoryId=" + categoryId + "&queryString=" + new String(mQueryString.getBytes("UTF-8"), "UTF-8") + "&pageNumber=" + pageNumber + "&pageSize=10");
        utils.configCurrentHttpCacheExpiry(1000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("categoryId", categoryId + "");
        params.addBodyParameter("queryString", mQueryString + "");
        params.addBodyParameter("pageNumber", pageNumber + "");
        params.addBodyParameter("pageSize", "10");
        utils.send(HttpRequest.HttpMethod.POST, "http://api.server.example/api/ghzl/articleSeatch",
                params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e(responseInfo.result);
                        Gson gson = new Gson();
                        InfoBean bean = gson.fromJson(responseInfo.result, InfoBean.class);
                        // A refusal carries no data: its message is shown and the list stays.
                        if (!"0".equals(bean.getError_code())) {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            Toast.makeText(InfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The page advances on every successful response, as in the article list.
                        pageNumber++;
                        if (isFirst) {
                            mInfoData = bean;
                            sendMsg(InfoActivity.UPDATE_INFO);
                        } else {
                            // Appending needs mInfodapter from an earlier UPDATE_INFO, which the
                            // first search page or getInfoData provides.
                            if (bean.getData().getArticleList() == null || bean.getData().getArticleList().size() == 0) {
                                Toast.makeText(InfoActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                            } else {
                                mInfoData.getData().getArticleList().addAll(bean.getData().getArticleList());
                                mInfodapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.e("********" + position);
        // Does nothing until articles are loaded. Positions are offset by one, so position 1 opens
        // the article at index 0.
        if (mInfoData != null && mInfoData.getData() != null && mInfoData.getData().getArticleList() != null && mInfoData.getData().getArticleList().size() != 0) {
            LogUtil.e("art id =" + mInfoData.getData().getArticleList().get(position - 1).getId());
            ArticleDetailActivity.actionStart(this, mInfoData.getData().getArticleList().get(position - 1).getId(), categoryId, name);
        }
    }

    /**
     * Sleeps 500 ms, starts the next-page request for the current mode and returns at once.
     * onPostExecute ends the refresh animation without waiting for the reply, which arrives later
     * through the callback.
     */
    private class GetDataTask extends AsyncTask<Void, Void, InfoBean> {

        @Override
        protected InfoBean doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            // mCourseShowType 1 means search results are shown, so the next page must come from
            // the search endpoint with the same query.
            if (mCourseShowType == 1) {
                // The search reads the field and may show a toast, so it runs on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getSearchResultFromNet(false);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                HttpUtils utils = new HttpUtils();
                utils.configCurrentHttpCacheExpiry(1000);
                LogUtil.e("http://api.server.example/api/ghzl/articleList?articleType=" + articleType + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=10&type=" + mType);
                utils.send(HttpRequest.HttpMethod.GET, "http://api.server.example/api/ghzl/articleList?articleType=" + articleType + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=10&type=" + mType, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        Gson gson = new Gson();
                        InfoBean bean = gson.fromJson(responseInfo.result, InfoBean.class);
                        // Here the page advances on any reply, with no error_code check, then
                        // non-empty pages are appended to the shown list.
                        pageNumber++;
                        if (bean.getData().getArticleList() == null || bean.getData().getArticleList().size() == 0) {
                            Toast.makeText(InfoActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                        } else {
                            mInfoData.getData().getArticleList().addAll(bean.getData().getArticleList());
                            mInfodapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
            }
            // Returned before the request completes; onPostExecute passes it on to super and
            // otherwise ignores it.
            return mInfoData;
        }

        @Override
        protected void onPostExecute(InfoBean result) {
            mListview.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * 设置Tag选定效果
     * @param index 选定Tag序号
     */
    private void setTagChecked(int index) {
        // Maps tab index 0 to 2 onto type 1 to 3 and restarts paging. The selected tab turns red
        // and shows its indicator, and the others turn black with their indicators hidden.
        mType = index + 1;
        pageNumber = 1;
        for (int i = 0; i < mTagList.size(); i++) {
            TextView textView = mTagList.get(i);
            if (index == i) {
                textView.setTextColor(getResources().getColor(R.color.color_red));
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_black2));
            }
        }
        for (int i = 0; i < mTagIndicatorList.size(); i++) {
            TextView indicatorView = mTagIndicatorList.get(i);
            if (index == i) {
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                indicatorView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 隐藏软键盘
     */
    protected void dismissKeyboard() {
        // peekDecorView returns null while the window has no decor view yet; in that case there is
        // no window token to hide the keyboard from, so nothing happens.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    @Override
    protected void onDestroy() {
        // Unregisters the watcher added in initListener; the null check covers a destroy before
        // initView bound the search box.
        if (mEtSearch != null) {
            mEtSearch.removeTextChangedListener(mTextWatcher);
        }
        super.onDestroy();
    }
}
