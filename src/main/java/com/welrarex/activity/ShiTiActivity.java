/*
 * Shows an exam paper one question at a time. The paper id comes from the launching intent's
 * "testpaper" extra. When the network callback delivers the paper, it seeds the per-question mark
 * and answer maps, links the footer fragment to the first question fragment and shows it with an
 * animated transition. Later questions are swapped in by switchToPage or by getIsRight when a
 * fragment reports a correct answer; both keep page and the footer's page in step. Fragments reach
 * the shared answer and mark maps through the public getters, which hand out the maps themselves.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.application.App;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClazzExamAnswer;
import com.welrarex.bean.ClazzExamss;
import com.welrarex.database.R;
import com.welrarex.fragment.ShiTiFoot;
import com.welrarex.fragment.ShiTiFragment;
import com.welrarex.inteface.CourseExamListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShiTiActivity extends Activity implements ShiTiFragment.IsRight {
	private int totalSorces=0;
	private ShiTiFragment currentFragment;
	private TextView show_exam_time;//时间
	private LinearLayout show_exam_goback;//返回按钮
	ShiTiFoot myExamFoot;
	/**
	 * Zero-based index of the question on screen; it is passed to the footer and the question
	 * fragment through testPager.
	 */
	private int page=0;
	public ClassExamInfoBase mclassExamInfoBase;//课程试题信息实体类
	private HashMap<Integer, Boolean> isMarks=new HashMap<Integer, Boolean>();//标记是否选中
	private HashMap<Integer, String> myAnswers=new HashMap<Integer, String>();//我的答案集合
	private RelativeLayout rl_statue;
	/**
	 * Separate from mclassExamInfoBase: the network callback never fills this field, only
	 * setmClassExamInfoBase does. Yet getIsRight and switchToPage read their page bound from it,
	 * so it must be set before either runs.
	 */
	private ClassExamInfoBase mClassExamInfoBase;
	private List<Integer> pageList=new ArrayList<Integer>();//顺序排列的页码集合
	private int time;//考试总时间
	private Boolean isFirst=true;
	private FragmentManager fm ;
	private static final long TIME = 1 * 1000L;// 间隔的时间（单位：毫秒）
	private SharedPreferences sp;
	private Boolean isCount=true;//是否倒计时
	@Override
	protected void onResume() {
		LogUtil.i("执行了activity的onResume()方法");
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Starts the service whose Intent is kept on the App object each time the screen comes
		// back from being stopped.
		Intent intent = ((App) this.getApplication()).intents;
		startService(intent);
	}

	@Override
	protected void onPause() {
		LogUtil.i("执行了activity的onPause()方法");
		// Clears the countdown flag whenever the screen leaves the foreground.
		isCount=false;
		super.onPause();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shiti);
		PgyCrashManager.register(this);
		sp = getSharedPreferences("Login", 0);
		show_exam_time=(TextView) findViewById(R.id.show_exam_time);
		show_exam_goback=(LinearLayout) findViewById(R.id.show_exam_goback);	
		String fName = ShiTiActivity.this.getIntent().getStringExtra(
				"from");
		getClassDataFromNet();
       //返回按钮事件的监听
		show_exam_goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	/**
	 * @Description: 从网络端获取试题（答卷）
	 */
	private void getClassDataFromNet() {
		NetWork net = new NetWork();
		// Requires the launching intent to carry extras with a "testpaper" entry.
		String paperid = getIntent().getExtras().getString("testpaper");	
		net.getDaJuan(paperid);
		net.setCourseExamListener(new CourseExamListener() {
			
			@Override
			public void getCourseExamInfo(ClassExamInfoBase classExamInfoBase) {
				ShiTiActivity.this.mclassExamInfoBase=classExamInfoBase;
				//考试时间
					time =classExamInfoBase.getTestPaper().getLimited_time();
				List<ClazzExamss> q = classExamInfoBase.getTestPaper()
				.getQuestionAbout().getQuestions().getQuestion();
				
				// For example, with 5 questions and 3 answered entries, indices 0 to 2 take the
				// saved answers, 3 and 4 map to null, and all five start unmarked.
				for (int i = 0; i < q.size(); i++) {
					isMarks.put(i, false);
					if(i>=classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getAnswered().size()){
						myAnswers.put(i, null);					
					}
					else{
					myAnswers.put(i,((ClazzExamAnswer) classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getAnswered().get(i)).getAnswer());
					}
				}
				ShiTiFragment grade=new ShiTiFragment();
				grade.setClassExamInfoBase(classExamInfoBase);
				fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				 // The footer is a layout-declared fragment. Pointing it at the new question
				 // fragment and page 0 keeps its controls acting on the question shown.
				 myExamFoot=(ShiTiFoot) fm.findFragmentById(R.id.shiti_foot);	
				myExamFoot.shiTiFragment = grade;
				myExamFoot.testPager(page);	
				myExamFoot.getTv_divider().setVisibility(View.GONE);
				FragmentTransactionExtended fragmentTransaction = new FragmentTransactionExtended(ShiTiActivity.this, ft,grade, grade,
				R.id.fragment_place);
				fragmentTransaction.addTransition(2);			
				fragmentTransaction.commit();
			}			
		});	
	}		
	// 系统按钮控制
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation instead of closing at once. The positive button, labelled
		// cancel, only dismisses the dialog. The negative button, labelled confirm, finishes the
		// activity. Returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CustomDialog.Builder builder = new CustomDialog.Builder(
					ShiTiActivity.this);
			builder.setMessage("确定退出么?");
			builder.setTitle("提示");
			builder.setPositiveButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setNegativeButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							ShiTiActivity.this.finish();
						}
					});
			builder.create().show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	//获得状态栏的高度
	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	
/**
 * @Description: 根据秒数获得"分:秒"格式的时间
 * @param time
 * @return String
 */
	private static String getCountTime(int time) {
		// Pads minutes and seconds to two digits: 125 gives "02:05" and 600 gives "10:00". Minutes
		// above 99 print in full, so 6000 gives "100:00".
		String str = "";
		int minutes = time / 60;
		int seconds = time % 60;
		if (minutes < 10) {
			str += "0" + minutes + ":";
		} else {
			str += minutes + ":";
		}
		if (seconds < 10) {
			str += "0" + seconds;
		} else {
			str += seconds;
		}
		return str;
	}
	/**
	 * 接口实现函数
	 */
	@Override
	public void getIsRight(boolean isReight) {
		// Moves forward only on a correct answer. A wrong answer leaves page and the screen
		// unchanged.
		if(isReight){
			page++;
			// When page reaches the question count, the last question has been passed. No fragment
			// is replaced, but page stays at that count.
			if(page!=mClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion().size()){
				 ShiTiFragment currentFragment2=new ShiTiFragment();
				 currentFragment2.testPager(page);
				 currentFragment2.setIsRight(this);
				 myExamFoot.shiTiFragment=currentFragment2;
				 myExamFoot.testPager(page);				 
				 FragmentManager fragmentManager =ShiTiActivity.this.getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					FragmentTransactionExtended est = new FragmentTransactionExtended(
							ShiTiActivity.this, fragmentTransaction,currentFragment2, currentFragment2,
							R.id.fragment_place);
					est.addTransition(2);			
					est.commit();		
			}
		}
	} 
	/**
	 * 点击下一页按钮事件监听
	 */
	public void switchToPage(int page,ShiTiFragment shut) {
	// Stored before the bounds check, so an out-of-range index is still recorded even though
	// nothing is shown for it.
	this.page=page;
		if(this.page< mClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion().size()){
			ShiTiFragment currentFragment2=new ShiTiFragment();
			myExamFoot.shiTiFragment=currentFragment2;
			myExamFoot.testPager(this.page);
			currentFragment2.testPager(this.page);
			currentFragment2.setClassExamInfoBase(mclassExamInfoBase);
			FragmentManager fragmentManager =ShiTiActivity.this.getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// shut is the fragment being replaced and currentFragment2 is the one brought in.
			FragmentTransactionExtended est = new FragmentTransactionExtended(ShiTiActivity.this, fragmentTransaction,shut, currentFragment2,R.id.fragment_place);
			est.addTransition(2);						
			// Records the replacement on the back stack so it can be popped later.
			fragmentTransaction.addToBackStack(null);
			est.commit();	
			Iterator itt=getMyAnswers().entrySet().iterator();
			while (itt.hasNext()) {  
			    Map.Entry entry = (Map.Entry) itt.next();  
			    Integer key = (Integer) entry.getKey();  
			    String val = (String) entry.getValue();  
			}	
		}
	}
	public ShiTiFragment getCurrentFragment() {
		return currentFragment;
	}

	public void setCurrentFragment(ShiTiFragment currentFragment) {
		this.currentFragment = currentFragment;
	}



	public List<Integer> getPageList() {
		return pageList;
	}



	public void setPageList(List<Integer> pageList) {
		this.pageList = pageList;
	}




	public int getTotalSorces() {
		return totalSorces;
	}




	public void setTotalSorces(int totalSorces) {
		this.totalSorces = totalSorces;
	}


	public ClassExamInfoBase getmClassExamInfoBase() {
		return mClassExamInfoBase;
	}
	public void setmClassExamInfoBase(ClassExamInfoBase mClassExamInfoBase) {
		this.mClassExamInfoBase = mClassExamInfoBase;
	}
	public HashMap<Integer, Boolean> getIsMarks() {
		return isMarks;
	}
	public void setIsMarks(HashMap<Integer, Boolean> isMarks) {
		this.isMarks = isMarks;
	}
	/**
	 * Returns the live map, so answers written by fragments are seen here directly.
	 */
	public HashMap<Integer, String> getMyAnswers() {
		return myAnswers;
	}
	public void setMyAnswers(HashMap<Integer, String> myAnswers) {
		this.myAnswers = myAnswers;
	}
}
