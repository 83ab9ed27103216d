/*
 * A settings screen fragment that shows the cache size, and handles logout, update checks,
 * feedback, cache clearing, an account-cancellation prompt and a Wi-Fi auto-download toggle. Its
 * view setup fills the fields, sizes the cache folder, starts the update check and wires every
 * clickable view to the fragment itself. The update check registers a listener with
 * PgyUpdateManager, which stores any new-version info in mAppBean; a later click on the
 * check-update row reads that field to decide which dialog to show. The toggle state is kept in
 * the "Login" preferences file, and onResume reads it back through sp, which the view setup
 * assigns. The Handler turns integer message codes into toasts or label text on the thread that
 * created it, so the worker thread in serverVersionValidate reports its results through it.
 */
package com.welrarex.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.welrarex.activity.FeedbackActivity;
import com.welrarex.activity.LogInActivity;
import com.welrarex.bean.UpdataInfo;
import com.welrarex.database.R;
import com.welrarex.util.DataCleanManager;
import com.welrarex.util.LogUtil;
import com.welrarex.util.NetUtils;
import com.welrarex.util.SDCardUtils;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.CustomProgressDialog;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.zhongqing.SettingActivity;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

/**
 * Receives toggle changes directly; the click routing below passes this fragment to
 * setOnClickListener, so it must also be a View.OnClickListener through its superclass.
 */
public class Setting extends BaseFragment implements
		CompoundButton.OnCheckedChangeListener {
	private RelativeLayout clean;
	private RelativeLayout rLayout;
	private TextView size;
	/**
	 * Cache folder size, treated as kilobytes when it is turned into the label text.
	 */
	double num;
	private LinearLayout textView1;
	private LinearLayout textView2;
	private TextView tv_update_info;
	private ToggleButton tb_wifi_auto_download;
	private SharedPreferences sp;
	private RelativeLayout rl_check_update;// 检查更新的控制块
	private RelativeLayout rl_logout;// 退出登录的控制块
	private RelativeLayout rl_feedback;// 意见反馈的控制块
	private SettingActivity mActivity;
	private float lastestversion;
	private static final int IS_LASTEST_VERSION = 1;
	private static final int NETWORK_ERROR = 2;
	private static final int SHOW_UPDATE_DIALOG = 3;
	private static final int SD_STORGE_FULL = 0;
	private static final int NO_SDCARD_ERROR = 4;
	private HttpHandler mHttpHandler;
	private Dialog dialog;
	Dialog dialog2 ,dialoga;
	Animation hyperspaceJumpAnimation;
	View dialogView;
	ImageView spaceshipImage;
	protected UpdataInfo info;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment,
	 * which is where the toast and TextView updates below run.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case IS_LASTEST_VERSION:
				tv_update_info.setText("当前已是最新版本");
				break;
			case NETWORK_ERROR:
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(getActivity(), "网络错误，请重试", 0).show();
				break;
			case SHOW_UPDATE_DIALOG:
				showUpdateDialog();
				break;
			case SD_STORGE_FULL:
				Toast.makeText(getActivity(), "sd卡内存不足", 0).show();
				break;
			case NO_SDCARD_ERROR:
				Toast.makeText(getActivity(), "无可用sd卡！", 0).show();
				break;
			}
		}
	};
	private RelativeLayout mRlCleanAccount;
	private UpdateManagerListener mUpdateManagerListener;
	/**
	 * Stays null until onUpdateAvailable fires, and the check-update click treats null as "already
	 * latest".
	 */
	private AppBean mAppBean;
	/**
	 * 加载视图
	 */
	@Override
	protected int setResource() {
		return R.layout.setting;
	}

	@Override
	protected void initView() {
		super.initView();
		// The same "Login" file holds autologin, remenberpassword and is_auto_download.
		sp = getActivity().getSharedPreferences("Login",
				getActivity().MODE_PRIVATE);
		// Throws ClassCastException unless the host activity is a SettingActivity.
		mActivity = (SettingActivity) getActivity();

		rl_logout = (RelativeLayout) view.findViewById(R.id.setting_logout_rl);
		rl_check_update = (RelativeLayout) view.findViewById(R.id.rl_check_update);
		rl_feedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
		tv_update_info = (TextView) view.findViewById(R.id.tv_update_info);
		tb_wifi_auto_download = (ToggleButton) view
				.findViewById(R.id.tb_wifiauto_download);
		tv_update_info.setText("版本:v" + Util.getCurrentVersion(getActivity()));

		clean = (RelativeLayout) view.findViewById(R.id.clean);
		rLayout = (RelativeLayout) view.findViewById(R.id.r_clean);
		size = (TextView) view.findViewById(R.id.size);
		textView1 = (LinearLayout) view.findViewById(R.id.clean_tx);
		textView2 = (LinearLayout) view.findViewById(R.id.quxiaoS);
		mRlCleanAccount = (RelativeLayout) view
				.findViewById(R.id.rl_clean_account);
		// A placeholder loading dialog; clicking clean_tx replaces it with one built by
		// createLoadingDialog.
		dialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
		// If sizing fails, the exception is printed and num keeps its previous value, 0 on first
		// use.
		try {
			num = DataCleanManager.getFolderSize(getActivity().getCacheDir());
			Log.e("", "num=" + num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Above 1024 kB the size is shown in MB; for example, 2560 kB becomes 2.5 and is shown as
		// "2.5MB".
		if (num > 1024) {
			num = num / 1024d;
			BigDecimal b = new BigDecimal(num);
			// Rounds half-up to two decimals, so 1.50068 becomes 1.5; doubleValue drops trailing
			// zeros, giving "1.5MB" rather than "1.50MB".
			double d = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			size.setText(d + "MB");
		} else {
			// Prints the raw double, e.g. "512.0kb".
			size.setText(num + "kb");
		}
		initData();
		initListener();
	}

	private void initData() {
		// When offline, getNetWorkStatus has already shown its settings dialog, and the toast
		// appears on top of it.
		if(getNetWorkStatus(getActivity())){
			pgyVersionValidate();
		}else{
			handler.sendEmptyMessage(NETWORK_ERROR);
		}
		
	}

	/**
	 * 版本更新检测
	 */
	private void pgyVersionValidate() {
		// Kept in a field because the download click later calls startDownloadTask on this same
		// listener.
		mUpdateManagerListener = new UpdateManagerListener() {
			
			@Override
			public void onUpdateAvailable(String result) {
				// 将新版本信息封装到AppBean中
				mAppBean = getAppBeanFromString(result);
			}
			
			@Override
			public void onNoUpdateAvailable() {
				
			}
		};
		// Registration only starts the check; the result arrives later through the callbacks, so a
		// click before then still finds mAppBean null.
		PgyUpdateManager.register(getActivity(), mUpdateManagerListener);
	}
	@Override
	public void onResume() {
		super.onResume();
		boolean auto_download = sp.getBoolean("is_auto_download", false);
		// The change listener is already attached, so this also calls onCheckedChanged, which
		// writes back the same stored value.
		tb_wifi_auto_download.setChecked(auto_download);
	}

	private void initListener() {
		rl_logout.setOnClickListener(this);
		rl_feedback.setOnClickListener(this);
		rl_check_update.setOnClickListener(this);
		tb_wifi_auto_download.setOnCheckedChangeListener(this);
		clean.setOnClickListener(this);
		textView1.setOnClickListener(this);
		textView2.setOnClickListener(this);
		mRlCleanAccount.setOnClickListener(this);
	}

	/**
	 * Dispatches on the id of the clicked view, which matches the ids wired in initListener.
	 */
	public void onClick(View v) {
		int id = v.getId();
		LogUtil.i("===执行了点击事件====");
		switch (id) {
		case R.id.setting_logout_rl:
			LogUtil.i("点击了退出按钮");
			CustomDialog.Builder builder = new CustomDialog.Builder(
					getActivity());
			builder.setMessage("您确认要退出吗？");
			builder.setTitle("退出提示");
			// 设置对话框的按钮
			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							dialog.dismiss();
						}
					});
			builder.setNegativeButton("确认",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// finish() only schedules the activity's teardown, so the preference writes
					// and the login-screen launch below still run.
					getActivity().finish();
					// Clears both login flags before the login screen opens.
					sp.edit().putBoolean("autologin", false).commit();
					sp.edit().putBoolean("remenberpassword", false).commit();
					Intent intent = new Intent(getActivity(), LogInActivity.class);
					startActivity(intent);
				}
			});
			builder.create().show();
			break;
		case R.id.rl_check_update:
			LogUtil.i("点击了更新按钮");
			if (getNetWorkStatus(mActivity)) {//有网络
				// Non-null only after onUpdateAvailable has stored the new version's info.
				if (mAppBean != null) {// 如果有新版本
					// 是否更新对话框
					new AlertDialog.Builder(getActivity())
					.setTitle("更新")
					.setMessage("检测到新版本，是否更新？")
					.setPositiveButton("否", new OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setNegativeButton("是", new OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Connectivity is checked again because time may have passed while the
							// dialog was open.
							if (NetUtils.isConnected(mActivity)) {//有网络
								if (SDCardUtils.isSDCardEnable()) {//sd卡可用
									long sdCardAllSize = SDCardUtils.getSDCardAllSize();
									LogUtil.i("可用内存=" + sdCardAllSize);
									// The threshold is 30 * 1024 * 1024 = 31,457,280 bytes,
									// compared with the value from getSDCardAllSize.
									if (sdCardAllSize > 30 * 1024 * 1024) {//sd卡剩余内存大于30M
										// 开始更新
										mUpdateManagerListener.startDownloadTask(getActivity(), mAppBean.getDownloadURL());
									} else {
										// 提示sd卡内存不足
										handler.sendEmptyMessage(SD_STORGE_FULL);
									}
								}else{
									handler.sendEmptyMessage(NO_SDCARD_ERROR);
								}
								
							}else{
								handler.sendEmptyMessage(NETWORK_ERROR);
							}
						}
					}).show();
				} else {// 如果没有新版本
					Toast.makeText(getActivity(), "当前已是最新版本！", Toast.LENGTH_SHORT).show();
				}
			}else{
				handler.sendEmptyMessage(NETWORK_ERROR);
			} 
			break;
		case R.id.rl_feedback:
			LogUtil.i("点击了意见反馈");
			startActivity(FeedbackActivity.class);
			break;
		case R.id.clean:
			Log.i("", "-----------------------------------------------------");
			// Shows the confirmation panel whose clean_tx and quxiaoS children confirm or cancel
			// the cleanup.
			rLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.rl_clean_account:
			CustomDialog.Builder builder2 = new CustomDialog.Builder(getActivity());
			builder2.setMessage("您确认提交注销申请注销吗？");
			builder2.setTitle("退出提示");
			// 设置对话框的按钮
			builder2.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder2.setNegativeButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Confirming only closes the dialog and shows the toast below.
							dialog.dismiss();
							// 提示用户注销申请已经提交
							Toast.makeText(getActivity(), "您的注销申请已提交，请耐心等待！", Toast.LENGTH_SHORT).show();
							
						}
					});
			builder2.create().show();
			break;
		// Timeline: at t=0 the animated dialog appears, at 1 s it is swapped for the "finished"
		// dialog, and at 2 s the cache is cleared, the label is refreshed and that dialog closes.
		// Both delays run on the handler's thread, so the view updates are allowed.
		case R.id.clean_tx:
			rLayout.setVisibility(View.GONE);
			dialog = createLoadingDialog(0);
			dialog2 = createLoadingDialog(1);
			 dialog.show();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					 dialog.dismiss();
					 dialog2.show();
					 handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								DataCleanManager.clearAllCache(getActivity().getApplication());
								try {
									// The refreshed label always uses "kb" with the raw number,
									// without the MB conversion done at startup.
									size.setText(DataCleanManager.getFolderSize(getActivity().getCacheDir()) + "kb");
								} catch (Exception e) {
									e.printStackTrace();
								}
								dialog2.dismiss();
							}
						}, 1000);
				}
			}, 1000);
			
			break;
		case R.id.quxiaoS:
			rLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Reached through SHOW_UPDATE_DIALOG from serverVersionValidate, which must have stored info
	 * first, because the download branch reads info.getUrl().
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("新版本下载提示");
		builder.setMessage("检测到新版本,是否更新?");
		builder.setOnCancelListener(new OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("立刻下载", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Declared final so the download callbacks can drive its progress bar.
				final CustomProgressDialog.Builder builder = new CustomProgressDialog(
						getActivity()).new Builder(getActivity());
				builder.setMessage("正在下载更新,请稍后...");
				builder.setTitle("提示");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Cancelling stops the download that is tracked in mHttpHandler.
								mHttpHandler.cancel();// 断开连接
							}
						});
				builder.create().show();
				// 下载最新apk
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					long sdAvailableSize = getSDAvailableSize();
					LogUtil.i("可用内存=" + sdAvailableSize);
					// Requires more than 10 * 1024 * 1024 = 10,485,760 free bytes, as computed by
					// getSDAvailableSize.
					if (sdAvailableSize > 1024 * 1024 * 10) {
						// sd卡可用
						String url = info.getUrl();
						// An empty or null URL skips the download and shows a toast instead.
						if (!"".equals(url) && url != null) {
							// 可用
							HttpUtils httpUtils = new HttpUtils();
							// The two false flags turn off xUtils' auto-resume and auto-rename, so
							// the file goes to the fixed path given here.
							mHttpHandler = httpUtils.download(url,
									"/sdcard/zhongqing/update.apk", false,
									false, new RequestCallBack<File>() {

										// 下载开始时调用
										public void onStart() {
											super.onStart();
										}

										// 下载中调用

										public void onLoading(long total,
												long current,
												boolean isUploading) {
											// The byte counts are cast to int for the bar, and the
											// maximum is set again on every progress callback.
											builder.getmProgressBar().setMax(
													(int) total);
											builder.getmProgressBar()
													.setProgress((int) current);
											super.onLoading(total, current,
													isUploading);
										}

										// 下载成功的调用
										public void onSuccess(
												ResponseInfo<File> finalFile) {

											// Rebuilds the fixed target path instead of reading
											// the file from the ResponseInfo.
											File file = new File(
													"/sdcard/zhongqing/",
													"update.apk");
											installApk(file);
										}

										// 下载失败的调用
										public void onFailure(
												HttpException exception,
												String errorMsg) {
											Toast.makeText(getActivity(),
													"下载失败", Toast.LENGTH_SHORT)
													.show();
										}
									});
						} else {
							Toast.makeText(getActivity(), "获取安装包url失败！",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						Message msg = Message.obtain();
						msg.what = SD_STORGE_FULL;
						handler.sendMessage(msg);
					}
				} else {
					Toast.makeText(getActivity(), "下载失败，请安装sd卡后进行更新",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		builder.setNegativeButton("稍后再说", new OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();

	}

	/**
	 * 安装新版本
	 * 
	 * @param file
	 */
	protected void installApk(File file) {
		// A VIEW intent with the APK MIME type hands the file to the system package installer.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	private long getSDAvailableSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(path.getPath());
		long blockSize = sf.getBlockSize();
		long sdAvailCount = sf.getAvailableBlocks();
		// For example, 2,000 free blocks × 4096 bytes = 8,192,000 bytes, which is below the 10 MB
		// limit used above.
		long availSize = sdAvailCount * blockSize;
		return availSize;
	}

	private void serverVersionValidate() {
		// The network work runs off the handler's thread; the finally block sends one message per
		// run, whatever the outcome.
		new Thread() {
			private Message message;

			public void run() {
				try {
					URL url = new URL("https://www.pgyer.com/ghzl");
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestMethod("GET");
					// Only the connect phase is limited, to 4 seconds; no read timeout is set.
					conn.setConnectTimeout(4 * 1000);
					if (conn.getResponseCode() == 200) {
						InputStream is = conn.getInputStream();
						// 2,解析xml--转成流
						info = getUpdataInfo(is);

						// Uses plain string inequality, so any different version string, older or
						// newer, leads to the update dialog.
						if (!Util.getCurrentVersion(getActivity()).equals(
								info.getVersion()))// 比较版本不相等
						{
							LogUtil.i("==========有新版本============");
							// 3,弹出对话框，提示用户更新
							message = Message.obtain();
							message.what = SHOW_UPDATE_DIALOG;
						} else {
							LogUtil.i("==========进入主界面============");
							message = Message.obtain();
							message.what = IS_LASTEST_VERSION;
						}

					} else {
						message = Message.obtain();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, including a parse failure, is reported as a network error.
					message = Message.obtain();
					message.what = NETWORK_ERROR;
				} finally {
					handler.sendMessage(message);
				}
			};
		}.start();
	}

	/**
	 * 解析xml
	 */
	public UpdataInfo getUpdataInfo(InputStream is) throws Exception {
		// Walks the pull-parser events and copies the text of the version, url and name elements
		// into a new UpdataInfo. A missing element leaves its field unset, and a repeated element
		// keeps its last value.
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		parser.setInput(is, "utf-8"); // 设置输入流 并指明编码方式

		int type = parser.getEventType();
		UpdataInfo info = new UpdataInfo(); // 实体
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
				case XmlPullParser.START_TAG:
					if ("version".equals(parser.getName())) {
						info.setVersion(parser.nextText()); // 获取版本号
					} else if ("url".equals(parser.getName())) {
						info.setUrl(parser.nextText()); // 获取要升级的APK文件
					} else if ("name".equals(parser.getName())) {
						info.setName(parser.nextText()); // 获取该文件的信息
					}
					break;
			}
			// nextText stops on the element's END_TAG, so this call moves past it to the next
			// event.
			type = parser.next();
		}
		return info;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Both branches store isChecked, so the toggle's current value is always persisted;
			// onResume reads it back.
			sp.edit().putBoolean("is_auto_download", isChecked).commit();
		} else {
			sp.edit().putBoolean("is_auto_download", isChecked).commit();
		}
	}

	/**
	 * Deletes only the direct children of the directory; File.delete fails on a subdirectory that
	 * is not empty, so its contents stay.
	 */
	private static void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}

	/**
	 * 用来修改清理缓存时候的dialog
	 * 
	 * @param type 0显示加载动画，其他显示完成状态
	 */
	public Dialog createLoadingDialog(int type) {

		// Each call overwrites the shared dialogView, spaceshipImage and animation fields, so
		// those fields refer to the most recently built dialog; type 0 gives the spinning image
		// and any other value shows the finished icon and text.
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		dialogView = inflater.inflate(R.layout.myprogress_dialog2, null);// 得到加载view
		LinearLayout layout = (LinearLayout) dialogView
				.findViewById(R.id.dialog_view);// 加载布局
		spaceshipImage = (ImageView) dialogView.findViewById(R.id.img);
		TextView loadingText = (TextView) dialogView.findViewById(R.id.loading);
		TextView finish =(TextView)dialogView.findViewById(R.id.finish) ;
		// 加载动画
		
		if(type==0){
			hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.loading_animation);
			// 使用ImageView显示动画
			spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		}else{
			spaceshipImage.setVisibility(View.GONE);
			loadingText.setVisibility(View.GONE);
			dialogView.findViewById(R.id.img2).setVisibility(View.VISIBLE);
			finish.setVisibility(View.VISIBLE);
		}
		Dialog loadingDialog = new Dialog(getActivity(),
				R.style.loading_dialog);// 创建自定义样式dialog
		
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}
	/**
	 * Returns whether the active network reports itself available. When it does not, an
	 * AlertDialog offers to open the system settings, so the context must be an activity; the
	 * return value does not wait for the user's choice.
	 */
	public boolean getNetWorkStatus(final Context context)
	{

		ConnectivityManager manager = (ConnectivityManager) context

		.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean webstatus = false;

		// No active network leaves webstatus false.
		if (manager.getActiveNetworkInfo() != null) {

			webstatus = manager.getActiveNetworkInfo().isAvailable();

		}

		if (!webstatus) {

			AlertDialog.Builder dialog = new AlertDialog.Builder(context)
			.setTitle("没有可用的网络")
			.setMessage("是否对网络进行设置?")
			.setPositiveButton("是",
			new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog,
				int which) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					context.startActivity(intent);
				}
			}).setNeutralButton("否", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) {
					dialog.cancel();
				}
			});
			dialog.show();
		}
		return webstatus;
	}
}
