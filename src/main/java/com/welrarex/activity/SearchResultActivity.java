/*
 * Shows course search results for the "query" intent extra in a pull-to-refresh list backed by
 * ListAdapter. initView registers the list, text and editor listeners, and initData fills the
 * search box and requests page pageno with a page size of 10. Pulling up asks for the next page,
 * the keyboard search action restarts at page 1 with the typed text, and the return text either
 * closes the screen or, while it reads "搜索", runs a fresh search. Tapping a row opens a lesson
 * screen chosen from that row's lesson types.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.adapter.ListAdapter;
import com.welrarex.bean.FilterCourses;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.util.CacheUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchResultActivity extends Activity implements OnClickListener {
	/**
	 * Preferences file "error", where a search that finds nothing stores its keyword under
	 * "errors".
	 */
	SharedPreferences sharedPreferences;
	Editor editor;
	private AutoCompleteTextView edit;
	private TextView goback;
	private ListAdapter listAdapter;
	private PullToRefreshListView resultList;
	/**
	 * Rows shown in the list. Page 1 and the button search replace this object, and each later
	 * page is added with addAll into this same object.
	 */
	private List<FilterCourses> course = new ArrayList<FilterCourses>();
	/**
	 * Set only by the button search, to the same list object that it assigns to course.
	 */
	public List<FilterCourses> courses;
	private NetWork netWork;
	private boolean up = false;
	private Date data = new Date();
	private long nowtime = data.getTime();
	private String searchText = new String();
	/**
	 * Page that initData requests, starting at 1; a pull-up adds 1, and both search paths reset it
	 * to 1.
	 */
	private int pageno = 1;
	/**
	 * Text-watcher state: 0 until the box first shows the intent query, then 1.
	 */
	private int what;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		what = 0;
		Window w = getWindow();
		w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		sharedPreferences = getSharedPreferences("error",
				Context.MODE_PRIVATE);
		setContentView(R.layout.search_result);
		PgyCrashManager.register(this);
		editor = sharedPreferences.edit();
		// initView must run first: initData uses edit and resultList, and its setText has to reach
		// the text watcher that initView registers.
		initView();
		initData();
		goback.setOnClickListener(this);

		resultList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions are offset by one because the list's header row takes position 0, so
				// position 1 is course index 0. Lesson types are checked in order: the first "可视化"
				// or "富媒体" opens VisualizationCourseActivity with the id from getCourseLesson. If
				// no type matches, the last one opens WeeklyOneLessonActivity with the id from
				// getCourseBase. For ["视频", "富媒体"] the second type opens the visualization screen,
				// and an empty type list opens nothing.
				for (int i = 0; i < course.get(position - 1).getLessontype()
						.size(); i++) {
					boolean isLast = i == course.get(position - 1)
							.getLessontype().size() - 1;
					if (course.get(position - 1).getLessontype().get(i)
							.equals("可视化")
							|| course.get(position - 1).getLessontype().get(i)
									.equals("富媒体")) {
						Intent intent1 = new Intent(
								SearchResultActivity.this,
								VisualizationCourseActivity.class);
						Bundle mBundle1 = new Bundle();
						mBundle1.putInt("id", course.get(position - 1).getCourseLesson().getCourse_id());
						mBundle1.putString("uri", course.get(position - 1).getCourseBase()
								.getUrl());
						mBundle1.putString("title", course.get(position - 1).getCourseBase()
								.getName());
						intent1.putExtras(mBundle1);
						startActivity(intent1);
						break;
					} else {
						if (isLast) {

							Intent intent = new Intent(
									getApplicationContext(),
									WeeklyOneLessonActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putInt("id", course.get(position - 1)
									.getCourseBase().getId());
							mBundle.putString("uri", course.get(position - 1)
									.getCourseBase().getUrl());
							intent.putExtras(mBundle);
							startActivity(intent);
							break;
						}
					}
				}
			}
		});

	}

	private void initData() {
		edit.getText().toString();
		Log.i("", "<<<<<<<<<<<<<<>>>>>>>>>>>>>>>>>>>"+getIntent().getStringExtra("query"));
		edit.setText(getIntent().getStringExtra("query"));
		// The second string carries "=" plus the query and the paging, so for query "java" on page
		// 2 it reads "=java&pageNumber=2&pageSize=10".
		netWork = new NetWork(
				"http://api.courses.example/api/course/searchCourse?queryString",
				"=" + getIntent().getStringExtra("query") + "&pageNumber="
						+ pageno + "&pageSize=10");
		// Each call sets a listener on a new NetWork object; a null result shows "无更多数据" and keeps
		// the current rows.
		netWork.setOnInitFilterCourseListener(new OnInitFilterCourseListener() {

			@Override
			public void getFilterCourse(List<FilterCourses> course) {
				if(course != null){
					// Page 1 replaces the list and adapter; later pages are appended to the list.
					if (pageno == 1) {
						SearchResultActivity.this.course = course;
						listAdapter = new ListAdapter(SearchResultActivity.this, SearchResultActivity.this.course);
						resultList.setAdapter(listAdapter);
					} else {
						SearchResultActivity.this.course.addAll(course);
						listAdapter.notifyDataSetChanged();
					}
				}else{
					Toast.makeText(SearchResultActivity.this, "无更多数据", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 搜索结果查找
	 * 
	 */
	private void initView() {
		edit = (AutoCompleteTextView) findViewById(R.id.show_search_EditText);
		goback = (TextView) findViewById(R.id.show_return_text);
		resultList = (PullToRefreshListView) findViewById(R.id.search_result_list1);
		resultList.setMode(Mode.BOTH);
		resultList
				.setOnRefreshListener(new OnRefreshListener2() {
					String str = DateUtils.formatDateTime(
							SearchResultActivity.this,
							System.currentTimeMillis(),
							131584);

					@Override
					public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						refreshView.getLoadingLayoutProxy().setRefreshingLabel(
								"正在刷新");
						refreshView.getLoadingLayoutProxy().setPullLabel(
								"下拉刷新");
						refreshView.getLoadingLayoutProxy().setReleaseLabel(
								"释放开始刷新");
						refreshView
								.getLoadingLayoutProxy()
								.setLastUpdatedLabel(
										"最后更新时间:" + str);
						// Pull-down only relabels the header and runs FinishRefresh to end the
						// refresh state; it sends no request.
						up = true;
						new FinishRefresh().execute();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						refreshView.getLoadingLayoutProxy().setRefreshingLabel(
								"正在加载");
						refreshView.getLoadingLayoutProxy().setPullLabel(
								"上拉加载更多");
						refreshView.getLoadingLayoutProxy().setReleaseLabel(
								"释放开始加载");
						refreshView
								.getLoadingLayoutProxy()
								.setLastUpdatedLabel(
										"最后更新时间:" + str);
						// Pull-up ends the refresh state and then requests the next page: from
						// page 1, pageno becomes 2, and initData appends that page's rows.
						new FinishRefresh().execute();
						up = false;
						pageno = pageno + 1;
						initData();
					}
				});
		
		edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence CharSequence, int i, int j, int k) {
				Log.i("onTextChanged", "onTextChanged");
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int j,
					int k) {
				Log.i("onTextChanged", "beforeTextChanged");
			}

			@Override
			public void afterTextChanged(Editable editable) {
				Log.i("onTextChanged", "afterTextChanged");
				// Empty text gives "取消". The first time the text equals the query, which happens
				// when initData fills the box, it also gives "取消" and sets what to 1. After that,
				// any non-empty text, the query included, gives "搜索". With query "java" the box
				// opens on "取消", typing "javas" shows "搜索", and clearing the box shows "取消" again.
				if(edit.getText().toString().equals("")){
					goback.setText("取消");
				}else if(edit.getText().toString().equals(getIntent().getStringExtra("query")) && what == 0){
					if(what == 0){
						goback.setText("取消");
						what = 1;
					}
				}else if(what == 1){
					goback.setText("搜索");
				}
			}
		});
		
		edit.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The search key hides the keyboard and rejects an empty box with a toast,
				// returning false. Non-empty text is cached under "searchText" and becomes the
				// intent's "query" extra, so initData and the text watcher both use it, and it is
				// loaded from page 1.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager mInputMethodManager = (InputMethodManager) edit
							.getContext().getSystemService(
									INPUT_METHOD_SERVICE);
					mInputMethodManager.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					searchText = edit.getText().toString();
					if (TextUtils.isEmpty(searchText)) {
						Toast.makeText(getApplication(), "请输入讲师、课程等关键字", 0)
								.show();
						return false;
					}
					CacheUtils.putString(getApplication(), "searchText",
							searchText);
					pageno = 1;
					getIntent().putExtra("query", searchText);
					initData();
					return true;
				}
				return false;
			}
		});
		goback.setOnClickListener(this);
	}

	/**
	 * Does no background work; its onPostExecute runs on the main thread and ends the list's
	 * refreshing state.
	 */
	private class FinishRefresh extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			if (up = true) {
				resultList.onRefreshComplete();
			} else {
				for (int i = 0; i < courses.size(); i++) {
					course.add(courses.get(i));
					listAdapter.notifyDataSetChanged();
				}
				resultList.onRefreshComplete();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.show_return_text) {
			// While the return text reads "取消" it closes the screen; otherwise it searches for the
			// box text from page 1 through NetWork's five-argument constructor.
			if(goback.getText().toString().equals("取消")){
				Log.i("", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>asd");
				finish();
			}else{
				Log.i(">>>>>>><><><<<<<<<<<<", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				pageno = 1;
				netWork = new NetWork("http://api.courses.example/api/course/searchCourse?queryString", edit.getText().toString(), "" + pageno, "10", 1);
				netWork.setOnInitFilterCourseListener(new OnInitFilterCourseListener() {
					
					@Override
					public void getFilterCourse(List<FilterCourses> courses) {
						// Results replace course and courses and get a new adapter, and the list
						// is made visible again, since an empty search hides it.
						if(courses != null){
							course = courses;
							SearchResultActivity.this.courses = courses;
							listAdapter = new ListAdapter(
									SearchResultActivity.this, course);
							resultList.setVisibility(View.VISIBLE);
							resultList.setAdapter(listAdapter);
						}else{
							if (courses == null) {
								// An empty result saves the keyword in the "error" preferences,
								// hides the list, shows a centred toast, then opens SearchActivity
								// with the keyword in the "error" extra and finishes this screen.
								Toast error = Toast.makeText(
										SearchResultActivity.this, "未查到与关键字相关的记录", 0);
								listAdapter = null;
								editor.putString("errors", edit.getText().toString());
								editor.commit();
								resultList.setVisibility(View.GONE);
								error.setGravity(Gravity.CENTER, 0, 0);
								error.show();
								Intent intent = new Intent(SearchResultActivity.this, SearchActivity.class);
								Log.i("", "edit.getText().toString()=" + edit.getText().toString());
								intent.putExtra("error", edit.getText().toString());
								startActivity(intent);
								finish();
							}
						}
					}
				});
			}
		}
	}
}
