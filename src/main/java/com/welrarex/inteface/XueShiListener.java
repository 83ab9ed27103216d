/*
 * Callback type delivering one XueShiBean object through its single getXueShiData method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.XueShiBean;

public interface XueShiListener {
    void getXueShiData(XueShiBean xueShiBean);
}
