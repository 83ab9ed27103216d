/*
 * Shows a finished exam's result: a pass or fail picture pair, the score followed by 分, and the
 * time used, plus a button that opens ShiTiActivity for the paper. When the launching intent
 * carries a datika extra, every value comes straight from intent extras. Otherwise outside() picks
 * an endpoint from the classId or courseId extras, and getnet() fills the same views when the
 * ExamResult listener fires. Both paths share the testpaper field, which the look button reads at
 * click time, and both format seconds through cal().
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.bean.ExamResult;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitExamResultListener;
import com.welrarex.net.NetWork;

public class TestResult extends Activity {

	private ImageView imageView,zhongjian;
	private Button look,guanbi_btn;
	/**
	 * Paper id handed to ShiTiActivity. It is set from the testpaper_id extra or from a network
	 * result, and stays null if neither supplies one.
	 */
	private String testpaper;
	private TextView time, count;
	/**
	 * Last result delivered to getnet's listener; it is only read inside that listener.
	 */
	private ExamResult examResults;
	private SharedPreferences sp;
	private LinearLayout linearLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    getWindow();
	    
	    setContentView(R.layout.test_result);
		PgyCrashManager.register(this);
		
		
		imageView = (ImageView) findViewById(R.id.imageView1);
		zhongjian=(ImageView) findViewById(R.id.zhongjian);
		guanbi_btn=(Button) findViewById(R.id.guanbi_btn);
		guanbi_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		look = (Button) findViewById(R.id.look_ti);
		look.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// testpaper is read when the button is clicked, not when the listener is
				// registered, so an id that arrives later from the network is the one sent.
				Intent intent = new Intent(TestResult.this, ShiTiActivity.class);
				intent.putExtra("testpaper", testpaper);
				startActivity(intent);
			}
		});
		
		// Login preferences; outside() reads the student id from them under key Studentid,
		// defaulting to 0.
		sp = getSharedPreferences("Login", 0);
		time = (TextView) findViewById(R.id.textView4);
		count = (TextView) findViewById(R.id.textView3);
		// When datika is present, score must be a numeric string, and usedTime must be an integer
		// string of seconds whenever score is present.
		if (getIntent().getExtras().getString("datika") != null) {
			if (getIntent().getExtras().getString("score") != null) {
				// The cast truncates before the 60 threshold is checked: 59.9 becomes 59 and
				// fails, while 60.0 passes.
				if ((int) Float.parseFloat(getIntent().getExtras().getString("score"))>= 60) {
					imageView.setBackgroundResource(R.drawable.success);
					zhongjian.setBackgroundResource(R.drawable.tongguo);
				} else {
					imageView.setBackgroundResource(R.drawable.nopass);
					zhongjian.setBackgroundResource(R.drawable.notongguo);
				}
				count.setText(getIntent().getExtras().getString("score") + "分");
				testpaper = getIntent().getExtras().getString("testpaper_id");
			}
			// Time is only shown when a score exists, so a datika launch without score leaves both
			// text views as laid out.
			if (getIntent().getExtras().getString("score") != null) {
				int time_1 = Integer.parseInt(getIntent().getExtras()
						.getString("usedTime"));
				String string = cal(time_1);
				time.setText(string);
			}

		} else {
			outside();// 参加课程，班级教程或练习册的形式显示考试成绩
		}
		linearLayout=(LinearLayout) findViewById(R.id.show_exam_goback);
		linearLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Can issue two requests, one for a non-zero classId and one for a courseId. Both feed getnet,
	 * so whichever result arrives last owns the views.
	 */
	public void outside() {
		Log.e("", "---------------" + getIntent().getExtras().getString("what"));
		if (getIntent().getExtras().getString("classId") != null) {
			// This string is built only for the log line below; the request itself is assembled
			// separately in the NetWork call.
			String url="http://api.learning.example/api/clazz/clazzScore?&classId="
							+ getIntent().getExtras().getString("classId")
							+ "&studentId=" + sp.getInt("Studentid", 0);
			Log.i("", "url==="+url);
			// A classId of "0" is logged but sends no request.
			if (!getIntent().getExtras().getString("classId").equals("0")) {
			Log.e("", "---------------------------------");
			getnet(new NetWork(
							"http://api.learning.example/api/clazz/clazzScore?",
							"&classId="+ getIntent().getExtras().getString("classId"),"&studentId="+ sp.getInt("Studentid", 0),
							""));

			}
		}
		if (getIntent().getExtras().getString("courseId") != null) {// 参加练习册传过来的id
			// When courseId is present, the what extra must be non-null, since equals is called on
			// it. A value of "0" sends the id as a myexamId; anything else sends it as a courseId.
			if (getIntent().getExtras().getString("what").equals("0")) {
				Log.e("", "************************************"
						+ getIntent().getExtras().getString("courseId"));
				getnet(new NetWork(
						"http://api.learning.example/api/myExam/myExamScore?",
						"myexamId="
								+ getIntent().getExtras().getString("courseId"),
						"&studentId=" + sp.getInt("Studentid", 0), ""));
			} else {
				Log.e("", "************************************"
						+ getIntent().getExtras().getString("courseId"));
				getnet(new NetWork(
						"http://api.learning.example/api/course/exam/examScore?",
						"&courseId="
								+ getIntent().getExtras().getString("courseId"),
						"&studentId=" + sp.getInt("Studentid", 0), ""));
			}
		}
	}

	/**
	 * Only attaches the result listener to the given NetWork; the four constructor pieces decide
	 * the request. The listener updates views, which Android allows only on the main thread.
	 */
	public void getnet(NetWork work) {
		work.setOnexamResultListener(new OnInitExamResultListener() {
			
			@Override
			public void getExamResultInfo(ExamResult examResult) {
				examResults = examResult;
				Log.e("", "examResult="+examResult.getScore());
				// A null testpaper id keeps whatever id the field already holds, such as one from
				// the intent.
				if (examResult.getTestpaperId() != null) {
					testpaper = examResult.getTestpaperId();
				}
				if (examResults.getScore() != null) {
					// Uses the same truncating 60-point rule as the intent path.
					if ((int) Float.parseFloat(examResults.getScore()) >= 60) {
						imageView.setBackgroundResource(R.drawable.success);
						zhongjian.setBackgroundResource(R.drawable.tongguo);
					} else {
						imageView.setBackgroundResource(R.drawable.nopass);
						zhongjian.setBackgroundResource(R.drawable.notongguo);
					}
				}
				count.setText(examResult.getScore()+ "分");
				// usedTime is parsed as whole seconds; when it is null, the time text is left
				// unchanged.
				if (examResult.getUsedTime() != null) {
					String string = cal(Integer.parseInt(examResult.getUsedTime()));
					time.setText(string);
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Formats seconds as total minutes plus seconds and never shows hours. For 3725: fen is 125,
	 * hh is 1, mm is 2 and ss is 5, so (1*60)+2 gives 62分5秒. For 125, the else path gives 2分5秒.
	 */
	public static String cal(int time) {
		int hh = 0;
		int mm = 0;
		int ss = 0;
		int fen = time % 3600;
		// Exactly 3600 is not greater than 3600, so it takes the else path and becomes 60分0秒.
		if (time > 3600) {
			hh = time / 3600;
			if (fen != 0) {
				if (fen >= 60) {
					mm = fen / 60;
					ss = fen % 60;
					if (ss != 0) {
						ss = fen % 60;
					}
				} else {
					ss = fen;
				}
			}
			// (hh * 60) + mm is summed as an int before concatenation, because the left operands
			// are numeric.
			return (hh * 60) + mm + "分" + ss + "秒";
		} else {
			mm = time / 60;
			ss = time % 60;
			if (ss != 0) {
				ss = time % 60;
			}
			// hh is still 0 on this path, so the sum is just mm.
			return (hh * 60) + mm + "分" + ss + "秒";
		}
	}
	
}
