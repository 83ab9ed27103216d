package com.welrarex.sxln.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.application.App;
import com.welrarex.database.R;
import com.welrarex.fragment.WeeklyOneLesson;

/**
 * 课程详情（视频课）：承载 WeeklyOneLesson，并提供它从本页面查找的底部评论栏
 * (comment_num, et_comment_content, ll_comment, iv_comment_bottom)。
 * Extras: "id" (int, course id) and "uri" (String, video address or local file) are read by the
 * fragment; "title" (String, course name) is optional and shown in the title bar.
 */
public class WeeklyOneLessonActivity extends FragmentActivity implements WeeklyOneLesson.Isvis {

	private static final String TAG_LESSON = "WeeklyOneLesson";

	private WeeklyOneLesson mWeeklyOneLesson;
	private View mTitleBar;
	private View mCommentBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The comment bar must be in place before the fragment creates its view, because the
		// fragment looks it up through this activity.
		setContentView(R.layout.activity_weekly_one_lesson);
		PgyCrashManager.register(this);

		mTitleBar = findViewById(R.id.weekly_one_lesson_title_bar);
		mCommentBar = findViewById(R.id.weekly_one_lesson_comment_bar);
		findViewById(R.id.show_lesson_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.show_lesson_title)).setText(
				title != null && title.length() != 0 ? title : "课程详情");

		// This runs on every creation, including re-creation after a configuration change, so the
		// course shown here is the one recorded as last opened.
		saveHistory();

		// The platform fragment manager keeps the fragment across a re-creation; the full-screen
		// listener is set again either way.
		mWeeklyOneLesson = (WeeklyOneLesson) getFragmentManager().findFragmentByTag(TAG_LESSON);
		if (mWeeklyOneLesson == null) {
			mWeeklyOneLesson = new WeeklyOneLesson();
			getFragmentManager().beginTransaction()
					.replace(R.id.weekly_one_lesson_container, mWeeklyOneLesson, TAG_LESSON).commit();
		}
		mWeeklyOneLesson.setIsvis(this);
	}

	/**
	 * 记录最近打开的课程，首页据此显示“上次观看”并可直接回到该课程。
	 */
	private void saveHistory() {
		// Without extras nothing is written, and any earlier history entry is kept.
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			return;
		}
		String title = extras.getString("title");
		SharedPreferences sp = getSharedPreferences("play", Context.MODE_PRIVATE);
		// A missing id is stored as 0 and a missing address as an empty string. commit writes
		// synchronously, so the entry is stored before the page goes on.
		sp.edit()
				.putBoolean("history", true)
				.putInt("history_id", extras.getInt("id"))
				.putString("history_url", extras.getString("uri", ""))
				.putString("history_name", title != null ? title : "")
				.commit();
	}

	/**
	 * 0: the video went full screen, so the title bar and the comment bar are hidden; 1: back to
	 * portrait, both are shown again.
	 */
	@Override
	public void getIsvis(int click) {
		// Any value other than 0 shows the bars.
		int visibility = click == 0 ? View.GONE : View.VISIBLE;
		mTitleBar.setVisibility(visibility);
		mCommentBar.setVisibility(visibility);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Starts the application's service again each time this page comes back after being
		// stopped.
		startService(((App) getApplication()).intents);
	}
}
