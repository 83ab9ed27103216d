// Small replacement for ShareSDK's WXAppExtendObject, written for this app: the app's extra information carried by a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
