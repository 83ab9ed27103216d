/*
 * Callback type delivering a List of MyClassBeans items through its single getclass method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyClassBeans;

import java.util.List;

public interface OnInitMyClassListener {
	public void getclass(List<MyClassBeans> list);
}
