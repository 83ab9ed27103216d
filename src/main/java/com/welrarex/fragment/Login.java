/*
 * Login screen fragment: it restores the saved user name and, if remember-password was set, the
 * password from the "Login" SharedPreferences, derives a device UUID, and may log in at once when
 * auto-login was saved. The two checkboxes and their surrounding layouts follow one rule:
 * auto-login can only be on with remember-password on, and both are cleared whenever either field
 * is blank. A login goes through NetWork with the name, password and UUID. On a zero error code
 * the user and student data are written back to the same preferences, a service is started, and
 * getTagData asks the server for the student's tags, whose reply decides in openNext whether
 * TagActivity or HomepageSxln replaces the host. initView must run first, since it creates the
 * preferences, the editor and every view reference the other methods use.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.welrarex.activity.LogInActivity;
import com.welrarex.application.App;
import com.welrarex.bean.LoginInf;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitLoginInfCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.service.DownloadManager;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.TagActivity;
import com.welrarex.sxln.bean.TagBean;
import com.welrarex.util.LogUtil;
import com.welrarex.util.PhoneInfo;
import com.welrarex.util.RandomUtils;
import com.welrarex.widget.MyProgressDialog;

import java.util.Set;
import java.util.UUID;

public class Login extends BaseFragment {
	public Button clearUserName;
	public TextView forget_the_password; //忘记密码
	public TextView rememberr_password_TextView; //记住密码
	public TextView autologon_password_TextView;//自动登录
	public TextView Tip1;
	public CheckBox rememberr_password_CheckBox;//记住密码复选框
	public CheckBox autologon_password_CheckBox;//自动登录复选框
	public EditText PasswordEditText; // 密码的输入框
	public EditText UserNameEditText; // 用户名的输入框
	public Button LogIn;// 登录的按钮
	public RelativeLayout rememberr_RelativeLayout,autologon_RelativeLayout;
	public boolean isComplete = false;//判断两个参数是否完成
	/**
	 * Preferences file "Login", opened in initView; it holds the login flags, the remembered
	 * credentials, the fallback device id and the profile saved after login.
	 */
	SharedPreferences sp;
	/**
	 * One editor shared by onClick and the login callback; each write through it is committed
	 * right away.
	 */
	SharedPreferences.Editor edit;
	PhoneInfo siminfo;
	/**
	 * Set by getTagData from the tag reply: true when the student has no tags yet, which sends
	 * openNext to TagActivity; left unchanged when the request fails.
	 */
	public boolean isFirstIn;//标签选择
	/**
	 * 取消自动登录复选框的选中状态，并刷新提示
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LogUtil.i("取消全部选中状态。。");
			autologon_password_CheckBox.setChecked(false);
			refreshTipsStatues();
		}
	};


	private MyProgressDialog mLoadingDialog;

	private PopupWindow mPopupWindow;
	/**
	 * Request code passed with the runtime permission request in hasPermissions.
	 */
	private int REQUEST_PERMISSION_CODE = 11;

	protected Context mAppContext;
	protected DownloadManager downloadManager;

	@Override
	protected int setResource() {
		return R.layout.login;
	}

	/**
	 * Device id string built in initView and sent with every login request as the UUID parameter.
	 */
	String uuid;

	@Override
	protected void initView() {
		ShareSDK.initSDK(getActivity());
		// Mode 0 is Context.MODE_PRIVATE.
		sp = getActivity().getSharedPreferences("Login",0);
		tm = (TelephonyManager) getActivity().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice, tmSerial, androidId;

		// The string concatenation turns a null return into the text "null" instead of a null
		// reference, so the hashCode calls below always have an object.
		try {
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
			androidId = "" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			// If any of those reads throws, one per-install id is used for all three parts: the
			// one stored under "uuid" if present, otherwise RandomUtils.generateLowerString(5)
			// followed by the current time in milliseconds, which is stored so later starts
			// produce the same UUID.
			androidId = sp.getString("uuid", "");
			if(TextUtils.isEmpty(androidId)) {
				androidId = RandomUtils.generateLowerString(5) + System.currentTimeMillis();
				sp.edit().putString("uuid", androidId).commit();
			}

			tmDevice = androidId;
			tmSerial = androidId;
		}
		// The upper 64 bits are the Android id's hash; the lower 64 put the device id's hash in
		// the top 32 bits and OR in the SIM serial's hash. For example, hashes 1 and 2 for device
		// id and serial give lower bits 0x0000000100000002.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		uuid = deviceUuid.toString();

		edit = sp.edit();
		UserNameEditText = (EditText) view.findViewById(R.id.login_user_name);
		PasswordEditText = (EditText) view.findViewById(R.id.PassWord);
		siminfo = new PhoneInfo(getActivity());

		LogIn = (Button) view.findViewById(R.id.login_login_button);

		if (UserNameEditText.getText().equals("") && PasswordEditText.getText().equals("")) {

		} else {
			LogIn.setBackgroundResource(R.drawable.login_style_red_bg);
			LogIn.setTextColor(getActivity().getResources().getColor(R.color.title_white));
		}

		//隐藏密码区域
		changeP = (RelativeLayout) view.findViewById(R.id.Change_PassWord_state);

		Tip1 = (TextView) view.findViewById(R.id.login_tip1);
		clearUserName = (Button) view.findViewById(R.id.login_password_clear);//删除按钮
		forget_the_password = (TextView) view.findViewById(R.id.forget_the_password);//忘记密码的按钮


		rememberr_password_TextView = (TextView) view.findViewById(R.id.login_password_rememberr_password_TextView);//记住密码文字
		rememberr_password_CheckBox = (CheckBox) view.findViewById(R.id.login_password_rememberr_password_CheckBox);//记住密码复选框
		// The key spelling "remenberpassword" must match the one written in onClick.
		rememberr_password_CheckBox.setChecked(sp.getBoolean("remenberpassword", false));

		//恢复数据
		if (!rememberr_password_CheckBox.isChecked()) {
			UserNameEditText.setText(sp.getString("name", ""));
			Log.i("", "运行了这个code！");
			PasswordEditText.setText("");
		} else {
			UserNameEditText.setText(sp.getString("name", ""));
			Log.i("", "运行了这个code！");
			PasswordEditText.setText(sp.getString("password", ""));
		}


		autologon_password_TextView = (TextView) view.findViewById(R.id.login_password_autologon_password_TextView);//自动登录文字
		autologon_password_CheckBox = (CheckBox) view.findViewById(R.id.login_password_autologon_password_CheckBox);//自动登录复选框
		autologon_password_CheckBox.setChecked(sp.getBoolean("autologin", false));
		rememberr_RelativeLayout = (RelativeLayout) view.findViewById(R.id.login_rememberr_password_RelativeLayout);//记住密码布局
		autologon_RelativeLayout = (RelativeLayout) view.findViewById(R.id.login_autologon_password_RelativeLayout);//自动登录布局

		/*
         * 自动登录
         */
		if (autologon_password_CheckBox.isChecked() && sp.getBoolean("autologin", false)) {
			login(UserNameEditText.getText().toString().trim(), PasswordEditText.getText().toString().trim());
			Log.i("", "username=" + UserNameEditText.getText().toString().trim());
		}
		// The last name that logged in successfully takes precedence over "name" in the field.
		if (!"".equals(sp.getString("newLoginName", ""))) {
			UserNameEditText.setText(sp.getString("newLoginName", "历史登陆记录丢失"));
		}
		rememberr_password_CheckBox.setOnClickListener(this);
		autologon_password_CheckBox.setOnClickListener(this);

		rememberr_RelativeLayout.setOnClickListener(this);
		autologon_RelativeLayout.setOnClickListener(this);
		LogIn.setOnClickListener(this);
		clearUserName.setOnClickListener(this);
		// Listeners and the tip state are set only after the fields are filled, so restoring the
		// text does not fire the text watchers that would clear both checkboxes.
		refreshTipsStatues();
		initProgressDialog();
		initListener();

	}

	/**
	 * On API 23 and above, gathers the permissions not yet granted and requests them under
	 * REQUEST_PERMISSION_CODE; below 23 nothing is requested, since permissions are granted at
	 * install time there.
	 */
	public void hasPermissions(String... permission) {

		if (Build.VERSION.SDK_INT >= 23) {
			String[] p = new String[7];
			int i = 0;
			for (String per : permission) {
				if (ContextCompat.checkSelfPermission(getActivity(), per) != PackageManager.PERMISSION_GRANTED) {
					p[i] = per;
					i++;
				}
			}
			//申请权限
			ActivityCompat.requestPermissions(getActivity(), p, REQUEST_PERMISSION_CODE);
		}

	}

	private void initProgressDialog() {
		// The dialog is created once here and shown by login; login checks it for null because the
		// automatic login in initView runs before this point.
		mLoadingDialog = MyProgressDialog.createLoadingDialog(getActivity(), getResources().getString(R.string.logining));
	}

	private void initListener() {
		// Touching the fragment's root view closes the history popup and consumes the touch when a
		// popup exists; otherwise the touch passes on.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LogUtil.i("调用了 onTouch事件。。。");
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		UserNameEditText.addTextChangedListener(mTextWatcher);
		PasswordEditText.addTextChangedListener(mTextWatcher2);
		/**
		 * 密码可见
		 */
		changeP.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click flips between masked and plain text; isHide starts true, so the first
				// click applies masking.
				if (isHide) {
					PasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					isHide = false;
				}else {
					PasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					isHide = true;
				}
			}
		});

	}
	private boolean isHide = true;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.login_password_rememberr_password_CheckBox:   //点击了记住密码的复选框
				LogUtil.i("点击了记住密码复选框");
				// Neither option may be turned on while either field is blank, so the toggle is
				// undone.
				if ("".equals(PasswordEditText.getText().toString().trim()) || "".equals(UserNameEditText.getText().toString().trim())) {
					rememberr_password_CheckBox.setChecked(false);
					return;
				}
				// With auto-login on, remember-password cannot be unchecked.
				if (autologon_password_CheckBox.isChecked()) {
					rememberr_password_CheckBox.setChecked(true);
				}
				refreshTipsStatues();
				break;

			case R.id.login_password_autologon_password_CheckBox:   //点击了自动登录的复选框
				LogUtil.i("点击了自动登录复选框");
				if ("".equals(PasswordEditText.getText().toString().trim()) || "".equals(UserNameEditText.getText().toString().trim())) {
					autologon_password_CheckBox.setChecked(false);
				} else {
					// Turning auto-login on also turns remember-password on.
					if (autologon_password_CheckBox.isChecked()) {
						rememberr_password_CheckBox.setChecked(true);
					}
				}
				refreshTipsStatues();
				break;

			case R.id.login_password_clear:   //清空用户名
				UserNameEditText.setText("");
				break;

			case R.id.login_rememberr_password_RelativeLayout:   //点击了记住密码的布局
				LogUtil.i("点击了记住密码布局");
				if ("".equals(PasswordEditText.getText().toString().trim()) || "".equals(UserNameEditText.getText().toString().trim())) {
					rememberr_password_CheckBox.setChecked(false);
					return;
				}
				if (rememberr_password_CheckBox.isChecked()) {
					rememberr_password_CheckBox.setChecked(false);
				} else {
					rememberr_password_CheckBox.setChecked(true);
				}
				// Same rule as the checkbox case: with auto-login on, remember-password is forced
				// back on after the toggle.
				if (autologon_password_CheckBox.isChecked()) {
					rememberr_password_CheckBox.setChecked(true);
				}
				refreshTipsStatues();
				break;

			case R.id.login_autologon_password_RelativeLayout: //点击了自动登录的布局
				LogUtil.i("点击了自动登录布局=================================");
				if ("".equals(PasswordEditText.getText().toString().trim()) || "".equals(UserNameEditText.getText().toString().trim())) {
					autologon_password_CheckBox.setChecked(false);
				} else {
					// Trace of the four starting states: both on queues the handler message, which
					// unchecks auto-login after this click returns, and none of the later branches
					// match because each needs a box off; every other state ends with both boxes
					// on. So each tap toggles auto-login, and turning it on also turns on
					// remember-password.
					if (rememberr_password_CheckBox.isChecked() && autologon_password_CheckBox.isChecked()) {
						handler.sendEmptyMessage(0);
					}
					if (!rememberr_password_CheckBox.isChecked() && autologon_password_CheckBox.isChecked()) {
						rememberr_password_CheckBox.setChecked(true);
						autologon_password_CheckBox.setChecked(true);

					}
					if (rememberr_password_CheckBox.isChecked() && !autologon_password_CheckBox.isChecked()) {
						rememberr_password_CheckBox.setChecked(true);
						autologon_password_CheckBox.setChecked(true);
					}
					if (!rememberr_password_CheckBox.isChecked() && !autologon_password_CheckBox.isChecked()) {
						rememberr_password_CheckBox.setChecked(true);
						autologon_password_CheckBox.setChecked(true);
					}

				}

				refreshTipsStatues();
				break;

			case R.id.login_login_button:
				LogUtil.i("Login:  登录被点击！");
				// Login first needs a network and non-blank fields; the checkbox states are then
				// saved so the next initView can restore them.
				if (!checkNetWorkAvaliable()) {
					Toast.makeText(getActivity(), "亲，请检查网络哦!", Toast.LENGTH_SHORT).show();
					return;
				} else {
					if ("".equals(UserNameEditText.getText().toString().trim()) || "".equals(PasswordEditText.getText().toString().trim())) {
						Toast.makeText(getActivity(), "请输入用户名和密码！", Toast.LENGTH_SHORT).show();
						return;
					}

					if (autologon_password_CheckBox.isChecked()) {
						edit.putBoolean("autologin", true).commit();

					} else {
						edit.putBoolean("autologin", false).commit();

					}
					if (rememberr_password_CheckBox.isChecked()) {
						// The untrimmed password text is stored, while login receives the trimmed
						// one.
						edit.putString("password", PasswordEditText.getText().toString()).commit();
						edit.putBoolean("remenberpassword", true).commit();
					} else {
						edit.putBoolean("remenberpassword", false).commit();
					}

					login(UserNameEditText.getText().toString().trim(), PasswordEditText.getText().toString().trim());
					break;
				}
		}

	}

	/*
     * 登录
     */
	public void login(String username, String password) {
		// Null during the automatic login started from initView, because the dialog is built later
		// in that method.
		if (mLoadingDialog != null) {
			mLoadingDialog.show();
		}
		// NetWork gets the endpoint, the username part, and a part carrying the password and the
		// device UUID; the log line below leaves the password out.
		NetWork netWork = new NetWork("http://api.service.example/api/user/userLogin?", "username=" + username, "&password=" + password + "&UUID=" + uuid, "");

		Log.i("登录方法", "http://api.service.example/api/user/userLogin?" + "username=" + username + "&UUID=" + uuid);

		netWork.setOnInitLoginInfCompleteListener(new OnInitLoginInfCompleteListener() {

			@Override
			public void getuserInf(LoginInf k) {
				LogUtils.e("@@@@@@@@@@success  getuserInf...");

				// An error code of "0" means success; any other code closes the dialog and shows
				// the server's message, keeping the user on this screen.
				if (k.getError_code().equals("0")) {
					Log.i("Login"
							, "user");
					LogUtil.i("" + k.getSysUser().getId());
					LogUtil.i("登录login方法 存储的studentid为：" + k.getStudent().getId());

					// Registers the account's username as the JPush alias; the result callback
					// ignores the outcome.
					JPushInterface.setAlias(getActivity(), k.getSysUser().getUsername(), new TagAliasCallback() {
						@Override
						public void gotResult(int i, String s, Set<String> set) {

						}
					});

					// "studentId" and "Studentid" hold the same id; getTagData reads "studentId",
					// so this commit must happen before it is called.
					edit.putInt("studentId", k.getStudent().getId());
					edit.putInt("Studentid", k.getStudent().getId());
					edit.putInt("userId", k.getSysUser().getId());
					edit.putString("newLoginName", UserNameEditText.getText().toString().trim());//保存最新的登录名
					edit.putString("position", k.getStudent().getPost());
					// The mapping is crossed: "name" gets the student's username and "username"
					// gets the student's name.
					edit.putString("name", k.getStudent().getUsername().trim());
					edit.putString("username", k.getStudent().getName().trim());
					edit.putString("USER_FACE_IMG", k.getStudent().getLittle_img());
					edit.putString("user_real_name", k.getStudent().getName());
					edit.putString("user_face", k.getStudent().getLittle_img());
					edit.putString("post", k.getStudent().getPost());
					edit.putString("organization", k.getStudent().getOrganization());
					edit.commit();
					mAppContext = getActivity().getApplicationContext();
					App application = (App) getActivity().getApplication();
					// Starts whatever Intent the App object holds in its intents field.
					getActivity().startService(application.intents);
					getTagData();
					// The dialog closes while the tag request is still running; navigation happens
					// later, in openNext.
					if (getActivity() != null && mLoadingDialog != null)
						mLoadingDialog.dismiss();
					
				} else {
					if (getActivity() != null && mLoadingDialog != null)
						mLoadingDialog.dismiss();
					Toast.makeText(getActivity(), k.getMsg(), Toast.LENGTH_SHORT).show();

				}

			}

		});

	}

	//判断是否选过标签，如果没有，显示选择标签，如果选了，跳过。（标签的回复到了才知道）
	private void openNext() {
		// Both branches finish the host before starting the next screen and copy its push flag,
		// which requires the host to be a LogInActivity or the cast throws.
		if (isFirstIn) {
			Intent intent = new Intent(getActivity(), TagActivity.class);
			intent.putExtra("action_is_from_push", ((LogInActivity) getActivity()).getIsFromPush());
			getActivity().finish();
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), HomepageSxln.class);
			intent.putExtra("action_is_from_push", ((LogInActivity) getActivity()).getIsFromPush());
			getActivity().finish();
			startActivity(intent);
		}
	}

	/**
	 * 获取标签方法
	 */
	public void getTagData() {
		HttpUtils http = new HttpUtils();
		// Cached responses for this request expire after 1000 ms.
		http.configCurrentHttpCacheExpiry(1000 * 1);
		// A missing id falls back to 0.
		final String url = "http://api.service.example/api/ghzl/personCenter?studentId=" + sp.getInt("studentId", 0);
		Log.e("xjh", url);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				TagBean result = gson.fromJson(responseInfo.result, TagBean.class);
				// A non-empty tag list means tags were already chosen, so the home page opens; an
				// empty list sends the user to TagActivity.
				if (result.getData().getTagList().size() != 0) {
					isFirstIn = false;
				} else {
					isFirstIn = true;
				}
				openNext();
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// On failure isFirstIn keeps its previous value, false unless set by an earlier
				// reply, so the home page opens.
				openNext();
			}
		});
	}


	// 这一步骤类似于PopWindow，就是弹出窗口。
	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Runs on every edit of the user name; isComplete2Argument is handed both fields and
			// the login button each time.
			isComplete2Argument(UserNameEditText, PasswordEditText, LogIn);
			if ("".equals(UserNameEditText.getText().toString().trim())||"".equals(PasswordEditText.getText().toString().trim())) {
				if ("".equals(UserNameEditText.getText().toString().trim())) {
					LogUtil.i("onTextChanged 当前用户名输入为空");
					// A blank user name opens the popup offering the last successful login name.
					showHisPopWindow(getActivity(), UserNameEditText);
				}
				// A blank field in either box clears both options, matching the rule enforced in
				// onClick.
				rememberr_password_CheckBox.setChecked(false);
				autologon_password_CheckBox.setChecked(false);
				refreshTipsStatues();
			}
			// The clear button uses the untrimmed length, so a name made only of spaces still
			// shows it.
			if (UserNameEditText.getText().length() > 0) {
				clearUserName.setVisibility(View.VISIBLE);
			} else {
				clearUserName.setVisibility(View.GONE);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	public RelativeLayout changeP;

	private TextWatcher mTextWatcher2 = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Same as the user name watcher, except that no popup is shown.
			isComplete2Argument(UserNameEditText, PasswordEditText, LogIn);
			if ("".equals(UserNameEditText.getText().toString().trim())||"".equals(PasswordEditText.getText().toString().trim())) {
				if ("".equals(UserNameEditText.getText().toString().trim())) {
					LogUtil.i("onTextChanged 当前用户名输入为空");
				}
				rememberr_password_CheckBox.setChecked(false);
				autologon_password_CheckBox.setChecked(false);
				refreshTipsStatues();
			}
			if (UserNameEditText.getText().length() > 0) {
				clearUserName.setVisibility(View.VISIBLE);
			} else {
				clearUserName.setVisibility(View.GONE);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};


	TelephonyManager tm;

	/**
	 * Builds a new popup on each call, holding a TextView with the saved last login name and as
	 * wide as the field.
	 */
	protected void showHisPopWindow(FragmentActivity activity, EditText editText) {
		TextView textView = new TextView(activity);
		int width = editText.getWidth();
		textView.setText(sp.getString("newLoginName", "").toString().trim());
		textView.setTextColor(activity.getResources().getColor(R.color.black_zan));
		// 创建popwindow
		mPopupWindow = new PopupWindow(textView, width, RadioGroup.LayoutParams.WRAP_CONTENT);
		// 设置背景图片
		Drawable drawable = activity.getResources().getDrawable(R.drawable.mypop_bg_gray);
		mPopupWindow.setBackgroundDrawable(drawable);

		// 设置是否可以获取焦点
		mPopupWindow.setFocusable(false);
		// 设置是否可以触屏
		mPopupWindow.setOutsideTouchable(true);

		// The popup is not focusable, so typing stays in the field, and touches outside close it;
		// tapping the text fills the user name and closes it.
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserNameEditText.setText(sp.getString("newLoginName", "").toString().trim());
				mPopupWindow.dismiss();
			}
		});
		// 在哪个控件下弹出

		mPopupWindow.showAsDropDown(editText);
	}


	private boolean checkNetWorkAvaliable() {
		ConnectivityManager manager = (ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// False when there is no active network at all (null) or the active one reports itself
		// unavailable.
		return networkInfo != null && networkInfo.isAvailable();
	}

	private void showToast(String content) {
		Toast.makeText(this.getActivity(), content, Toast.LENGTH_SHORT).show();
	}

	private void refreshTipsStatues() {
		// INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when it
		// appears.
		if (!rememberr_password_CheckBox.isChecked() && !autologon_password_CheckBox.isChecked()) {
			Tip1.setVisibility(View.INVISIBLE);
		} else {
			Tip1.setVisibility(View.VISIBLE);
		}
	}


}
