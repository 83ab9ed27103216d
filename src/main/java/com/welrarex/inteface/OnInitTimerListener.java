/*
 * Callback type delivering one Timers object through its single getOnInitTimer method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.Timers;

public interface OnInitTimerListener {
	public void getOnInitTimer(Timers timers);
}
