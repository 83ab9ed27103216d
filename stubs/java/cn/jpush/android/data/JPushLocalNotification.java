// Small stand-in for the push SDK's class cn.jpush.android.data.JPushLocalNotification, written for this app.
package cn.jpush.android.data;

import java.io.Serializable;

public class JPushLocalNotification implements Serializable {
	private static final long serialVersionUID = 1L;
}
