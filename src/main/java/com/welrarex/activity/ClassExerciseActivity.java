/*
 * Runs a timed exercise: the "from" intent extra picks which paper request to send. When the
 * network listener delivers the paper, it seeds the per-question mark and answer maps, starts a
 * one-second countdown and shows the first question fragment. Question fragments move forward
 * through getIsRight and switchToPage, and read or write shared session state (marks, answers,
 * page list, score, collection set) through the public accessors. The countdown is a
 * self-reposting Runnable gated by isCount, which onPause clears and onResume sets again once a
 * paper has loaded. Leaving by the back key or the back view goes through the same confirm dialog.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.application.App;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClazzExamss;
import com.welrarex.database.R;
import com.welrarex.fragment.ClassExerciseFragment;
import com.welrarex.fragment.MyClassExerciseFoot;
import com.welrarex.inteface.CourseExamListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ClassExerciseActivity extends Activity implements ClassExerciseFragment.IsRight {

    /**
     * Tick interval in milliseconds used when onResume restarts the countdown; the other
     * scheduling calls pass the same 1000 as a literal.
     */
    private static final long TIME = 1000;
    private ClassExerciseFragment currentFragment;
    private int totalSorces = 0;
    /**
     * Zero-based index of the question on screen; getIsRight moves it forward by one and
     * switchToPage sets it outright.
     */
    private int page = 0;
    private FragmentManager fm;
    private TextView show_exam_time;
    private LinearLayout show_exam_goback;
    /**
     * Seconds left, loaded from the paper's limited time and decremented once per tick until it
     * reaches 0.
     */
    private int time;
    /**
     * Used by getIsRight and switchToPage to count questions; it is assigned only through
     * setmClassExamInfoBase, not by the network callbacks.
     */
    private ClassExamInfoBase mClassExamInfoBase;
    private SharedPreferences sp;
    /**
     * Keyed by zero-based question index; a paper of 3 questions seeds keys 0, 1 and 2 with false
     * here and with null in myAnswers.
     */
    private HashMap<Integer, Boolean> isMarks = new HashMap<Integer, Boolean>();
    private HashMap<Integer, String> myAnswers = new HashMap<Integer, String>();
    private List<Integer> pageList = new ArrayList<Integer>();
    private RelativeLayout rl_statue;
    /**
     * Paper delivered by the network callback; switchToPage hands this one to each new question
     * fragment.
     */
    private ClassExamInfoBase mclassExamInfoBase;
    /**
     * Read on every tick: while false the runnable neither updates the display nor reposts itself,
     * which ends the chain.
     */
    private Boolean isCount = true;
    /**
     * Stays true until a paper arrives, so onResume cannot start a countdown before a time limit
     * is loaded.
     */
    private Boolean isFirst = true;

    @Override
    protected void onResume() {
        LogUtil.i("执行了activity的onResume()方法");
        if (!isFirst) {
            isCount = true;
            // Drops any tick still pending from before the pause, then restarts the tick chain.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, TIME);
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Starts the service whose intent the application object holds, each time the activity
        // comes back from being stopped.
        startService(((App) getApplication()).intents);
    }

    @Override
    protected void onPause() {
        LogUtil.i("执行了activity的onPause()方法");
        // The next tick sees false and does not repost, so the countdown halts until onResume
        // restarts it.
        isCount = false;
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_class_exercise);
        PgyCrashManager.register(this);
        // Each request reads "Studentid" from these preferences and sends -1 when none is stored.
        sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
        show_exam_time = (TextView) findViewById(R.id.show_exam_time);
        show_exam_goback = (LinearLayout) findViewById(R.id.show_exam_goback);
        // 判断是班级练习，课时练习还是期末练习
        String from = getIntent().getStringExtra("from");
        // A missing or unknown "from" value matches no branch, so no request is sent, the
        // countdown never starts and no question fragment appears.
        if ("class".equals(from)) {
            getClassDataFromNet();
        } else if ("lesson".equals(from)) {
            // 从课时请求数据
            int type = 1;
            getLessonDataFromNet(type);
        } else if ("exam".equals(from)) {
            // 期末练习请求数据
            int type = 2;
            getLessonDataFromNet(type);
        }
        show_exam_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive slot carries the cancel label and only dismisses; the negative slot
                // carries the confirm label and finishes the activity.
                CustomDialog.Builder builder = new CustomDialog.Builder(ClassExerciseActivity.this);
                builder.setMessage("确定退出练习么?");
                builder.setTitle("提示");
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * 获取课时练习和期末练习的信息
     */
    private void getLessonDataFromNet(int type) {
        NetWork mNetWork = new NetWork();
        LogUtil.e("courseId="
                + getIntent().getExtras().getInt("courseId")
                + "  stuID=" + sp.getInt("Studentid", -1));
        // The course id is read from the intent extras and is 0 if the key is absent; type chooses
        // lesson (1) or final (2) exercises.
        mNetWork.getCourseExerciseInfo(getIntent().getExtras().getInt(
                "courseId"), sp.getInt("Studentid", -1), type);
        mNetWork.setCourseExamListener(new CourseExamListener() {
            @Override
            public void getCourseExamInfo(ClassExamInfoBase object) {
                mclassExamInfoBase = object;
                time = object.getTestPaper().getLimited_time();
                List<ClazzExamss> objects = null;
                objects = object.getTestPaper().getQuestionAbout()
                        .getQuestions().getQuestion();
                // Re-delivery of a paper overwrites the entries for each index it covers.
                for (int i = 0; i < objects.size(); i++) {
                    isMarks.put(i, false);
                    myAnswers.put(i, null);
                }
                // Starts the tick chain; clearing isFirst next lets later resumes restart it.
                handler.postDelayed(runnable, 1000);
                isFirst = false;
                ClassExerciseFragment exam = new ClassExerciseFragment();
                exam.setClassExamInfoBase(object);
                fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ((MyClassExerciseFoot) fm.findFragmentById(R.id.exam_foot))
                        .getmSaveRL().setVisibility(View.GONE);

                // For this first display the new fragment fills both the outgoing and incoming
                // slots of the transition.
                FragmentTransactionExtended fte = new FragmentTransactionExtended(
                        ClassExerciseActivity.this, ft, exam, exam,
                        R.id.fragment_place);
                fte.addTransition(2);
                fte.commit();
            }
        });
    }

    /**
     * 获取班级练习的信息
     */
    private void getClassDataFromNet() {
        NetWork mNetWork = new NetWork();
        LogUtil.i("class_id="
                + getIntent().getExtras().getInt("class_id") + "  stuID="
                + sp.getInt("Studentid", -1));
        // Same flow as the lesson request, keyed by the "class_id" extra and with no type.
        mNetWork.getClassExercise(getIntent().getExtras().getInt(
                "class_id"), sp.getInt("Studentid", -1));
        mNetWork.setCourseExamListener(new CourseExamListener() {
            @Override
            public void getCourseExamInfo(ClassExamInfoBase object) {
                mclassExamInfoBase = object;
                time = object.getTestPaper().getLimited_time();
                List<ClazzExamss> objects = null;
                objects = object.getTestPaper().getQuestionAbout()
                        .getQuestions().getQuestion();
                for (int i = 0; i < objects.size(); i++) {
                    isMarks.put(i, false);
                    myAnswers.put(i, null);
                }
                handler.postDelayed(runnable, 1000);
                isFirst = false;
                ClassExerciseFragment exam = new ClassExerciseFragment();
                exam.setClassExamInfoBase(object);
                fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ((MyClassExerciseFoot) fm.findFragmentById(R.id.exam_foot))
                        .getmSaveRL().setVisibility(View.GONE);

                FragmentTransactionExtended fte = new FragmentTransactionExtended(
                        ClassExerciseActivity.this, ft, exam, exam,
                        R.id.fragment_place);
                fte.addTransition(2);
                fte.commit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super keeps the default back action from running, so this
        // key shows the confirm dialog and does not pop the back stack switchToPage builds.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage("确定退出练习么?");
            builder.setTitle("提示");
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.create().show();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 获取手机状态栏的高度
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; returns 0 when no such
        // resource id is found, otherwise its size in pixels.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // 换算时间格式
    private static String getCountTime(int time) {
        // Formats seconds as mm:ss with each part padded to two digits: 125 gives "02:05", 59
        // gives "00:59"; minutes are not capped, so 6000 gives "100:00".
        String str = "";
        String minute = time / 60 + "";
        String second = time % 60 + "";
        if (time % 60 < 10) {
            second = "0" + time % 60;
        }
        if (time / 60 < 10) {
            minute = "0" + time / 60;
        }
        str = minute + ":" + second;
        return str;
    }

    /**
     * 判断实现是否正确,然后改变对应page的值，改变换题状态
     */
    @Override
    public void getIsRight(boolean isRight) {
        // 判断是否正确	如果是正确才会调用这个方法	可以切换到下一题
        if (isRight) {
            // 如果是正确的情况下切换下一个选项，把正确的问题的页数加1
            page++;
            // The page has already been advanced; when it equals the question count, e.g. page 5
            // in a 5-question paper, no fragment is added and the current one stays.
            if (page != mClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
                    .getQuestion().size()) {
                // The next question fragment gets its page and this activity as its result
                // callback, and fills both transition slots.
                ClassExerciseFragment e = new ClassExerciseFragment();
                e.testPager(page);
                e.setIsRight(this);
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                FragmentTransactionExtended fte = new FragmentTransactionExtended(
                        this, ft, e, e, R.id.fragment_place);
                fte.addTransition(2);
                fte.commit();
            }
        }
    }

    /**
     * 切换到新的页数要求和fragment，要切换到下一页的时候一定是新的fragment和page，主要通过这个把新的数据请求过来
     *
     * @param page            要切换到的页数
     * @param currentFragment 当前显示的fragment
     */
    public void switchToPage(int page, ClassExerciseFragment currentFragment) {
        // The page is stored even when out of range; a fragment is shown only for indexes below
        // the question count.
        this.page = page;
        if (this.page < mClassExamInfoBase.getTestPaper().getQuestionAbout()
                .getQuestions().getQuestion().size()) {
            ClassExerciseFragment exerciseFragment = new ClassExerciseFragment();
            exerciseFragment.testPager(this.page);
            exerciseFragment.setClassExamInfoBase(mclassExamInfoBase);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            FragmentTransactionExtended fte = new FragmentTransactionExtended(
                    this, ft, currentFragment, exerciseFragment,
                    R.id.fragment_place);
            fte.addTransition(2);
            // Puts this switch on the fragment back stack, set on the underlying transaction
            // before commit is requested.
            ft.addToBackStack(null);
            fte.commit();
        }
    }


    public ClassExerciseFragment getCurrentFragment() {
        return currentFragment;
    }


    public void setCurrentFragment(ClassExerciseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }


    /**
     * Starts empty; this activity never reads or changes its contents itself.
     */
    public List<Integer> getPageList() {
        return pageList;
    }

    public void setPageList(List<Integer> pageList) {
        this.pageList = pageList;
    }

    /**
     * Starts at 0 and changes only through the setter.
     */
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

    /**
     * Getters hand back the same map objects, so a fragment that edits them edits this activity's
     * session state; setters replace the maps outright.
     */
    public HashMap<Integer, Boolean> getIsMarks() {
        return isMarks;
    }

    public void setIsMarks(HashMap<Integer, Boolean> isMarks) {
        this.isMarks = isMarks;
    }

    public HashMap<Integer, String> getMyAnswers() {
        return myAnswers;
    }

    public void setMyAnswers(HashMap<Integer, String> myAnswers) {
        this.myAnswers = myAnswers;
    }

    /**
     * Created with no Looper argument, so it is bound to the thread building the activity and
     * ticks run where views may be updated.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        // Each run reposts first, then shows and decrements: with time 2 it shows 00:02, then
        // 00:01, then time is 0 and the next run stops the chain; at 300 seconds left it also
        // shows a five-minute warning.
        public void run() {
            try {
                // handler自带方法实现定时器
                if (isCount && time != 0) {
                    if (time == 5 * 60) {
                        Toast.makeText(getApplicationContext(), "还剩下5分钟,要加油了哦！", Toast.LENGTH_SHORT).show();
                    }
                    handler.postDelayed(this, 1000);
                    show_exam_time.setText(getCountTime(time));
                    time--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * A HashSet, so repeated values collapse; this activity only exposes it through the accessors.
     */
    private Set<Integer> mCollectionList = new HashSet<Integer>();

    public Set<Integer> getmCollectionList() {
        return mCollectionList;
    }

    public void setmCollectionList(Set<Integer> mCollectionList) {
        this.mCollectionList = mCollectionList;
    }
}
