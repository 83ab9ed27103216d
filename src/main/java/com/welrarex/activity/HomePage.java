/*
 * Hosts the main screen: a left sliding menu, a footer tab fragment and a content area
 * (R.id.right) whose fragment is swapped by onCreate, the footer tab callback, the menu callbacks,
 * onActivityResult and click(). Each swap builds a fresh fragment, most often a HomeLesson wired
 * back to this activity as its TopListener so that it can call click(). The title bar views found
 * in init() are shown, hidden and retitled to match the active content. A broadcast with the
 * action "activity_finish" closes the screen, and the exit dialog sends that same broadcast after
 * stopping the app's background services.
 */
package com.welrarex.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.adapter.HomelessonAdapter;
import com.welrarex.application.App;
import com.welrarex.database.R;
import com.welrarex.fragment.FootFragment;
import com.welrarex.fragment.FragmentMenu2;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.fragment.MyDownLoad;
import com.welrarex.fragment.MyLesson2;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.fragment.SearchFragment;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;
import com.welrarex.zhongqing.MyMessageActivity;

/**
 * 首页，包含menu,和内容
 *
 */
public class HomePage extends SlidingFragmentActivity implements View.OnClickListener, HomeLesson.TopListener {
    /**
     * The current home list fragment. Each path that shows the home list replaces it with a new
     * instance rather than reusing the old one.
     */
    HomeLesson firstFragment;
    private SlidingMenu sm;//侧滑菜单
    private FragmentMenu2 fragmentMean;
    private Bitmap bitmap1;
    private TextView textView;//标题中的分类view
    private RelativeLayout mHead;//标题布局
    public LayoutInflater layoutInflater;
    private HomelessonAdapter adapter;
    /**
     * Created with the activity so that its tab listener can be set in onCreate right after it is
     * committed into R.id.foot.
     */
    public FootFragment footFragment = new FootFragment();
    public FrameLayout footview, layout_right;
    public TextView bianji;

    /**
     * Registered in registerReceiver() and unregistered in onDestroy().
     */
    private ActivityFinishReceiver mActivityFinishReceiver;
    private String categoryid;
    /**
     * Read from the launch intent's "action_is_from_push" extra; when it is true, onCreate opens
     * the message screen on top of this one.
     */
    private Boolean mIsFormPush = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Starts the service from the application's intents field each time the activity returns
        // from being stopped; the exit dialog stops that same service.
        startService(((App) getApplication()).intents);
    }

    protected View list_lesson;
    private ImageView title_iv;
    private ImageView left;
    private ImageView myself;

    /**
     * Any result from any launched activity resets the content to a new home list, titles it 首页
     * and marks the home tab in the footer, whatever the request or result code.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        firstFragment = new HomeLesson();
        firstFragment.setTopListener(this);
        chooseFragment(firstFragment);
        textView.setText("首页");
        footFragment.setIsVisible(R.id.shouye);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screen makes its fragments anew below; the system's restored copies would come back
        // without the data that their constructors gave them, so none are restored.
        super.onCreate(null);
        // requestWindowFeature has to be called before setContentView, so this line cannot move
        // below it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The navigation bar is made translucent only on API 19 and higher.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.home);
        PgyCrashManager.register(this);

        firstFragment = new HomeLesson();
        firstFragment.setTopListener(this);
        // Supplies the layout shown behind the sliding content; its menu_frame container receives
        // the menu fragment below.
        setBehindContentView(R.layout.menu);
        footview = (FrameLayout) findViewById(R.id.foot);
        layout_right = (FrameLayout) findViewById(R.id.right);
        bianji = (TextView) findViewById(R.id.bianji);
        // customize the SlidingMenu
        sm = getSlidingMenu();
        sm.setMode(SlidingMenu.LEFT);
        sm.setBehindOffsetRes(R.dimen.dimen_220_dip);
        // With TOUCHMODE_NONE, swipes on the content do not open the menu, so it opens only
        // through toggle() from footer tab 1; click() later switches to full-screen swiping.
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        sm.setShadowWidthRes(R.dimen.dimen_15_dip);
        sm.setShadowDrawable(R.drawable.shadow);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // fragmentMean is assigned only here, so it is null on every onCreate and the menu
        // fragment is always created and committed anew.
        if (fragmentMean == null) {
            fragmentMean = new FragmentMenu2();
            fragmentTransaction.replace(R.id.menu_frame, fragmentMean, "Menu").commit();
        }//初始化左侧滑动菜单
        getSupportFragmentManager().beginTransaction().replace(R.id.right, firstFragment).commit();//首页
        getSupportFragmentManager().beginTransaction().replace(R.id.foot, footFragment).commit();//脚步
        // The footer reports the tab by index: 0 home, 1 category menu, 2 search, 3 my courses, 4
        // my downloads. Any other index changes nothing.
        footFragment.setTabOnclickListener(new FootFragment.TabOnclickListener() {

            @Override
            public void isclick(int which) {

                switch (which) {
                    case 0://首页
                        bianji.setVisibility(View.GONE);
                        mHead.setVisibility(View.VISIBLE);
                        firstFragment = new HomeLesson();
                        firstFragment.setTopListener(HomePage.this);
                        chooseFragment(firstFragment);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("示范移动学习");
                        myself.setVisibility(View.VISIBLE);
                        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                        break;
                    case 1://分类
                        // The category tab toggles the sliding menu instead of swapping the
                        // content, so the title and the content stay as they were.
                        sm.toggle();
                        bianji.setVisibility(View.GONE);
                        break;
                    case 2://搜索
                        bianji.setVisibility(View.GONE);
                        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                        // The title bar is hidden for search; the home, course and download tabs
                        // make it visible again.
                        mHead.setVisibility(View.GONE);
                        SearchFragment searchFragment = new SearchFragment();
                        chooseFragment(searchFragment);
                        break;
                    case 3://我的课程
                        bianji.setVisibility(View.GONE);
                        mHead.setVisibility(View.VISIBLE);
                        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                        MyLesson2 myLesson2 = new MyLesson2();
                        myLesson2.what_page = "shouye";
                        chooseFragment(myLesson2);
                        textView.setText("我的课程");
                        textView.setVisibility(View.VISIBLE);
                        title_iv.setVisibility(View.GONE);
                        myself.setVisibility(View.GONE);
                        break;
                    case 4://我的下载
                        // Only the downloads tab shows the 编辑 (edit) button; every other tab hides
                        // it.
                        bianji.setVisibility(View.VISIBLE);
                        bianji.setText("编辑");
                        mHead.setVisibility(View.VISIBLE);
                        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                        MyDownLoad myDownLoad = new MyDownLoad();
                        chooseFragment(myDownLoad);
                        textView.setText("我的下载");
                        textView.setVisibility(View.VISIBLE);
                        title_iv.setVisibility(View.GONE);
                        myself.setVisibility(View.GONE);
                        break;
                }
            }
        });
        fragmentMean.setGetInfoListener(new FragmentMenu2.GetInfoListene() {
            @Override
            public void getInfo(String id, String title, ListView leftListView) {
                // A category picked in the menu sets the title to that category and shows a new
                // HomeLesson carrying the title, the id and is_right = true. Unlike the other home
                // fragments, this one gets no TopListener.
                textView.setText(title);
                HomeLesson fragment = new HomeLesson();
                Log.i("sda", "leftListView=" + leftListView);
                fragment.type = title;
                fragment.is_right = true;
                fragment.categoryid = id;
                getSupportFragmentManager().beginTransaction().replace(R.id.right, fragment).commit();

            }

            @Override
            public void getall(String title) {
                // The all-categories entry shows the text title, hides the title image and puts
                // back a plain home list with this activity as its TopListener.
                textView.setVisibility(View.VISIBLE);
                title_iv.setVisibility(View.GONE);
                HomeLesson fragment = new HomeLesson();
                fragment.setTopListener(HomePage.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.right, fragment).commit();
            }


        });

        // init() must come before initListener(), because the listeners are set on the views that
        // init() looks up.
        init();
        registerReceiver();
        initListener();
        // When the app is opened from a push notification, the message screen is started on top of
        // the home screen.
        mIsFormPush = getIntent().getBooleanExtra("action_is_from_push", false);
        if (mIsFormPush) {
            startActivity(new Intent(this, MyMessageActivity.class));
        }

    }


    /**
     * 注册接收器
     */
    private void registerReceiver() {

        mActivityFinishReceiver = new ActivityFinishReceiver();
        // The action must match the broadcasts sent by the exit dialog and by the login screen's
        // back key, which both close this screen.
        IntentFilter intentFilter = new IntentFilter("activity_finish");
        registerReceiver(mActivityFinishReceiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this check, unregistering a receiver that was never registered would throw an
        // IllegalArgumentException.
        if (mActivityFinishReceiver != null) {
            unregisterReceiver(mActivityFinishReceiver);
        }

    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no "status_bar_height" dimen, and the
        // method then returns 0 pixels.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //初始化
    public void init() {
        title_iv = (ImageView) findViewById(R.id.show_lesson_title_iv);
        mHead = (RelativeLayout) findViewById(R.id.rl_title_content);
        textView = (TextView) findViewById(R.id.show_lesson_title);
        myself = (ImageView) findViewById(R.id.myself_info);
        left = (ImageView) findViewById(R.id.show_lesson_left);
        // The left title button shows a back icon, and onClick finishes the activity when it is
        // tapped.
        Drawable drawable = getResources().getDrawable(R.drawable.titlebar_back);
        left.setImageDrawable(drawable);
    }

    //监听事件初始化

    public void initListener() {

        myself.setOnClickListener(this);
        left.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_lesson_left:
                finish();
                break;
            case R.id.myself_info:
                Log.i("", "运行了");
                Intent intent = new Intent(this, User_center.class);
                startActivity(intent);
                break;
        }
    }


    public void chooseFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.right, fragment).commit();
    }

    /**
     * The buttons are labelled against their slots: the positive button reads 取消 (cancel) and only
     * dismisses the dialog, while the negative button reads 确定 (OK) and carries out the exit.
     */
    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定要退出?");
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

                        //1、先关闭自身的保活服务
                        App application = (App) HomePage.this.getApplication();
                        stopService(application.intents);
                        //1.0、 通知其它的保活服务关闭
                        sendBroadcast(new Intent("activity_finish"));
                        //1.1、 重新设置为 null
                        DownloadService.DOWNLOAD_MANAGER = null;
                        //1.2、关闭下载服务
                        if (DownloadService.isServiceRunning(HomePage.this)) {
                            stopService(DownloadService.downloadSvr);
                        }
                        //2、再关闭主界面
                        HomePage.this.finish();
                    }
                });
        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Below API 8 the package is restarted with restartPackage; on newer versions
     * killBackgroundProcesses is used for this package instead.
     */
    private void takeFullExit() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(
                Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < 8) {
            activityManager.restartPackage(this.getPackageName());
        } else {
            activityManager.killBackgroundProcesses(this.getPackageName());
        }
    }

    public SlidingMenu getSm() {
        return sm;
    }

    public void setSm(SlidingMenu sm) {
        this.sm = sm;
    }


    /**
     * HomeLesson calls this through TopListener. It shows a new home list carrying what_type and
     * is_jump and, unlike the tab paths, lets full-screen swipes open the menu.
     */
    @Override
    public void click(int what_type, boolean is_jump) {
        firstFragment = new HomeLesson();
        firstFragment.setTopListener(HomePage.this);
        firstFragment.is_jump = is_jump;
        firstFragment.what_type = what_type;
        chooseFragment(firstFragment);

        textView.setVisibility(View.VISIBLE);
        title_iv.setVisibility(View.GONE);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }

    /**
     * Because the exit dialog also sends "activity_finish", this screen closes whether the exit
     * starts in its own dialog or on the login screen.
     */
    private class ActivityFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            LogUtil.i("接受到了退出activity的信息");
            finish();

        }
    }


}
