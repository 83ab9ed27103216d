/*
 * Top bar for the course screens, with a back button, a title, a search box and a right-hand
 * action label. initView finds the views, sizes the status-bar spacer and keeps the right label in
 * step with the search box: cancel when the box is empty, search otherwise. onClick reads that
 * label to decide whether a tap cancels and closes the activity, or caches the typed text and
 * starts a course search through NetWork, whose callback replaces courses. Save and getDataFromNet
 * write a comma-separated search history and a search response into CacheUtils.
 */
package com.welrarex.fragment;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.bean.CourseBean;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitCourseBeanCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.CacheUtils;
import com.welrarex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部fragment
 */
public class Head extends BaseFragment {
	public LinearLayout mGoback;
	public TextView		mTitle;
	public TextView		right_text;
	public ImageView	right_image;
	public AutoCompleteTextView mEditText;
	private RelativeLayout		mRelativeLayout;
	private HttpUtils			httpUtils;
	private String 	searchText;
	private Intent	intent;
	/**
	 * 课程信息列表
	 */
	 private List<CourseBean>courses=new ArrayList<CourseBean>();

	@Override
	protected int setResource() {

		return R.layout.head;
	}

	@Override
	protected void initView() {
		mGoback = (LinearLayout) view.findViewById(R.id.show_lesson_goback);
		mTitle = (TextView) view.findViewById(R.id.show_lesson_title);
		right_text = (TextView) view.findViewById(R.id.show_lesson_right_text);
		// Hides the right label when the layout starts it with the register text.
		if(right_text.getText().toString().equals("注册")){
			right_text.setVisibility(View.GONE);
		}
		right_image = (ImageView) view.findViewById(R.id.show_lesson_rightImage);
		mEditText = (AutoCompleteTextView) view.findViewById(R.id.show_lesson_EditText);
		mRelativeLayout=(RelativeLayout)view.findViewById(R.id.rl_headstatues);
		topTitle=(RelativeLayout)view.findViewById(R.id.topTitle);
		mGoback.setOnClickListener(this);
		right_image.setOnClickListener(this);
		right_text.setOnClickListener(this);
		RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
		LogUtil.i("获取状态栏高度 ："+getStatusBarHeight());
		// The spacer height is the status bar height minus 10, so a 72-pixel bar gives 62. Below
		// API level 19, read by parsing the SDK string to an int, the height is a fixed 10 pixels.
		layoutParams.height=getStatusBarHeight()-10;
		if(Integer.parseInt(Build.VERSION.SDK)<19){
		layoutParams.height=10;
		}
		mRelativeLayout.setLayoutParams(layoutParams);
		// 添加TextChangedListener
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.i("onTextChanged", "onTextChanged");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.i("onTextChanged", "beforeTextChanged");
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.i("onTextChanged", "afterTextChanged");
				// An empty box shows the cancel label and any text shows search. onClick later
				// branches on this same label.
				if(mEditText.getText().toString().equals("")){
					right_text.setText("取消");
				}else{
					right_text.setText("搜索");
				}
			}
		});
		
		// A second watcher with the same logic. Both write the same label from the same text, so
		// the result does not depend on their order.
		mEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.i("onTextChanged", "onTextChanged");
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.i("onTextChanged", "beforeTextChanged");
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				Log.i("onTextChanged", "afterTextChanged");
				if(mEditText.getText().toString().equals("")){
					right_text.setText("取消");
				}else{
					right_text.setText("搜索");
				}
			}
		});
		
	}
	

	public void isvisible() {
		// topTitle is assigned in initView, so isvisible and visible work only after initView has
		// run.
		topTitle.setVisibility(View.GONE);
	}

	public void visible() {
		topTitle.setVisibility(View.VISIBLE);
	}

	/**保存本地搜索缓存*/
	private void Save(String search){
		// The history is one comma-separated string under the key "search", and each entry keeps a
		// trailing comma. For example, "a,b," becomes "a,b,c," when c is added.
		String searchtext = CacheUtils.getString(getActivity(), "search", "");
		String[] strs=searchtext.split(",");
		for (int x = 0; x < strs.length; x++) {
			// Compares each stored entry with the field searchText and returns without writing if
			// it is already present.
			if(strs[x].equals(searchText)){
				return ;
			}
		}
		StringBuilder sb=new StringBuilder(searchtext).append(searchText+",");
		CacheUtils.putString(getActivity(), "search",sb.toString());
	}
	
	// 网络请求数据
	private void getDataFromNet(String search) {
		httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, "http://alms.example:8080/alms-api/api/course/searchCourse?"
				+ "queryString="+search,
				new RequestCallBack<String>() {

					// 请求失败
					@Override
					public void onFailure(HttpException error, String response) {
						// A failure is only printed to standard output, and nothing is cached.
						System.out.println("搜索数据请求失败：" + response);
					}

					// 请求成功
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The response body is cached under the fixed request prefix, so each
						// successful search overwrites the previous one.
						CacheUtils.putString(getActivity(),"http://alms.example:8080/alms-api/api/course/searchCourse?"
								+ "queryString=", responseInfo.result);
					}
				});
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.show_lesson_goback:
			LogUtil.i("点击了后退按钮");
			// Back closes the whole host activity.
			getActivity().finish();
			break;
		
		case R.id.show_lesson_right_text:
			// With the cancel label, the cached searchText is cleared and the activity closes.
			if(right_text.getText().toString().equals("取消")){
				CacheUtils.putString(getActivity(),"searchText", "");
				getActivity().finish();
		   	}else{
		   		right_text.setText("搜索");
		   		// Reads the box, shows the text in a toast and caches it under "searchText" before
		   		// the search starts.
		   		searchText=mEditText.getText().toString();
		   			Toast.makeText(getActivity(), "searchText"+searchText, Toast.LENGTH_SHORT).show();
		   			CacheUtils.putString(getActivity(),"searchText", searchText);
		   		// The NetWork instance gets the search prefix and the text. Results arrive only
		   		// through the listener, which replaces courses.
		   		NetWork nw = new NetWork("http://alms.example:8080/alms-api/api/course/searchCourse?queryString=",searchText);
		   		nw.setOnInitCourseBeanCompleteListener(new OnInitCourseBeanCompleteListener() {
					
					@Override
					public void getCourses(List<CourseBean> lists) {
						courses=lists;
					}
				});
		   		if (courses==null||courses.size()==0) {
		   			return;
				}
		   	}
			break;

		}
	}
	/**
	 * Title bar hidden by isvisible and shown by visible.
	 */
	private RelativeLayout	topTitle;
	 //获取状态栏高度
    private int getStatusBarHeight() {  
        int result = 0;  
        // Looks up the platform dimension status_bar_height by name. The result stays 0 when no
        // resource id is found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");  
        if (resourceId > 0) {  
            result = getResources().getDimensionPixelSize(resourceId);  
        }  
        return result;  
    }
}
