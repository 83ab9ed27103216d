/*
 * Handles callbacks from WeChat through the ShareSDK handler base class. A request coming from
 * WeChat brings this app up through its launcher intent. A show-message request toasts the extInfo
 * text, but only when the message holds a WXAppExtendObject.
 */
package com.welrarex.activity.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	
	// 收到微信的请求时启动本应用
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// 显示微信传过来的信息
	    if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
	        WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
	        Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
	      }
	}
	

}
