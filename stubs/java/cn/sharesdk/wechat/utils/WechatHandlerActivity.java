// Small replacement for ShareSDK's WechatHandlerActivity, written for this app: hands a message WeChat started the app with to onGetMessageFromWXReq / onShowMessageFromWXReq, then finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    /** Intent extra (int): the WeChat command, COMMAND_GETMESSAGE_FROM_WX or COMMAND_SHOWMESSAGE_FROM_WX. */
    private static final String EXTRA_COMMAND = "_wxapi_command_type";
    private static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    private static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;
    /** Intent extra: the WXAppExtendObject's extInfo of the message. */
    private static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int command = intent == null ? 0 : intent.getIntExtra(EXTRA_COMMAND, 0);
        if (command == COMMAND_GETMESSAGE_FROM_WX || command == COMMAND_SHOWMESSAGE_FROM_WX) {
            WXMediaMessage msg = new WXMediaMessage();
            String extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
            if (extInfo != null) {
                WXAppExtendObject obj = new WXAppExtendObject();
                obj.extInfo = extInfo;
                msg.mediaObject = obj;
            }
            if (command == COMMAND_GETMESSAGE_FROM_WX) {
                onGetMessageFromWXReq(msg);
            } else {
                onShowMessageFromWXReq(msg);
            }
        }
        finish();
    }

    /** WeChat asks the app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat passes a message for the app to show. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
