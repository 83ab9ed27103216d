// Small stand-in for the push SDK's internal class cn.jpush.android.service.o (package change reports), written for this app.
package cn.jpush.android.service;

public class o {

	// report of an installed package
	public static String a(String packageName) {
		return "add:" + packageName;
	}

	// report of a removed package
	public static String b(String packageName) {
		return "remove:" + packageName;
	}
}
