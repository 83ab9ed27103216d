// Small stand-in for the push SDK's internal class cn.jpush.android.data.s (a custom message with a download), written for this app.
package cn.jpush.android.data;

public class s extends c {
	private static final long serialVersionUID = 1L;

	public String E;
	// downloaded file path
	public String I;
}
