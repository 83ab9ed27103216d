// Small replacement for ShareSDK's WXMediaMessage, written for this app: a message from WeChat with its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
