package com.welrarex.inteface;

import android.support.v4.app.Fragment;

/**
 * Same three fragment factories as ICommon, without its other members.
 */
public interface IUI {
	/**create header*/
    Fragment createHeadView();
    /**create foot*/
    Fragment createFootView();
    /**create body*/
    Fragment createBodyView();
}
