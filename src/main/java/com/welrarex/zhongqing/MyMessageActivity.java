/*
 * Message-center screen that adds a mark-all-read action to the header. onStart wires the header's
 * right text to onClick, which calls readAll. readAll joins the ids from every MessageCenter page
 * into one request, then on reply marks each page read and greys the text. isAllRead is shared
 * with MessageCenter and stops a request from being sent while nothing is unread.
 */
package com.welrarex.zhongqing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MessageCenter;
import com.welrarex.fragment.Message_message;
import com.welrarex.inteface.ApproveListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;

import java.util.List;

/**
 * 消息中心：Head（右侧“全部已读”）加 MessageCenter（消息、提醒两页）。
 */
public class MyMessageActivity extends BaseActivity {

	private MessageCenter mMessageCenter;
	public Head mHead;
	/**
	 * Stays true until MessageCenter finds an unread message; MessageCenter greys the "全部已读"
	 * text while it is true. Tapping the text sends nothing then.
	 */
	public boolean isAllRead = true;

	@Override
	protected void interfaceControlRoom() {
		mMessageCenter = new MessageCenter();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mMessageCenter;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 4);
		mHead.mTitle.setText("消息中心");
		mHead.right_text.setText("全部已读");
		// Registered in onStart, so the listener is set again each time the screen becomes
		// visible. BaseActivity.onClick still runs first in onClick.
		mHead.right_text.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mHead.right_text) {
			readAll();
		}
	}

	/**
	 * 全部已读：把两页的消息id一起发给服务器，成功后两页都标为已读。
	 */
	private void readAll() {
		if (isAllRead) {
			return;
		}
		SharedPreferences sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
		int userId = sp.getInt("Studentid", -1);
		if (userId == -1) {
			Toast.makeText(this, "请重新登陆", Toast.LENGTH_SHORT).show();
			return;
		}
		// Every page is cast to Message_message, so MessageCenter must hold only that fragment
		// type. A null list sends nothing.
		final List<Fragment> pages = mMessageCenter.getmList();
		if (pages == null) {
			return;
		}
		StringBuilder ids = new StringBuilder();
		for (Fragment page : pages) {
			String pageIds = ((Message_message) page).getChildIds();
			if (pageIds != null) {
				// A comma goes only between parts from different pages, and a page returning null
				// is skipped. Pages giving "3,5" and "8" produce "3,5,8".
				if (ids.length() != 0) {
					ids.append(",");
				}
				ids.append(pageIds);
			}
		}
		// Nothing is sent when every page returned null.
		if (ids.length() == 0) {
			return;
		}
		LogUtil.i("全部已读 msgIds=" + ids);
		NetWork netWork = new NetWork();
		netWork.setApproveListener(new ApproveListener() {
			@Override
			public void getApproveInfo(String result) {
				// The callback uses the same final page list that was captured when the request
				// was built.
				for (Fragment page : pages) {
					((Message_message) page).setReadAll();
				}
				isAllRead = true;
				mHead.right_text.setTextColor(Color.GRAY);
			}
		});
		netWork.batchReadMsg(userId, ids.toString());
	}
}
