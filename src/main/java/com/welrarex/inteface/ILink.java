/*
 * Single-method contract that links a source Fragment to a target Fragment within an Activity.
 */
package com.welrarex.inteface;

import android.app.Activity;
import android.support.v4.app.Fragment;

public interface ILink {
	/**Fragment Link*/
    void link(Fragment from,Fragment to,Activity activity);
}
