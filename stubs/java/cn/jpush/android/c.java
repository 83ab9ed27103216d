// Small stand-in for the push SDK's internal class cn.jpush.android.c (the push service's binder), written for this app.
package cn.jpush.android;

import android.os.Binder;

public class c extends Binder {
}
