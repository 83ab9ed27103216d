/*
 * Callback type delivering one CourceDetailAndListBean object through its single
 * getCourceDetailAndListBean method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourceDetailAndListBean;

public interface OnInitCourceDetailAndListBeanCompleteListener {
	public void getCourceDetailAndListBean(CourceDetailAndListBean courceDetailAndListBean);
}
