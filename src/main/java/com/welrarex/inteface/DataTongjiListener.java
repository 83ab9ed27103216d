/*
 * Callback type delivering a DataTongji object through its single getDataTongjiBean method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.DataTongji;

public interface DataTongjiListener {
	void getDataTongjiBean(DataTongji dataTongjiBean);
}
