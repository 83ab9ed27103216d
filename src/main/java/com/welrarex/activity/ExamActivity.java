/*
 * Runs a timed exam: onCreate picks a source from the "from" extra, getClassExamData fetches the
 * paper, and its callback starts a one-second countdown, configures the answer-card footer
 * (examFoot) and shows the first question fragment. Each question fragment reports back through
 * IsRight (move to the next page) and QuestionNum (question answered or cleared). Those callbacks
 * update shared state that examFoot reads: the pagno/page cursors, the question_num index list,
 * count, the chosen answers in maps and the marks in biaoji. A tap on the answer card builds a
 * fresh fragment with its own callbacks, and jump_pagno retargets the cursor once. When the
 * countdown reaches zero the paper is submitted once and the result screen opens.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.adapter.CardAdapter;
import com.welrarex.adapter.CardAdapter.Position;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClazzExamAnswer;
import com.welrarex.bean.ClazzExamss;
import com.welrarex.bean.PaperSubmitResult;
import com.welrarex.database.R;
import com.welrarex.fragment.MyExamFoot;
import com.welrarex.fragment.MyExamFoot.GetAdapter;
import com.welrarex.fragment.MyExamFoot.GetDaTiNum;
import com.welrarex.fragment.Test_Pager;
import com.welrarex.fragment.Test_Pager.Chooses;
import com.welrarex.fragment.Test_Pager.IsRight;
import com.welrarex.fragment.Test_Pager.QuestionBiaoji;
import com.welrarex.fragment.Test_Pager.QuestionNum;
import com.welrarex.inteface.CourseExamListener;
import com.welrarex.inteface.PaperSubmitListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.ActivityManager;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ExamActivity extends Activity implements IsRight, QuestionNum {
	private Test_Pager Test_Pager;
	/**
	 * Page index for forward navigation; getIsRight increments it before building the next
	 * fragment.
	 */
	private int page = 0;
	/**
	 * Starts at -1 so the first getQuestionNum increment lands on index 0, the first question.
	 */
	private int pagno = -1;
	/**
	 * Last marked index, remembered so a later -1 "unmark" report knows which entry to drop.
	 */
	private int biaji_index;
	/**
	 * Answer-card target, consumed by the next QuestionNum or IsRight callback and reset to -1 so
	 * it retargets the cursor only once.
	 */
	private int jump_pagno = -1;
	/**
	 * Indexes of answered questions; the contains checks keep each index once. It is shared by
	 * reference with the first fragment and examFoot.
	 */
	private List<Integer> question_num = new ArrayList<Integer>();
	private List<Integer> biaoji = new ArrayList<Integer>();
	private List<String> xuanxiang = new ArrayList<String>();
	/**
	 * Chosen answers keyed by question position as a string; putAll merges, so a later choice for
	 * a position overwrites the earlier one.
	 */
	private Map<String, String> maps = new HashMap<String, String>();
	public ClassExamInfoBase ClassExamInfoBase;
	private String mesage = "";
	public ActivityManager manager = ActivityManager.getActivityManager(this);
	private TextView show_exam_time;
	Handler handler = new Handler();
	private final static long TIME = 1000;
	/**
	 * Remaining seconds, limited time minus already used time.
	 */
	private int time;
	private SharedPreferences sp;
	private MyExamFoot examFoot;
	/**
	 * Passed to fragments as their b flag; getIsRight sets it false when a fragment reports false.
	 */
	private boolean is_tiao_zhuan = true;
	/**
	 * Seconds spent in this session, sent as the used time on submit.
	 */
	public int total_time = 0;
	private int testpaper_id;
	public TextView dati_num;
	private RelativeLayout rl_statue;
	/**
	 * Index of the last question (question count - 1), the cap below which count may still grow.
	 */
	public int size;
	private int count;
	/**
	 * Guards the submission so later ticks at or below zero do not submit again.
	 */
	private boolean submitted;
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try {
				// Reposting first keeps the clock ticking even if a later step throws, since the
				// catch swallows it.
				handler.postDelayed(this, TIME);
				// Once time goes negative the label stays at 00:00 instead of showing a negative
				// clock.
				if (time >= 0) {
					show_exam_time.setText(getCountTime(time));
				} else {
					show_exam_time.setText("00:00");
				}

				time--;
				total_time++;
				Log.e("", "total_time=" + total_time);
				// The paper is submitted once, on the first tick with time <= 0. The result
				// callback then removes the runnable.
				if (time <= 0 && !submitted) {
					submitted = true;
					NetWork work = new NetWork();
					work.submitPaper(sp.getInt("Studentid", -1), testpaper_id,
							total_time);
					work.setPaperSubmitListener(new PaperSubmitListener() {

						@Override
						public void getPaperSubmitResult(PaperSubmitResult paper) {
							mesage = "" + paper.getScore();
							Intent intent = new Intent(ExamActivity.this,
									TestResult.class);
							intent.putExtra("name",
									sp.getString("username", "未登录"));
							intent.putExtra("fenshu", "" + mesage);
							intent.putExtra("datika", "yes");
							intent.putExtra("score", mesage);
							intent.putExtra("usedTime", paper.getUsedTime() + "");
							intent.putExtra("testpaper_id", testpaper_id + "");
							// Request code 1 is handled in onActivityResult.
							startActivityForResult(intent, 1);
							handler.removeCallbacks(runnable);
							finish();
						}
					});
				}

				Log.i("ExamActivity", "time2=" + time);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Total question count, the denominator of the "answered/total" label.
	 */
	public int zongshu;

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Reads the platform dimen "status_bar_height"; returns 0 when the resource id is not found.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	private Set<Integer> mCollectionList = new HashSet<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow();
		setContentView(R.layout.activity_exam);
		PgyCrashManager.register(this);
		manager.putActivity(this);
		sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
		show_exam_time = (TextView) findViewById(R.id.show_exam_time);
		dati_num = (TextView) findViewById(R.id.dati_num);
		// Created before getClassExamData runs, because that method and its callback write
		// examFoot fields.
		examFoot = new MyExamFoot();
		// true hides the answered-count label, false shows it.
		examFoot.setGetDaTiNum(new GetDaTiNum() {

			@Override
			public void getdati_num(boolean num) {
				if (num == true) {
					dati_num.setVisibility(View.GONE);
				} else {
					dati_num.setVisibility(View.VISIBLE);
				}
			}
		});
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.exam_foot, examFoot);
		transaction.commit();
		findViewById(R.id.show_exam_goback).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// "class" loads type 1, "lesson" type 2, "exam" type 0; any other or missing value loads
		// nothing, so the countdown is never posted.
		String from = getIntent().getStringExtra("from");
		if ("class".equals(from)) {
			getClassExamData(1);
		} else if ("lesson".equals(from)) {
			getClassExamData(2);
		} else if ("exam".equals(from)) {
			getClassExamData(0);
		}

		Log.i("", "question_num=" + question_num.size());
	}

	/**
	 * 获取班级 考试信息
	 * 
	 * @param id
	 */
	public void getClassExamData(int id) {
		// Type 1 reads the "class_id" extra, types 0 and 2 read "courseId"; the type also goes to
		// examFoot.what as a string.
		NetWork work = new NetWork();
		Log.i("", "");
		int class_id = 0;
		if (id == 1) {
			class_id = getIntent().getExtras().getInt("class_id");
			examFoot.what = id+"";
		} else if (id == 0) {
			class_id = getIntent().getExtras().getInt("courseId");
			examFoot.what = id+"";
		} else {
			class_id = getIntent().getExtras().getInt("courseId");
			examFoot.what = id+"";
		}
		work.getExamInfo(class_id, sp.getInt("Studentid", -1), id);
		work.setCourseExamListener(new CourseExamListener() {

			@Override
			public void getCourseExamInfo(
					final ClassExamInfoBase classExamInfoBase) {
				ClassExamInfoBase = classExamInfoBase;
				// With 20 questions, size is 19.
				size = classExamInfoBase.getTestPaper().getQuestionAbout()
						.getQuestions().getQuestion().size() - 1;
				// For example limited 3600 and used 600 give 3000 seconds, shown as 50:00.
				time = classExamInfoBase.getTestPaper().getLimited_time()
						- classExamInfoBase.getTestPaper().getUsed_time();
				// The countdown starts only here, once the remaining time is known.
				handler.postDelayed(runnable, TIME);
				testpaper_id = classExamInfoBase.getTestPaper()
						.getTestpaper_id();
				examFoot.setId(sp.getInt("Studentid", -1), testpaper_id,
						classExamInfoBase.getTestPaper().getQuestionAbout()
								.getQuestions().getQuestion().size() - 1);
				zongshu = classExamInfoBase.getTestPaper().getQuestionAbout()
						.getQuestions().getQuestion().size();
				Test_Pager = new Test_Pager();
				Test_Pager.classExamInfoBases = classExamInfoBase;
				Test_Pager.setQuestionNum(ExamActivity.this);
				Test_Pager.b = is_tiao_zhuan;
				setBiaoji(Test_Pager);
				getChoose(Test_Pager);
				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();
				FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
						ExamActivity.this, transaction, Test_Pager,
						Test_Pager, R.id.fragment_place);
				fragmentTransactionExtended.addTransition(2);
				fragmentTransactionExtended.commit();
				Test_Pager.setIsRight(ExamActivity.this);
				// Adopts the fragment's list object, so later additions are seen by both.
				question_num = Test_Pager.question_num;
				// Adds index i once for each question whose id matches an answered record with a
				// non-empty answer; a match for the question at index 3 adds 3.
				for (int i = 0; i < classExamInfoBase.getTestPaper()
						.getQuestionAbout().getQuestions().getQuestion().size(); i++) {
					for (int j = 0; j < classExamInfoBase.getTestPaper()
							.getQuestionAbout().getQuestions().getAnswered()
							.size(); j++) {
						if (classExamInfoBase.getTestPaper().getQuestionAbout()
								.getQuestions().getAnswered().get(j)
								.getQuestion_id() == classExamInfoBase
								.getTestPaper().getQuestionAbout()
								.getQuestions().getQuestion().get(i).getId()) {
							if (classExamInfoBase.getTestPaper()
									.getQuestionAbout().getQuestions()
									.getAnswered().get(j).getAnswer().length() > 0) {
								if (!question_num.contains(i)) {
									question_num.add(i);
								}
							}

						}
					}
				}
				examFoot.question_num = question_num;
				examFoot.question = classExamInfoBase.getTestPaper()
						.getQuestionAbout().getQuestions().getAnswered().size();
				// The initial label counts answered records, e.g. 5 records of 20 questions show
				// "5/20".
				dati_num.setText(classExamInfoBase.getTestPaper()
						.getQuestionAbout().getQuestions().getAnswered()
						.size()
						+ "" + "/" + zongshu);
				// examFoot hands over its CardAdapter so a tapped card position can open that
				// question.
				examFoot.setPosition(new GetAdapter() {

					@Override
					public void getAdapter(CardAdapter mCardAdapter) {
						mCardAdapter.setPosition(new Position() {

							@Override
							public void getPosition(int position,
									boolean b_click) {
								jump_pagno = position;
								dati_num.setVisibility(View.VISIBLE);// 显示答题数
								final Test_Pager mPager = new Test_Pager();
								mPager.classExamInfoBases = classExamInfoBase;
								mPager.setIsBiaoji(b_click);
								// Restores the answer chosen earlier for this position, if any.
								for (Entry<String, String> entry : maps
										.entrySet()) {
									if (entry.getKey().equals("" + (position))) {
										mPager.choosed = entry.getValue();
									}
								}
								// Unlike the activity-level getQuestionNum, this does not advance
								// pagno; it records against the jumped-to position.
								mPager.setQuestionNum(new QuestionNum() {

									@Override
									public void getQuestionNum(int num) {
										examFoot.num = num;
										if (jump_pagno != -1) {
											pagno = jump_pagno;
											jump_pagno = -1;
										}
										if (num != 0) {
											if (!question_num.contains(pagno)) {
												question_num.add(pagno);
											}
											if (count < classExamInfoBase
													.getTestPaper()
													.getQuestionAbout()
													.getQuestions()
													.getQuestion().size() - 1) {
												count += num;
											}
										} else {
											question_num.remove(Integer.valueOf(pagno));
											count += num;
										}
										mPager.count = count;
										examFoot.question_num = question_num;
										examFoot.question = count;
									}
								});
								// On a true report, the jumped fragment's successor is the
								// question after pagno.
								mPager.setIsRight(new IsRight() {

									@Override
									public void getIsRight(boolean b) {
										dati_num.setText(question_num.size()
												+ "" + "/" + zongshu);
										if (b) {
											if (jump_pagno != -1) {
												page = jump_pagno;
												jump_pagno = -1;
											} else {
												Log.i("", "");
											}
											page = pagno + 1;

											final Test_Pager testPager = new Test_Pager();
											testPager.classExamInfoBases = classExamInfoBase;
											testPager.testPager(page);
											getChoose(testPager);
											setBiaoji(testPager);
											// Passing this anonymous listener keeps later advances
											// on this pagno + 1 chain instead of the activity's
											// getIsRight.
											testPager.setIsRight(this);
											testPager
													.setQuestionNum(new QuestionNum() {

														@Override
														public void getQuestionNum(
																int num) {
															examFoot.num = num;
															if (jump_pagno != -1) {
																pagno = jump_pagno;
																jump_pagno = -1;
															}
															// Moves the cursor to the question this successor
															// shows; jumped to 4, the next report records index
															// 5.
															pagno++;

															if (num != 0) {
																if (!question_num
																		.contains(pagno)) {
																	question_num
																			.add(pagno);
																}
																if (count < classExamInfoBase
																		.getTestPaper()
																		.getQuestionAbout()
																		.getQuestions()
																		.getQuestion()
																		.size() - 1) {
																	count += num;
																}
															} else {
																question_num
																		.remove(Integer.valueOf(pagno));
																count += num;
															}
															testPager.count = count;
															examFoot.question_num = question_num;
															examFoot.question = count;
														}
													});
											FragmentTransaction transaction2 = getFragmentManager()
													.beginTransaction();
											FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
													ExamActivity.this,
													transaction2, testPager,
													testPager,
													R.id.fragment_place);
											fragmentTransactionExtended
													.addTransition(2);
											fragmentTransactionExtended.commit();

										}
									}
								});
								// Callbacks are wired before the position is set and the fragment
								// committed.
								mPager.testPager(position);
								getChoose(mPager);
								setBiaoji(mPager);
								FragmentTransaction transaction1 = getFragmentManager()
										.beginTransaction();
								FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
										ExamActivity.this, transaction1,
										mPager, mPager, R.id.fragment_place);
								fragmentTransactionExtended.addTransition(2);
								fragmentTransactionExtended.commit();
							}
						});
					}
				});
			}
		});
	}

	/**
	 * A report other than -1 marks that index; -1 removes the last marked index kept in
	 * biaji_index.
	 */
	public void setBiaoji(Test_Pager mFragment) {
		mFragment.setQuestionBiaoji(new QuestionBiaoji() {

			@Override
			public void getQuestionBiaoji(int biaoji_index) {
				if (biaoji_index != -1) {

					ExamActivity.this.biaji_index = biaoji_index;
					biaoji.add(biaoji_index);
					examFoot.biaoji = biaoji;
				} else {
					for (int i = 0; i < biaoji.size(); i++) {
						if (biaoji.contains(new Integer(
								ExamActivity.this.biaji_index))) {
							biaoji.remove(new Integer(biaji_index));
						}

					}
					for (int i = 0; i < biaoji.size(); i++) {
					}
					// The footer's list is replaced only when it already holds marks.
					if (examFoot.biaoji.size() > 0) {
						examFoot.biaoji = biaoji;
					}
				}
			}
		});
	}

	/**
	 * BACK asks first: only the dialog's confirm button leaves the exam.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			dialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Splits seconds into a minutes part and a seconds part, each padded to two digits: 125 gives
	 * "02:05", and 6000 gives "100:00".
	 */
	private static String getCountTime(int time) {
		int mm = time % 60;
		int hh = (time - mm) / 60;
		String h = hh + "";
		String m = mm + "";
		if (mm < 10) {
			m = "0" + mm;
		}
		if (hh < 10) {
			h = "0" + hh;
		}
		return h + ":" + m;
	}

	@Override
	public void getIsRight(boolean b) {
		dati_num.setText(question_num.size() + "" + "/" + zongshu);
		if (b) {
			is_tiao_zhuan = true;
			page++;
			Test_Pager testPager = new Test_Pager();
			testPager.classExamInfoBases = ClassExamInfoBase;
			getChoose(testPager);
			testPager.testPager(page);
			testPager.setIsRight(this);
			testPager.b = is_tiao_zhuan;
			testPager.setQuestionNum(ExamActivity.this);
			setBiaoji(testPager);
			FragmentTransaction transaction1 = getFragmentManager()
					.beginTransaction();
			FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
					ExamActivity.this, transaction1, testPager, testPager,
					R.id.fragment_place);
			fragmentTransactionExtended.addTransition(2);
			fragmentTransactionExtended.commit();
		} else {
			is_tiao_zhuan = false;
			Test_Pager.b = is_tiao_zhuan;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The timer stops while paused and is reposted on resume.
		handler.removeCallbacks(runnable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reposts only once a paper is loaded; removing first avoids two timers ticking at once.
		if (ClassExamInfoBase != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, TIME);
		}
	}

	/**
	 * 刷新答题情况
	 */
	public void getChoose(Test_Pager testPager) {
		// Each fragment's choices are merged into maps, which the answer-card jump reads back.
		testPager.setChooses(new Chooses() {

			@Override
			public void getChoose(Map<String, String> choose) {
				maps.putAll(choose);
			}
		});

	}

	/**
	 * 返回答案答题情况
	 */
	@Override
	public void getQuestionNum(int num) {
		// Each report advances pagno by one, so this path assumes fragments report in page order:
		// the first report with num 1 moves pagno from -1 to 0, adds 0 and raises count to 1.
		examFoot.num = num;
		pagno++;
		// count is incremented inside the branch, once per answer.
		if (num != 0) {
			if (!question_num.contains(pagno)) {
				question_num.add(pagno);
			}
			if (count < size) {
				count += num;
			}
		} else {
			question_num.remove(Integer.valueOf(pagno));
			count += num;
		}
		// Writes to the first fragment's field, not the one currently shown.
		Test_Pager.count = count;
		examFoot.question_num = question_num;
		examFoot.question = count;
	}

	/**
	 * The positive button only dismisses; the negative button ends the exam and stops the
	 * countdown.
	 */
	public void dialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("确定要退出考试？");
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
						finish();
						handler.removeCallbacks(runnable);
					}
				});
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (data != null) {
				setResult(2);
				finish();
			} else {
				setResult(2);
				finish();
			}
		}
	}

	public Set<Integer> getmCollectionList() {
		return mCollectionList;
	}

	public void setmCollectionList(Set<Integer> mCollectionList) {
		this.mCollectionList = mCollectionList;
	}

}
