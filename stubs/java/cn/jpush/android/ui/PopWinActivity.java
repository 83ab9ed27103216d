// Small stand-in for the push SDK's activity cn.jpush.android.ui.PopWinActivity (in-app message window), written for this app: it shows no messages.
package cn.jpush.android.ui;

import android.app.Activity;

import cn.jpush.android.util.ac;

public class PopWinActivity extends Activity {

	public void a(String message) {
		ac.b("JPush", "in-app message not shown: " + message);
	}
}
