/*
 * Runs the main screen: a content pane on the right, a bottom tab bar and a left sliding menu that
 * opens by tapping, with swiping enabled only after click() runs. onCreate builds the menu, the
 * home body and the tab bar, then wires the tab and menu callbacks that swap the right pane,
 * mostly through chooseFragment. Only after that do init() look up the title views and
 * initListener() attach click handlers, so the callbacks rely on those fields being set by the
 * time a user taps. An update and validation check runs on create and on every resume, and a
 * failed result schedules a full process exit. Leaving goes through a confirmation dialog that
 * stops services and broadcasts an action that this screen's own receiver answers with finish().
 */
package com.welrarex.sxln.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.activity.User_center;
import com.welrarex.adapter.HomelessonAdapter;
import com.welrarex.application.App;
import com.welrarex.database.R;
import com.welrarex.fragment.FootFragment;
import com.welrarex.fragment.FragmentMenu;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.fragment.MyDownLoad;
import com.welrarex.fragment.MyLesson;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.fragment.HomepageBody;
import com.welrarex.sxln.fragment.SearchFragment;
import com.welrarex.util.ActivityManager;
import com.welrarex.util.LogUtil;
import com.welrarex.util.UpdateUtils;
import com.welrarex.widget.CustomDialog;
import com.welrarex.zhongqing.MyMessageActivity;

public class HomepageSxln extends SlidingFragmentActivity implements
        View.OnClickListener, HomeLesson.TopListener {
    private SlidingMenu sm;
    public LayoutInflater layoutInflater;
    public FrameLayout footview;
    /**
     * True while the right pane shows the home body; tab 0 uses it to skip rebuilding, and tabs 1
     * to 4 clear it so the next tap on tab 0 makes a fresh HomepageBody.
     */
    private boolean state_homepage = true;
    private FragmentMenu fragmentMean;
    private ImageView title_iv;
    private TextView textView;
    private Bitmap bitmap1;
    private ImageView left;
    private ImageView myself;
    public TextView bianji;
    public FrameLayout layout_right;
    HomepageBody firstFragment;
    private LinearLayout mHistoryLL;
    private TextView mHistoryTitle;
    private ImageView mHistoryCancel;
    private SharedPreferences sp;
    protected View list_lesson;
    private HomelessonAdapter adapter;
    private RelativeLayout mHead;
    private String categoryid;
    /**
     * Created with the activity so onCreate can both attach it and set its tab listener in the
     * same pass.
     */
    public FootFragment footFragment = new FootFragment();

    /**
     * Registered in registerReceiver() and unregistered in onDestroy; reacts to the
     * "activity_finish" broadcast.
     */
    private ActivityFinishReceiver mActivityFinishReceiver;
    /**
     * Read from the launching intent's "action_is_from_push" extra, defaulting to false.
     */
    private Boolean mIsFormPush = false;

    /**
     * Message code for the one-second tick that hides the history banner; see handler.
     */
    private final int UPDATE_STATE = 1000;
    private final int UPDATE_STATE_NOT = 2000;

    private Boolean isShowValidate = true;

    @Override
    protected void onRestart() {
        // 重新启动应用保存的服务
        super.onRestart();
        // Starts the same application-held intent that the exit dialog later stops, so returning
        // to this screen brings that service back.
        App app = (App) getApplication();
        startService(app.intents);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every returning result, whatever its request or result code, resets the right pane to a
        // new home body and restores the image title.
        firstFragment = new HomepageBody();
        chooseFragment(firstFragment);
        textView.setVisibility(View.GONE);
        title_iv.setVisibility(View.VISIBLE);
        footFragment.setIsVisible(R.id.shouye);
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        // The screen makes its fragments anew below; the system's restored copies would come back
        // without the data that their constructors gave them, so none are restored.
        super.onCreate(null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {// 4.4及以上采用半透明导航栏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.home);

        PgyCrashManager.register(this);
        // The first home body is shown in the right pane below; state_homepage starts true to
        // match it.
        firstFragment = new HomepageBody();

        // 设置左侧菜单
        setBehindContentView(R.layout.menu);

        footview = (FrameLayout) findViewById(R.id.foot);
        layout_right = (FrameLayout) findViewById(R.id.right);
        sm = getSlidingMenu();
        sm.setMode(SlidingMenu.LEFT);
        sm.setBehindOffsetRes(R.dimen.dimen_220_dip);
        // 禁止滑动拉出左菜单
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // 设置侧菜单的灰影宽度
        sm.setShadowWidthRes(R.dimen.dimen_15_dip);
        // 灰影的图片资源
        sm.setShadowDrawable(R.drawable.shadow);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragment = fm.beginTransaction();
        // fragmentMean is only assigned here, so on a fresh instance it is always null and the
        // menu fragment is always placed.
        if (fragmentMean == null) {
            fragmentMean = new FragmentMenu();
            fragment.replace(R.id.menu_frame, fragmentMean, "Menu").commit();
        }
        // 显示“首页”Fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.right, firstFragment).commit();

        // The tab bar is committed before its listener is set; commit() only schedules the
        // transaction, so the listener is in place before the tabs can be tapped.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.foot, footFragment).commit();
        // 初始化底部导航栏
        footFragment
                .setTabOnclickListener(new FootFragment.TabOnclickListener() {

                    @Override
                    public void isclick(int number) {

                        // Every tab handler reads bianji, mHead, textView and other views set in
                        // init(), which runs later in onCreate, so taps only work once onCreate
                        // has finished.
                        switch (number) {
                            case 0:
                                bianji.setVisibility(View.GONE);
                                mHead.setVisibility(View.VISIBLE);
                                // The edit label is already hidden and the header shown above, so
                                // a repeated tap on tab 0 still resets those two views and then
                                // keeps the current body.
                                if (state_homepage == true) {
                                    return;
                                }
                                state_homepage = true;
                                firstFragment = new HomepageBody();
                                chooseFragment(firstFragment);
                                textView.setVisibility(View.VISIBLE);
                                textView.setText("云帆书院移动学习");
                                title_iv.setVisibility(View.GONE);
                                left.setVisibility(View.VISIBLE);
                                myself.setVisibility(View.VISIBLE);
                                sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                                break;
                            case 1: // "分类"
                                // The category tab only opens or closes the left menu; the right
                                // pane is left as it was.
                                sm.toggle();
                                bianji.setVisibility(View.GONE);
                                state_homepage = false;
                                if(mHistoryLL!=null)
                                    mHistoryLL.setVisibility(View.GONE);
                                break;

                            case 2:
                                bianji.setVisibility(View.GONE);
                                state_homepage = false;
                                left.setVisibility(View.VISIBLE);
                                myself.setVisibility(View.VISIBLE);
                                mHead.setVisibility(View.GONE);
                                sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                                // The search screen hides the whole header row, unlike tabs 3 and
                                // 4, which keep it and change its title text.
                                SearchFragment fragment = new SearchFragment();
                                chooseFragment(fragment);
                                break;

                            case 3: // 我的课程
                                bianji.setVisibility(View.GONE);
                                mHead.setVisibility(View.VISIBLE);
                                state_homepage = false;
                                left.setVisibility(View.GONE);
                                /**
                                 * "myself_info" id 好像不需要显示了
                                 *
                                 */
                                myself.setVisibility(View.GONE);
                                sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                                MyLesson lesson = new MyLesson();
                                // Marks the lesson list as opened from this screen; set before
                                // chooseFragment so it is in place when the fragment is attached.
                                lesson.what_page = "shouye";
                                chooseFragment(lesson);
                                textView.setText("我的课程");
                                textView.setVisibility(View.VISIBLE);
                                title_iv.setVisibility(View.GONE);
                                myself.setVisibility(View.GONE);
                                break;
                            case 4: // "我的下载"

                                // Only the downloads tab shows the edit label, and every other tab
                                // hides it again.
                                bianji.setVisibility(View.VISIBLE);
                                mHead.setVisibility(View.VISIBLE);
                                state_homepage = false;
                                left.setVisibility(View.GONE);
                                myself.setVisibility(View.GONE);
                                sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                                MyDownLoad load = new MyDownLoad();
                                chooseFragment(load);
                                textView.setText("我的下载");
                                bianji.setText("编辑");
                                textView.setVisibility(View.VISIBLE);
                                title_iv.setVisibility(View.GONE);
                                break;


                        }

                    }
                });

        // 设置fragmentmenu接口，左侧菜单的课程的点击事件
        fragmentMean.setGetInfoListener(new FragmentMenu.GetInfoListener() {

            @Override
            public void getInfo(String categoryids, String type,
                                ListView listView) {
                textView.setText(type);
                textView.setVisibility(View.VISIBLE);
                title_iv.setVisibility(View.GONE);

                // The fields below are set directly on the new fragment before it is committed,
                // and the listView argument is only logged.
                HomeLesson lesson = new HomeLesson();
                Log.i("sda", "leftListView=" + listView);

                lesson.type = type;
                lesson.is_right = true;
                lesson.categoryid = categoryids;
                // This path replaces the pane without chooseFragment, so the history banner is not
                // hidden when a menu category is picked.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.right, lesson).commit();

            }

            @Override
            // 全部课程
            public void getall(String name) {
                textView.setText(name);
                textView.setVisibility(View.VISIBLE);
                title_iv.setVisibility(View.GONE);
                // Goes back to the home body but leaves state_homepage unchanged, so a later tap
                // on tab 0 may return early without rebuilding.
                HomepageBody body = new HomepageBody();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.right, body).commit();


            }
        });
        init();
        registerReceiver();
        initListener();
        mIsFormPush = getIntent().getBooleanExtra("action_is_from_push",false);
        if(mIsFormPush){
            Intent intent = new Intent(this,MyMessageActivity.class);
            startActivity(intent);
        }
        initValiadate();
    }

    /**
     * 校验失败后退出程序
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message reaching this handler ends the app: tracked activities are closed
            // through ActivityManager, then the process is killed.
            ActivityManager.getActivityManager(HomepageSxln.this).exit();
            System.exit(0);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the check on every resume; since onResume follows onCreate, a fresh launch runs it
        // twice.
        initValiadate();
    }

    // 检查更新，校验不通过时提示并延时退出
    private void initValiadate(){
        UpdateUtils.checkAppUpdate(android.os.Message.obtain(), new android.os.Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
                // A what of 1 means the check passed; any other value shows a toast and schedules
                // the exit. The text comes from msg.obj when present, and the delay comes from
                // msg.arg1 unless it is -1, in which case it is 3000 ms, e.g. arg1 = -1 gives an
                // exit about three seconds after the toast.
                if (msg.what!=1){
                    String message = (msg.obj!=null)?(String) msg.obj:"校验失败，将于3秒后退出，请联系开发者！";
                    long times = (msg.arg1!=-1)?msg.arg1:3000;
                    Toast.makeText(HomepageSxln.this, message, Toast.LENGTH_LONG).show();
                    mHandler.sendMessageDelayed(android.os.Message.obtain(), times);
                }
                super.handleMessage(msg);
            }
        });
    }

    private void registerReceiver(){
        mActivityFinishReceiver = new ActivityFinishReceiver();
        // The exit dialog sends this same action, so this screen also finishes through its own
        // receiver.
        IntentFilter intentFilter = new IntentFilter("activity_finish");
        registerReceiver(mActivityFinishReceiver,intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending exit message is cleared together with the receiver, so a delayed exit does
        // not fire after this screen is destroyed.
        if(mActivityFinishReceiver!=null){
            unregisterReceiver(mActivityFinishReceiver);
            if(mHandler!=null){
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when no such system dimension exists, in which case the method
        // returns 0 pixels.
        int resourceId = getResources().getIdentifier("status_bar_height","dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public void init() {

        //以下是历史记录
        mHistoryLL =  (LinearLayout)findViewById(R.id.history_ll);
        mHistoryTitle = (TextView)findViewById(R.id.history_title_tv);
        mHistoryCancel = (ImageView)findViewById(R.id.history_cancel_iv);

        mHead = (RelativeLayout) findViewById(R.id.rl_title_content);
        title_iv = (ImageView) findViewById(R.id.show_lesson_title_iv);
        textView = (TextView) findViewById(R.id.show_lesson_title);
        myself = (ImageView) findViewById(R.id.myself_info);
        bianji = (TextView) findViewById(R.id.bianji);
        left = (ImageView) findViewById(R.id.show_lesson_left);

        // The "play" preferences hold the last lesson: the "history" flag plus its name, id and
        // url, which openHistoryLesson reads.
        sp = getSharedPreferences("play", Context.MODE_PRIVATE);

        //有历史记录显示着，没有隐藏
        if(sp.getBoolean("history",false)){
            mHistoryLL.setVisibility(View.VISIBLE);
            mHistoryTitle.setText(sp.getString("history_name", ""));

            //30秒后隐藏
            Message msg = Message.obtain();
            // The first tick is sent at once and each later tick comes a second apart; see handler
            // for how the count ends.
            msg.what= UPDATE_STATE;
            handler.sendMessage(msg);
        }
    }

    private int secondTime = 0;
    /**
     * Counts one tick per second: ticks at 0 s through 29 s raise secondTime from 0 to 30, and the
     * tick at 30 s finds 30, hides the banner and stops rescheduling. secondTime is never reset,
     * so the count runs only once per instance.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==UPDATE_STATE){
                if(secondTime==30) {
                    mHistoryLL.setVisibility(View.GONE);
                }else {
                    secondTime++;
                    handler.sendEmptyMessageDelayed(UPDATE_STATE,1000);
                }
            }
        }
    };

    public void initListener() {
        myself.setOnClickListener(this);
        left.setOnClickListener(this);
        // mHistoryLL and mHistoryCancel come from init(), so this must run after init().
        mHistoryLL.setOnClickListener(this);
        mHistoryCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myself_info: // 个人中心
                Log.i("", "运行了");

                Intent intent = new Intent(HomepageSxln.this,
                        User_center.class);
                startActivity(intent);
                break;
            case R.id.show_lesson_left:
                // Opening from the title icon keeps swipe disabled, so the menu is only reachable
                // by tapping.
                sm.toggle();// 隐藏后显示
                sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                break;
            case R.id.history_ll:
                openHistoryLesson();
                mHistoryLL.setVisibility(View.GONE);
                break;
            case R.id.history_cancel_iv:
                mHistoryLL.setVisibility(View.GONE);
                break;
        }
    }

    private void openHistoryLesson(){
        Intent i = new Intent(HomepageSxln.this,WeeklyOneLessonActivity.class);
        Bundle b = new Bundle();
        // Missing preferences fall back to id -1 and empty strings; the lesson screen receives
        // them unchanged.
        b.putInt("id", sp.getInt("history_id", -1));
        b.putString("uri", sp.getString("history_url", ""));
        b.putString("title", sp.getString("history_name", ""));
        i.putExtras(b);
        startActivity(i);
    }
    /**
     * 选择显示那个fragment
     *
     */
    public void chooseFragment(Fragment fragment) {
        //切换的时候需要隐藏
        if(mHistoryLL!=null)
            mHistoryLL.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.right, fragment).commit();

    }

    /**
     * 自定义Dialog,确定退出
     */
    public void showDialog() {
        final CustomDialog.Builder aler = new CustomDialog.Builder(this);
        aler.setMessage("确定要退出?");
        aler.setTitle("提示");
        // The positive button is labelled as cancel and only closes the dialog; leaving is on the
        // negative button.
        aler.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        aler.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();

                // Stops the application's service, then broadcasts "activity_finish" so any
                // receiver registered for it, including this screen's own, calls finish().
                App app = (App) getApplication();
                stopService(app.intents);
                Intent intent = new Intent("activity_finish");
                sendBroadcast(intent);

                // The download manager reference is cleared first, and the download service is
                // only stopped when it is running and its intent is present.
                DownloadService.DOWNLOAD_MANAGER = null;
                if (DownloadService.isServiceRunning(HomepageSxln.this)){
                    if (DownloadService.downloadSvr != null) {
                        stopService(DownloadService.downloadSvr);
                    }
                }
                finish();
            }
        });
        aler.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the activity is never closed directly
                // by it.
                showDialog();
                // 由对话框决定是否退出
                return true;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void takeFullExit() {
        android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Below API 8 the older restartPackage call is used; otherwise only background processes
        // of this package are killed.
        if (Build.VERSION.SDK_INT < 8) {
            am.restartPackage(this.getPackageName());
        } else {
            am.killBackgroundProcesses(this.getPackageName());
        }
    }

    public SlidingMenu getSm() {
        return sm;
    }

    public void setSm(SlidingMenu sm) {
        this.sm = sm;
    }

    @Override
    public void click(int number, boolean onclickback) {
        // Same reset as onActivityResult, but it also enables full-screen swiping, the only place
        // that sets TOUCHMODE_FULLSCREEN; later tab or menu-icon actions set it back to none.
        firstFragment = new HomepageBody();
        chooseFragment(firstFragment);
        textView.setVisibility(View.GONE);
        title_iv.setVisibility(View.VISIBLE);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }

    private class ActivityFinishReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("接受到了退出activity的信息");
            // Called both for broadcasts from other senders and for the one this screen sends from
            // its own exit dialog.
            finish();
        }
    }
}
