/*
 * Runs the personal center screen: it shows the stored username and avatar, eight interest-tag
 * labels, and a set of entries that each open another screen. Tag data comes from an xUtils GET
 * keyed by the stored student id. The success callback parses it with Gson into mTagData and posts
 * UPDATE_TAG to mHandle, whose handler toggles the labels. That handler must exist before the
 * first request, so onCreate builds it first, and tags and avatar are refreshed again on every
 * onResume. A receiver for the activity_finish broadcast closes the screen; it is registered in
 * initView and unregistered in onDestroy.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pgyersdk.crash.PgyCrashManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.welrarex.database.R;
import com.welrarex.inteface.ICommon;
import com.welrarex.interfaceentity.FirstCommon;
import com.welrarex.sxln.activity.CollectActivity;
import com.welrarex.sxln.activity.CommentActivity;
import com.welrarex.sxln.activity.TagActivity;
import com.welrarex.sxln.bean.TagBean;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CircleImageView;
import com.welrarex.zhongqing.MyExamActivity;
import com.welrarex.zhongqing.MyMessageActivity;
import com.welrarex.zhongqing.MyRecordsActivity;
import com.welrarex.zhongqing.SettingActivity;
import com.welrarex.zhongqing.UserInfActivity;

import java.util.List;

public class User_center extends Activity implements View.OnClickListener {
	/**
	 * Avatar view; clicking it opens UserInfActivity, and initUserFace loads its picture.
	 */
	public CircleImageView User_Head_Portraits;
	public RelativeLayout my_lesson, my_exam, my_class, my_collect,
			my_download, my_message, my_comment,system_settings, my_record, AboutUs;
	private ImageView imageView;
	private TextView tv_shishi, tv_dangjian, tv_nengli, tv_xiuwei, tv_jingji,
			tv_zhengzhi, tv_wenhua, tv_keji;
	private RelativeLayout mEditBtn;
	private TextView tv_title;
	/**
	 * Tags from the last successful response, written by the network callback and read by the
	 * handler. It stays null until a response arrives.
	 */
	private List<TagBean.DataEntity.TagListEntity> mTagData;
	/**
	 * The only message code mHandle acts on; other what values are ignored.
	 */
	private final int UPDATE_TAG = 0;
	private Handler mHandle;
	private SharedPreferences sp;

	// 定义广播Receiver
	private ActivityFinishReceiver mActivityFinishReceiver;

	// 定义handler处理与主线程通讯类
	public void uiHandler() {
		// Created without a Looper argument, so it binds to the thread running onCreate, which is
		// the main thread, and handleMessage may touch views.
		mHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == UPDATE_TAG) {
					// All eight labels are hidden first so that tags dropped since the last
					// response disappear. A null list leaves every label hidden.
					tv_dangjian.setVisibility(View.INVISIBLE);
					tv_jingji.setVisibility(View.INVISIBLE);
					tv_zhengzhi.setVisibility(View.INVISIBLE);
					tv_wenhua.setVisibility(View.INVISIBLE);
					tv_xiuwei.setVisibility(View.INVISIBLE);
					tv_keji.setVisibility(View.INVISIBLE);
					tv_shishi.setVisibility(View.INVISIBLE);
					tv_nengli.setVisibility(View.INVISIBLE);
					if (mTagData != null)
						for (int i = 0; i < mTagData.size(); i++)
							switch (mTagData.get(i).getId()) {
							case 1:
								tv_dangjian.setVisibility(View.VISIBLE);
								break;
							case 2:
								tv_jingji.setVisibility(View.VISIBLE);
								break;
							case 3:
								tv_zhengzhi.setVisibility(View.VISIBLE);
								break;
							case 4:
								tv_wenhua.setVisibility(View.VISIBLE);
								break;
							case 5:
								tv_xiuwei.setVisibility(View.VISIBLE);
								break;
							case 6:
								tv_keji.setVisibility(View.VISIBLE);
								break;
							case 7:
								tv_shishi.setVisibility(View.VISIBLE);
								break;
							case 8:
								tv_nengli.setVisibility(View.VISIBLE);
								break;
							default:
								break;
							}// end of switch

				}
			}
		};
	}

	/**
	 * Hands work from the network callback to mHandle. Calling it before uiHandler() would find no
	 * handler.
	 */
	void sendMsg(int types) {
		Message msg = new Message();
		msg.what = types;
		mHandle.sendMessage(msg);
	}

	protected ICommon mCommon = new FirstCommon();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.user_center);
		PgyCrashManager.register(this);
		// The handler is made before getTagData so the callback always has somewhere to post. The
		// request starts before initView assigns the labels, which works because the handler
		// cannot run until onCreate returns on the main thread.
		uiHandler();
		sp = getSharedPreferences("Login", 0);
		getTagData();
		initView();
	}

	protected void initView() {
		tv_title = (TextView) findViewById(R.id.centre_title);
		// This local copy shadows the field. The title falls back to 未登录 when no username is
		// stored.
		SharedPreferences sp = getSharedPreferences("Login", 0);
		tv_title.setText(sp.getString("username", "未登录"));
		mEditBtn = (RelativeLayout) findViewById(R.id.centre_edit_btn);
		mEditBtn.setOnClickListener(this);

		tv_shishi = (TextView) findViewById(R.id.centre_tag_shishi);
		tv_dangjian = (TextView) findViewById(R.id.centre_tag_dangjian);
		tv_nengli = (TextView) findViewById(R.id.centre_tag_nengli);
		tv_xiuwei = (TextView) findViewById(R.id.centre_tag_xiuwei);
		tv_jingji = (TextView) findViewById(R.id.centre_tag_jingji);
		tv_zhengzhi = (TextView) findViewById(R.id.centre_tag_zhengzhi);
		tv_wenhua = (TextView) findViewById(R.id.centre_tag_wenhua);
		tv_keji = (TextView) findViewById(R.id.centre_tag_keji);

		my_lesson = (RelativeLayout) findViewById(R.id.user_center_my_lesson);
		my_exam = (RelativeLayout) findViewById(R.id.user_center_my_exam);
		my_class = (RelativeLayout) findViewById(R.id.user_center_my_class);

		my_collect = (RelativeLayout) findViewById(R.id.user_center_my_collect);
		my_download = (RelativeLayout) findViewById(R.id.user_center_my_download);
		my_message = (RelativeLayout) findViewById(R.id.user_center_my_message);
		my_comment = (RelativeLayout) findViewById(R.id.user_center_my_comment);
		imageView = (ImageView) findViewById(R.id.show_back);
		system_settings=(RelativeLayout) findViewById(R.id. user_center_system_settings);
		my_record=(RelativeLayout) findViewById(R.id.user_center_my_record);
		AboutUs=(RelativeLayout) findViewById(R.id.user_center_about_us);
		User_Head_Portraits = (CircleImageView) findViewById(R.id.user_center_User_Head_Portraits);
		my_lesson.setOnClickListener(this);
		my_exam.setOnClickListener(this);
		my_class.setOnClickListener(this);
		my_collect.setOnClickListener(this);
		my_download.setOnClickListener(this);
		my_message.setOnClickListener(this);
		my_comment.setOnClickListener(this);
		my_record.setOnClickListener(this);
		imageView.setOnClickListener(this);
		system_settings.setOnClickListener(this);
		AboutUs.setOnClickListener(this);
		User_Head_Portraits.setOnClickListener(this);

		// The density values are only logged.
		float scale = getResources().getDisplayMetrics().density;
		float fontScale = getResources().getDisplayMetrics().scaledDensity;
		LogUtil.i("===========scale:" + scale);
		LogUtil.i("===========fontScale:" + fontScale);

		registerReceiver();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so a first launch issues two tag requests.
		getTagData();
		initUserFace();
	}

	// 注册广播
	private void registerReceiver() {
		mActivityFinishReceiver = new ActivityFinishReceiver();
		IntentFilter filter = new IntentFilter("activity_finish");
		registerReceiver(mActivityFinishReceiver, filter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before initView registered the receiver.
		if (mActivityFinishReceiver != null)
			unregisterReceiver(mActivityFinishReceiver);
	}

	private void initUserFace() {
		// Without a stored avatar URL, the default profile drawable is shown instead.
		String USER_FACE = sp.getString("USER_FACE_IMG", null);
		if (null != USER_FACE) {
			// Skipping both caches means a changed image at the same URL is fetched again. The
			// default drawable stands in while loading and on error.
			Picasso.with(this).load(USER_FACE)
					.memoryPolicy(MemoryPolicy.NO_CACHE)
					.networkPolicy(NetworkPolicy.NO_CACHE)//使用picasso框架，设置无缓存
					.placeholder(R.drawable.user_center_profle)
					.error(R.drawable.user_center_profle)
					.into(User_Head_Portraits);
		} else {
			Picasso.with(this).load(R.drawable.user_center_profle)
					.into(User_Head_Portraits);
		}

	}

	/**
	 * Opens the given activity class with an intent that carries no extras; most onClick entries
	 * go through it.
	 */
	public void startActivity(Class c) {
		Intent intent = new Intent(this, c);
		startActivity(intent);
	}

	@SuppressWarnings("deprecation")
	public void getTagData() {
		HttpUtils http = new HttpUtils();
		// Responses to identical GETs are cached for 1000 ms, so a repeat within a second may be
		// answered from the cache.
		http.configCurrentHttpCacheExpiry(1000);
		Log.e("xjh", "http://api.learning.example/api/ghzl/personCenter?studentId="
				+ sp.getInt("studentId", 0));
		http.send(HttpRequest.HttpMethod.GET,
				"http://api.learning.example/api/ghzl/personCenter?studentId="
				+ sp.getInt("studentId", 0),
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Gson gson = new Gson();
						// The whole body is parsed as TagBean, and getData() must be non-null for
						// the tag list to be read.
						TagBean t = gson.fromJson(responseInfo.result,
								TagBean.class);
						mTagData = t.getData().getTagList();
						sendMsg(UPDATE_TAG);
					}

					// Failures are ignored, so the labels keep whatever the previous response set.
					@Override
					public void onFailure(HttpException e, String s) {

					}

				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_back:
			finish();
			break;
		case R.id.user_center_my_lesson:
			startActivity(MyLessonActivity.class);
			break;
		case R.id.user_center_my_exam:
			startActivity(MyExamActivity.class);
			break;
		case R.id.user_center_my_class:
			startActivity(MyClassActivity.class);
			break;

		case R.id.user_center_my_collect:
			startActivity(CollectActivity.class);
			break;
		case R.id.user_center_my_download:
			Log.i("", "------------woyunxingl");
			startActivity(MyDownActivity.class);
			break;
		case R.id.user_center_my_message:
			startActivity(MyMessageActivity.class);
			break;
		case R.id.user_center_my_comment:
			startActivity(CommentActivity.class);
			break;
		// Only this entry adds an extra, passing startFromUserCenter set to 1 to TagActivity.
		case R.id.centre_edit_btn:
			Intent intent = new Intent(this, TagActivity.class);
			intent.putExtra("startFromUserCenter", 1);
			startActivity(intent);
			Log.e("xjh", "centre_edit_btn ----clicked");
			break;
		case R.id.user_center_User_Head_Portraits:
			startActivity(UserInfActivity.class);
			break;
		case R.id.user_center_my_record:
			startActivity(MyRecordsActivity.class);
			break;
		case R.id.user_center_system_settings:
			startActivity(SettingActivity.class);
			break;
		case R.id.user_center_about_us:
			startActivity(AboutActivity.class);
			break;
		default:
			break;
		}
	}

	// 接受广播的内部类
	private class ActivityFinishReceiver extends BroadcastReceiver {

		/**
		 * Any broadcast with the activity_finish action closes this screen while the receiver
		 * stays registered.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.i("接受到了退出activity的信息");
			finish();
		}

	}
}
