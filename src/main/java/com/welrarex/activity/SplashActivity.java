/*
 * Shows a full-screen splash screen that sits in front of a privacy agreement, a runtime
 * permission request and an in-app update check, and then opens LogInActivity when a 7-second
 * countdown ends or enter is called. onCreate builds the views and the timer. showPrivacyDialog
 * records the user's consent and calls checkPermission, and onRequestPermissionsResult then starts
 * the countdown and pgyVersionValidate. An update found there offers a download that stops the
 * countdown, while network and storage failures are posted as codes to the shared handler, which
 * turns them into toasts, the update dialog or a background image. A second, XML-based update path
 * made of serverVersionValidate, getUpdataInfo and showUpdateDialog shares the info field and
 * relies on getCurrentVersion having set startTime.
 */
package com.welrarex.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.squareup.picasso.Picasso;
import com.welrarex.application.App;
import com.welrarex.bean.UpdataInfo;
import com.welrarex.database.R;
import com.welrarex.privacy.PrivacyAgreementDialog;
import com.welrarex.sxln.bean.SplashBannerBean;
import com.welrarex.util.LogUtil;
import com.welrarex.util.NetUtils;
import com.welrarex.util.SDCardUtils;
import com.welrarex.util.SharedPreferenceUtil;
import com.welrarex.widget.CustomProgressDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

public class SplashActivity extends FragmentActivity{
    /**
     * Message codes read by handler; a fresh Message.obtain() has what 0, which is the same value
     * as SHOW_UPDATE_DIALOG.
     */
    protected static final int SHOW_UPDATE_DIALOG = 0;
    protected static final int NETWORK_ERROR = 1;
    protected static final int ENTER_HOME = 2;
    protected static final int SD_STORGE_FULL = 3;
    protected static final int PLEASE_UPDATE = 4;
    protected static final int NO_SDCARD_ERROR = 5;
    /**
     * Requested together in checkPermission; onRequestPermissionsResult looks only at the result
     * for the first entry, READ_PHONE_STATE.
     */
    private static final String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Links the request made in checkPermission to the matching case in
     * onRequestPermissionsResult; results carrying any other code are ignored.
     */
    private static final int REQUEST_CODE = 888;

    private ImageView mBgIV;
    private String apkurl, description, currentVersion;
    /**
     * startTime is stamped in getCurrentVersion and endTime in serverVersionValidate; their
     * difference decides how long that thread sleeps before posting.
     */
    private long startTime, endTime;
    private SharedPreferences sp;
    private TextView splash_update_tv,mCountdownTextview;
    /**
     * Package-visible so PermissionGrantedAction can start it; it is built in onCreate before any
     * permission result can arrive, and it is only started after that result.
     */
    MyCountDownTimer mCDT;
    /**
     * Filled on serverVersionValidate's worker thread and read by showUpdateDialog for the
     * download URL, so that dialog needs a finished parse first.
     */
    private UpdataInfo info;
    private final String Tag = "SplashActivity";
    private HttpHandler mHttpHandler;
    private ConvenientBanner mBanner;
    private SplashBannerBean bannerBean;//闪屏广告bean
    protected static final int UPDATE_BANNER = 6;//更新闪屏
    /**
     * Kept so that a still-visible earlier instance can be dismissed before a new one is shown.
     */
    private PrivacyAgreementDialog mPrivilegesDialog;

    /**
     * 接收消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created as a field while the activity is built on the main thread, so
            // every message, including those from serverVersionValidate's worker thread, is
            // handled on the UI thread.
            switch (msg.what) {
                case SHOW_UPDATE_DIALOG:
                    LogUtil.i("弹出下载对话框");
                    showUpdateDialog();
                    break;
                case NETWORK_ERROR:
                    Toast.makeText(SplashActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    break;
                case SD_STORGE_FULL:
                    Toast.makeText(SplashActivity.this, "sd卡内存不足", Toast.LENGTH_SHORT).show();
                    break;
                case PLEASE_UPDATE:
                    Toast.makeText(getApplicationContext(), "请升级后使用软件!", Toast.LENGTH_SHORT).show();
                    break;
                case NO_SDCARD_ERROR:
                    Toast.makeText(getApplicationContext(), "无可用sd卡!", Toast.LENGTH_SHORT).show();
                    break;
                case UPDATE_BANNER:
                    // Needs bannerBean with at least one welcome page; the first page's image
                    // replaces the splash background.
                    Picasso.with(SplashActivity.this).load(((SplashBannerBean.DataEntity.WelcomPagesEntity) bannerBean.getData().getWelcomPages().get(0)).getImg())
                    .into(mBgIV);

            }
        }

    };


    /**
     * 获取sd卡可用内存
     */
    @SuppressWarnings("deprecation")
    private long getSDAvailableSize() {
        File sdcard = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(sdcard.getPath());
        long size = stat.getBlockSize();
        long count = stat.getAvailableBlocks();
        // Free bytes are block size times available blocks; for example, 4096 × 2560 = 10485760,
        // exactly 10 MiB, which still fails the strict greater-than check in showUpdateDialog.
        return size * count;
    }


    /**
     * 弹出更新提示的对话框
     */
    private AlertDialog.Builder mBuilder;



    /**
     * 设置dialog自定义监听，
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
            // Only logs the back key; returning false leaves the key to the dialog's normal
            // handling.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                LogUtil.i("监听到了返回键点击...");
            }
            return false;
        }
    };


    private void showUpdateDialog() {
        mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("新版本下载提示");
        mBuilder.setMessage("检测到新版本,是否更新?");
        // Not cancelable, so back presses and outside taps don't close it and the user leaves
        // through one of its buttons.
        mBuilder.setCancelable(false);

        mBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handler.sendEmptyMessage(PLEASE_UPDATE);
            }
        });
        mBuilder.setPositiveButton("立刻下载", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final CustomProgressDialog progressDialog = new CustomProgressDialog(SplashActivity.this);

                // Builder is an inner class of CustomProgressDialog, so it is created through the
                // progressDialog instance; the download callback below drives its progress bar.
                final CustomProgressDialog.Builder builder = progressDialog.new Builder(SplashActivity.this);
                builder.setMessage("正在下载更新,请稍后...");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // mHttpHandler stays null until a download has been started, for example
                        // when the storage check failed.
                        if (mHttpHandler != null) {
                            mHttpHandler.cancel();
                        }
                        handler.sendEmptyMessage(PLEASE_UPDATE);
                    }
                });
                builder.create().show();

                /**
                 * 联网下载安装应用
                 */
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    long availableSize = getSDAvailableSize();
                    LogUtil.i("可用内存=" + availableSize);
                    // A download starts only with more than 10485760 free bytes; otherwise
                    // SD_STORGE_FULL is posted to the handler.
                    if (availableSize > 10 * 1024 * 1024) {
                        HttpUtils util = new HttpUtils();
                        // Writes to a fixed path that onSuccess rebuilds from the same folder and
                        // file name, so the two must be changed together.
                        mHttpHandler = util.download(info.getUrl(), "/sdcard/zhongqing/update.apk", false, false, new RequestCallBack<File>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {
                                // On each callback the bar's maximum and value follow the total
                                // and current byte counts, cast to int.
                                builder.getmProgressBar().setMax((int) total);
                                builder.getmProgressBar().setProgress((int) current);
                                super.onLoading(total, current, isUploading);
                            }

                            @Override
                            public void onSuccess(ResponseInfo<File> responseInfo) {
                                File apkfile = new File("/sdcard/zhongqing/", "update.apk");
                                // 跳转到安装界面
                                installApk(apkfile);
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // 提示 内存不足
                        Message mes = Message.obtain();
                        mes.what = SD_STORGE_FULL;
                        handler.sendMessage(mes);
                    }
                } else {
                    Toast.makeText(SplashActivity.this, "下载失败，请安装sd卡后进行更新", Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessage(PLEASE_UPDATE);
                }
            }
        });

        mBuilder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 要求用户快速更新软件
                handler.sendEmptyMessage(PLEASE_UPDATE);
            }

        });
        mBuilder.show();
    }

    /**
     * 安装应用
     *
     * @param file
     */
    protected void installApk(File file) {
        // 跳转到安装界面
        Intent intent = new Intent();
        // 设置动作
        intent.setAction("android.intent.action.VIEW");
        // The package-archive MIME type makes the VIEW intent open the system installer for this
        // file URI.
        Uri data = Uri.fromFile(file);
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(data, type);
        // 跳转页面
        startActivity(intent);
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("config", MODE_PRIVATE);


        // requestWindowFeature must be called before setContentView or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = View.inflate(this, R.layout.activity_splash, null);
        // Fades the whole inflated layout in, starting from 30% opacity.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        view.startAnimation(aa);
        setContentView(view);
        // 7001 ms with 1000 ms ticks, so the first tick shows 7001 / 1000 = 7 in the skip label;
        // the timer is not started here.
        mCDT = new MyCountDownTimer(7001, 1000);
        mBanner = (ConvenientBanner) findViewById(R.id.splash_banner);
        mCountdownTextview = (TextView) findViewById(R.id.count_down);
        mBgIV = (ImageView) findViewById(R.id.splash_bg);

        // getBannerData needs mBgIV, so it runs after the views are looked up; showPrivacyDialog
        // comes last because its path ends in starting mCDT.
        getBannerData();
        showPrivacyDialog();

    }

    private void showPrivacyDialog() {

        // The consent flag persists across launches, so after one agreement later starts go
        // straight to the permission request.
        boolean isAgree = SharedPreferenceUtil.getBoolean(this, "user_agree_private_privileges", false);
        if (!isAgree) {
            // Dismisses an earlier dialog that is still showing, so a second instance is not
            // stacked on top of it.
            if (mPrivilegesDialog != null
                    && mPrivilegesDialog.getDialog() != null
                    && mPrivilegesDialog.getDialog().isShowing()) {
                mPrivilegesDialog.dismissAllowingStateLoss();
            }
            mPrivilegesDialog = new PrivacyAgreementDialog();
            mPrivilegesDialog.show(getSupportFragmentManager(), "PrivacyPrivilegesDialog");
            mPrivilegesDialog.setAgreeBtnClickListener(new PrivacyAgreementDialog.OnAgreeBtnClickListener() {
                @Override
                public void onAgreeBtnClick() {
                    SharedPreferenceUtil.putBoolean(SplashActivity.this, "user_agree_private_privileges", true);
                    // Other SDKs are initialised only after consent is stored; until this button
                    // is pressed, neither the permission request nor the countdown starts.
                    App.getInstance().otherSdkInit();
                    checkPermission();

                }
            });
        }else{
            checkPermission();
        }
    }

    private void checkPermission() {
        ActivityCompat.requestPermissions(this,permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // Only the first result is checked, and both branches start the countdown and the
                // update check, so the splash continues either way; an empty result array also
                // lands in the else branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 同意了权限...
                    mCDT.start();
                    pgyVersionValidate();
                } else {
                    // 缺少权限...
                    // 启动时 请求一下 权限，若用户不同意，执行这里
                    mCDT.start();
                    pgyVersionValidate();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // JPushInterface is told about each resume and pause of this screen.
        JPushInterface.onResume(this);
        super.onResume();
    }


    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from opening LogInActivity after this screen is
        // gone, and unregistering drops the update listener that refers to this activity.
        if (mCDT != null) {
            mCDT.cancel();
        }
        PgyUpdateManager.unregister();
    }


    /**
     * 蒲公英应用内新版本更新强制更新
     */
    final void pgyVersionValidate() {
        // With no update available, only a log line is written and the running countdown still
        // leads to the login screen.
        PgyUpdateManager.register(SplashActivity.this, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(String result) {
                LogUtil.e("检测到 新版本。。");
                // 将新版本信息封装到AppBean中
                final AppBean appBean = getAppBeanFromString(result);
                String versionInfo = "";
                Context context = SplashActivity.this;
                if (context != null) {
                    versionInfo = context.getResources().getString(com.chad.library.R.string.app_name);
                }
                // For example, an app name of Foo and version 2.1 give "Foo for Android V2.1"
                // followed by a blank line and then the release note.
                versionInfo += " for Android V" + appBean.getVersionName() + "\n\n";
                // The dialog cannot be cancelled and its only button is the negative one, so
                // pressing that button is the only way to close it; the countdown keeps running
                // meanwhile.
                new AlertDialog.Builder(SplashActivity.this,R.style.AlertDialogCustom)
                        .setTitle("发现新版本")
                        .setMessage(versionInfo + appBean.getReleaseNote())
                        .setCancelable(false)
                        .setNegativeButton(
                                "更新版本",
                                (dialog1, which) -> {
                                    //判断网络是否连接
                                    if (NetUtils.isConnected(SplashActivity.this)) {
                                        // Checks run in the order network, card present, then a
                                        // size above 31457280 bytes; the first failure posts its
                                        // code and leaves the countdown running.
                                        if (SDCardUtils.isSDCardEnable()) {
                                            long sdCardSize = SDCardUtils.getSDCardAllSize();
                                            LogUtil.i("可用内存=" + sdCardSize);
                                            if (sdCardSize > 30 * 1024 * 1024) {
                                                startDownloadTask(SplashActivity.this, appBean.getDownloadURL());
                                                // The countdown is cancelled only once a download
                                                // starts, so the splash no longer switches to
                                                // LogInActivity during it.
                                                mCDT.cancel();
                                            } else {
                                                handler.sendEmptyMessage(SD_STORGE_FULL);
                                            }
                                        } else {
                                            handler.sendEmptyMessage(NO_SDCARD_ERROR);
                                        }
                                    }else {
                                        handler.sendEmptyMessage(NETWORK_ERROR);
                                    }
                                }
                        ).show();

            }

            @Override
            public void onNoUpdateAvailable() {
                LogUtil.e("暂无新版本。。");

            }
        });
    }

    /**
     * 加载闪屏背景图
     */
    private void getBannerData() {
        // Loads a bundled drawable; the UPDATE_BANNER case in handler is a separate way of
        // changing the same view.
        Picasso.with(this).load(R.drawable.welcome_zhi).into(mBgIV);
    }

    private String getCurrentVersion() {
        // Stamps startTime as the starting point for the 1.5-second minimum in
        // serverVersionValidate.
        startTime = System.currentTimeMillis();
        // 得到包管理者
        PackageManager pm = getPackageManager();
        try {
            // 得到 指定包名的 包的信息 --相当于 功能清单文件
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            // 返回版本名称
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string means the lookup of this package's info failed.
            return "";
        }
    }

    public UpdataInfo getUpdataInfo(InputStream is) throws Exception {
        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(is, "utf-8");
        int type = xpp.getEventType();// 得到当前节点类型
        UpdataInfo info = new UpdataInfo();
        // Walks every parser event to the end; on a version, url or name start tag, nextText reads
        // its text, so a missing tag leaves its field unset and a repeated tag keeps its last
        // value. For example, <info><version>1.2</version><name>a</name></info> gives version
        // "1.2", name "a" and no url.
        while (type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG) {// 开始标签 <name>
                if ("version".equals(xpp.getName())) {
                    String version = xpp.nextText();
                    info.setVersion(version);
                } else if ("url".equals(xpp.getName())) {
                    String url = xpp.nextText();
                    info.setUrl(url);
                } else if ("name".equals(xpp.getName())) {
                    String name = xpp.nextText();
                    info.setName(name);
                }
            }
            // After nextText the parser sits on the end tag, so next moves on past the element
            // that was just read.
            type = xpp.next();// 指向 后一个节点
        }
        return info;
    }

    private void serverVersionValidate() {
        // 开启线程检查服务器是否有新版本信息
        new Thread() {

            private Message msg;

            public void run() {
                try {
                    URL url = new URL("https://www.pgyer.com/ghzl");
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setRequestMethod("GET");
                    // A connection that fails or times out after 4000 ms throws, and the catch
                    // turns it into NETWORK_ERROR.
                    conn.setConnectTimeout(4000);// 链接的超时,
                    if (conn.getResponseCode() == 200) {
                        // 从服务器获取 url字段,用于下载新版本，version字段用来和当前版本进行比较
                        InputStream is = conn.getInputStream();

                        info = getUpdataInfo(is);
                        // Equal version strings mean ENTER_HOME; any difference, including a newer
                        // local version, leads to SHOW_UPDATE_DIALOG.
                        if (currentVersion.equals(info.getVersion())) {
                            // 版本一致 进入主界面
                            LogUtil.i("==========进入主界面============");
                            msg = Message.obtain();
                            msg.what = ENTER_HOME;
                        } else {
                            // 版本不一致, 下载
                            LogUtil.i("==========有新版本============");
                            msg = Message.obtain();
                            msg.what = SHOW_UPDATE_DIALOG;
                        }
                    } else {
                        // A non-200 reply leaves what at 0, which the handler treats as
                        // SHOW_UPDATE_DIALOG.
                        msg = Message.obtain();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = Message.obtain();
                    msg.what = NETWORK_ERROR;

                } finally {
                    endTime = System.currentTimeMillis();
                    long timeDelay = endTime - startTime;
                    // 至少停留1.5秒
                    if (timeDelay < 1500) {
                        // Pads the wait so the message is sent at least 1500 ms after startTime;
                        // for example, 400 ms elapsed gives a 1100 ms sleep. The message is sent
                        // even after an exception.
                        SystemClock.sleep(1500 - timeDelay);
                    }
                    handler.sendMessage(msg);
                }
            }

            ;
        }.start();

    }

    private void printSystemInfo() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs; super still handles back, so the splash closes as usual.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            LogUtil.i("监听到了返回点击事件..");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drives the skip label, and when it finishes it replaces the splash with LogInActivity.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left; for example, 4300 ms shows 4.
            mCountdownTextview.setText("跳过 "+ millisUntilFinished / 1000);
            //此处的Log 用来show 时间 测试倒计时。
            Log.e("xjh", "倒数一秒--------------------------------");
        }

        @Override
        public void onFinish() {
            //当倒计时完成后，需要做的逻辑
            Log.e("xjh", "完成倒数--------------------------------");

            // finish removes the splash, so pressing back on the login screen doesn't return here.
            Intent mintent = new Intent(SplashActivity.this, LogInActivity.class);
            startActivity(mintent);
            finish();
        }
    }


    public void enter(View view) {

        Log.e("xjh", "倒计时被点击---------------");

        // Null only before onCreate has built the timer.
        if (mCDT == null){
            return;
        }
        // onFinish is called directly to switch screens now; cancel then stops the running timer
        // from calling onFinish a second time.
        mCDT.onFinish();
        mCDT.cancel();
    }


    /**
     * Page holder for ConvenientBanner: createView builds one stretched ImageView per holder and
     * UpdateUI loads the page's image string into it, so createView must run first.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            Picasso.with(SplashActivity.this).load(data)
                    .into(imageView);
        }
    }

}
