/*
 * Runs a course search screen with a text box, four hot-keyword labels filled by a network call, a
 * history list kept in the "jilu" SharedPreferences file, and a pull-to-refresh result list that
 * takes the history list's place once results arrive. Each way of starting a new search (the IME
 * search key through search(), a hot-keyword label in onClick, a history row) updates the
 * in-memory history list str and sets searchText, then calls getdata; search() skips that call for
 * blank text. getdata's callback rewrites the saved history from str, merges the page into cours
 * and switches which list is visible. The pageno, up and down fields carry state from the pull
 * gestures to that callback, and FinishRefresh ends the pull indicator on the main thread after a
 * reply or a fixed delay.
 */
package com.welrarex.sxln.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.adapter.ListAdapter;
import com.welrarex.bean.CourseBean;
import com.welrarex.bean.FilterCourses;
import com.welrarex.bean.HotSearchBean;
import com.welrarex.database.R;
import com.welrarex.fragment.BaseFragment;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.inteface.OnInitHotSearchBeanCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.util.CacheUtils;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SearchFragment extends BaseFragment {
	/**
	 * Result adapter over cours; built anew only for a page-1 reply, and invalidated by
	 * FinishRefresh after later pages.
	 */
	private ListAdapter sa;
	private Intent intent;
	private TextView mytx;
	private int what;
	private PullToRefreshListView resultList;// 搜索结果
	private Date data = new Date();// 当前时间
	private long nowtime = data.getTime();
	/**
	 * Set by a pull-up load; getdata's callback clears it and runs FinishRefresh once that page's
	 * reply arrives.
	 */
	private boolean up = false;
	/**
	 * 1-based page sent by getdata; reset to 1 by new searches and pull-down, incremented by
	 * pull-up.
	 */
	private int pageno = 1;
	private Handler handler = new Handler();
	private LayoutInflater inflater;// 转化器
	/**
	 * All result rows shown so far: a page-1 reply replaces its contents and later pages append to
	 * it. Row clicks index into this list.
	 */
	private List<FilterCourses> cours = new ArrayList<FilterCourses>();
	/**
	 * Reply as judged by FinishRefresh: null there means the pull ends without invalidating the
	 * adapter, with a toast on pages beyond 1.
	 */
	private List<FilterCourses> course;
	public AutoCompleteTextView mEditText;
	public LinearLayout mGoback;
	public TextView mTitle;
	public TextView right_text;
	public ImageView right_image;
	private TextView text_view1, text_view2, text_view3, text_view4;
	public ArrayAdapter<String> mArrayAdapter;
	SharedPreferences sp;
	SharedPreferences.Editor edit;
	/**
	 * Comma-separated history, newest first with a trailing comma, in the form written to key
	 * "list".
	 */
	private String histroy = "";
	/**
	 * In-memory search history, oldest first and most recent last; getdata drops the oldest entry
	 * whenever it holds more than nine.
	 */
	public List<String> str = new ArrayList<String>();
	public String[] hisArrays;
	String[] historys = null;
	public String save_history;
	// 历史消息内容list
	public List<String> searchList;
	/**
	 * The "error" extra of the host activity's intent; when present it is put in the search box
	 * and appended to the stored history.
	 */
	String notfound = null;
	private Dialog dialog;// 进度条提示
	// 点击历史记录跳转到搜索结果页面点击事件的监听
	private int itemclick = -1;
	/**
	 * getdata's callback does its history and result work only while this is false, which is the
	 * starting value and the value every assignment here gives it.
	 */
	private boolean historyEnabled = false;
	private HttpUtils httpUtils;

	/**
	 * History list; its footer row opens the clear-history dialog.
	 */
	public ListView list;

	private LinearLayout mLinearLayout;
	// 搜索结果内容
	private List<CourseBean> courses = new ArrayList<CourseBean>();

	private RelativeLayout mRelativeLayout;
	private RelativeLayout topTitle;

	private TextView textView;
	private List<String> hotlist;
	private AutoCompleteTextView autoCompleteTextView;

	/**
	 * Keyword of the current search, reused by pull-down and pull-up so they page through the same
	 * query.
	 */
	private String searchText;

	// 正在刷新
	private boolean down = false;

	/**
	 * Appends searchText to the comma-separated "search" value in CacheUtils unless an entry
	 * already equals it; both the check and the append read the searchText field. Example: stored
	 * "java,art," with searchText "math" becomes "java,art,math,", while searchText "art" returns
	 * with nothing written.
	 */
	private void Save(String serchText) {
		// 得到保存的List
		String lis = CacheUtils.getString(getActivity(), "search", "");
		// split drops trailing empty strings, so the final comma adds no empty entry; an empty
		// stored value yields a single empty entry.
		String items[] = lis.split(",");
		for (int i = 0; i < items.length; i++) {
			// 判断是不是重复了
			if (items[i].equals(searchText))
				return;
		}
		// 没有重复
		StringBuilder builder = new StringBuilder(lis);
		builder.append(searchText + ",");
		CacheUtils.putString(getActivity(), "search", builder.toString());
	}

	/**
	 * Each hot-keyword label starts a page-1 search for its own text: it fills the search box,
	 * appends the keyword to str if absent, stores it as searchText and calls getdata. The four
	 * cases differ only in which label they read.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.text_view1:
			pageno = 1;
			if (!mEditText.getText().toString().equals("")) {
				if (!mEditText.getText().toString()
						.equals(text_view1.getText().toString())) {
					// Clearing first makes the TextWatcher see empty text, which hides resultList
					// until new results arrive.
					mEditText.setText("");
					mEditText.setText(text_view1.getText().toString());
				}
			} else {
				mEditText.setText(text_view1.getText().toString());
				Log.i("search+++", "text_view1.getText()="
						+ mEditText.getText().toString());
			}
			// The empty sentinel makes the loop body run even when str is empty; the first pass
			// appends the keyword if absent and removes the sentinel, so the net effect is a
			// single append. Example: [a,b] with keyword c becomes [a,b,"",c] then [a,b,c]; with
			// keyword a it returns to [a,b].
			str.add("");
			for (int i = 0; i < str.size(); i++) {
				if (!str.contains(text_view1.getText().toString())) {
					str.add(text_view1.getText().toString());
					str.remove("");
				}
				if (str.contains("")) {
					str.remove("");
				}
			}
			mEditText.setText(text_view1.getText().toString());
			searchText = text_view1.getText().toString();
			getdata(text_view1.getText().toString());

			break;
		// Same steps as the text_view1 case, for the second label; the third and fourth cases
		// repeat them as well.
		case R.id.text_view2:
			pageno = 1;
			if (!mEditText.getText().toString().equals("")) {
				if (!mEditText.getText().toString()
						.equals(text_view2.getText().toString())) {
					mEditText.setText("");
					mEditText.setText(text_view2.getText().toString());

				}
			} else {
				mEditText.setText(text_view2.getText().toString());
			}
			str.add("");
			for (int i = 0; i < str.size(); i++) {
				if (!str.contains(text_view2.getText().toString())) {
					str.add(text_view2.getText().toString());
					str.remove("");
				}
				if (str.contains("")) {
					str.remove("");
				}
			}
			mEditText.setText(text_view2.getText().toString());
			searchText = text_view2.getText().toString();
			getdata(text_view2.getText().toString());

			break;
		case R.id.text_view3:
			pageno = 1;
			if (!mEditText.getText().toString().equals("")) {
				if (!mEditText.getText().toString()
						.equals(text_view3.getText().toString())) {
					mEditText.setText("");
					mEditText.setText(text_view3.getText().toString());
				}
			} else {
				mEditText.setText(text_view3.getText().toString());
			}
			str.add("");
			for (int i = 0; i < str.size(); i++) {
				if (!str.contains(text_view3.getText().toString())) {
					str.add(text_view3.getText().toString());
					str.remove("");
				}
				if (str.contains("")) {
					str.remove("");
				}
			}
			mEditText.setText(text_view3.getText().toString());
			searchText = text_view3.getText().toString();
			getdata(text_view3.getText().toString());
			break;
		case R.id.text_view4:
			pageno = 1;
			if (!mEditText.getText().toString().equals("")) {
				if (!mEditText.getText().toString()
						.equals(text_view4.getText().toString())) {
					mEditText.setText("");
					mEditText.setText(text_view4.getText().toString());
				}
			} else {
				mEditText.setText(text_view4.getText().toString());
			}
			str.add("");
			for (int i = 0; i < str.size(); i++) {
				if (!str.contains(text_view4.getText().toString())) {
					str.add(text_view4.getText().toString());
					str.remove("");
				}
				if (str.contains("")) {
					str.remove("");
				}
			}
			mEditText.setText(text_view4.getText().toString());
			searchText = text_view4.getText().toString();
			getdata(text_view4.getText().toString());
			break;
		}
	}

	// 获取状态栏高度
	private int getStatusBarHeight() {
		Resources resources = this.getResources();
		// Looks up the system status_bar_height dimension; getIdentifier returns 0 when no such
		// resource exists, and the method then returns 0.
		int resourceId = resources.getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/**
	 * Hides the top title bar; visible() shows it again.
	 */
	public void isvisible() {
		topTitle.setVisibility(View.GONE);

	}

	public void visible() {
		topTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * Wires the pull-to-refresh result list: pulling stays disabled until the TextWatcher sees
	 * non-blank text, pull-down reloads page 1 of searchText, pull-up requests the next page, and
	 * a row click opens that course.
	 */
	public void resultLists() {
		// 获取该页ListView的引用
		resultList = (PullToRefreshListView) view
				.findViewById(R.id.search_result_l);
		// 设置下拉刷新上拉加载
		resultList.setMode(Mode.DISABLED);
		// 上拉加载，下拉刷新具体操作
		resultList.setOnRefreshListener(new OnRefreshListener2() {
			// Captured once when the listener is created, so the last-updated label keeps that
			// time; inside the listener this String hides the history list str.
			String str = Util.getCurrentTime();

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// 更新UI
				resultList.getLoadingLayoutProxy()
						.setRefreshingLabel("正在刷新");
				resultList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
				resultList.getLoadingLayoutProxy()
						.setReleaseLabel("释放开始刷新");
				resultList.getLoadingLayoutProxy().setLastUpdatedLabel(
						"最后更新时间:" + str);
				// Tells getdata's callback the reply comes from a pull-down, so an empty page 1
				// shows no toast.
				down = true;
				pageno = 1;
				Log.i("", "searchTextd=" + searchText);
				getdata(searchText);

				// 执行刷新操作
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// FinishRefresh ends the pull-down indicator 500 ms after the request,
						// whether or not the reply has arrived.
						new FinishRefresh().execute();
					}
				}, 500);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// 更新UI
				refreshView.getLoadingLayoutProxy().setRefreshingLabel(
						"正在加载");
				refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
				refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");

				resultList.getLoadingLayoutProxy().setLastUpdatedLabel(
						"最后更新时间:" + str);
				// The page number advances before the request, e.g. page 1 to 2; FinishRefresh
				// then runs from getdata's callback because up is set.
				pageno = pageno + 1;
				// 执行加载操作
				up = true;
				getdata(searchText);
				Log.i("", "searchText=" + searchText);
				Log.i("==================", "pageno=" + pageno);

			}

		});

		// 为ListView具体Item设置单击事件
		resultList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position p maps to cours entry p-1, so position 1 opens cours.get(0). Assemble
				// types "3" and "4" open VisualizationCourseActivity with the lesson's course id,
				// url and name; every other type opens WeeklyOneLessonActivity with the course
				// base id and url.
				if (cours.get(position - 1).getCourseLesson()
						.getAssemble_type().equals("3")
						|| cours.get(position - 1).getCourseLesson()
								.getAssemble_type().equals("4")) {
					Intent intent = new Intent(getActivity(), VisualizationCourseActivity.class);
					Bundle b = new Bundle();
					b.putInt("id", cours.get(position - 1)
							.getCourseLesson().getCourse_id());
					b.putString("uri",
							cours.get(position - 1).getCourseBase()
									.getUrl());
					b.putString("title", cours.get(position - 1)
							.getCourseBase().getName());
					intent.putExtras(b);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity().getApplicationContext(),
							WeeklyOneLessonActivity.class);
					Bundle b = new Bundle();
					b.putInt("id", cours.get(position - 1).getCourseBase()
							.getId());
					b.putString("uri",
							cours.get(position - 1).getCourseBase()
									.getUrl());
					intent.putExtras(b);
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * Finds the header views, sizes the status-bar spacer, wires the search box and loads the
	 * saved history into str and the history list, then registers the click handlers.
	 */
	@Override
	protected void initView() {
		super.initView();
		
		mGoback = (LinearLayout) view.findViewById(R.id.show_lesson_goback);
		mGoback.setVisibility(View.GONE);
		mTitle = (TextView) view.findViewById(R.id.show_lesson_title);
		right_text = (TextView) view.findViewById(R.id.show_lesson_right_text);
		right_image = (ImageView) view.findViewById(R.id.show_lesson_rightImage);
		mEditText = (AutoCompleteTextView) view
				.findViewById(R.id.show_lesson_EditText);
		mRelativeLayout = (RelativeLayout) view
				.findViewById(R.id.rl_headstatues);
		topTitle = (RelativeLayout) view.findViewById(R.id.topTitle);
		right_image.setOnClickListener(this);
		// 获取布局参数
		LayoutParams params = (LayoutParams) mRelativeLayout
				.getLayoutParams();
		// 得到状态栏高度
		LogUtil.i("获取状态栏高度 ：" + getStatusBarHeight());
		// 设置新状态栏高度作为布局高度
		params.height = getStatusBarHeight() - 10;
		// Spacer height is the status bar height minus 10 pixels, or a fixed 10 below API 19.
		// Example: a 75 px status bar gives 65.
		if (Integer.parseInt(Build.VERSION.SDK) < 19) {
			params.height = 10;
		}
		// 重新设置布局参数
		mRelativeLayout.setLayoutParams(params);

		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Log.e("search_log", "onTextChanged-----" + mEditText.getText());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				Log.e("search_log", "beforeTextChanged-----" + mEditText.getText());
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.e("search_log", "afterTextChanged-----" + mEditText.getText());
				// Empty text hides the results; blank text turns pulling off and any other text
				// enables both directions, so a pull never runs without a keyword.
				if (mEditText.getText().toString().equals("")
						|| mEditText.getText() == null) {
					resultList.setVisibility(View.GONE);
				}
				if (mEditText.getText().toString().trim().equals("")) {
					resultList.setMode(Mode.DISABLED);
				} else {

					resultList.setMode(Mode.BOTH);
				}
			}
		});

		Util.setViewState(mTitle, false);
		Util.setViewState(right_image, false);
		Util.setViewState(mEditText, true);
		Util.setViewState(right_text, true);
		right_text.setText("取消");
		Intent intent = getActivity().getIntent();
		notfound = intent.getStringExtra("error");
		// Runs before the notfound text is set, because that setText fires the TextWatcher, which
		// uses resultList.
		resultLists();
		// Fetches the same view again and keeps it in both fields.
		mEditText = autoCompleteTextView = (AutoCompleteTextView) view
				.findViewById(R.id.show_lesson_EditText);
		Log.i("", "notfound==" + notfound);
		if (notfound != null) {
			autoCompleteTextView.setText(notfound);
		}
		/** 进度条提示代码 */
		dialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		right_text = (TextView) view.findViewById(R.id.show_lesson_right_text);
		// The cancel label set above is hidden here, though it still gets its click listener
		// below.
		right_text.setVisibility(View.GONE);

		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				switch (actionId) {
				// On the IME search action the keyboard is hidden and search() runs; returning
				// true consumes the action, while any other action returns false so default
				// handling applies.
				case EditorInfo.IME_ACTION_SEARCH:

					// 隐藏软件盘
					InputMethodManager imm = (InputMethodManager) mEditText
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getActivity()
							.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

					// 点击了搜索
					search();

					return true;
				}
				return false;
			}

		});

		httpUtils = new HttpUtils();

		list = (ListView) view.findViewById(R.id.search_listView);

		inflater = getActivity().getLayoutInflater();
		// Footer row under the history list; its click opens the clear-history dialog.
		View foot = inflater.inflate(R.layout.footview, null);
		list.addFooterView(foot);

		mLinearLayout = (LinearLayout) view
				.findViewById(R.id.search_LinearLayout);
		mytx = (TextView) view.findViewById(R.id.text);
		text_view1 = (TextView) view.findViewById(R.id.text_view1);
		text_view2 = (TextView) view.findViewById(R.id.text_view2);
		text_view3 = (TextView) view.findViewById(R.id.text_view3);
		text_view4 = (TextView) view.findViewById(R.id.text_view4);
		save_history = CacheUtils.getString(getActivity(), "search", "");
		// History lives in the private "jilu" file under key "list", apart from the "search" value
		// read through CacheUtils.
		sp = getActivity().getSharedPreferences("jilu", getActivity().MODE_PRIVATE);
		edit = sp.edit();
		Log.i("", "+++++++++++>>>>>>>>>>>>>>>" + sp.getString("list", ""));
		histroy = sp.getString("list", "");
		if (notfound != null) {

			// The keyword is appended with no separator and saved at once, so it becomes the last
			// stored entry. Example: "c,b," plus "x" gives "c,b,x".
			histroy = histroy + notfound;
			edit.putString("list", histroy);
			edit.commit();
		}
		// Stored order is newest first, so walking it backwards makes str oldest first. Example:
		// "c,b,a," gives [a,b,c].
		historys = histroy.split(",");
		for (int i = historys.length - 1; i >= 0; i--) {
			str.add(historys[i]);
		}

		// An empty stored value splits to one empty entry; any blank entry clears the whole list,
		// so no blank row is shown.
		if (str.contains("")) {
			str.clear();
		}
		// The adapter gets a reversed copy, so rows show newest first without reordering str.
		List<String> shown = new ArrayList<String>(str);
		Collections.reverse(shown);
		mArrayAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.text_item, R.id.text1, shown);
		list.setAdapter(mArrayAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A history row moves its text to the end of str, making it the most recent entry,
				// then fills the box, sets searchText and calls getdata.
				itemclick = position;
				String item = ((TextView) view).getText().toString();
				str.remove(item);
				str.add(item);
				for (int i = 0; i < str.size(); i++) {
					Log.i("", "++++++++++++++++++" + str.get(i));
				}
				mEditText.setText(item);
				Log.i("", "item=" + item);
				historyEnabled = false;
				searchText = item;
				getdata(item);

			}
		});

		// 取消文本框点击事件的监听

		right_text.setOnClickListener(this);
		// 热门搜索关键词点击事件的监听
		text_view1.setOnClickListener(this);
		text_view2.setOnClickListener(this);
		text_view3.setOnClickListener(this);
		text_view4.setOnClickListener(this);

		foot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog();
			}
		});

	}

	/**
	 * Asks before clearing history. The button labelled "取消" only dismisses; the one labelled "确定"
	 * empties str, clears the "jilu" preferences and gives the history list an empty adapter.
	 */
	public void showDialog() {
		final CustomDialog.Builder builder = new CustomDialog.Builder(
				getActivity());
		builder.setMessage("确定要清空?");
		builder.setTitle("提示");
		builder.setPositiveButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});

		builder.setNegativeButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (str != null) {

							str.clear();
						}
						// clear() removes every key of the "jilu" file, not only "list".
						edit.clear();
						edit.commit();
						Log.i("", "itemsss=" + historys.length);
						histroy = "";
						mArrayAdapter = new ArrayAdapter<String>(getActivity(),
								R.layout.text_item, R.id.text1, new String[0]);
						list.setAdapter(mArrayAdapter);
					}
				});

		builder.create().show();
	}

	@Override
	protected void initOther() {
		// Requests the hot keywords; when the listener gets a non-null bean it fills the four
		// labels from hotlist indexes 0 to 3, so that list needs at least four entries.
		super.initOther();
		NetWork net = new NetWork();
		net.getHotSearchInfo("http://api.course-search.example/api/course/toSearchCourse");
		net.setOnInitHotSearchBeanCompleteListener(new OnInitHotSearchBeanCompleteListener() {

			@Override
			public void getHotSearch(HotSearchBean leHotSearchBean) {
				LogUtil.i(String.valueOf(leHotSearchBean));
				if (null != leHotSearchBean) {
					hotlist = leHotSearchBean.hotlist;

					text_view1.setText(hotlist.get(0));
					text_view2.setText(hotlist.get(1));
					text_view3.setText(hotlist.get(2));
					text_view4.setText(hotlist.get(3));
				}

			}
		});

	}

	/**
	 * Requests one page for searchText, passing pageno and a page size argument of "10", and
	 * handles the reply in the listener below. The listener reads pageno, up and down when the
	 * reply arrives, not when the request was made.
	 */
	public void getdata(String searchText) {

		NetWork net = new NetWork("http://api.course-search.example/api/course/searchCourse?queryString", searchText, pageno + "",
				"10", 1);
		Log.e("search_log", "http://api.course-search.example/api/course/searchCourse?queryString=" + searchText + "&pageNumber=" + pageno + "&pageSize=6");
		net.setOnInitFilterCourseListener(new OnInitFilterCourseListener() {

			@Override
			public void getFilterCourse(List<FilterCourses> coursess) {
				// course takes the reply, except that a page-1 reply arriving while course is
				// already set resets it to null.
				if (pageno != 1 || course == null) {

					course = coursess;
				} else {
					course = null;
				}
				if (!historyEnabled) {
					Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
					Log.i("", "histroy=" + str.size());
					List<String> hisList = new ArrayList<String>();
					// Only one entry is dropped per reply, so a ten-entry history becomes nine.
					if (str.size() > 9) {
						str.remove(0);
					}
					// Rebuilds the stored string newest first with trailing commas. Example: str
					// [a,b,c] gives "c,b,a," and rows c, b, a.
					histroy = "";
					for (int i = str.size(); i > 0; i--) {
						Log.i("", "i=" + i);
						hisList.add(str.get(i - 1));
						histroy = histroy + str.get(i - 1) + ",";
					}

					// An empty history is not written, so the stored value stays as it was.
					if (histroy.length() > 0) {
						edit.putString("list", histroy);
						edit.commit();
					}

					mArrayAdapter = new ArrayAdapter<String>(getActivity(),
							R.layout.text_item, R.id.text1, hisList);
					list.setAdapter(mArrayAdapter);
					if (coursess != null) {

						// A page-1 reply replaces cours; a later page appends to it.
						if (pageno == 1 && cours.size() > 0) {
							cours.clear();
							cours.addAll(coursess);
						} else if (pageno != 1) {
							cours.addAll(coursess);
						} else if (pageno == 1 && cours.size() == 0) {
							cours.addAll(coursess);

						}

						// Results take the place of the history list and the text view mytx on
						// screen.
						list.setVisibility(View.GONE);
						mytx.setVisibility(View.GONE);
						resultList.setVisibility(View.VISIBLE);

						// Only page 1 builds a new adapter over cours and shows the loading dialog
						// for one second; later pages rely on FinishRefresh to invalidate the
						// existing adapter.
						if (pageno == 1) {
							dialog.show();
							sa = new ListAdapter(getActivity(),
									cours);
							((ListView) resultList.getRefreshableView())
									.setAdapter(sa);
							resultList.setAdapter(sa);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									dialog.dismiss();
									// 进度条
								}
							}, 1000);
						}

					} else {
						// "Nothing found" appears only for a fresh first-page search. After a
						// pull-down, down is true until its response arrives, so an empty reload
						// shows no toast.
						if (pageno == 1 && !down) {
							list.setVisibility(View.VISIBLE);
							resultList.setVisibility(View.GONE);
							mytx.setVisibility(View.VISIBLE);
							Toast toast = Toast.makeText(getActivity(),
									"未查到与关键字相关的记录", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

						}

					}

				}
				// A pull-up ends its indicator here, after its reply, while pull-down uses the 500
				// ms timer; down is cleared after every reply.
				if (up) {
					up = false;
					new FinishRefresh().execute();
				}
				down = false;
			}
		});
	}

	/**
	 * 搜索
	 */
	public void search() {
		// Starts a page-1 search for the box text: the text is added to str with the same sentinel
		// loop as the hot-keyword clicks, then blank text gets a toast instead of a request.
		historyEnabled = false;
		pageno = 1;
		searchText = mEditText.getText().toString();
		str.add("");
		for (int i = 0; i < str.size(); i++) {
			if (!str.contains(searchText)) {
				Log.i("", "===+++++++++++++==========" + histroy);

				str.add(searchText);
				str.remove("");
			}
			if (str.contains("")) {
				str.remove("");
			}
		}

		Log.i("", "searchText:" + searchText);
		if (searchText.trim().equals("") || searchText == null) {
			Toast.makeText(getActivity(), "请输入关键词", Toast.LENGTH_SHORT).show();
		} else {
			if (searchText != null) {
				getdata(searchText);
			}

			mEditText.clearFocus();
		}

	}

	/**
	 * Does no background work; it serves to run onPostExecute on the main thread, which ends the
	 * pull indicator and, with course null past page 1, shows the "没有数据了" toast.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (course != null) {
				sa.notifyDataSetInvalidated();
				resultList.onRefreshComplete();
			} else {
				resultList.onRefreshComplete();
				if (pageno != 1) {
					Toast.makeText(getActivity(), "没有数据了",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	public GetEdit edits;

	/**
	 * Callback taking a String, registered through setGetEdit and held in edits.
	 */
	public interface GetEdit {
		public void edits(String get);
	}

	public void setGetEdit(GetEdit e) {
		this.edits = e;
	}

	@Override
	protected int setResource() {
		return R.layout.fragment_search;
	}

}
