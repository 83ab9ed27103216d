/*
 * Shows the exam instructions for either a class exam or a course exam, and gates the practice,
 * exam and score buttons. initView reads the host intent once to pick the mode and the target id.
 * onResume then calls getDataFromNet, whose listener fills examedTimes and times through
 * showCourseInfo or showClassInfo and redraws the labels. onClick reads those two counters, which
 * stay at -1 until a reply arrives, to choose between a wait toast, a notice dialog or opening
 * another screen. putTarget gives the practice and exam screens the same mode and id.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.activity.ClassExerciseActivity;
import com.welrarex.activity.ExamActivity;
import com.welrarex.activity.TestResult;
import com.welrarex.bean.ClassExamInstructionInfo;
import com.welrarex.bean.ExamInstructionBean;
import com.welrarex.database.R;
import com.welrarex.inteface.ClassExamInstructionInfosListener;
import com.welrarex.inteface.ExamInstructionListener;
import com.welrarex.net.NetWork;
import com.welrarex.widget.CustomDialog;

/**
 * 考试说明页：练一练、考试、查看成绩。
 * Two hosts: ClassDetailsActivity (extra "from_activity" = "MyClassActivity", class id in the
 * String extra "class_id") shows the class exam; MyCourseExamActivity (course id in the String
 * extra "courseId") shows the course exam.
 */
public class Exam extends BaseFragment {

	/**
	 * A class exam allows two attempts, the same limit the exam list uses.
	 */
	private static final int CLASS_EXAM_TIMES = 2;

	private TextView mTestInfoTv, mExamInfoTv, mTimesTv, mScoreTv, mMsgTv;
	private Button mPracticeBtn, mExamBtn, mScoreBtn;
	private SharedPreferences sp;

	/** true: class exam; false: course exam */
	private boolean isClass;
	/**
	 * Class id or course id from the intent. It is 0 when the extra is missing or empty, and
	 * Integer.parseInt throws NumberFormatException if the text is not a decimal integer.
	 */
	private int targetId;
	/** 已考次数和允许次数；请求成功前为 -1 */
	private int examedTimes = -1;
	/**
	 * Allowed attempts: the server value for a course, and CLASS_EXAM_TIMES or 0 for a class.
	 * onClick treats -1 as not loaded yet.
	 */
	private int times = -1;

	@Override
	protected int setResource() {
		return R.layout.exam_fragment;
	}

	@Override
	protected void initView() {
		super.initView();
		sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		mTestInfoTv = (TextView) view.findViewById(R.id.exam_test_info);
		mExamInfoTv = (TextView) view.findViewById(R.id.exam_exam_info);
		mTimesTv = (TextView) view.findViewById(R.id.exam_times);
		mScoreTv = (TextView) view.findViewById(R.id.exam_score);
		mMsgTv = (TextView) view.findViewById(R.id.exam_msg);
		mPracticeBtn = (Button) view.findViewById(R.id.exam_practice_btn);
		mExamBtn = (Button) view.findViewById(R.id.exam_begin_btn);
		mScoreBtn = (Button) view.findViewById(R.id.exam_score_btn);
		mPracticeBtn.setOnClickListener(this);
		mExamBtn.setOnClickListener(this);
		mScoreBtn.setOnClickListener(this);

		Intent intent = getActivity().getIntent();
		// Any other from_activity value, including none, selects course mode and the courseId
		// extra.
		isClass = "MyClassActivity".equals(intent.getStringExtra("from_activity"));
		String id = intent.getStringExtra(isClass ? "class_id" : "courseId");
		targetId = TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
	}

	/**
	 * Loaded on every resume, so the attempts and score are current after an exam.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getDataFromNet();
	}

	private void getDataFromNet() {
		// -1 is the default for a missing login key. The request is then skipped, so both counters
		// stay -1 and the buttons keep showing the wait toast.
		int studentId = sp.getInt("Studentid", -1);
		if (studentId == -1) {
			Toast.makeText(getActivity(), "请重新登陆", Toast.LENGTH_SHORT).show();
			return;
		}
		NetWork netWork = new NetWork();
		if (isClass) {
			netWork.setClassExamInstructionInfosListener(new ClassExamInstructionInfosListener() {
				@Override
				public void getClassExamInfo(ClassExamInstructionInfo info) {
					// The reply can arrive after the fragment has left its activity, and returning
					// here keeps the views untouched. A null info is dropped the same way.
					if (getActivity() == null || info == null) {
						return;
					}
					showClassInfo(info);
				}
			});
			// The arguments go student first, then class here, but course first, then student in
			// getExamInfoInstruction below.
			netWork.getClassExamInstructionInfo(studentId, targetId);
		} else {
			netWork.setExamInstructionListener(new ExamInstructionListener() {
				@Override
				public void getExamInstruction(ExamInstructionBean result) {
					if (getActivity() == null || result == null) {
						return;
					}
					showCourseInfo(result);
				}
			});
			netWork.getExamInfoInstruction(targetId, studentId);
		}
	}

	private void showCourseInfo(ExamInstructionBean bean) {
		examedTimes = bean.getExamedTimes();
		times = bean.getTimes();
		mTestInfoTv.setText(TextUtils.isEmpty(bean.getTestInfo()) ? "暂无练习说明" : bean.getTestInfo());
		mExamInfoTv.setText(TextUtils.isEmpty(bean.getExamInfo()) ? "暂无考试说明" : bean.getExamInfo());
		showTimesAndScore(bean.getTotalScore());
		showMsg(bean.getMsg());
	}

	private void showClassInfo(ClassExamInstructionInfo info) {
		examedTimes = info.getExamedTimes();
		// error_code "1" means the class has no exam; msg says why
		times = "1".equals(info.getError_code()) ? 0 : CLASS_EXAM_TIMES;
		mTestInfoTv.setText("班级练习，可反复练习，不计成绩");
		mExamInfoTv.setText("班级考试，共" + CLASS_EXAM_TIMES + "次考试机会");
		showTimesAndScore(info.getTotalScore());
		// Example: error_code "1" made times 0, so an empty msg becomes 暂无考试 and the exam button
		// later shows the same notice. Any other code gives 2 attempts.
		if (times == 0) {
			showMsg(TextUtils.isEmpty(info.getMsg()) ? "暂无考试" : info.getMsg());
		} else {
			showMsg(info.getMsg());
		}
	}

	private void showTimesAndScore(String totalScore) {
		mTimesTv.setText("已考" + examedTimes + "次，共" + times + "次机会");
		// A score is shown only after at least one attempt. With examedTimes 0, any totalScore
		// from the server is ignored.
		if (examedTimes == 0 || TextUtils.isEmpty(totalScore)) {
			mScoreTv.setText("暂无成绩");
		} else {
			mScoreTv.setText(totalScore + "分");
		}
	}

	private void showMsg(String msg) {
		// The server's "success" message is treated like no message and hides the line.
		if (TextUtils.isEmpty(msg) || "success".equals(msg)) {
			mMsgTv.setVisibility(View.GONE);
		} else {
			mMsgTv.setVisibility(View.VISIBLE);
			mMsgTv.setText(msg);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.exam_practice_btn: {
				// 练一练
				Intent intent = new Intent(getActivity(), ClassExerciseActivity.class);
				putTarget(intent);
				startActivity(intent);
				break;
			}
			// Example: times 2 and examedTimes 1 reach the last branch, which reports 1 chance
			// left and shows a dialog that can start the exam. examedTimes 2 or more reports the
			// attempts as used up. The -1 check comes first, because examedTimes >= times would
			// otherwise compare two -1 values.
			case R.id.exam_begin_btn:
				// 考试
				if (times == -1) {
					Toast.makeText(getActivity(), "正在获取考试信息，请稍候", Toast.LENGTH_SHORT).show();
				} else if (times == 0) {
					dialog("暂无考试", false);
				} else if (examedTimes >= times) {
					dialog("您的考试次数已用完！", false);
				} else {
					dialog("您还有" + (times - examedTimes) + "次机会!", true);
				}
				break;
			case R.id.exam_score_btn: {
				// 查看成绩
				if (examedTimes == -1) {
					Toast.makeText(getActivity(), "正在获取考试信息，请稍候", Toast.LENGTH_SHORT).show();
					break;
				}
				if (examedTimes == 0) {
					dialog("你还未参加考试，暂无成绩！", false);
					break;
				}
				// Unlike putTarget, the id goes out as a String extra: under classId for a class,
				// and under courseId plus what="1" for a course.
				Intent intent = new Intent(getActivity(), TestResult.class);
				intent.putExtra("name", sp.getString("username", "未登录"));
				if (isClass) {
					intent.putExtra("classId", targetId + "");
				} else {
					intent.putExtra("courseId", targetId + "");
					intent.putExtra("what", "1");
				}
				startActivity(intent);
				break;
			}
		}
	}

	/**
	 * ExamActivity and ClassExerciseActivity read "from" and an int "class_id" or "courseId".
	 */
	private void putTarget(Intent intent) {
		if (isClass) {
			intent.putExtra("from", "class");
			intent.putExtra("class_id", targetId);
		} else {
			intent.putExtra("from", "lesson");
			intent.putExtra("courseId", targetId);
		}
	}

	/**
	 * startExam false: "确定" only closes the dialog; true: "确定" opens the exam.
	 */
	private void dialog(String message, final boolean startExam) {
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setMessage(message);
		builder.setTitle("提示");
		// The 取消 label sits on the positive button and 确定 on the negative one, so the exam is
		// started from the negative callback.
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (startExam) {
					Intent intent = new Intent(getActivity(), ExamActivity.class);
					putTarget(intent);
					startActivity(intent);
				}
			}
		});
		builder.create().show();
	}
}
