/*
 * Callback type delivering one MyCourceDeleteResult object through its single
 * getMydeleteInfoResult method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyCourceDeleteResult;

public interface OnInitMyCourceDeleteResultCompleteListener {
	public void getMydeleteInfoResult(MyCourceDeleteResult myCourceDeleteResults);
}
