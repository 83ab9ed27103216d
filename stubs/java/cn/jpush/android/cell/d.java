// Small stand-in for the push SDK's internal class cn.jpush.android.cell.d (base of the location report tasks), written for this app: collects nothing.
package cn.jpush.android.cell;

import android.content.Context;

import org.json.JSONArray;

public abstract class d {
	public d(Context context, String action, boolean sticky, boolean retry) {
	}

	public abstract void d();

	// parameters the server asked for; the stand-in has no server
	public String a() {
		return null;
	}

	public JSONArray b() {
		return new JSONArray();
	}

	public JSONArray c() {
		return new JSONArray();
	}

	// called when the task is done
	public void g() {
	}
}
