/*
 * Shows the user's saved items on three tabs, video, article and test, that share one fragment
 * container. onCreate loads the layout, and initView places the video fragment and wires the tab
 * labels. onClick swaps the fragment in the container and calls changeColor to move the red label
 * and underline from the old tab to the new one. mCurrentFragment holds the tab on screen, and it
 * is read before it is updated because changeColor needs the old value.
 */
package com.welrarex.sxln.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.database.R;
import com.welrarex.sxln.fragment.ArticleCollectFragment;
import com.welrarex.sxln.fragment.QuestionCollectFragment;
import com.welrarex.sxln.fragment.VideoCollectFragment;

/**
 * 我的收藏
 */
public class CollectActivity extends FragmentActivity implements View.OnClickListener{

	private TextView mEditTv, mVideoTv, mArticleTv, mTestTv;
	private ImageView mBackBtn;
	private View mVideoIndicator, mArticleIndicator, mTestIndicator;
	
	private final int VIDEO_FRAGMENT = 0;
	private final int ARTICLE_FRAGMENT = 1;
	private final int TEST_FRAGMENT = 2;
	/**
	 * Starts at VIDEO_FRAGMENT because initView puts the video fragment in the container first; it
	 * must keep matching the fragment on screen.
	 */
	private int mCurrentFragment = 0;
	
	/**
	 * Begun when the activity object is built and committed once, in initView; a committed
	 * transaction cannot be reused, so onClick begins its own.
	 */
	FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
	/**
	 * Kept as a field, so going back to the video tab reuses this instance, while onClick creates
	 * new article and question fragments on every click.
	 */
	VideoCollectFragment videoFragment = new VideoCollectFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口特征：隐藏标题栏
		setContentView(R.layout.activity_collect);
		PgyCrashManager.register(this);
		initView();
	}

	private void initView() {

		transaction.replace(R.id.collect_fragment_container, videoFragment);
		transaction.commit();
		
		mBackBtn = (ImageView)findViewById(R.id.sec_back);
		mEditTv = (TextView)findViewById(R.id.collect_edit);
		mVideoTv = (TextView)findViewById(R.id.collect_video);
		mArticleTv = (TextView)findViewById(R.id.collect_article);
		mTestTv = (TextView)findViewById(R.id.collect_test);
		mVideoIndicator = findViewById(R.id.collect_video_indicator);
		mArticleIndicator = findViewById(R.id.collect_article_indicator);
		mTestIndicator = findViewById(R.id.collect_test_indicator);
		
		mBackBtn.setOnClickListener(this);
		mEditTv.setOnClickListener(this);
		mArticleTv.setOnClickListener(this);
		mVideoTv.setOnClickListener(this);
		mTestTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		ArticleCollectFragment articleFragment = new ArticleCollectFragment();
		QuestionCollectFragment questionFragment  = new QuestionCollectFragment();
		
		// Clicks on the edit label match no case and fall through to default, which does nothing
		// here.
		switch (v.getId()) {
		case R.id.sec_back:	// 返回
			finish();
			break;
		case R.id.collect_video:	// 视频收藏
			// Returning here leaves the fresh transaction uncommitted, so tapping the tab already
			// shown changes nothing.
			if(mCurrentFragment == VIDEO_FRAGMENT){
				return;
			}else{
				mEditTv.setText("编辑");
				// Called before mCurrentFragment is reassigned because changeColor needs the
				// outgoing tab; going from article (1) to test (2) it turns the article label
				// black and shows the test underline.
				changeColor(mCurrentFragment, VIDEO_FRAGMENT);
				mCurrentFragment = VIDEO_FRAGMENT;
				transaction.replace(R.id.collect_fragment_container, videoFragment);
				transaction.commit();
			}
			break;
		case R.id.collect_article:	// 文章收藏
			if(mCurrentFragment == ARTICLE_FRAGMENT){
				return;
			}else{
				mEditTv.setText("编辑");
				changeColor(mCurrentFragment, ARTICLE_FRAGMENT);
				mCurrentFragment = ARTICLE_FRAGMENT;
				transaction.replace(R.id.collect_fragment_container, articleFragment);
				transaction.commit();
			}
			break;
		case R.id.collect_test:	// 测试收藏
			if(mCurrentFragment == TEST_FRAGMENT){
				return;
			}else{
				mEditTv.setText("编辑");
				changeColor(mCurrentFragment, TEST_FRAGMENT);
				mCurrentFragment = TEST_FRAGMENT;
				transaction.replace(R.id.collect_fragment_container, questionFragment);
				transaction.commit();
			}
			break;
			
		default:
			break;
		}
	}
	/**
	 * 切换背景色和下标
	 * @param before
	 * @param now
	 */
	private void changeColor(int before, int now){
		// 改变视频名称颜色
		if(before == VIDEO_FRAGMENT){
			// Each branch takes now to be one of the other two tabs, and its else picks the last
			// one; with before 0 and now 2, the video label turns default_black and its indicator
			// is hidden, now is not 1, so the test label turns focus_red. onClick returns before
			// calling this when before would equal now.
			mVideoTv.setTextColor(getResources().getColor(R.color.default_black));
			mVideoIndicator.setVisibility(View.GONE);
			if(now == ARTICLE_FRAGMENT){
				mArticleTv.setTextColor(getResources().getColor(R.color.focus_red));
				mArticleIndicator.setVisibility(View.VISIBLE);
			}else{
				mTestTv.setTextColor(getResources().getColor(R.color.focus_red));
				mTestIndicator.setVisibility(View.VISIBLE);
			}
		}
		// 改变文章名称颜色
		if(before == ARTICLE_FRAGMENT){
			mArticleTv.setTextColor(getResources().getColor(R.color.default_black));
			mArticleIndicator.setVisibility(View.GONE);
			if(now == VIDEO_FRAGMENT){
				mVideoTv.setTextColor(getResources().getColor(R.color.focus_red));
				mVideoIndicator.setVisibility(View.VISIBLE);
			}else{
				mTestTv.setTextColor(getResources().getColor(R.color.focus_red));
				mTestIndicator.setVisibility(View.VISIBLE);
			}
		}
		// 改变测试名称颜色
		if(before == TEST_FRAGMENT){
			mTestTv.setTextColor(getResources().getColor(R.color.default_black));
			mTestIndicator.setVisibility(View.GONE);
			if(now == VIDEO_FRAGMENT){
				mVideoTv.setTextColor(getResources().getColor(R.color.focus_red));
				mVideoIndicator.setVisibility(View.VISIBLE);
			}else{
				mArticleTv.setTextColor(getResources().getColor(R.color.focus_red));
				mArticleIndicator.setVisibility(View.VISIBLE);
			}
		}
	}
}
