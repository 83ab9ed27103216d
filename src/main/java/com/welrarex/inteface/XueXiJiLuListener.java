/*
 * Callback type delivering one XueXiJiLuBean object through its single getXueXiJiLuData method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.XueXiJiLuBean;

public interface XueXiJiLuListener {
    void getXueXiJiLuData(XueXiJiLuBean xueXiJiLuBean);
}
