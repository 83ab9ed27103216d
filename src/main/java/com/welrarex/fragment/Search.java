/*
 * Runs a course search screen with three parts: a history list of past queries, four hot keywords
 * fetched from the server, and a pull-to-refresh result list. A query can come from the keyboard's
 * search action, the header's right text, a history row or a hot keyword; each path sets
 * searchText and calls getdata. getdata's callback stores the page in cours, rewrites the history
 * newest-first to the "list" key of the "jilu" preferences, and swaps the history list for the
 * result list. The fields pageno, down and course are shared by the refresh listener, that
 * callback and FinishRefresh. initView must run before any search, because it binds every view and
 * the preferences editor used later.
 */
package com.welrarex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.adapter.ListAdapter;
import com.welrarex.bean.FilterCourses;
import com.welrarex.bean.HotSearchBean;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.inteface.OnInitHotSearchBeanCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.util.CacheUtils;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Search extends BaseFragment {
    /**
     * Editor over sp, shared by initView, showDialog and getdata's callback; a change persists
     * only once commit is called.
     */
    SharedPreferences.Editor edit;
    public ListView list;
    public TextView hotSearch;
    private LayoutInflater inflater;
    private HttpUtils httpUtils;
    /**
     * Last page handed to getdata's callback, or null; FinishRefresh checks it to choose between
     * refreshing the adapter and ending quietly.
     */
    private List<FilterCourses> course;
    /**
     * Pull-to-refresh result list; it is hidden behind the history list until a search returns
     * results.
     */
    private PullToRefreshListView resultList;
    private int what;
    private Date data = new Date();
    private long nowtime = data.getTime();
    private boolean up = false;
    /**
     * 1-based page that getdata requests; new searches and pull-down set it to 1, and pull-up
     * increments it before requesting.
     */
    private int pageno = 1;
    private Handler handler = new Handler();
    /**
     * Accumulated results behind courseAdapter; the first page replaces its contents and later
     * pages append to it.
     */
    private List<FilterCourses> cours = new ArrayList<FilterCourses>();
    private ListAdapter courseAdapter;
    private Dialog dialog;
    private LinearLayout mLinearLayout;
    private TextView textView;
    private TextView text_view1;
    private TextView text_view2;
    private TextView text_view3;
    private TextView text_view4;
    private TextView mytx;
    public String searchText;
    public List<String> searchList;
    private List<String> hotlist;
    private AutoCompleteTextView autoCompleteTextView;
    private Intent intent;
    public ArrayAdapter<String> mArrayAdapter;
    public String save_history;
    private Head mhead;
    public GetEdit edits;
    /**
     * Comma-joined history as last written to preferences, newest first, with a trailing comma.
     */
    private String histroy = "";
    /**
     * In-memory history, oldest first; the history list displays it reversed after each search
     * callback.
     */
    public List<String> str = new ArrayList<String>();
    String[] historys = null;
    String notfound = null;
    private int itemclick = -1;
    SharedPreferences sp;
    /**
     * When true, getdata's callback skips everything except clearing down; the shown code only
     * ever sets it to false.
     */
    private boolean suppressHistory = false;
    public String[] hisArrays;
    /**
     * True only between a pull-down and the next search callback, which resets it.
     */
    private boolean down = false;

    @Override
    protected int setResource() {
        return R.layout.search;
    }

    public void resultLists() {
        resultList = (PullToRefreshListView) view.findViewById(R.id.search_result_l);
        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        resultList.setMode(PullToRefreshBase.Mode.BOTH);
        resultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Formatted once, when the listener is created, so every refresh label shows that same
            // time.
            String str = DateUtils.formatDateTime(getActivity(),
                    System.currentTimeMillis(), 131584);

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                resultList.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                resultList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                resultList.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                // 获取上次更新时间
                resultList.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + str);
                // down marks that this request comes from a pull-down, so getdata skips the "no
                // records" toast on an empty first page and then clears it.
                down = true;
                pageno = 1;
                Log.i("", "searchTextd=" + searchText);
                // getdata answers asynchronously, so the spinner is closed on a 500 ms timer
                // rather than by the network callback; a slow response can arrive after
                // FinishRefresh has already run.
                getdata(searchText);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        new FinishRefresh().execute();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                resultList.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + str);
                // The page number is incremented before the request, so the callback sees pageno
                // != 1 and appends to cours.
                pageno = pageno + 1;
                getdata(searchText);
                Log.i("", "searchText=" + searchText);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        new FinishRefresh().execute();
                    }
                }, 400);
                Log.i("==================", "pageno=" + pageno);
            }
        });
        resultList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position is offset by one because the refreshable list's first row is its
                // header, so position 1 reads cours.get(0). Assemble types "3" and "4" open
                // VisualizationCourseActivity with the lesson's course id and a title; any other
                // type opens WeeklyOneLessonActivity with the base id.
                if (cours.get(position - 1).getCourseLesson().getAssemble_type().equals("3") ||
                        cours.get(position - 1).getCourseLesson().getAssemble_type().equals("4")) {
                    Intent intent = new Intent(getActivity(), VisualizationCourseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", cours.get(position - 1).getCourseLesson().getCourse_id());
                    bundle.putString("uri", cours.get(position - 1).getCourseBase().getUrl());
                    bundle.putString("title", cours.get(position - 1).getCourseBase().getName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity().getApplicationContext(),
                            WeeklyOneLessonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", cours.get(position - 1).getCourseBase().getId());
                    bundle.putString("uri", cours.get(position - 1).getCourseBase().getUrl());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * doInBackground does nothing, so the task only serves to run onPostExecute on the main thread
     * once the delayed post executes it.
     */
    private class FinishRefresh extends
            AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void result) {
            // course is null after an empty response, and also after the first-page reset in
            // getdata's callback; in both cases the adapter is not notified.
            if (course != null) {
                Log.i("", "pageno=" + pageno);
                courseAdapter.notifyDataSetChanged();

                resultList.onRefreshComplete();
            } else {
                resultList.onRefreshComplete();
                // The "no more data" toast appears only while paging; pageno is not rolled back,
                // so a further pull-up asks for the next number again.
                if (pageno != 1){
                    Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    public void setGetEdit(GetEdit edits) {
        this.edits = edits;
    }


    @Override
    protected void initView() {
        // resultLists must run before the search box is bound, since it needs the fragment's view;
        // the search box and right text are looked up on the activity, not on this fragment's
        // view.
        super.initView();


        mhead = new Head();
        // An "error" extra from the launching intent pre-fills the search box and is appended to
        // the stored history below.
        notfound = getActivity().getIntent().getStringExtra("error");
        resultLists();


        autoCompleteTextView = mhead.mEditText = (AutoCompleteTextView) getActivity().findViewById(R.id.show_lesson_EditText);
        Log.i("", "notfound==" + notfound);
        if (notfound != null) {
            autoCompleteTextView.setText(notfound);
        }

        // Loading dialog that cannot be dismissed by the user; getdata shows it for one second
        // whenever page 1 returns results.
        dialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        mhead.right_text = (TextView) getActivity().findViewById(R.id.show_lesson_right_text);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mhead.right_text.getLayoutParams();
        layoutParam.leftMargin = (int) getResources().getDimension(R.dimen.dimen_20_dip);
        mhead.right_text.setLayoutParams(layoutParam);


        mhead.mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mhead.mEditText.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                    return true;
                }
                return false;
            }
        });

        httpUtils = new HttpUtils();
        list = (ListView) view.findViewById(R.id.search_listView);
        inflater = getActivity().getLayoutInflater();
        // This local view shadows the fragment's view field, so this.view is used below for
        // lookups, and the click listener at the end of this method is attached to the footer.
        View view = inflater.inflate(R.layout.footview, null);
        list.addFooterView(view);

        hotSearch = (TextView) this.view.findViewById(R.id.text_host);
        mLinearLayout = (LinearLayout) this.view.findViewById(R.id.search_LinearLayout);
        mytx = (TextView) this.view.findViewById(R.id.text);
        text_view1 = (TextView) this.view.findViewById(R.id.text_view1);
        text_view2 = (TextView) this.view.findViewById(R.id.text_view2);
        text_view3 = (TextView) this.view.findViewById(R.id.text_view3);
        text_view4 = (TextView) this.view.findViewById(R.id.text_view4);

        save_history = CacheUtils.getString(getActivity(), "search", "");

        sp = getActivity().getSharedPreferences("jilu", getActivity().MODE_PRIVATE);
        edit = sp.edit();

        Log.i("", "+++++++++++>>>>>>>>>>>>>>>" + sp.getString("list", ""));
        histroy = sp.getString("list", "");
        // notfound is appended without a separator; because stored history ends with a comma,
        // "a,b," plus "c" gives "a,b,c" and the term becomes a new item.
        if (notfound != null) {
            histroy += notfound;
            edit.putString("list", histroy);
            edit.commit();
        }
        // split drops trailing empty strings, so "a,b," yields [a, b], while an empty stored
        // string yields [""].
        historys = histroy.split(",");
        for (int i = 0; i < historys.length; i++) {
            str.add(historys[i]);
        }

        // Any empty element clears the whole list: "" gives [""], and "a,,b" gives [a, "", b], so
        // both end up empty.
        if (str.contains("")) {
            str.clear();
        }
        // The adapter wraps str directly, so later changes to str show up only after a notify or a
        // new adapter.
        mArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.text_item, R.id
                .text1, str);
        list.setAdapter(mArrayAdapter);


        list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history click moves the term to the end of str, the newest slot, so getdata's
                // reversed rewrite lists it first. pageno is not reset here.
                itemclick = position;
                String item = ((TextView) view).getText().toString();
                str.remove(item);
                str.add(item);
                for (int i = 0; i < str.size(); i++) {
                    Log.i("", "++++++++++++++++++" + str.get(i));
                }
                mhead.mEditText.setText(item);
                Log.i("", "item=" + item);
                suppressHistory = false;
                searchText = item;
                getdata(item);
            }
        });


        mhead.right_text.setOnClickListener(Search.this);

        text_view1.setOnClickListener(this);
        text_view2.setOnClickListener(this);
        text_view3.setOnClickListener(this);
        text_view4.setOnClickListener(this);
        // Tapping the footer row asks for confirmation before clearing the history.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog();
            }
        });


    }

    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("确定要清空?");
        builder.setTitle("提示");
        // The positive button only dismisses; the clearing is done by the negative button.
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (str != null) {
                    str.clear();
                }

                // edit.clear removes every key in the "jilu" preferences, not only "list".
                edit.clear();
                edit.commit();
                Log.i("", "itemsss=" + historys.length);
                histroy = "";
                // The new adapter is bound to an empty array, so the list no longer displays str
                // until the next search callback rebuilds it.
                mArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.text_item, R.id.text1, new String[]{});
                list.setAdapter(mArrayAdapter);
            }
        });
        builder.create().show();
    }

    @Override
    protected void initOther() {
        super.initOther();
        NetWork netWork = new NetWork();
        String url = "http://api.learning.example/api/course/toSearchCourse";
        netWork.getHotSearchInfo(url);
        netWork.setOnInitHotSearchBeanCompleteListener(new OnInitHotSearchBeanCompleteListener() {
            @Override
            public void getHotSearch(HotSearchBean bean) {
                LogUtil.i(bean.toString());
                if (bean != null) {
                    hotlist = bean.hotlist;
                    // hotlist needs at least four entries, or get throws.
                    text_view1.setText(hotlist.get(0));
                    text_view2.setText(hotlist.get(1));
                    text_view3.setText(hotlist.get(2));
                    text_view4.setText(hotlist.get(3));
                }
            }
        });
    }

    public void getdata(String text) {
        // The page size sent is "10"; the callback below updates the history and the result list
        // on every response, including empty ones.
        String url = "http://api.learning.example/api/course/searchCourse?queryString";
        NetWork netWork = new NetWork(url, text, pageno + "", "10", 1);
        Log.e("dev", "http://api.learning.example/api/course/searchCourse?queryString=" + text + "&pageNumber=" + pageno + "&pageSize=6");
        netWork.setOnInitFilterCourseListener(new OnInitFilterCourseListener() {
            @Override
            public void getFilterCourse(List<FilterCourses> beans) {
                // On a first-page reload with earlier results, course is set to null rather than
                // the new beans, so FinishRefresh skips notifyDataSetChanged for that round.
                if (pageno == 1 && course != null) {
                    course = null;
                } else {
                    course = beans;
                }
                if (suppressHistory == false) {
                    Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Log.i("", "histroy=" + str.size());
                    List<String> hisArrays = new ArrayList<String>();
                    // Only one entry is dropped per callback: with 10 entries str goes to 9, and
                    // it is trimmed further only on later searches.
                    if (str.size() > 8) {
                        str.remove(0);
                    }
                    histroy = "";
                    // Walks str backward so both outputs are newest first; str [a, b, c] gives
                    // hisArrays [c, b, a] and histroy "c,b,a,".
                    for (int i = str.size(); i > 0; i--) {
                        Log.i("", "i=" + i);
                        hisArrays.add(str.get(i - 1));
                        histroy += str.get(i - 1) + ",";
                    }
                    // An empty history is never written, so it cannot overwrite the stored value.
                    if (histroy.length() > 0) {
                        edit.putString("list", histroy);
                        edit.commit();
                    }

                    // The displayed list is now hisArrays, a separate reversed copy, not str.
                    mArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout
                            .text_item, R.id
                            .text1, hisArrays);
                    list.setAdapter(mArrayAdapter);

                    if (beans != null) {
                        // Page 1 always refills cours, whether or not it held results; later pages
                        // append to it and notify the existing adapter, since the adapter is
                        // rebuilt only on page 1.
                        if (pageno == 1 && cours.size() > 0) {
                            cours.clear();
                            cours.addAll(beans);
                        } else if (pageno != 1) {
                            cours.addAll(beans);
                            courseAdapter.notifyDataSetChanged();
                        } else if (pageno == 1 && cours.size() == 0) {
                            cours.addAll(beans);
                        }


                        Log.i("", "PPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPP");
                        list.setVisibility(View.GONE);
                        mytx.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);

                        // On page 1 a fresh ListAdapter over cours is set on both the inner
                        // ListView and the pull-to-refresh wrapper.
                        if (pageno == 1) {
                            dialog.show();
                            courseAdapter = new ListAdapter(getActivity(), cours);
                            ((ListView) resultList.getRefreshableView())
                                    .setAdapter(courseAdapter);
                            resultList.setAdapter(courseAdapter);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }
                    } else {
                        Log.i("", "hahahahahhaha=" + pageno);
                        // An empty first page shows the history again with a centered toast, but
                        // not for a pull-down refresh.
                        if (pageno == 1 && !down) {
                            list.setVisibility(View.VISIBLE);
                            resultList.setVisibility(View.GONE);
                            mytx.setVisibility(View.VISIBLE);
                            Toast toast = Toast.makeText(getActivity(), "未查到与关键字相关的记录", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }
                // down is cleared after every response, including one skipped by suppressHistory.
                down = false;
            }
        });
    }

    public void search() {
        // Starts a fresh page-1 search from the box's text; the history is persisted later by
        // getdata's callback, not here.
        suppressHistory = false;
        pageno = 1;
        searchText = mhead.mEditText.getText().toString();
        // The "" placeholder loop adds searchText only if it is missing. With str [a, b] and a
        // search for "c": after the add, str is [a, b, ""], and the first pass appends c and
        // removes "", leaving [a, b, c]. A term already present is not moved, and an empty query
        // only adds and then removes the placeholder, so it never enters the history.
        str.add("");
        for (int i = 0; i < str.size(); i++) {
            if (str.contains(searchText) == false) {
                Log.i("", "===+++++++++++++==========" + histroy);
                str.add(searchText);
                str.remove("");
            }
            if (str.contains("")) {
                str.remove("");
            }

        }
        Log.i("", "searchText:" + searchText);
        getdata(searchText);
    }

    @Override
    public void onClick(View v) {
        // The four hot-keyword cases fill the box with the keyword, add it to the history with the
        // same placeholder loop as search(), and then request page 1 for it.
        switch (v.getId()) {
            case R.id.text_view1:
                pageno = 1;
                if (mhead.mEditText.getText().toString().equals("") == false) {
                    if (mhead.mEditText.getText().toString().equals(text_view1.getText().toString()) == false) {
                        mhead.mEditText.setText("");
                        mhead.mEditText.setText(text_view1.getText().toString());
                    }
                } else {
                    mhead.mEditText.setText(text_view1.getText().toString());
                    Log.i("search+++", "text_view1.getText()=" + mhead.mEditText.getText().toString());
                }

                str.add("");
                for (int i = 0; i < str.size(); i++) {
                    if (str.contains(text_view1.getText().toString()) == false) {
                        str.add(text_view1.getText().toString());
                        str.remove("");
                    }
                    if (str.contains("")) {
                        str.remove("");
                    }
                }
                mhead.mEditText.setText(text_view1.getText().toString());
                searchText = text_view1.getText().toString();
                getdata(text_view1.getText().toString());
                break;
            case R.id.text_view2:
                pageno = 1;
                if (mhead.mEditText.getText().toString().equals("") == false) {
                    if (mhead.mEditText.getText().toString().equals(text_view2.getText().toString()) == false) {
                        mhead.mEditText.setText("");
                        mhead.mEditText.setText(text_view2.getText().toString());
                    }
                } else {
                    mhead.mEditText.setText(text_view2.getText().toString());
                    searchText = text_view2.getText().toString();
                    getdata(text_view2.getText().toString());
                }
                str.add("");
                for (int i = 0; i < str.size(); i++) {
                    if (str.contains(text_view2.getText().toString()) == false) {
                        str.add(text_view2.getText().toString());
                        str.remove("");
                    }
                    if (str.contains("")) {
                        str.remove("");
                    }
                }
                mhead.mEditText.setText(text_view2.getText().toString());
                searchText = text_view2.getText().toString();
                getdata(text_view2.getText().toString());
                break;
            case R.id.text_view3:
                pageno = 1;
                if (mhead.mEditText.getText().toString().equals("") == false) {
                    if (mhead.mEditText.getText().toString().equals(text_view3.getText().toString()) == false) {
                        mhead.mEditText.setText("");
                        mhead.mEditText.setText(text_view3.getText().toString());
                    }
                } else {
                    mhead.mEditText.setText(text_view3.getText().toString());
                }
                str.add("");
                for (int i = 0; i < str.size(); i++) {
                    if (str.contains(text_view3.getText().toString()) == false) {
                        str.add(text_view3.getText().toString());
                        str.remove("");
                    }
                    if (str.contains("")) {
                        str.remove("");
                    }
                }
                mhead.mEditText.setText(text_view3.getText().toString());
                searchText = text_view3.getText().toString();
                getdata(text_view3.getText().toString());
                break;
            case R.id.text_view4:
                pageno = 1;
                if (mhead.mEditText.getText().toString().equals("") == false) {
                    if (mhead.mEditText.getText().toString().equals(text_view4.getText().toString()) == false) {
                        mhead.mEditText.setText("");
                        mhead.mEditText.setText(text_view4.getText().toString());
                    }
                } else {
                    mhead.mEditText.setText(text_view4.getText().toString());
                }
                str.add("");
                for (int i = 0; i < str.size(); i++) {
                    if (str.contains(text_view4.getText().toString()) == false) {
                        str.add(text_view4.getText().toString());
                        str.remove("");
                    }
                    if (str.contains("")) {
                        str.remove("");
                    }
                }
                mhead.mEditText.setText(text_view4.getText().toString());
                searchText = text_view4.getText().toString();
                getdata(text_view4.getText().toString());
                break;
            case R.id.show_lesson_right_text:
                // The right text acts as a close button while its label is 取消: it clears the
                // cached "searchText" and finishes the activity; otherwise it runs search().
                if (mhead.right_text.getText().toString().equals("取消")) {
                    CacheUtils.putString(getActivity(), "searchText", "");
                    getActivity().finish();
                } else {
                    search();
                }
                break;
        }
    }

    /**
     * Sends a GET for the query text and caches the raw response body through CacheUtils. The
     * cache key is the request address without the query text, so each response replaces the
     * previous one.
     */
    private void getDataFromNet(String text) {
        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://192.168.1"
                + ".35:8080/alms-api/api/course/searchCourse?queryString=" + text, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                System.out.println("搜索数据请求失败：" + arg1);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                System.out.println("搜索数据请求成功：" + arg0.result);
                CacheUtils.putString(getActivity(), "http://192.168.1" +
                        ".35:8080/alms-api/api/course/searchCourse?queryString=", arg0.result);


            }
        });
    }

    /**
     * One-method callback interface; setGetEdit stores an instance in edits.
     */
    public interface GetEdit {
        public void edits(String str);
    }

}
