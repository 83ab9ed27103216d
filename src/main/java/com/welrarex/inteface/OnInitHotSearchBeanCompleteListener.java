/*
 * Callback type delivering one HotSearchBean object through its single getHotSearch method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.HotSearchBean;

public interface OnInitHotSearchBeanCompleteListener {
	public void getHotSearch(HotSearchBean hotSearchBean);
}
