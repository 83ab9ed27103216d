// Small stand-in for the push SDK's internal class cn.jpush.android.data.i (a notification message with a download), written for this app.
package cn.jpush.android.data;

public class i extends c {
	private static final long serialVersionUID = 1L;

	public String a;
	public String E;
	// package name and version of the app the download installs
	public String G;
	public String H;
	public boolean I;
	public String K;
	public boolean N;
	public boolean O;
	// downloaded file path
	public String P;
}
