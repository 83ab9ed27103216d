/*
 * Callback type delivering one LoginInf object through its single getuserInf method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LoginInf;

/**登录信息**/
public interface OnInitLoginInfCompleteListener {
	public void getuserInf(LoginInf mLoginInf);
}
