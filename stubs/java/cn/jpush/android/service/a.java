// Small stand-in for the push SDK's internal enum cn.jpush.android.service.a (push connection state), written for this app.
package cn.jpush.android.service;

public enum a {
	a, b
}
