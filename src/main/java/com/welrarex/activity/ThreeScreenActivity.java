/*
 * Plays a course page full screen in a WebView, with a back button that forces portrait before
 * closing. The page address comes from the uri extra. When that is empty, it comes from a
 * lesson-detail request keyed by the stored student id and the int id extra, whose listener loads
 * the returned course URL. The WebView is reloaded on every pause and destroyed with the activity.
 * The inner chrome client shares xCustomView and xCustomViewCallback with the activity to swap
 * between the page and a full-screen video view, changing orientation on each swap.
 */
package com.welrarex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.database.R;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;

/**
 * 全屏播放视频
 */
@SuppressLint("NewApi")
public class ThreeScreenActivity extends Activity {

	private WebView mWebView;
	private ImageView imageview;
	/**
	 * Custom view currently shown by the chrome client, or null when none is shown; it also serves
	 * as the full-screen flag.
	 */
	private View xCustomView;
	private CustomViewCallback xCustomViewCallback;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.three_screen);
		PgyCrashManager.register(this);

		/**
		 * 全屏
		 */
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mWebView = (WebView) findViewById(R.id.wv_visual_course);
		mWebView.setWebChromeClient(new WebChromeClient());
		imageview = (ImageView) findViewById(R.id.fanhui);
		imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				finish();
			}
		});
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		/**
		 * webview setting
		 */
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // js允许弹窗
		webSettings.setAllowFileAccess(true); // 允许文件访问
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
		webSettings.setJavaScriptEnabled(true);
		webSettings.setMediaPlaybackRequiresUserGesture(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		LogUtil.i("课件的url为：" + getIntent().getExtras().getString("uri"));
		if (TextUtils.isEmpty(getIntent().getExtras().getString("uri"))) {
			// 没有给课件地址时（如首页的banner），加载课程详情里的地址
			NetWork netWork = new NetWork();
			// The listener receives the course detail, and its course base URL is what gets
			// loaded. A missing Studentid or id both fall back to 0.
			netWork.setOnInitCourceDetailAndListBeanCompleteListener(detail -> mWebView.loadUrl(detail.getCourseBase().getUrl()));
			netWork.getLessonDetail(getSharedPreferences("Login", MODE_PRIVATE).getInt("Studentid", 0), getIntent().getExtras().getInt("id"));
		} else {
			mWebView.loadUrl(getIntent().getExtras().getString("uri"));
		}
		webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON);

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;// 网页中的链接，WebView有两种不同的操作模式(setWebViewClient(WebViewClient
								// ))--WebViewClient
								// 接管或WebChromeClient 接管，默认为false，则url继续加载，true则拦截
			}
		});
	}
	

	

	@Override
	protected void onPause() {
		// Reloads the current page each time the activity pauses, so returning to it shows the
		// page from its start.
		mWebView.reload();
		super.onPause();
	}


	@Override
	protected void onDestroy() {
		mWebView.destroyDrawingCache();
		// After destroy() the WebView must not be touched again, which is why this runs before
		// super.onDestroy().
		mWebView.destroy();
		super.onDestroy();
	}

	public class myWebChromeClien extends WebChromeClient {
		private View xprogressvideo;

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// 如果已有视图存在，立即结束新的视图
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			// The orientation change and hiding of the page happen before the duplicate check, so
			// they also apply when a second view is refused.
			mWebView.setVisibility(View.INVISIBLE);

			if (xCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}

			xCustomView = view;
			xCustomViewCallback = callback;
		}

		@Override
		public void onHideCustomView() {
			if (xCustomView == null)// 不是全屏播放状态
				return;

			// Hide the custom view.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			xCustomView.setVisibility(View.GONE);

			// The field is cleared before the callback runs, so a nested hide call sees null and
			// returns early.
			xCustomView = null;
			xCustomViewCallback.onCustomViewHidden();
			mWebView.setVisibility(View.VISIBLE);

		}

		@Override
		public View getVideoLoadingProgressView() {

			// Inflated once and cached, so every later call returns the same progress view.
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater
						.from(ThreeScreenActivity.this);
				xprogressvideo = inflater.inflate(
						R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}
	}

	
}
