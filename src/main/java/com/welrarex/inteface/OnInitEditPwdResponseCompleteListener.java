/*
 * Callback type whose getEditPwdResponse method receives a HotSearchBean as its payload.
 */
package com.welrarex.inteface;

import com.welrarex.bean.HotSearchBean;

public interface OnInitEditPwdResponseCompleteListener {
	public void getEditPwdResponse(HotSearchBean hotSearchBean);
}
