// Small stand-in for the push SDK's activity cn.jpush.android.ui.PushActivity (rich push page), written for this app: it shows no pages.
package cn.jpush.android.ui;

import android.app.Activity;

public class PushActivity extends Activity {

	public void a() {
	}
}
