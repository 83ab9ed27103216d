// Small stand-in for the push SDK's internal class cn.jpush.android.data.c (a push message entity), written for this app.
package cn.jpush.android.data;

import java.io.Serializable;

public class c implements Serializable {
	private static final long serialVersionUID = 1L;

	// message id
	public String c;
	public String o;
	// title
	public String s_2;
	public String t;
	public boolean v;
	public boolean w;
	public boolean x;
	public int z;

	// a notification with a file to download
	public boolean a() {
		return this instanceof i;
	}

	// a custom message
	public boolean b() {
		return this instanceof s;
	}

	public boolean c() {
		return false;
	}

	public boolean e() {
		return false;
	}
}
