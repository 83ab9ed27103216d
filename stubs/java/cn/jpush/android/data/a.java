// Small stand-in for the push SDK's internal class cn.jpush.android.data.a (a received push message), written for this app.
package cn.jpush.android.data;

public class a {
	public boolean h_2;
}
