/*
 * Shows one category's articles in a pull-up list, paging either through the category feed or
 * through keyword search results. The start extras set the category, article type, title and row
 * image, and the article type picks the row layout. Both network paths parse the reply into
 * InfoBean and advance pageNumber. A first page replaces the shared mInfoData and posts
 * UPDATE_INFO, so the main-thread handler builds a fresh adapter; later pages are appended to
 * mInfoData and the existing adapter is refreshed. mCourseShowType, set by the first search,
 * decides which path the pull-up task follows, and nothing is fetched in onCreate.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import java.util.List;

/**
 * Serves as its own click listener for the tags and the delete icon, and as the list's item-click
 * listener.
 */
public class InfoSecActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
    /**
     * Read from the start intent; it defaults to 1 when the extra is missing.
     */
    private int categoryId;
    /**
     * Defaults to 0 when the extra is missing; 0 selects item_article_rv rows and any other value
     * selects item_article2_rv.
     */
    private int articleType;
    private String name;
    /**
     * Passed to every adapter the handler builds.
     */
    private String tagImg;
    /**
     * Overwritten with the trimmed search box text each time a search is sent.
     */
    private String mQueryString;

    public ImageView mBackBtn;
    private ImageView mIvDelete;
    private TextView mTitleTv;
    private PullToRefreshListView mListview;
    private EditText mEtSearch;
    /**
     * Hidden in onCreate and again each time a search is sent from the keyboard.
     */
    private LinearLayout mLlToolContainer;


    private TextView mTvNewest;
    private TextView mTvThisMonth;
    private TextView mTvAll;
    private TextView mIvNewest;
    private TextView mIvThisMonth;
    private TextView mIvAll;

    /**
     * Created once in initView; it is shown only for a first search and dismissed by UPDATE_INFO
     * or by a search error.
     */
    private MyProgressDialog mLoadingDialog;
    /**
     * Kept in a field so onDestroy can remove the same instance.
     */
    private TextWatcher mTextWatcher;

    /**
     * 1=最新，2=本月，3=全部
     */
    private int mType=1;

    /**
     * Parallel lists that initTvList fills in the order newest, this month, all, so index i in
     * setTagChecked marks one label and its indicator.
     */
    private ArrayList<TextView> mTagList;
    private ArrayList<TextView> mTagIndicatorList;


    /**
     * 0=普通查询列表，1=搜索列表
     */
    private int mCourseShowType=0;

    /**
     * Row layout resource chosen by initLayoutId and handed to each new adapter.
     */
    private int mLayoutId;

    /**
     * 请求数据用的页码
     */
    public int pageNumber=1;

    /**
     * Created by uiHandler on the main thread, so handleMessage runs there even when sendMsg is
     * called from a response callback.
     */
    public Handler mHandle;
    public static final int UPDATE_INFO= 0;

    /**
     * Shared by both fetch paths and onItemClick: a first page replaces it, later pages extend its
     * list, and taps read articles from it by position.
     */
    public InfoBean mInfoData=new InfoBean();
    /**
     * Null until UPDATE_INFO finds an article list; the GET path uses that null to tell a first
     * page from a later one.
     */
    private InfoAdapter mInfodapter;

    /**
     * 启动当前Activity
     * @param context 启动当前Activity的上下文
     * @param articleType 当前文章的类型
     * @param categoryId 当前文章的类别ID
     * @param name 二级界面顶部显示的文章类别名称
     * @param tagImg 文章列表图片名
     */
    public static void actionStart(Context context,int articleType, int categoryId,String name,String tagImg){
        // Each argument travels as an extra, and onCreate reads it back under the same key.
        Intent intent=new Intent(context,InfoSecActivity.class);
        intent.putExtra("categoryId",categoryId);
        intent.putExtra("articleType",articleType);
        intent.putExtra("name",name);
        intent.putExtra("tagImg", tagImg);
        context.startActivity(intent);
    }
    /**
     * Must run before any sendMsg call, which initData ensures during onCreate.
     */
    public void uiHandler(){
        mHandle=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case UPDATE_INFO:
                        if(mLoadingDialog!=null){
                            // The first-search dialog closes here whether or not any data came
                            // back.
                            mLoadingDialog.dismiss();
                        }
                        // A missing list gives a no-data toast and leaves the current adapter in
                        // place. A list that is present, even an empty one, gets a new adapter
                        // over mInfoData that replaces the earlier one.
                        if(mInfoData.getData().getArticleList()!=null){
                            mInfodapter=new InfoAdapter(InfoSecActivity.this,mInfoData,mLayoutId,tagImg);
                            mInfodapter.notifyDataSetChanged();
                            mListview.setAdapter(mInfodapter);
                        }else{
                            Toast.makeText(InfoSecActivity.this,"暂无数据",Toast.LENGTH_LONG).show();
                        }

                        break;
                    default:break;
                }

            }
        };
    }
    /**
     * Queues the what code on mHandle, which stays null until uiHandler runs.
     */
    void sendMsg(int what){
        Message msg=new Message();
        msg.what=what;
        mHandle.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_info2);
        PgyCrashManager.register(this);



        Intent intent=getIntent();
        categoryId=intent.getIntExtra("categoryId", 1);
        articleType=intent.getIntExtra("articleType", 0);
        name=intent.getStringExtra("name");
        tagImg=intent.getStringExtra("tagImg");
        mQueryString=intent.getStringExtra("mQueryString");
        // Order matters: mLayoutId is set before any adapter exists, initView finds the views that
        // initTvList then collects, and initData creates the handler that later callbacks rely on.
        initLayoutId();
        initView();
        initData();
        mLlToolContainer.setVisibility(View.GONE);
    }

    private void initLayoutId() {
        // Example: articleType 0 gives item_article_rv; articleType 2 gives item_article2_rv.
        if (articleType == 0) {
            mLayoutId = R.layout.item_article_rv;
        } else {
            mLayoutId = R.layout.item_article2_rv;
        }
    }

    private void initData() {

        initTvList();

        uiHandler();


    }


    private void initTvList() {
        mTagList=new ArrayList<>();
        mTagIndicatorList=new ArrayList<>();

        // The add order fixes the indexes 0 newest, 1 this month, 2 all, which setTagChecked maps
        // to mType 1 to 3.
        mTagList.add(mTvNewest);
        mTagList.add(mTvThisMonth);
        mTagList.add(mTvAll);

        mTagIndicatorList.add(mIvNewest);
        mTagIndicatorList.add(mIvThisMonth);
        mTagIndicatorList.add(mIvAll);

    }

    private void initView() {
        mLlToolContainer = (LinearLayout)findViewById(R.id.ll_tool);
        mEtSearch=(EditText)findViewById(R.id.et_search);
        mIvDelete=(ImageView)findViewById(R.id.iv_search_delete);
        mTitleTv=(TextView)findViewById(R.id.sec_title);
        mTvNewest=(TextView)findViewById(R.id.tv_newest);
        mTvThisMonth=(TextView)findViewById(R.id.tv_this_month);
        mTvAll=(TextView)findViewById(R.id.tv_all);
        mIvNewest=(TextView)findViewById(R.id.iv_newest);
        mIvThisMonth=(TextView)findViewById(R.id.iv_this_month);
        mIvAll=(TextView)findViewById(R.id.iv_all);

        mTitleTv.setText(name);
        mBackBtn=(ImageView)findViewById(R.id.sec_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListview=(PullToRefreshListView)findViewById(R.id.sec_lv);


        // PULL_FROM_END allows only a pull-up, so each refresh loads the next page and never
        // reloads from the top.
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // getLoadingLayoutProxy(false, true) addresses only the end loading layout, the only one
        // this mode shows.
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");

        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label is stamped with the current date and time in abbreviated
                // form before the task starts.
                String label = DateUtils.formatDateTime(InfoSecActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Do work to refresh the list here.
                new GetDataTask().execute();
            }
        });

        // Shown while the list has no adapter or an empty one.
        mListview.setEmptyView(ViewUtils.getNormalEmptyView(getLayoutInflater(),R.drawable.no_course_bg_img,R.string.none_data));
        mLoadingDialog = MyProgressDialog.createLoadingDialog(InfoSecActivity.this, "");
        // Back or an outside touch can dismiss the dialog; the request still runs and its result
        // still reaches the list.
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);

        initListener();

    }
    private void initListener() {
        // The tag labels and indicators all route to onClick, which acts only on the delete icon
        // id.
        mListview.setOnItemClickListener(this);
        mTvNewest.setOnClickListener(this);
        mTvThisMonth.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mIvNewest.setOnClickListener(this);
        mIvThisMonth.setOnClickListener(this);
        mIvAll.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);




        mTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is visible only while the box has text, and whitespace-only text
                // counts as text.
                if(TextUtils.isEmpty(s))
                    mIvDelete.setVisibility(View.GONE);
                else
                    mIvDelete.setVisibility(View.VISIBLE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        };
        mEtSearch.addTextChangedListener(mTextWatcher);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions fall through and
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtil.i("点击了搜索按钮..");
                    // Blank or whitespace-only input is refused and the event is consumed, so the
                    // keyboard stays open.
                    if(TextUtils.isEmpty(mEtSearch.getText().toString().trim())){
                        Toast.makeText(InfoSecActivity.this,"请输入关键词",Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    mLlToolContainer.setVisibility(View.GONE);

                    try {
                        // Passing true restarts at page 1 and shows the loading dialog.
                        getSearchResultFromNet(true);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    dismissKeyboard();
                }
                // Returning false after a search lets the editor's default handling run as well.
                return false;

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search_delete:
                // Clearing the text hides the delete icon through the watcher. mCourseShowType
                // keeps its value, so a later pull-up still takes the search path and re-reads the
                // now empty box.
                pageNumber=1;
                mEtSearch.setText("");
                break;
            default:
                break;

        }
    }

    /**
     * 上拉刷新的List，根据Type加载数据
     */
    private class GetDataTask extends AsyncTask<Void, Void, InfoBean> {

        @Override
        protected InfoBean doInBackground(Void... params) {
            try {
                // Delays each pull-up by 500 ms on the worker thread; an interrupt only ends the
                // wait early.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }

            // mCourseShowType selects the source for the next page: 1 pages through the search, and
            // any other value pages through the category article list.
            if(mCourseShowType==1){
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
            }else{
                        HttpUtils httpUtils = new HttpUtils();
                        // With a 1000 ms cache expiry, an identical GET repeated within a second
                        // can be answered from the xUtils cache.
                        httpUtils.configCurrentHttpCacheExpiry(1000);
                        LogUtil.e("http://api.server.example/api/content/articleList?articleType=" + articleType + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=10&type=" + mType);
                        // Example: articleType 0, categoryId 5, pageNumber 3 and mType 1 request
                        // pageNumber=3&pageSize=10&type=1. send returns at once, and the callback
                        // runs later.
                        httpUtils.send(HttpRequest.HttpMethod.GET,
                                "http://api.server.example/api/content/articleList?articleType=" + articleType + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=10&type=" + mType,
                                new RequestCallBack<String>() {
                                    @Override
                                    public void onSuccess(ResponseInfo<String> responseInfo) {
                                        InfoBean info = new Gson().fromJson(responseInfo.result, InfoBean.class);
                                        // The page advances before the result is checked, so an
                                        // empty page still moves the counter on.
                                        pageNumber = pageNumber + 1;
                                        // New articles are appended to the shared mInfoData and
                                        // the existing adapter is refreshed. Before any list is
                                        // shown, the page becomes the list, as a first search does.
                                        if (mInfodapter == null) {
                                            mInfoData = info;
                                            sendMsg(UPDATE_INFO);
                                        } else if (info.getData().getArticleList() != null&&info.getData().getArticleList().size()!=0) {
                                            mInfoData.getData().getArticleList().addAll(info.getData().getArticleList());
                                            mInfodapter.notifyDataSetChanged();
                                        } else {
                                            Toast.makeText(InfoSecActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(HttpException e, String s) {

                                    }
                                });


                    }
            // Returns right after the request is queued, so onPostExecute receives the old
            // mInfoData and not this page.
            return mInfoData;

        }

        @Override
        protected void onPostExecute(InfoBean result) {
            // Stops the footer spinner about 500 ms after the pull, whether or not the response
            // has arrived.
            mListview.onRefreshComplete();
            super.onPostExecute(result);
        }

    }



    /**
     * Sends a POST search for the box text at pageNumber. The search key passes isFirst true,
     * which shows the dialog and replaces the list; the pull-up task passes false, which appends.
     */
    public void getSearchResultFromNet(final Boolean isFirst) throws UnsupportedEncodingException {
        // A new search starts at page 1; the pull-up call from GetDataTask asks for the next page.
        if(isFirst){
            // Example: a new search sends page 1 and a success leaves pageNumber at 2; the next
            // pull-up asks for page 2 and leaves 3.
            pageNumber=1;
        }
        // The query is always re-read from the box, so a pull-up pages whatever text is there at
        // that moment.
        mQueryString=mEtSearch.getText().toString().trim();
        if(TextUtils.isEmpty(mQueryString)){
            Toast.makeText(this,"请输入搜索关键字！",Toast.LENGTH_SHORT).show();
            return;
        }
        if(mLoadingDialog != null&&isFirst){
            mLoadingDialog.show();
        }
        // From here on, pull-ups take the search path instead of the category list.
        mCourseShowType=1;
        HttpUtils httpUtils = new HttpUtils();
        // The logged query is encoded to UTF-8 and decoded back, which yields the same text.
        LogUtil.e("dbg  http://api.server.example/api/content/articleSeatch?categoryId="+ categoryId +
                "&queryString="+new String(mQueryString.getBytes("UTF-8"),"UTF-8")+"&pageNumber="+ pageNumber +"&pageSize=10");
        httpUtils.configCurrentHttpCacheExpiry(1000);
        RequestParams params=new RequestParams();
        // Parameters go in the POST body with numbers sent as strings, and pageSize 10 matches the
        // GET path.
        params.addBodyParameter("categoryId",""+ categoryId);

        params.addBodyParameter("queryString", "" + mQueryString);

        params.addBodyParameter("pageNumber",""+pageNumber);
        params.addBodyParameter("pageSize","10");
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://api.server.example/api/content/articleSeatch",
                params,
                new RequestCallBack<String>() {


                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e(responseInfo.result);
                        Gson gson=new Gson();
                        InfoBean info = gson.fromJson(responseInfo.result, InfoBean.class);
                        // A refusal carries no data: its message is shown and the list stays.
                        if (!"0".equals(info.getError_code())) {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            Toast.makeText(InfoSecActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The page advances on every successful response, as in the article list.
                        pageNumber = pageNumber + 1;
                        // A first search replaces mInfoData outright, and the handler then builds
                        // a new adapter around it. A later page is added to the list.
                        if(isFirst){
                            mInfoData = info;
                            sendMsg(UPDATE_INFO);
                        }else{
                            // An empty or missing page shows a no-more-content toast and leaves
                            // the list and adapter unchanged, though pageNumber has already moved
                            // on.
                            if(info.getData().getArticleList()!=null&&info.getData().getArticleList().size()!=0){

                                mInfoData.getData().getArticleList().addAll(info.getData().getArticleList());
                                // Relies on the adapter that the first search's UPDATE_INFO built.
                                mInfodapter.notifyDataSetChanged();

                            }else{
                                Toast.makeText(InfoSecActivity.this,"暂无更多内容",Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });


    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.e("********" + position);
        // Taps before any data has loaded, or on an empty list, do nothing.
        if(mInfoData == null ||mInfoData.getData()==null|| mInfoData.getData().getArticleList() == null || mInfoData.getData().getArticleList().size() == 0){
            return;
        }
        // Positions are offset by one because the pull-to-refresh list puts a header row ahead of
        // the adapter items: position 1 opens article 0.
        LogUtil.e("art id ="+mInfoData.getData().getArticleList().get(position-1).getId());
        // The detail screen receives the article id along with this screen's category id and
        // title.
        ArticleDetailActivity.actionStart(this,mInfoData.getData().getArticleList().get(position-1).getId(), categoryId,name);

    }

    /**
     * type is a 0-based index: 0 gives mType 1 (newest), 1 gives 2 (this month) and 2 gives 3
     * (all). Setting pageNumber to 1 makes the next GET start this filter from its first page;
     * this method sends no request itself.
     */
    private void setTagChecked(int type){
        mType = type + 1;
        pageNumber = 1;
        for(int i=0;i<mTagList.size();i++){
            TextView tv=mTagList.get(i);
            if(type==i){
                // The chosen label turns red, and every other label goes back to color_black2.
                tv.setTextColor(getResources().getColor(R.color.color_red));
            }else{
                tv.setTextColor(getResources().getColor(R.color.color_black2));
            }
        }


        // Only the chosen indicator stays visible, and GONE removes the others from the layout.
        for(int i=0;i<mTagIndicatorList.size();i++){
            TextView cv=mTagIndicatorList.get(i);
            if(type==i){
                cv.setVisibility(View.VISIBLE);
            }else{
                cv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 实现让当前窗口的虚拟键盘消失的方法
     */
    protected void dismissKeyboard() {
        // peekDecorView returns null while the window has no decor view, and in that case nothing
        // is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }



    @Override
    protected void onDestroy() {
        if(mEtSearch!=null){
            // Detaches the watcher added in initListener, and the null check skips this when the
            // box was never found.
            mEtSearch.removeTextChangedListener(mTextWatcher);
        }
        super.onDestroy();
    }
}
