// Small stand-in for the push SDK's native class cn.jpush.android.service.PushProtocol, written for this app: there is no push connection, nothing is sent.
package cn.jpush.android.service;

public class PushProtocol {

	public static void HbJPush(long connection, Long uid, int sid, long rid, short imLoginFlag) {
	}

	public static void IMProtocol(long connection, byte[] data, int offset) {
	}
}
