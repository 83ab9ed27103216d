/*
 * Shows the detail page for one course lesson. The page has a video player with a cover image, a
 * header with course facts and action buttons, a quiz area, related courses and articles, and a
 * paged comment list. The list is fed by a comment bar that is looked up in the host activity's
 * views. initView shows a blocking loading dialog and requests the lesson detail; the detail
 * callback fills the header, sets the collect, dianzan, download and selected states from
 * "0"/non-"0" strings, loads the first comment page and quiz fragment, then dismisses the dialog.
 * Each button's Boolean tag and mCourceDetailAndListBean hold the current state, and the click
 * handlers read and update both. Playback and downloading need a selected course and, on mobile
 * data, a confirmation dialog; while video plays, Timers report elapsed seconds and position to
 * the server until onPause or onStop cancels them.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.example.asdasdasd.MediaController;
import com.example.asdasdasd.MyVideoView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.adapter.CommentListAdapter;
import com.welrarex.bean.AboutArtleListParseBean;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.Comment;
import com.welrarex.bean.CourceDetailAndListBean;
import com.welrarex.bean.CourseBase;
import com.welrarex.bean.CourseComments;
import com.welrarex.bean.DownLoadLessonTypeBean;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.bean.QuestionList;
import com.welrarex.database.R;
import com.welrarex.fragment.XiangQingTest.QiehuanListener;
import com.welrarex.inteface.CancelStatueListener;
import com.welrarex.inteface.CommentListener;
import com.welrarex.inteface.CourseCommetListener;
import com.welrarex.inteface.OnInitCollectionButtonCompleteListener;
import com.welrarex.inteface.OnInitCourceDetailAndListBeanCompleteListener;
import com.welrarex.inteface.OnInitMyCourceDeleteResultCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.sxln.adapter.ArticleAdapter;
import com.welrarex.sxln.bean.CourseBean;
import com.welrarex.util.LogUtil;
import com.welrarex.util.PermissionManager;
import com.welrarex.util.Util;
import com.welrarex.widget.CommentListView;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.DividerLine;
import com.welrarex.widget.HorizontalScrollViewAdapter;
import com.welrarex.widget.MyHorizontalScrollView;
import com.welrarex.widget.MyInterListView;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.MyStickyNavLayout2;
import com.welrarex.widget.TopFloatScrollView;
import com.welrarex.widget.TopFloatScrollView.OnScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A single fragment answers every click in onClick and the intro text's touches in onTouch, and
 * gets quiz-switch callbacks through isclick. Its listener callbacks share the fields below, so
 * the order in which requests finish decides what the views show.
 */
@SuppressLint("ValidFragment")
@SuppressWarnings("deprecation")
public class WeeklyOneLesson extends Fragment implements OnScrollListener,
		OnClickListener, OnTouchListener, QiehuanListener {

	private final String TAG = this.getClass().getName();

	private ImageView mImageSpread;

	// 当内容处于 “全部显示”的结束状态 , 则文章内容只显示3行
	private static final int VIDEO_CONTENT_DESC_MAX_LINE = 3;

	// 当前视频介绍处于展开的状态
	private static final int SPREAD_STATE = 2;

	/**
	 * The collapsed state of the intro text. In onClick, this state shows 4 lines and SPREAD_STATE
	 * shows 7. mState is static, so whatever state one instance of this fragment leaves is the
	 * state the next instance starts in.
	 */
	private static final int SHRINK_UP_STATE = 1;

	// 当前视频介绍还没显示任何内容
	private static final int SHOW_CONTENT_NONE_STATE = 0;

	// 当前视频介绍是收缩还是展开的状态 , 默认设置为SHRINK_UP_STATE 收起
	private static int mState = SHRINK_UP_STATE;

	/**
	 * Hosts headerView as its list header and the comment adapter as its rows. Pulling stays
	 * DISABLED until ctreateListView decides the mode.
	 */
	private PullToRefreshListView mPullToRefreshListView;

	View view;
	private View headerView;
	private TextView mContentText;
	private int mLayoutTop;
	private MyHorizontalScrollView MyHorizontalScrollView;
	private ImageButton share;
	private ImageButton collection;
	private ImageButton dianzan;
	private MyInterListView mComment;
	private Button selected;
	private Button download;
	private MyVideoView videoView;
	private FrameLayout frameLayout;
	private FrameLayout frameLayout1;
	private EditText et_comment;
	private TextView time;
	private TextView title;
	private TextView sharenum;
	private TextView dianzannum;
	private TextView collectionnum;
	private TextView viewNum;
	private TopFloatScrollView myScrollView;
	private MyStickyNavLayout2 myStickyNavLayout2;
	private RelativeLayout mShowMore;
	private TextView mShowMoreTv;
	private RelativeLayout defult;
	private LinearLayout bottom_LinearLayout;
	private LinearLayout linearLayout1;

	/**
	 * Used only by isclick, to post the quiz-fragment swap 300 ms after the callback.
	 */
	private Handler handler = new Handler();
	/**
	 * Starts as the intent's "uri" extra. When that is empty, the detail callback replaces it with
	 * the course URL, and the play handler parses it when the cover is tapped.
	 */
	private String uri = "";
	private MediaController mediaController;

	public IsVisibleListener isVisibleListener;
	private CommentListAdapter commentListAdapter;

	private SharedPreferences sp;

	/**
	 * The 1-based comment page to request next. onPullUpToRefresh increments it before each load,
	 * and a successful comment resets it to 1. pageSize is how many comments each request asks
	 * for.
	 */
	private int pageNumber = 1;
	private int pageSize = 5;

	/**
	 * Delays pullUpToRefresh by 800 ms after a pull-up gesture.
	 */
	private Handler handlerNew = new Handler();

	private RelativeLayout topRelative;
	private RelativeLayout videoRl;

	/**
	 * True while the player is in its normal, non-full-screen layout. Entering full screen sets it
	 * to false and leaving sets it back, so the name reads inverted.
	 */
	private boolean fullscreen = true;

	private LinearLayout LL;

	private final String ACTION = "com.welrarex.SENDBROADCAST";
	private int videotime;

	/**
	 * Optional host callback. Each playback start hands it the videoView, and a null value is
	 * skipped.
	 */
	GetPlayTime getPlayTime;

	/**
	 * The quiz fragment currently in R.id.xiangqing_test. isclick replaces it with a fresh
	 * instance on each switch.
	 */
	private XiangQingTest xiangQingTest;

	private TextView mNocommentTv;
	private RelativeLayout mDianzan;
	private RelativeLayout mCollect;
	private LinearLayout video1Linear;
	private LinearLayout video2Linear;

	/**
	 * Null until the lesson-detail request succeeds. Most click handlers dereference it without a
	 * null check, so they rely on the detail having loaded first, and the blocking dialog covers
	 * the screen until then.
	 */
	private CourceDetailAndListBean mCourceDetailAndListBean;

	/**
	 * Small images of the related courses, added in the same order as getAboutCourses(). The
	 * horizontal scroll item index pos therefore selects the matching course in the click handler.
	 */
	private List<String> mImagUrls = new ArrayList<>();
	private CommentListView mListView;
	private String loginUsername;
	private String loginPosition;

	/**
	 * The shared download manager from DownloadService. It is used to queue a lesson file after
	 * the server accepts the download.
	 */
	private DownloadManager mDownloadManager;

	// 下载队列是否未满，满了则不允许继续下载
	private Boolean isCanDownload = true;
	private RelativeLayout RV;

	ProgressBar bar;
	private RecyclerView mRvInformation;

	private TextView mTvLookMore;

	private ImageView mVideoImageView;

	/**
	 * True once the server reports the course as selected, either from the detail reply or after a
	 * successful select. Playback, downloading and commenting each refuse to proceed while it is
	 * false.
	 */
	public boolean ischoosed = false;

	boolean issend = false;
	/**
	 * The message code that mHandle uses to fill the related-article list after the article
	 * request parses.
	 */
	private static final int SHOW_ARTICLE_LIST = 3;
	/**
	 * The parsed related-article reply. It stays null when the request fails or returns a non-200
	 * status, and mHandle and the "look more" click both check for that.
	 */
	private AboutArtleListParseBean mAboutArtleListParseBean;
	private RelativeLayout mNoArticleRv;
	private ArticleAdapter mArticleAdapter;
	/**
	 * True when the saved learned position has reached the course minutes, or once playback has
	 * completed. It decides whether seek controls are shown when is_testplay is false.
	 */
	private boolean is_equals;
	/**
	 * Latched true by the completion listener. After that, later onPrepared calls stop recomputing
	 * is_equals from the saved position, so it stays true.
	 */
	private boolean is_compylete = false;
	/**
	 * Starts true. While it is true, onPrepared always shows the full controls and starts the
	 * 10-second watch() reporter instead of timer().
	 */
	private boolean is_testplay = true;

	/**
	 * ADJUST_PAN is set before inflating so the soft keyboard slides the window rather than
	 * resizing it. initView must run before initOther, because initView creates mArticleAdapter,
	 * and the article reply requested by initOther fills that adapter through mHandle.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		getActivity().getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		view = inflater.inflate(R.layout.fragment_weekly_one_lesson, null);
		initView(view);
		initOther();
		return view;
	}

	/**
	 * Passing true lets the parent intercept touches again, and false asks it not to.
	 */
	private void setParentScrollAble(View v, boolean flag) {
		((ViewGroup) v).requestDisallowInterceptTouchEvent(!flag);
	}

	/**
	 * Required by TopFloatScrollView.OnScrollListener; scroll positions are not used here.
	 */
	@Override
	public void onScroll(int scrollY) {
	}

	/**
	 * The storage permission the download handler checks, and requests when it is missing.
	 */
	public static final String[] perms = {
			"android.permission.WRITE_EXTERNAL_STORAGE"
	};

	/**
	 * Passed with the storage-permission request from the download handler.
	 */
	private static final int REQUEST_CODE = 17;

	/**
	 * Returns click: 0 while in full screen, 1 in the normal layout.
	 */
	public int isvis() {
		return click;
	}

	/**
	 * Host callback told of each full-screen change. The toggles call it without a null check, so
	 * setIsvis must run before the user can press the full-screen controls.
	 */
	public Isvis isvis;

	/**
	 * Receives the click value (0 for full screen, 1 for normal) whenever the video's layout mode
	 * changes.
	 */
	public interface Isvis {
		public void getIsvis(int click);
	}



	/**
	 * Removes FLAG_FULLSCREEN by masking it out of the current window attributes, then clears
	 * FLAG_LAYOUT_NO_LIMITS, returning the window to its normal bars.
	 */
	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getActivity().getWindow()
				.getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActivity().getWindow().setAttributes(attrs);
		getActivity().getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	/**
	 * Wires the layout and starts the first load. It needs the activity's intent to carry extras,
	 * and the comment bar (et_comment, rl_comment, comment_num, mCommentBottom) to already exist
	 * in the activity's view hierarchy, since those views are found through getActivity(). The
	 * order matters: views and the loading dialog come first, then getDataFromNet, then listeners,
	 * and initArticleRv last.
	 */
	protected void initView(View view) {
		mDownloadManager = DownloadService.getDownloadManager(getActivity());

		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.refreshListView);
		// Pulling stays off until comments load; ctreateListView switches the mode on only when
		// the sticky header is hidden.
		mPullToRefreshListView.setMode(Mode.DISABLED);
		// This dialog cannot be dismissed by the user. Only the lesson-detail callback closes it,
		// once every header field is filled.
		dialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();

		ListView listView = mPullToRefreshListView.getRefreshableView();

		// When a row is selected, the list lets its children take focus before itself and moves
		// focus to the intro text. When nothing is selected, the list takes focus ahead of its
		// children.
		listView.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
				mContentText.requestFocus();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

				listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);


			}

		});


		myStickyNavLayout2 = (MyStickyNavLayout2) view
				.findViewById(R.id.MyStickyNavLayout);
		headerView = View.inflate(getActivity(),
				R.layout.week_one_lesson_detail_header, null);

		// The header is added here, long before ctreateListView sets the adapter. On older
		// platform versions, ListView accepts header views only before an adapter is set.
		listView.addHeaderView(headerView);
		listView.setHeaderDividersEnabled(false);//设置头尾无间隔线

		listView.setDivider(null);

		// 课程无数据页面
		mNoCourseRv = (RelativeLayout) view
				.findViewById(R.id.course_detail_no_course);

		// 资讯无数据页面
		mNoArticleRv = (RelativeLayout) view
				.findViewById(R.id.course_detail_no_article);

		mRvInformation = (RecyclerView) view
				.findViewById(R.id.rv_about_information);
		mTvLookMore = (TextView) view.findViewById(R.id.tv_look_more);

		bottom_LinearLayout = (LinearLayout) view
				.findViewById(R.id.down_load_bottom_LinearLayout);

		// 课程视频布局
		linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);

		// 视频介绍
		mContentText = (TextView) headerView.findViewById(R.id.tv_lesson_introduce);

		LL = (LinearLayout) view.findViewById(R.id.LL);
		mContentText = (TextView) headerView.findViewById(R.id.tv_lesson_introduce);
		// Scrolling the intro inside its own box works together with onTouch, which stops the
		// surrounding list from stealing the vertical drag.
		mContentText.setMovementMethod(ScrollingMovementMethod.getInstance());

		mContentText.setOnTouchListener(this);

		mShowMore = (RelativeLayout) headerView.findViewById(R.id.show_more);

		mImageSpread = (ImageView) headerView.findViewById(R.id.iv_spread);
		mShowMoreTv = (TextView) headerView.findViewById(R.id.tv_more);

		mDianzan = (RelativeLayout) headerView.findViewById(R.id.dianzan_container);
		mCollect = (RelativeLayout) headerView.findViewById(R.id.collect_container);

		// 没有评论
		mNocommentTv = (TextView) headerView.findViewById(R.id.tv_nocomment);

		// 底部评论栏图标
		mCommentBottom = (ImageView) getActivity().findViewById(R.id.iv_comment_bottom);

		// 空布局
		pad = view.findViewById(R.id.pad);
		mShowMore.setOnClickListener(this);

		mediaController = new MediaController(getActivity());
		// The sticky layout gets the same controller instance, and later the isfull flag, so it
		// can react to the player's full-screen state.
		myStickyNavLayout2.mediaController = mediaController;

		// The controller calls back with its full-screen button, the control bar shown in full
		// screen, and its title view. The listeners are attached only then, so nothing here runs
		// until the controller invokes this callback.
		mediaController.setGetImageButton(new MediaController.GetFullButton() {

			@Override
			public void getimagebutton(final ImageButton imagebutton,
									   final LinearLayout controls, final TextView title) {
				// Tapping the full-screen control bar always leaves full screen, using the same
				// steps as the button's else-branch below.
				controls.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						getActivity().setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						quitFullScreen();
						click = 1;

						isvis.getIsvis(click);

						controls.setVisibility(View.GONE);

						mediaController.nonvisible();

						myStickyNavLayout2.isfull = false;

						// Restores the player height to the dimen_412_dip resource, converted to
						// pixels.
						videoRl.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								getResources().getDimensionPixelSize(
										R.dimen.dimen_412_dip)));

						topRelative.setVisibility(View.VISIBLE);
						pad.setVisibility(View.VISIBLE);
						mPullToRefreshListView.setVisibility(View.VISIBLE);
						fullscreen = true;
					}

				});

				imagebutton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// A true value means the player is in the normal layout, so this tap
						// enters full screen.
						if (fullscreen == true) {
							title.setText(mCourceDetailAndListBean
									.getCourseBase().getName());
							android.widget.FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
									FrameLayout.LayoutParams.MATCH_PARENT,
									FrameLayout.LayoutParams.MATCH_PARENT);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.MATCH_PARENT);
							// The player container is stretched to fill its parent with no
							// padding, which lets the video take the whole landscape window.
							videoRl.setLayoutParams(layoutParams);
							videoRl.setPadding(0, 0, 0, 0);

							controls.setVisibility(View.VISIBLE);

							myStickyNavLayout2.isfull = true;

							click = 0;

							isvis.getIsvis(click);

							mediaController.isvisible();

							// Hiding the course header, the spacer and the list leaves the video
							// as the only visible content.
							topRelative.setVisibility(View.GONE);
							pad.setVisibility(View.GONE);
							mPullToRefreshListView.setVisibility(View.GONE);
							getActivity().getWindow()
									.setFlags(
											WindowManager.LayoutParams.FLAG_FULLSCREEN,
											WindowManager.LayoutParams.FLAG_FULLSCREEN);
							// Landscape is requested only when it is not already the requested
							// orientation.
							if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
								getActivity().setRequestedOrientation(
										ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							}
							fullscreen = false;
						} else {
							getActivity().setRequestedOrientation(
									ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							quitFullScreen();
							click = 1;

							isvis.getIsvis(click);

							controls.setVisibility(View.GONE);

							mediaController.nonvisible();

							myStickyNavLayout2.isfull = false;

							videoRl.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									getResources()
											.getDimensionPixelSize(
													R.dimen.dimen_412_dip)));
							topRelative.setVisibility(View.VISIBLE);
							pad.setVisibility(View.VISIBLE);
							mPullToRefreshListView.setVisibility(View.VISIBLE);
							fullscreen = true;
						}

					}

				});

			}
		});

		frameLayout = (FrameLayout) view.findViewById(R.id.img);
		frameLayout1 = (FrameLayout) view.findViewById(R.id.progress);
		videoView = (MyVideoView) view.findViewById(R.id.video);

		// The extras bundle must be present. A missing "uri" leaves the field null, which
		// TextUtils.isEmpty treats the same as empty when the detail arrives.
		Bundle bundle = getActivity().getIntent().getExtras();
		uri = bundle.getString("uri");

		Log.i("WeeklyOneLesson", "URI=" + uri);

		// Reads the login preferences. When no studentId is stored, student_id falls back to 0
		// here, while getDataFromNet gives stuId a fallback of -1.
		sp = getActivity()
				.getSharedPreferences("Login", Context.MODE_PRIVATE);
		loginUsername = sp.getString("username", "未登录");
		loginPosition = sp.getString("position", "null");
		student_id = sp.getInt("studentId", 0);
		LogUtil.i("loginUsername=" + loginUsername + "   --loginPosition="
				+ loginPosition);

		Log.i("", "========================"
				+ getActivity().getResources().getDisplayMetrics().density);

		MyHorizontalScrollView = (MyHorizontalScrollView) headerView
				.findViewById(R.id.MyHorizontalScrollView);

		defult = (RelativeLayout) headerView.findViewById(R.id.defult);
		// 收藏
		collection = (ImageButton) headerView.findViewById(R.id.collect);
		collectionnum = (TextView) headerView.findViewById(R.id.collectnum);
		// 点赞
		dianzan = (ImageButton) headerView.findViewById(R.id.dianzan);
		// Both tags start as false, so the Boolean casts in onClick work even before the detail
		// reply sets the real states.
		collection.setTag(false);
		dianzan.setTag(false);
		dianzannum = (TextView) headerView.findViewById(R.id.dianzan_num);

		// 分享
		share = (ImageButton) headerView.findViewById(R.id.share);
		sharenum = (TextView) headerView.findViewById(R.id.share_num);

		// 下载
		download = (Button) headerView.findViewById(R.id.down_load);

		// 选课
		selected = (Button) headerView.findViewById(R.id.selected);

		viewNum = (TextView) view.findViewById(R.id.tv_viewnum);

		time = (TextView) view.findViewById(R.id.weekly_one_lesson_time);
		title = (TextView) view.findViewById(R.id.weekly_one_lesson_title);
		comment_num = (TextView) getActivity().findViewById(R.id.comment_num);

		// 编辑评论
		et_comment = (EditText) getActivity().findViewById(
				R.id.et_comment_content);
		// The bar starts unfocused, so the focus listener's unfocused look, showing the comment
		// count, applies first.
		et_comment.clearFocus();
		rl_comment = (RelativeLayout) getActivity().findViewById(
				R.id.ll_comment);

		// 课程详情
		topRelative = (RelativeLayout) view
				.findViewById(R.id.weekly_one_lesson_top_rl);

		videoRl = (RelativeLayout) view
				.findViewById(R.id.weekly_one_lesson_fragment);
		// 视频背景图
		mVideoImageView = (ImageView) view.findViewById(R.id.iv_background);

		// The quiz fragment is created before the request, so the detail callback can hand it the
		// question list and add it.
		xiangQingTest = new XiangQingTest();
		getDataFromNet();
		xiangQingTest.setQiehuanListener(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION);

		initListener();

		LogUtil.i("未完成下载的个数为:" + DownloadService.getDownloadManager(getActivity()).getDownloadingInfos().size());

		// The queue capacity is checked only once, here. With 3 unfinished downloads,
		// isCanDownload becomes false and stays false for this fragment's life, even if a download
		// finishes later.
		if (DownloadService.getDownloadManager(getActivity()).getDownloadingInfos().size() >= 3) { //超过了3个就不允许下载了
			isCanDownload = false;
		}
		initArticleRv();
	}

	/**
	 * 初始化相关咨询
	 */
	private void initArticleRv() {
		// Sets up a vertical list with an empty adapter. mHandle later fills it with the related
		// articles, and a 2-pixel divider in a light colour separates the rows.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRvInformation.setLayoutManager(layoutManager);

		// 初始化Adapter
		mArticleAdapter = new ArticleAdapter(new ArrayList<>());
		mArticleAdapter.setOnItemClickLitener(new ArticleAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
			}
		});

		// 给RV添加分割线
		RecyclerView.ItemDecoration decoration = new DividerLine(1, false);
		((DividerLine) decoration).setSize(2);
		((DividerLine) decoration).setColor(0xfff3f3f3);
		mRvInformation.addItemDecoration(decoration);

		mRvInformation.setAdapter(mArticleAdapter);

	}

	/**
	 * Starts the related-article request; the fragment's other first requests are issued from
	 * initView.
	 */
	private void initOther() {
		getAboutArticleFromNet();
	}

	/**
	 * Requests the related articles for the intent's course id with a GET. On a 200 reply it
	 * parses the body with Gson and hands off to mHandle to update the list.
	 */
	private void getAboutArticleFromNet() {
		HttpUtils httpUtils = new HttpUtils();
		// Sets this HttpUtils instance's cache expiry to 1000 (milliseconds in xUtils).
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.e("http://api.lessons.example/api/lessons/aboutArticle?courseId="
				+ getActivity().getIntent().getExtras().getInt("id"));
		httpUtils.send(
				HttpRequest.HttpMethod.GET,
				"http://api.lessons.example/api/lessons/aboutArticle?courseId="
						+ getActivity().getIntent().getExtras().getInt("id"),
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Only status 200 is parsed. onFailure does nothing, so the article area
						// keeps whatever the layout shows initially.
						if (responseInfo.statusCode == 200) {
							Gson gson = new Gson();
							mAboutArtleListParseBean = gson
									.fromJson(responseInfo.result,
											AboutArtleListParseBean.class);

							// The list is updated through mHandle rather than directly in the
							// callback.
							sendMsg(SHOW_ARTICLE_LIST);
						}
					}
				});
	}

	/**
	 * Posts a bare message with the given code to mHandle.
	 */
	void sendMsg(int pMsgType) {
		Message msg = new Message();
		msg.what = pMsgType;
		mHandle.sendMessage(msg);
	}

	/**
	 * Stores the "second" extra of the returned intent in fullscreen_time, defaulting to -1 when
	 * it is absent. data must not be null, because it is read before anything else.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(">>>>>>.", " data.getStringExtra=" + data.getIntExtra("second", -1));

		fullscreen_time = data.getIntExtra("second", -1);

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Requests the lesson detail for the stored studentId (default 0) and the intent's course id.
	 * The listener then fills the whole header, applies the button states, triggers the comment
	 * load and dismisses the loading dialog.
	 */
	private void getDataFromNet() {
		NetWork network = new NetWork();

		network.getLessonDetail(
				sp.getInt("studentId", 0),
				getActivity().getIntent().getExtras().getInt("id"));

		LogUtil.i("课程id =" + getActivity().getIntent().getExtras().getInt("id"));
		LogUtil.i("studentId =" + sp.getInt("studentId", -1));

		// stuId is what the comment, operate, select and download requests send. It defaults to
		// -1, unlike the 0 used for the detail request just above.
		stuId = sp.getInt("studentId", -1);

		network.setOnInitCourceDetailAndListBeanCompleteListener(new OnInitCourceDetailAndListBeanCompleteListener() {

			public void getCourceDetailAndListBean(
					CourceDetailAndListBean CourceDetailAndListBean) {

				int_time = false;
				LogUtil.i("读取到数据成功" + CourceDetailAndListBean);
				questionLists = CourceDetailAndListBean.getQuestionList();
				// With questions, the quiz fragment starts at question index 0 and is placed into
				// R.id.xiangqing_test. Without them, the defult placeholder view is shown instead.
				if (CourceDetailAndListBean.getQuestionList() != null) {
					xiangQingTest.setQuestionLists(
							CourceDetailAndListBean.getQuestionList(), 0);
					FragmentTransaction transaction = getFragmentManager()
							.beginTransaction();

					// The same fragment is passed as both fragments of the extended transaction,
					// with transition 2.
					FragmentTransactionExtended transactionExtended = new FragmentTransactionExtended(getActivity(), transaction,
							xiangQingTest, xiangQingTest, R.id.xiangqing_test);
					transactionExtended.addTransition(2);
					transactionExtended.commit();

				} else {
					defult.setVisibility(View.VISIBLE);
				}

				mCourceDetailAndListBean = CourceDetailAndListBean;
				// 没有给视频地址时（如首页的banner），播放课程详情里的地址
				if (TextUtils.isEmpty(uri)) {
					uri = mCourceDetailAndListBean.getCourseBase().getUrl();
				}

				// 顶部图片
				ImageLoader.getInstance()
						.displayImage(
								mCourceDetailAndListBean.getCourseBase()
										.getLarge_img(), mVideoImageView);

				// 关于课程
				for (CourseBean bean : CourceDetailAndListBean
						.getAboutCourses()) {
					// The images are added in getAboutCourses() order, which the horizontal click
					// handler relies on when it maps pos back to a course.
					mImagUrls.add(bean.getCourseBase().getSmall_img());
				}

				title.setText(mCourceDetailAndListBean.getCourseBase()
						.getName());

				// Keeps only the text before the first run of whitespace. For example, "A B" shows
				// "A". A blank value leaves the time view as laid out.
				if (!mCourceDetailAndListBean.getCourseLesson()
						.getCreated_time().trim().equals("")) {
					time.setText(mCourceDetailAndListBean.getCourseLesson()
							.getCreated_time().split("\\s+")[0]);
				}

				// Skips the related-courses strip if the fragment has been detached by the time
				// the reply arrives.
				if (getActivity() != null && mImagUrls != null) {
					HorizontalScrollViewAdapter aa = new HorizontalScrollViewAdapter(getActivity(), mImagUrls);
					MyHorizontalScrollView.initDatas(aa);
				}

				title.setText(mCourceDetailAndListBean.getCourseBase()
						.getName());
				viewNum.setText(mCourceDetailAndListBean.getCourseLesson()
						.getViewed_num() + "");
				ToDBC(mCourceDetailAndListBean.getCourseBase().getIntro());

				// Paragraph ends become line breaks and paragraph starts are dropped before HTML
				// rendering. For example, "<p>A</p><p>B</p>" becomes "A<br/>B<br/>".
				String html2 = mCourceDetailAndListBean.getCourseBase()
						.getIntro()

						.replace("</p>", "<br/>");
				Log.e("", "html2=" + html2);
				mContentText.setText(Html.fromHtml(html2.replace("<p>", "")));

				// The download and select labels carry their counts, e.g. "下载 " followed by the
				// download count.
				download.setText("下载 "
						+ mCourceDetailAndListBean.getCourseLesson()
						.getDownload_num());

				selected.setText("选课 "
						+ mCourceDetailAndListBean.getCourseSelectedNum());

				collectionnum.setText(mCourceDetailAndListBean
						.getCourseBase().getCollection_num() + "");
				dianzannum.setText(mCourceDetailAndListBean
						.getCourseBase().getCkgood_num() + "");
				sharenum.setText(mCourceDetailAndListBean.getCourseBase()
						.getShare_num() + "");

				// 评论
				ctreateListView();

				// 相关课程点击
				MyHorizontalScrollView
						.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {

							// pos indexes getAboutCourses(). The tap opens a new
							// WeeklyOneLessonActivity with that course's id and URL, so each tap
							// stacks another detail screen.
							@Override
							public void onClick(View view, int pos) {
								LogUtil.i("点击了横向滚动的第" + pos + "个条目");

								Intent intent = new Intent(getActivity(),
										WeeklyOneLessonActivity.class);
								Bundle bundle = new Bundle();
								bundle.putInt("id",
										mCourceDetailAndListBean
												.getAboutCourses().get(pos)
												.getCourseBase().getId());
								bundle.putString("uri", mCourceDetailAndListBean.getAboutCourses().get(pos).getCourseBase().getUrl());
								intent.putExtras(bundle);

								startActivity(intent);

							}
						});


				// 设置状态值
				String collectionStr = CourceDetailAndListBean
						.getCollection();
				String downloadStr = CourceDetailAndListBean.getDownload();
				String zanStr = CourceDetailAndListBean.getPraise();
				String selectedStr = CourceDetailAndListBean.getSelected();

				LogUtil.i("获取页面状态：  collectionStr=" + collectionStr
						+ "   downloadStr=" + downloadStr + "  zanStr=" + zanStr
						+ "  selectedStr=" + selectedStr + "   ----id="
						+ sp.getInt("studentId", 0));
				LogUtil.i("获取页面状态：  selectedStr=" + selectedStr + " downloadStr"
						+ downloadStr);

				// Each state string is "0" for off and any other value for on. The on state sets
				// the Boolean tag that onClick reads, and selects both the icon and its container.
				if (collectionStr.equals("0")) {
					collection.setTag(false);
					collection.setSelected(false);
					mCollect.setSelected(false);
				} else {
					collection.setTag(true);
					collection.setSelected(true);
					mCollect.setSelected(true);
				}

				if (zanStr.equals("0")) {
					dianzan.setTag(false);
					dianzan.setSelected(false);
					mDianzan.setSelected(false);
				} else {
					dianzan.setTag(true);
					dianzan.setSelected(true);
					mDianzan.setSelected(true);
				}

				// Unlike getCoueseStatuesFromNet, a "0" download state leaves the button
				// background unchanged here, and only a downloaded state sets the lemon-yellow
				// background.
				if (downloadStr.equals("0")) {
					download.setTag(false);
				} else {
					download.setTag(true);
					download.setBackgroundResource(R.drawable.round_bg_lemon_yellow_style);
				}

				// Selection drives ischoosed, which playback, download and commenting all check.
				// The background switches between the light-red select look and the grey one.
				if (selectedStr.equals("0")) {
					ischoosed = false;
					selected.setTag(false);
					selected.setBackgroundResource(R.drawable.round_select_course_bg_light_red_style);
				} else {
					ischoosed = true;
					selected.setTag(true);
					selected.setBackgroundResource(R.drawable.round_bg_download_gray_style);
				}

				// Closes the blocking dialog shown in initView. This is the only place it is
				// dismissed.
				dialog.dismiss();
			}

		});

	}

	/**
	 * Makes no request despite its name. It reapplies the four button states from the already
	 * loaded mCourceDetailAndListBean, which must be non-null. Here a "0" download state gets the
	 * lemon-yellow background and a downloaded one gets grey.
	 */
	private void getCoueseStatuesFromNet() {

		// 设置状态值
		String collectionStr = mCourceDetailAndListBean.getCollection();
		String downloadStr = mCourceDetailAndListBean.getDownload();
		String zanStr = mCourceDetailAndListBean.getPraise();
		String selectedStr = mCourceDetailAndListBean.getSelected();

		LogUtil.i("获取页面状态：  collectionStr=" + collectionStr + "   downloadStr="
				+ downloadStr + "  zanStr=" + zanStr + "   selectedStr="
				+ selectedStr + "   ----id="
				+ sp.getInt("studentId", 0));

		if (collectionStr.equals("0")) {
			collection.setTag(false);
			collection.setSelected(false);
			mCollect.setSelected(false);
		} else {
			collection.setTag(true);
			collection.setSelected(true);
			mCollect.setSelected(true);

		}
		if (zanStr.equals("0")) {
			dianzan.setTag(false);
			dianzan.setSelected(false);
			mDianzan.setSelected(false);
		} else {
			dianzan.setTag(true);
			dianzan.setSelected(true);
			mDianzan.setSelected(true);
		}
		if (downloadStr.equals("0")) {
			download.setTag(false);
			download.setBackgroundResource(R.drawable.round_bg_lemon_yellow_style);
		} else {
			download.setTag(true);
			download.setBackgroundResource(R.drawable.round_bg_download_gray_style);

		}
		if (selectedStr.equals("0")) {
			Log.i("", "未选课");
			ischoosed = false;
			selected.setTag(false);
			selected.setBackgroundResource(R.drawable.round_select_course_bg_light_red_style);
		} else {
			Log.i("", "已选课");
			ischoosed = true;
			selected.setTag(true);
			selected.setBackgroundResource(R.drawable.round_bg_download_gray_style);
		}
	}

	/**
	 * Builds a one-key share dialog with fixed title, text, link and comment values, plus the app
	 * name string, and shows it over the activity. SSO authorization is turned off and the dialog
	 * style is used.
	 */
	private void showShare() {
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setSilent(false);
		oks.setDialogMode();

		// title标题
		oks.setTitle("123");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本
		oks.setText("h");
		// url
		oks.setUrl("http://sharesdk.cn");
		// comment是对这条分享的评论
		oks.setComment("我是");
		// site是分享此内容的网站名称
		oks.setSite(getString(com.chad.library.R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");

		// 启动分享GUI
		oks.show(getActivity());
	}

	private boolean int_time = true;

	/**
	 * Mirrors the controller's last play/stop report: true while playing. onStop and onDestroy set
	 * it to false. timer() skips scheduling when it is false, and onPause only reports and pauses
	 * when it is true.
	 */
	private boolean Stop = true;

	/**
	 * Routes the cover, the action buttons and the comment bar to onClick. The comment field gets
	 * a text watcher and a focus listener that switch the bar between its typing look and its
	 * count look.
	 */
	private void initListener() {
		if (mTvLookMore != null) {
			mTvLookMore.setOnClickListener(this);
		}

		frameLayout.setOnClickListener(this);
		collection.setOnClickListener(this);
		dianzan.setOnClickListener(this);
		share.setOnClickListener(this);
		download.setOnClickListener(this);
		selected.setOnClickListener(this);
		rl_comment.setOnClickListener(this);

		et_comment.addTextChangedListener(new EditChangedListener());

		// While focused, the bar shows a fixed label in white on the red background and hides the
		// bottom icon. On losing focus it shows the comment total in black and brings the icon
		// back.
		et_comment.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					comment_num.setText("评论");
					comment_num.setTextColor(getResources().getColor(
							R.color.white));
					rl_comment
							.setBackgroundResource(R.drawable.round_bg_comment_red_style);
					mCommentBottom.setVisibility(View.GONE);
				} else {
					comment_num.setText("" + total);
					comment_num.setTextColor(getResources().getColor(
							R.color.black));
					mCommentBottom.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	/**
	 * The server's total comment count. The bar shows it whenever the comment field is unfocused.
	 */
	private int total;

	private RelativeLayout rl_comment;
	private TextView comment_num;

	/**
	 * Set from the first page's comment list in ctreateListView. pullUpToRefresh appends later
	 * pages into it before notifying the adapter.
	 */
	private List<Comment> mCommentList;

	/**
	 * The blocking loading dialog created in initView.
	 */
	private Dialog dialog;

	/**
	 * Loads the page now in pageNumber, which onPullUpToRefresh has already incremented. It
	 * appends the result to mCommentList, marks the adapter as not clicked, refreshes the rows and
	 * ends the pull indicator.
	 */
	private void pullUpToRefresh() {

		NetWork netWork = new NetWork();
		netWork.getCourseComment(getActivity().getIntent().getExtras().getInt(
				"id"), stuId, pageNumber, pageSize);
		netWork.setCourseCommetListener(new CourseCommetListener() {

			@Override
			public void getCourseComments(CourseComments courseCommetResult) {
				LogUtil.i("读取到数据成功" + courseCommetResult);

				// An empty page only shows a toast. pageNumber keeps its incremented value, so the
				// next pull asks for the page after it.
				if (courseCommetResult.getCommentList().size() == 0) {
					Toast.makeText(getActivity(), "没有更多数据了", 0).show();
				}

				// 把获取到的数据放到集合中
				mCommentList.addAll(courseCommetResult.getCommentList());

				// 设置是否被点击
				isclick = false;
				// 给类变量赋值
				commentListAdapter.setIsclick(isclick);
				// 通知改变了数据
				commentListAdapter.notifyDataSetChanged();
				mPullToRefreshListView.onRefreshComplete();

			}

		});
	}

	/**
	 * Passed to the comment adapter: true when the list is rebuilt after posting a comment, false
	 * after a page is appended.
	 */
	private boolean isclick = false;

	/**
	 * Requests the current comment page and, when it arrives, builds a new adapter, updates the
	 * total and bar label, picks the pull mode and installs the pull-up paging listener. After a
	 * successful comment, pageNumber is 1 here, so the list restarts from the first page.
	 */
	@SuppressLint("NewApi")
	private void ctreateListView() {


		// Returns early when the fragment is detached, since the request needs the activity's
		// intent for the course id.
		if (getActivity() == null) {
			return;
		}

		NetWork netWork = new NetWork();
		netWork.getCourseComment(getActivity().getIntent().getExtras().getInt(
				"id"), stuId, pageNumber, pageSize);
		netWork.setCourseCommetListener(new CourseCommetListener() {

			@Override
			public void getCourseComments(CourseComments courseCommetResult) {

				// With no comments, the header stays visible so the page above the list still
				// shows.
				if (courseCommetResult.getCommentList().size() == 0) {
					headerView.setVisibility(View.VISIBLE);
				}

				mCommentList = courseCommetResult.getCommentList();

				// 评论
				commentListAdapter = new CommentListAdapter(
						courseCommetResult.getCommentList(), getActivity());

				// 传递是否被点击
				commentListAdapter.setIsclick(isclick);

				myStickyNavLayout2.isfull = false;
				total = courseCommetResult.getCommentTotalNum();
				comment_num.setText("" + total);

				// Pull-up paging is enabled only if the sticky layout's top part is hidden at the
				// moment this reply arrives; the mode is not re-evaluated later.
				if (myStickyNavLayout2.getisTopHidden()) {
					mPullToRefreshListView.setMode(Mode.PULL_UP_TO_REFRESH);
				} else {
					mPullToRefreshListView.setMode(Mode.DISABLED);
				}
				mPullToRefreshListView
						.setOnRefreshListener(new OnRefreshListener2<ListView>() {
							String str = DateUtils.formatDateTime(
									getActivity(),
									System.currentTimeMillis(),
									131584);

							@Override
							public void onPullDownToRefresh(
									PullToRefreshBase<ListView> refreshView) {
								mPullToRefreshListView.onRefreshComplete();
							}

							@Override
							public void onPullUpToRefresh(
									PullToRefreshBase<ListView> refreshView) {
								refreshView.getLoadingLayoutProxy()
										.setRefreshingLabel("正在加载");
								refreshView.getLoadingLayoutProxy()
										.setPullLabel("上拉加载更多");
								refreshView.getLoadingLayoutProxy()
										.setReleaseLabel("释放开始加载");
								Log.i("", "-------------------------------");
								// The page number advances before the request. From page 1, the
								// first pull-up asks for page 2, the next one for page 3.
								pageNumber = pageNumber + 1;
								// Loading starts 800 ms after the gesture, through handlerNew.
								handlerNew.postDelayed(new Runnable() {
									@Override
									public void run() {
										pullUpToRefresh();
									}
								}, 800);

							}
						});
				// Setting a new adapter replaces any earlier rows, so a reload after commenting
				// shows only the first page again.
				mPullToRefreshListView.setAdapter(commentListAdapter);

			}

		});
	}

	/**
	 * Runs once a second on mTimer's thread. It stops mTimer when the whole-second position equals
	 * the whole-second duration, and sends a watch report every tenth second or at the end.
	 */
	public void send() {
		// Both values must be non-zero whole seconds before they are compared, so an unstarted or
		// unprepared player never cancels the timer.
		if (videoView.getCurrentPosition() / 1000 != 0) {
			if (videoView.getDuration() / 1000 != 0) {
				if ((videoView.getCurrentPosition() / 1000) == videoView.getDuration() / 1000) {
					mTimer.cancel();
				}

			}
		}
		Log.e("xjh", "" + videoView.getCurrentPosition() / 1000);
		// && binds tighter than ||. A report fires at 10, 20, 30 s and so on, or whenever position
		// and duration match in whole seconds. At 35 s of a 120 s video nothing is sent; at 40 s
		// it is.
		if (videoView.getCurrentPosition() / 1000 >= 10 && videoView.getCurrentPosition() / 1000 % 10 == 0 || videoView.getCurrentPosition() / 1000 == videoView.getDuration() / 1000) {
			end_time = System.currentTimeMillis();
			// The watch report carries stuId, the course id, the seconds since beain_time, and the
			// position in whole seconds.
			new NetWork(
					"http://api.lessons.example/api/courseStudent/watchCourse?",
					"studentId=" + stuId,
					"&courseId="
							+ getActivity().getIntent().getExtras()
							.getInt("id"),
					"&learnedTimes=" + (end_time - beain_time) / 1000
							+ "&learnedLocation="
							+ videoView.getCurrentPosition() / 1000);
				Log.e("xjh", "http://api.lessons.example/api/courseStudent/watchCourse?studentId=" + stuId
								+ "&courseId="
								+ getActivity().getIntent().getExtras()
								.getInt("id") + "&learnedTimes=" + (end_time - beain_time) / 1000
								+ "&learnedLocation="
								+ videoView.getCurrentPosition() / 1000);
		}
	}

	/**
	 * The "second" value from the last activity result, or -1 when none was supplied.
	 */
	private int fullscreen_time = -1;

	/**
	 * 1 in the normal layout, 0 in full screen. isvis() returns it and the Isvis callback receives
	 * it.
	 */
	private int click = 1;

	Date current_time = new Date();

	/**
	 * Registers a play/stop callback on the controller, then starts a fresh mTimer that calls
	 * send() every second, beginning after one second. If Stop is already false, the new timer is
	 * cancelled at once instead.
	 */
	public void timer() {
		mediaController.setGetImageButton(new MediaController.GetImageButton() {

			@Override
			public void getimagebutton(boolean b) {

				Log.i("", " b====" + b);

				// Stop records the controller's last play state, which the timer start below and
				// onPause rely on.
				Stop = b;

				// On stop, the 10-second reporter is cancelled and one final report is sent. It
				// covers the seconds since beain_time and the current position.
				if (b == false) {
					// 当停止播放时，结束倒计时
					if (timers != null) {
						timers.cancel();
					}

					end_time = System.currentTimeMillis();

					NetWork new_netWork = new NetWork();

					Log.i("", "end_time=" + end_time);
					Log.i("", "beain_time=" + beain_time);

					new_netWork
							.getwatchTimes("http://api.lessons.example/api/courseStudent/watchCourse?"
									+ "studentId="
									+ student_id
									+ "&courseId="
									+ getActivity().getIntent().getExtras()
									.getInt("id") + "&learnedTimes="
									+ (end_time - beain_time) / 1000
									+ "&learnedLocation="
									+ videoView.getCurrentPosition() / 1000);
				}
				// On play, and only while the player is not already playing, the session clock
				// restarts, the server's watch record is initialised and the 10-second reporter
				// begins.
				if ((b == true)) {
					if (!videoView.isPlaying()) {
						beain_time = System.currentTimeMillis();

						NetWork netWork = new NetWork();
						netWork.getInitWatch("http://api.lessons.example/api/courseStudent/InitializeWatchCourse?studentId="
								+ student_id
								+ "&courseId="
								+ getActivity().getIntent().getExtras()
								.getInt("id"));
						watch();
					}

				}
			}
		});
		mTimer = new Timer();
		mTimerTask = new TimerTask() {

			@Override
			public void run() {
				send();
			}
		};

		// A false Stop means playback was reported stopped, so the new timer is cancelled instead
		// of scheduled.
		if (Stop == false) {
			mTimer.cancel();
		} else {
			mTimer.schedule(mTimerTask, 1000, 1000);
		}
	}

	/**
	 * Wall-clock milliseconds. Elapsed seconds are (end_time - beain_time) / 1000, truncated; for
	 * example, 25,500 ms reports 25. beain_time stays 0 until playback first starts, which onPause
	 * checks.
	 */
	private long end_time = 0;
	private long beain_time = 0;
	/**
	 * The studentId from preferences with a default of 0. The watch-report paths send it, while
	 * most other requests send stuId.
	 */
	private int student_id;
	/**
	 * The 10-second watch reporter created by watch(), cancelled on stop, pause and onStop.
	 */
	TimerTask timerTask;
	Timer timers;

	/**
	 * The one-second timer from timer() that drives send().
	 */
	private Timer mTimer;
	private TimerTask mTimerTask;

	/**
	 * Replaces any running reporter with a new Timer that sends a watch report immediately and
	 * then every 10,000 ms. The report carries the seconds since beain_time and the current
	 * position.
	 */
	public void watch() {

		if (timers != null) {
			timers.cancel();
		}
		timers = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {

				end_time = System.currentTimeMillis();

				NetWork new_netWork = new NetWork();
				Log.i("", "student_id=" + student_id);
				Log.e("xjh", "end_time - beain_time=" + (end_time - beain_time) + "    end_time=" + end_time + "   beain_time=" + beain_time);

				// The task runs on the Timer's own thread and can still fire after the fragment
				// detaches. It skips the report when there is no activity to read the course id
				// from.
				if (getActivity() != null)
					new_netWork
							.getwatchTimes("http://api.lessons.example/api/courseStudent/watchCourse?"
									+ "studentId="
									+ student_id
									+ "&courseId="
									+ getActivity().getIntent().getExtras()
									.getInt("id")
									+ "&learnedTimes="
									+ (end_time - beain_time) / 1000
									+ "&learnedLocation="
									+ videoView.getCurrentPosition() / 1000);

			}
		};
		timers.schedule(timerTask, 0, 10000);

	}

	// 发出网络请求
	public void getnet(String type, final ImageButton imagebutton,
					   final TextView textView) {

		// Sends an operate request for the course with the given type suffix. On error code "0" it
		// raises the matching count and marks the button. From the click handlers, "&type=3" is
		// collection, "&type=2" is dianzan and "&type=4" is share. Any other code only shows the
		// server's message.
		NetWork netWork = new NetWork(
				"http://api.lessons.example/api/courseStudent/operateCourse?",
				"studentId=" + stuId, "&courseId="
				+ getActivity().getIntent().getExtras().getInt("id"),
				type);
		// A final copy lets the anonymous listener compare the type after the method returns.
		final String operateType = type;

		netWork.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {

			@Override
			public void getCollectionBtn(CollectionButton collectionButtonResult) {
				if (collectionButtonResult.getError_code().equals("0")) {

					Toast.makeText(getActivity(),
							collectionButtonResult.getMsg(), 0).show();

					// For collection and dianzan, the label and the stored count both rise by one
					// and the label turns white. For share, only the label shows the count plus
					// one.
					if (operateType.equals("&type=3")) {
						collectionnum
								.setText(""
										+ (mCourceDetailAndListBean
										.getCourseBase()
										.getCollection_num() + 1));
						collectionnum.setTextColor(Color.WHITE);
						mCourceDetailAndListBean.getCourseBase()
								.setCollection_num(
										mCourceDetailAndListBean
												.getCourseBase()
												.getCollection_num() + 1);

						imagebutton.setTag(true);
						imagebutton.setSelected(true);

					} else if (operateType.equals("&type=2")) {

						dianzannum
								.setText(""
										+ (mCourceDetailAndListBean
										.getCourseBase()
										.getCkgood_num() + 1));
						dianzannum.setTextColor(Color.WHITE);
						mCourceDetailAndListBean.getCourseBase()
								.setCkgood_num(
										mCourceDetailAndListBean
												.getCourseBase()
												.getCkgood_num() + 1);
						imagebutton.setTag(true);
						imagebutton.setSelected(true);
					} else if (operateType.equals("&type=4")) {
						sharenum.setText(""
								+ (mCourceDetailAndListBean.getCourseBase()
								.getShare_num() + 1));
						imagebutton.setTag(true);
						imagebutton.setSelected(true);
					}

				} else {
					Toast.makeText(getActivity(),
							collectionButtonResult.getMsg(), 0).show();
				}

			}
		});

	}

	/**
	 * Dispatches every view click by id. Most network actions first disable their button and queue
	 * a 5-second re-enable on mClickHandler, which limits rapid repeat requests.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.show_more:
				// Toggles the intro between 4 lines with the expand icon and 7 lines with the
				// collapse icon, flipping the static mState each time.
				switch (mState) {
					case SPREAD_STATE:
						mImageSpread.setBackgroundResource(R.drawable.pull_icon);
						mContentText.requestLayout();
						mContentText.setLines(4);
						mState = SHRINK_UP_STATE;
						mShowMoreTv.setText("更多");
						break;
					case SHRINK_UP_STATE:
						mContentText.setLines(7);
						mContentText.requestLayout();
						mImageSpread.setBackgroundResource(R.drawable.pack_up_icon);
						mState = SPREAD_STATE;
						mShowMoreTv.setText("收起");
						break;
					default:
						break;
				}
				break;
			// The collection tag decides the action. When true, it sends a cancel with type "3"
			// and lowers the count on success. When false, it runs getnet with "&type=3" and marks
			// the button at once, before the reply arrives.
			case R.id.collect:
				// 收藏
				collection.setEnabled(false);
				// Message 0 re-enables the collect button after 5 seconds, whatever the request's
				// outcome.
				mClickHandler.sendEmptyMessageDelayed(0, 5000);
				boolean isSelect = (Boolean) collection.getTag();
				if (isSelect) {
					NetWork cancleNetWork = new NetWork();
					LogUtil.i("studentId=" + stuId + " courseId="
							+ mCourceDetailAndListBean.getCourseBase().getId());
					// Cancels by student id and course id with an empty third argument and type
					// "3", the same type code getnet uses for collection.
					cancleNetWork.cancelStatues(stuId + "",
							mCourceDetailAndListBean.getCourseBase().getId()
									+ "", "", "3");
					cancleNetWork
							.setCancelStatueListener(new CancelStatueListener() {

								@Override
								public void getCancelStatueResult(String result) {
									LogUtil.i("result:" + result);
									// A result with the error code "0" counts as success.
									if (result.contains("\"error_code\":\"0\"")) {
										Toast.makeText(getActivity(), "取消收藏成功",
												0).show();
										collection.setTag(false);
										collection.setSelected(false);
										mCollect.setSelected(false);

										collectionnum
												.setText(""
														+ (mCourceDetailAndListBean
														.getCourseBase()
														.getCollection_num() - 1));
										collectionnum
												.setTextColor(Color.GRAY);
										mCourceDetailAndListBean.getCourseBase()
												.setCollection_num(
														mCourceDetailAndListBean
																.getCourseBase()
																.getCollection_num() - 1);

									} else {
										Toast.makeText(getActivity(), "取消收藏失败",
												0).show();
										collection.setTag(true);
										collection.setSelected(true);
										mCollect.setSelected(true);
									}
								}

							});

				} else {
					// The button is marked selected right away; a failed reply only shows the
					// server's message and does not roll this back.
					getnet("&type=3", collection, collectionnum);
					collection.setTag(true);
					collection.setSelected(true);
					mCollect.setSelected(true);
				}

				break;
			// Works like the collect case with type "2": message 1 re-enables the button, cancel
			// lowers the count, and otherwise getnet raises it.
			case R.id.dianzan:

				// 点赞
				Boolean isDianzan = (Boolean) dianzan.getTag();
				dianzan.setEnabled(false);
				mClickHandler.sendEmptyMessageDelayed(1, 5000);
				if (isDianzan) {
					NetWork cancleNetWork = new NetWork();
					cancleNetWork.cancelStatues(stuId + "",
							mCourceDetailAndListBean.getCourseBase().getId()
									+ "", "", "2");
					cancleNetWork
							.setCancelStatueListener(new CancelStatueListener() {

								@Override
								public void getCancelStatueResult(String result) {
									if (result.contains("\"error_code\":\"0\"")) {
										Toast.makeText(getActivity(), "取消点赞成功",
												0).show();
										dianzan.setTag(false);
										dianzan.setSelected(false);
										mDianzan.setSelected(false);

										dianzannum
												.setText(""
														+ (mCourceDetailAndListBean
														.getCourseBase()
														.getCkgood_num() - 1));
										dianzannum.setTextColor(Color.GRAY);
										mCourceDetailAndListBean.getCourseBase()
												.setCkgood_num(
														mCourceDetailAndListBean
																.getCourseBase()
																.getCkgood_num() - 1);

									} else {
										Toast.makeText(getActivity(), "取消点赞失败",
												0).show();
										dianzan.setTag(true);
										dianzan.setSelected(true);
										mDianzan.setSelected(true);
									}
								}

							});

				} else {
					getnet("&type=2", dianzan, dianzannum);
					dianzan.setTag(true);
					dianzan.setSelected(true);
					mDianzan.setSelected(true);
				}

				break;

			// Disables sharing for 5 seconds (message 2), opens the share dialog, and reports the
			// share with "&type=4" without waiting for the dialog's result.
			case R.id.share:
				share.setEnabled(false);
				mClickHandler.sendEmptyMessageDelayed(2, 5000);
				showShare();
				getnet("&type=4", share, sharenum);
				break;
			// The selected tag decides between selecting and, after confirmation, deselecting.
			// Message 3 re-enables the button after 5 seconds.
			case R.id.selected: {
				selected.setEnabled(false);
				mClickHandler.sendEmptyMessageDelayed(3, 5000);
				Boolean isSelected = (Boolean) selected.getTag();
				LogUtil.i("studentId=  " + stuId + " COURSE_ID="
						+ getActivity().getIntent().getExtras().getInt("id"));
				// 选课
				if (!isSelected) {
					// The select request takes no type suffix, hence the empty last argument.
					NetWork netWork = new NetWork(
							"http://api.lessons.example/api/courseStudent/selectedCourse?",
							"studentId=" + stuId, "&courseId="
							+ getActivity().getIntent().getExtras()
							.getInt("id"), "");

					netWork.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {

						@Override
						public void getCollectionBtn(
								CollectionButton collectionButtonResult) {

							if (collectionButtonResult.getError_code().equals(
									"0")) {

								// After a successful select, the detail is fetched again and
								// replaces mCourceDetailAndListBean. The deselect branch later
								// reads getCourseStudent().getId() from that bean.
								NetWork netWork = new NetWork();
								netWork.getLessonDetail(stuId,

										getActivity().getIntent()
												.getExtras().getInt("id"));

								LogUtil.e("课程id ="
										+ getActivity().getIntent()
										.getExtras()
										.getInt("id"));
								LogUtil.e("studentId =" + sp.getInt("studentId", -1));

								netWork.setOnInitCourceDetailAndListBeanCompleteListener(new OnInitCourceDetailAndListBeanCompleteListener() {
									public void getCourceDetailAndListBean(
											CourceDetailAndListBean courceDetailAndListBean) {
										mCourceDetailAndListBean = courceDetailAndListBean;
										ischoosed = true;
										Toast.makeText(getActivity(), "选课成功！", 0)
												.show();

										selected.setText("已选课 "
												+ mCourceDetailAndListBean
												.getCourseSelectedNum());
										mCourceDetailAndListBean
												.setCourseSelectedNum(mCourceDetailAndListBean
														.getCourseSelectedNum());
										selected.setBackgroundResource(R.drawable.round_bg_download_gray_style);
										selected.setTag(true);
									}
								});

							} else {
								LogUtil.i("this is msg  " + collectionButtonResult.getMsg());
								Toast.makeText(getActivity(), "选课失败", 0).show();
							}

						}
					});

				} else {
					//当判断用户是已选课的状态的时候就发送点击删除选课时的操作
					CustomDialog.Builder builder = new CustomDialog.Builder(
							getActivity());
					builder.setMessage("确定要退选课程么 - -？");
					builder.setTitle("提示");
					// The positive button only closes the dialog; the negative button runs the
					// deselect.
					builder.setPositiveButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();

								}
							});
					builder.setNegativeButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();

									NetWork netWork = new NetWork();
									LogUtil.i("++_----deleteIdsCache:"
											+ getActivity().getIntent().getExtras()
											.getInt("id"));

									// Deletion is keyed by the course-student id from the loaded
									// detail, not by the course id. The bean must therefore hold a
									// course-student record.
									netWork.deleteMyCource(stuId, mCourceDetailAndListBean.getCourseStudent().getId() + "");
									netWork.setOnInitMyCourceDeleteResultCompleteListener(new OnInitMyCourceDeleteResultCompleteListener() {

										@Override
										public void getMydeleteInfoResult(
												MyCourceDeleteResult myCourceDeleteResult) {
											if (("0").equals(myCourceDeleteResult.getError_code())) {
												Toast.makeText(getActivity(), "删除选课成功", 0).show();
												// On error code "0", the label and stored count drop
												// by one and the button returns to its unselected
												// look.
												selected.setText("选课 "
														+ (mCourceDetailAndListBean
														.getCourseSelectedNum() - 1));
												mCourceDetailAndListBean
														.setCourseSelectedNum(mCourceDetailAndListBean
																.getCourseSelectedNum() - 1);
												ischoosed = false;
												selected.setTag(false);
												selected.setBackgroundResource(R.drawable.round_select_course_bg_light_red_style);
											} else {
												Toast.makeText(getActivity(), "删除选课失败！",
														0).show();
											}
										}
									});


								}
							});

					builder.create().show();
				}
				break;
			}
			// Checks storage permission, queue capacity and network type, in that order. On mobile
			// data it asks for confirmation. The download itself needs ischoosed and an unset
			// download tag; the server is told first, and its reply queues the file with
			// mDownloadManager.
			case R.id.down_load: {
				// 下载
				if (PermissionManager.hasPermission(getActivity(), perms)) {

					// 如果已经下载的个数超过了允许下载的，则不允许下载
					if (!isCanDownload) {
						Toast.makeText(getActivity(), "下载队列已满！最多只能下载三个", Toast.LENGTH_SHORT).show();
						return;
					}
					// Types 2 and 3 are the mobile results of GetNetype. Wi-Fi (1), no network
					// (-1) and other types skip the dialog.
					if (GetNetype(getActivity()) == 3 || GetNetype(getActivity()) == 2) {
						final CustomDialog.Builder builder = new CustomDialog.Builder(
								getActivity());
						builder.setMessage("您确认要使用流量下载吗？");
						builder.setTitle("下载提示");
						builder.setPositiveButton("取消下载",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();

									}
								});
						builder.setNegativeButton("确认下载",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
										// ischoosed is checked when the user confirms, not when
										// the dialog opens.
										if (ischoosed) {
											final CourseBase coursebase = mCourceDetailAndListBean
													.getCourseBase();
											DownLoadLessonTypeBean downloadTypeBean = new DownLoadLessonTypeBean();
											downloadTypeBean.setAssembleType(mCourceDetailAndListBean.getCourseLesson().getAssemble_type());
											downloadTypeBean.setDomain(mCourceDetailAndListBean.getCourseBase().getDomain());
											downloadTypeBean.setCycle(mCourceDetailAndListBean.getCourseBase().getCycle());
											downloadTypeBean.setTime_scope(mCourceDetailAndListBean.getCourseLesson().getTime_scope());
											// A true download tag means this lesson is already
											// queued or downloaded, so only a toast is shown.
											if (!(Boolean) download.getTag()) {
												// Type 1 is the download operation for the operate
												// request.
												NetWork netWork_download = new NetWork(
														"http://api.lessons.example/api/courseStudent/operateCourse?",
														"studentId=" + stuId, "&courseId="
														+ getActivity().getIntent()
														.getExtras()
														.getInt("id"),
														"&type=" + 1);
												netWork_download
														.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {

															@Override
															public void getCollectionBtn(
																	CollectionButton collectionButtonResult) {
																Toast.makeText(
																		getActivity(),
																		"已成功加入下载队列", 0)
																		.show();
																// The label shows the stored download count plus
																// one. The stored count itself is not changed.
																download.setText("下载中 "
																		+ (mCourceDetailAndListBean
																		.getCourseLesson()
																		.getDownload_num() + 1));
																download.setBackgroundResource(R.drawable.round_bg_download_gray_style);
																download.setTag(true);
																try {
																	// Queues the lesson file with the student id, course
																	// facts and lesson type. The target path is the file
																	// name inside a fixed external-storage folder. The
																	// callback only updates the label on success.
																	mDownloadManager
																			.addNewDownload(
																					stuId,
																					mCourceDetailAndListBean.getCourseLearningSetting().getPeriod(),
																					mCourceDetailAndListBean.getCourseLesson().getViewed_num(),
																					coursebase.getId(),
																					coursebase.getSmall_img(),
																					Util.lessonType2String(downloadTypeBean.getLessontype()),
																					coursebase.getName(),
																					coursebase.getTeacher_name(),
																					coursebase.getMinutes(),
																					coursebase.getUrl(),
																					coursebase.getFileName(),
																					"/sdcard/zhongqing/"
																							+ coursebase
																							.getFileName(),
																					true,
																					true,
																					new RequestCallBack<File>() {

																						@Override
																						public void onSuccess(
																								ResponseInfo<File> responseInfo) {
																							download.setText("已下载 "
																									+ (mCourceDetailAndListBean
																									.getCourseLesson()
																									.getDownload_num() + 1));
																						}

																						@Override
																						public void onFailure(
																								HttpException error,
																								String msg) {
																						}
																					});
																} catch (Exception e) {
																	// Any exception from queuing is only logged, so the
																	// button still shows the downloading state.
																	LogUtils.e(e.getMessage(),
																			e);
																}
															}
														});
											} else {
												Toast.makeText(getActivity(),
														"您已下载过该课程", 0).show();
											}
										} else {
											Toast.makeText(getActivity(),
													"选课后才能下载！", 0).show();

										}
									}
								});
						builder.create().show();

					} else {

						// The same steps as the confirmed path above, run directly without a
						// dialog.
						if (ischoosed) {
							final CourseBase courseBase = mCourceDetailAndListBean
									.getCourseBase();
							DownLoadLessonTypeBean downloadTypeBean = new DownLoadLessonTypeBean();
							downloadTypeBean.setAssembleType(mCourceDetailAndListBean.getCourseLesson().getAssemble_type());
							downloadTypeBean.setDomain(mCourceDetailAndListBean.getCourseBase().getDomain());
							downloadTypeBean.setCycle(mCourceDetailAndListBean.getCourseBase().getCycle());
							downloadTypeBean.setTime_scope(mCourceDetailAndListBean.getCourseLesson().getTime_scope());

							if (!(Boolean) download.getTag()) {

								NetWork netWork_download = new NetWork(
										"http://api.lessons.example/api/courseStudent/operateCourse?",
										"studentId=" + stuId, "&courseId="
										+ getActivity().getIntent()
										.getExtras()
										.getInt("id"),
										"&type=" + 1);
								netWork_download
										.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {

											@Override
											public void getCollectionBtn(
													CollectionButton collectionButtonResult) {
												Toast.makeText(getActivity(),
														"已成功加入下载队列", 0).show();
												download.setText("下载中 "
														+ (mCourceDetailAndListBean
														.getCourseLesson()
														.getDownload_num() + 1));
												download.setBackgroundResource(R.drawable.round_bg_download_gray_style);
												download.setTag(true);
												try {
													mDownloadManager
															.addNewDownload(
																	stuId,
																	mCourceDetailAndListBean.getCourseLearningSetting().getPeriod(),
																	mCourceDetailAndListBean.getCourseLesson().getViewed_num(),
																	courseBase.getId(),
																	courseBase.getSmall_img(),
																	Util.lessonType2String(downloadTypeBean.getLessontype()),
																	courseBase.getName(),
																	courseBase.getTeacher_name(),
																	courseBase.getMinutes(),
																	courseBase.getUrl(),
																	courseBase.getFileName(),
																	"/sdcard/zhongqing/"
																			+ courseBase
																			.getFileName(),
																	true,
																	true,
																	new RequestCallBack<File>() {

																		@Override
																		public void onSuccess(
																				ResponseInfo<File> responseInfo) {
																			download.setText("已下载 "
																					+ (mCourceDetailAndListBean
																					.getCourseLesson()
																					.getDownload_num() + 1));
																		}

																		@Override
																		public void onFailure(
																				HttpException error,
																				String msg) {
																		}
																	});
												} catch (Exception e) {
													LogUtils.e(e.getMessage(), e);
												}
											}
										});


							} else {
								Toast.makeText(getActivity(), "您已下载过该课程", 0)
										.show();
							}
						} else {
							Toast.makeText(getActivity(), "选课后才能下载！", 0)
									.show();
						}
					}

				} else {
					// Without the permission, the user is told why and the request is issued. The
					// tap is not retried afterwards.
					Toast.makeText(getActivity(), "下载需要打开存储卡权限！", Toast.LENGTH_SHORT).show();
					PermissionManager.executeRequestPermission(getActivity(), perms, REQUEST_CODE);
				}
				break;
			}
			// Tapping the cover starts playback. On mobile data (types 2 and 3) it asks first. In
			// every case ischoosed is required, and the server's watch record is initialised
			// before the video loads.
			case R.id.img:

				if (GetNetype(getActivity()) == 2 || GetNetype(getActivity()) == 3) {
					final CustomDialog.Builder builder = new CustomDialog.Builder(
							getActivity());
					builder.setMessage("您确认要使用流量播放吗？");
					builder.setTitle("播放提示");
					builder.setPositiveButton("取消播放",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();

								}
							});
					builder.setNegativeButton("确认播放",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();

									if (ischoosed) {

										NetWork netWork_initialize_watch = new NetWork();

										netWork_initialize_watch
												.getInitWatch("http://api.lessons.example/api/courseStudent/InitializeWatchCourse?"
														+ "studentId="
														+ student_id
														+ "&courseId="
														+ getActivity()
														.getIntent()
														.getExtras()
														.getInt(
																"id"));

										// The cover is hidden and the progress frame stays visible
										// until onPrepared, while the video URI loads.
										frameLayout.setVisibility(View.GONE);
										videoView.setMediaController(mediaController);
										Uri uri1 = Uri.parse(uri);

										videoView.setVideoURI(uri1);
										videoView.setBackgroundResource(0);
										frameLayout1.setVisibility(View.VISIBLE);

										// Lets the host observe the player as soon as a source is
										// set.
										if (getPlayTime != null) {
											getPlayTime.getplaytime(videoView);
										}
										videoView
												.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

													@Override
													public void onCompletion(MediaPlayer mp) {
														// Completion latches is_equals and is_compylete,
														// shows the cover again and reveals the full
														// controls.
														is_equals = true;
														is_compylete = true;
														frameLayout.setVisibility(View.VISIBLE);
														mediaController.setIsvisible(true);
														mediaController.setProgressVisible();
														mediaController.setVisible(true);
													}
												});

										videoView
												.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

													@Override
													public void onPrepared(MediaPlayer mp) {
														// Hides the loading frame, resumes at the saved
														// position if a course-student record exists, starts
														// playback and stamps beain_time for the watch
														// reports.
														frameLayout1.setVisibility(View.GONE);
														if (mCourceDetailAndListBean.getCourseStudent() != null) {
															// The saved value is multiplied by 1000 for seekTo,
															// so 90 resumes at 90,000 ms.
															videoView.seekTo(mCourceDetailAndListBean.getCourseStudent().getLearned_hour() * 1000);
														}
														mediaController.setMediaPlayer(videoView);
														videoView.start();

														beain_time = System.currentTimeMillis();
														issend = true;

														if (videoView.isPlaying()) {

															if (mCourceDetailAndListBean.getCourseStudent() != null) {
																// The saved position is compared with the course
																// minutes only until the first completion, after
																// which is_equals stays true.
																if (!is_compylete)
																	is_equals = mCourceDetailAndListBean.getCourseStudent().getLearned_hour() >= mCourceDetailAndListBean.getCourseBase().getMinutes();
																// While is_testplay is true, controls are always
																// shown and the 10-second reporter runs. Otherwise
																// the controls follow is_equals, and the seek-free
																// path uses timer(). With no course-student record,
																// controls stay hidden and timer() runs.
																if (is_testplay) {
																	mediaController.setIsvisible(true);
																	mediaController.setProgressVisible();
																	mediaController.setVisible(true);
																	watch();
																} else {
																	if (is_equals) {
																		mediaController.setIsvisible(true);
																		mediaController.setProgressVisible();
																		mediaController.setVisible(true);
																	} else {
																		mediaController.setIsvisible(false);
																		mediaController.setProgressVisible();
																		mediaController.setVisible(false);
																		timer();
																	}
																}
															} else {
																mediaController.setIsvisible(false);
																mediaController.setVisible(false);
																mediaController.setProgressVisible();
																timer();
															}
														}
													}
												});
									} else {
										Toast toast = Toast.makeText(getActivity(), "请选课！", Toast.LENGTH_SHORT);
										toast.setDuration(Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
										toast.show();
									}
								}
							});
					builder.create().show();

				} else {
					if (ischoosed) {
						NetWork netWork_initialize_watch = new NetWork();
						netWork_initialize_watch
								.getInitWatch("http://api.lessons.example/api/courseStudent/InitializeWatchCourse?"
										+ "studentId="
										+ student_id
										+ "&courseId="
										+ getActivity()
										.getIntent()
										.getExtras()
										.getInt("id"));


						frameLayout.setVisibility(View.GONE);
						videoView.setMediaController(mediaController);
						// The local name shadows the uri field, hence this.uri.
						Uri uri = Uri.parse(this.uri);
						videoView.setVideoURI(uri);
						videoView.setBackgroundResource(0);
						frameLayout1.setVisibility(View.VISIBLE);

						if (getPlayTime != null) {
							getPlayTime.getplaytime(videoView);
						}
						videoView
								.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer arg0) {
										is_equals = true;
										is_compylete = true;
										frameLayout.setVisibility(View.VISIBLE);
										mediaController.setIsvisible(true);
										mediaController.setProgressVisible();
										mediaController.setVisible(true);
									}
								});

						videoView
								.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

									@Override
									public void onPrepared(MediaPlayer arg0) {
										frameLayout1.setVisibility(View.GONE);

										// 跳转到上次学习的位置
										if (mCourceDetailAndListBean.getCourseStudent() != null) {
											videoView.seekTo(mCourceDetailAndListBean.getCourseStudent().getLearned_hour() * 1000);
										}
										mediaController.setMediaPlayer(videoView);

										videoView.start();

										beain_time = System
												.currentTimeMillis();
										issend = true;

										if (videoView.isPlaying()) {

											if (mCourceDetailAndListBean.getCourseStudent() != null) {

												// 播放完成
												if (!is_compylete)
													is_equals = mCourceDetailAndListBean.getCourseStudent().getLearned_hour() >= mCourceDetailAndListBean.getCourseBase().getMinutes();
												if (is_testplay) {
													mediaController.setIsvisible(true);
													mediaController.setProgressVisible();
													mediaController.setVisible(true);
													watch();
												} else {
													if (is_equals) {
														// 显示调速进度
														mediaController.setIsvisible(true);
														mediaController.setProgressVisible();
														mediaController.setVisible(true);
													} else {
														mediaController.setIsvisible(false);
														mediaController.setProgressVisible();
														mediaController.setVisible(false);
														timer();
													}
												}
											} else {
												mediaController.setIsvisible(false);
												mediaController.setVisible(false);
												mediaController.setProgressVisible();
												timer();
											}
										}
									}
								});
					} else {
						Toast toast = Toast.makeText(getActivity(), "请选课！", Toast.LENGTH_SHORT);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
						toast.show();
					}
				}

				break;
			// Posts the typed comment when the course is selected and the trimmed text is not
			// empty. The keyboard is hidden right after the request is sent, without waiting for
			// the reply.
			case R.id.ll_comment:
				// 评论
				LogUtil.i("点击了评论布局");

				String commetStr = et_comment.getText().toString().trim();


				if (ischoosed) {
					if (commetStr.equals("")) {
						Toast.makeText(getActivity(), "请输入评论内容", 0).show();
					} else {
						// 发起请求
						NetWork netWork = new NetWork();
						netWork.doingComment(stuId,
								mCourceDetailAndListBean.getCourseBase().getId(), commetStr);
						netWork.setCommentListener(new CommentListener() {

							@Override
							public void getCommentResult(String result) {
								// A result with the error code "0" counts as success. The
								// list is then reloaded from page 1 and the bar is reset to its
								// idle look.
								if (result.contains("\"error_code\":\"0\"")) {
									Toast.makeText(getActivity(), "评论成功", 0)
											.show();
									pageNumber = 1;
									isclick = true;

									ctreateListView();
									et_comment.setText("");
									et_comment.clearFocus();

									comment_num.setTextColor(getResources()
											.getColor(R.color.black));
									rl_comment
											.setBackgroundResource(R.drawable.round_bg_white_style);

								} else {
									Toast.makeText(getActivity(), "评论失败", 0)
											.show();

								}
							}

						});
						// 收起键盘
						KeyBoardCancle();
					}
				} else {
					Toast.makeText(getActivity(), "选课后才能评论！", 0).show();
				}
				break;
			// Toggles between the first two articles and the full list, based on how many rows the
			// adapter holds now. With 5 articles showing 2, the count is 2, which is not above 2,
			// so all 5 show; the next tap sees 5 and trims back to 2.
			case R.id.tv_look_more:
				if (mArticleAdapter != null) {
					if (mAboutArtleListParseBean != null && mAboutArtleListParseBean.getData() != null && mAboutArtleListParseBean.getData().getAboutArticles() != null &&
							mAboutArtleListParseBean.getData().getAboutArticles().size() != 0) {
						if (mArticleAdapter.getItemCount() > 2) {

							mArticleAdapter.setmDataList(mAboutArtleListParseBean.getData().getAboutArticles().subList(0, 2));

							mTvLookMore.setText("展开更多");
						} else {
							mArticleAdapter.setmDataList(mAboutArtleListParseBean.getData().getAboutArticles());
							mTvLookMore.setText("收起");
						}
						mArticleAdapter.notifyDataSetChanged();
					} else {
						mNoArticleRv.setVisibility(View.VISIBLE);
						mTvLookMore.setVisibility(View.GONE);
					}
				}

				break;

		}
	}

	/**
	 * Re-enables the button matching the message code 5 seconds after a click: 0 collect, 1
	 * dianzan, 2 share, 3 selected.
	 */
	private android.os.Handler mClickHandler = new android.os.Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 0:
					collection.setEnabled(true);
					break;
				case 1:
					dianzan.setEnabled(true);
					break;
				case 2:
					share.setEnabled(true);
					break;
				case 3:
					selected.setEnabled(true);
					break;

			}
		}
	};

	// 获取手机网络类型
	static final int mNTTYPECMNET3G = 3;
	/**
	 * Return values of GetNetype. The click handlers compare against the literals 2 and 3 rather
	 * than these names.
	 */
	static final int mNTTYPEWIFI = 1;
	static final int mNTTYPEWAP2G = 2;

	// 获得当前网络的类型 2:2G/3G wap网络, 3:2G/3G net网络, 1:wifi网络,
	public static int GetNetype(Context context) {
		// Returns -1 when there is no active network, 1 for Wi-Fi, and 3 or 2 for mobile depending
		// on the extra info. Any other connection type keeps -1, which callers treat like Wi-Fi
		// and do not prompt.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();

		int netType = -1;
		if (info == null) {
			return netType;
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			netType = mNTTYPEWIFI;

		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			// A mobile network may give no extra info; it then counts as wap.
			if ("cmnet".equalsIgnoreCase(info.getExtraInfo())) {
				netType = mNTTYPECMNET3G;

			} else {
				netType = mNTTYPEWAP2G;
			}
		}
		return netType;
	}

	/**
	 * Lets a host receive the video view each time playback is started from the cover.
	 */
	public interface GetPlayTime {
		public void getplaytime(MyVideoView videoView);
	}

	public void setGetPlayTime(GetPlayTime getPlayTime) {
		this.getPlayTime = getPlayTime;
	}

	/**
	 * Stops both reporting timers and builds the watch report from the current values. If the
	 * video has been reported playing and playback ever began (beain_time not 0), it pauses the
	 * video and sends one final report with fresh elapsed seconds.
	 */
	@Override
	public void onPause() {

		super.onPause();

		if (timers != null) {
			timers.cancel();
		}
		if (mTimer != null) {
			mTimer.cancel();
		}

		// This report uses the end_time and beain_time from before this pause, so its elapsed
		// seconds may be from an earlier report.
		new NetWork(
				"http://api.lessons.example/api/courseStudent/watchCourse?",
				"studentId=" + stuId,
				"&courseId="
						+ getActivity().getIntent().getExtras()
						.getInt("id"),
				"&learnedTimes=" + (end_time - beain_time) / 1000
						+ "&learnedLocation="
						+ videoView.getCurrentPosition() / 1000);

		// beain_time is 0 until onPrepared first runs, so a page whose video never started sends
		// no final report.
		if (Stop && beain_time != 0) {

			videoView.pause();

			end_time = System.currentTimeMillis();

			NetWork new_netWork = new NetWork();

			new_netWork
					.getwatchTimes("http://api.lessons.example/api/courseStudent/watchCourse?"
							+ "studentId="
							+ sp.getInt("studentId", 0)
							+ "&courseId="
							+ getActivity().getIntent().getExtras()
							.getInt("id")
							+ "&learnedTimes="
							+ (end_time - beain_time) / 1000
							+ "&learnedLocation="
							+ videoView.getCurrentPosition() / 1000);
		}

	}

	/**
	 * Pauses playback, cancels both timers and clears Stop before the platform's onStop, so a
	 * later timer() call will not schedule reporting until the controller reports play again.
	 */
	@Override
	public void onStop() {

		videoView.pause();

		if (timers != null) {
			timers.cancel();
		}
		if (mTimer != null) {
			mTimer.cancel();
		}
		Stop = false;

		super.onStop();
	}

	/**
	 * Pauses the video and clears Stop; the timers are not touched here.
	 */
	@Override
	public void onDestroy() {

		videoView.pause();
		Stop = false;
		super.onDestroy();
	}

	@Override
	public void onResume() {

		super.onResume();

	}

	/**
	 * Counts runs of the runnable below.
	 */
	private int mills = 0;

	/**
	 * Reposts itself every second until mills reaches 2, then dismisses the dialog and resets the
	 * count. The first run sets 1 and the second sets 2, so the third run, about 2 seconds after
	 * the first, closes the dialog.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (mills < 2) {
				mills++;
				handler2.postDelayed(runnable, 1000);

			} else if (mills >= 2) {
				dialog.dismiss();
				mills = 0;
				handler2.removeCallbacks(runnable);
			}

		}
	};
	private Handler handler2 = new Handler();

	public void setIsVisibleListener(IsVisibleListener isVisibleListener) {
		this.isVisibleListener = isVisibleListener;
	}

	/**
	 * Returns a copy with code 12288 turned into 32, and every char from 65281 to 65374 lowered by
	 * 65248; for example, 65313 becomes 65. Other chars are kept, and null gives an empty string.
	 */
	public String ToDBC(String input) {
		if (input != null) {
			char[] c = input.toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] == 12288) {
					c[i] = (char) 32;
					continue;
				}
				if (c[i] > 65280 && c[i] < 65375)
					c[i] = (char) (c[i] - 65248);
			}
			return new String(c);
		} else {
			return "";
		}

	}

	/**
	 * Host callback type for visibility changes, stored through setIsVisibleListener.
	 */
	public interface IsVisibleListener {
		public void getIsVisible(boolean isVisible);
	}

	private boolean isOrationvertior = true;

	public void setIsvis(Isvis isvis) {
		this.isvis = isvis;
	}

	/**
	 * Hides the soft keyboard using the decor view's window token. It does nothing if there is no
	 * input manager or the decor view does not exist yet.
	 */
	public void KeyBoardCancle() {

		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if ((imm != null) && (getActivity().getWindow().peekDecorView() != null)) {
			imm.hideSoftInputFromWindow(getActivity().getWindow()
					.peekDecorView().getWindowToken(), 0);
		}
	}

	View pad;
	private ImageView mCommentBottom;
	private RelativeLayout mNoCourseRv;

	/**
	 * While the intro text is touched, the parent is asked not to intercept, so its own scrolling
	 * works inside the list; the request is lifted on ACTION_UP. Returning false leaves the event
	 * to the TextView.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (v.getId()) {
			case R.id.tv_lesson_introduce:
				v.getParent().requestDisallowInterceptTouchEvent(true);

				if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getParent()
							.requestDisallowInterceptTouchEvent(false);
				}
				break;
		}

		return false;
	}

	/**
	 * Fills the related-article list on SHOW_ARTICLE_LIST. A missing reply or list shows the empty
	 * view and hides "look more". More than 2 articles shows the first 2 with "look more"; 0 to 2
	 * shows them all, and 0 also shows the empty view.
	 */
	public Handler mHandle = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case SHOW_ARTICLE_LIST:
					if (mAboutArtleListParseBean == null
							|| mAboutArtleListParseBean.getData() == null
							|| mAboutArtleListParseBean.getData()
							.getAboutArticles() == null) {

						mNoArticleRv.setVisibility(View.VISIBLE);
						mTvLookMore.setVisibility(View.GONE);
						return;
					}
					// With 3 articles, subList(0, 2) shows the first two and "look more" appears.
					// With 2, both show and "look more" keeps its layout visibility.
					if (mAboutArtleListParseBean.getData().getAboutArticles().size() > 2) {
						mTvLookMore.setVisibility(View.VISIBLE);
						mArticleAdapter
								.setmDataList(mAboutArtleListParseBean.getData()
										.getAboutArticles().subList(0, 2));
					} else {
						if (mAboutArtleListParseBean.getData()
								.getAboutArticles().size() == 0) {
							mNoArticleRv.setVisibility(View.VISIBLE);
							mTvLookMore.setVisibility(View.GONE);
						}
						mArticleAdapter
								.setmDataList(mAboutArtleListParseBean.getData()
										.getAboutArticles());
					}
					mArticleAdapter.notifyDataSetChanged();

					break;

				default:
					break;
			}

		}
	};

	/**
	 * The quiz questions from the detail reply. isclick reuses them to show later questions.
	 */
	private List<QuestionList> questionLists;

	/**
	 * Called by the quiz fragment when it switches questions. A new quiz fragment is created and,
	 * after 300 ms, given the stored questions starting at num + 1 and swapped into
	 * R.id.xiangqing_test; num 0 continues at index 1.
	 */
	@Override
	public void isclick(final int num) {
		xiangQingTest = new XiangQingTest();

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				xiangQingTest.setQuestionLists(questionLists, num + 1);
				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();

				FragmentTransactionExtended transactionExtended = new FragmentTransactionExtended(getActivity(), transaction,
						xiangQingTest, xiangQingTest,
						R.id.xiangqing_test);
				transactionExtended.addTransition(2);
				transactionExtended.commit();

			}
		}, 300);

		// The listener is set on the new instance immediately, before the delayed swap adds it, so
		// that fragment can report the next switch.
		xiangQingTest.setQiehuanListener(this);

	}

	/**
	 * The studentId from preferences with a default of -1. The comment, operate, select, deselect
	 * and download requests all send it.
	 */
	private int stuId;
	private String stuIdStr;


	/**
	 * Keeps the comment bar in its typing look while the user edits. Both branches show the fixed
	 * label and hide the bottom icon, and non-empty text also sets the red background.
	 */
	private class EditChangedListener implements TextWatcher {
		private CharSequence temp;// 监听前的文本
		private int editStart;// 光标开始位置
		private int editEnd;// 光标结束位置
		private final int charMaxNum = 10;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

			LogUtil.i("输入文本之前的状态");
			temp = s;

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			LogUtil.i("输入文字中的状态，count是一次性输入字符数");

			// Reads the field's whole trimmed text rather than the changed range, so a
			// whitespace-only entry counts as empty.
			String commetStr = et_comment.getText().toString().trim();
			if ("".equals(commetStr)) {
				// 如果输入的评论内容为空,则恢复原状
				LogUtil.i("输入文字为空");
				comment_num.setText("评论");
				mCommentBottom.setVisibility(View.GONE);
			} else {
				comment_num.setText("评论");
				rl_comment
						.setBackgroundResource(R.drawable.round_bg_comment_red_style);
				mCommentBottom.setVisibility(View.GONE);
			}

		}

		@Override
		public void afterTextChanged(Editable s) {
			LogUtil.i("输入文本之后的状态");
		}
	}


}
