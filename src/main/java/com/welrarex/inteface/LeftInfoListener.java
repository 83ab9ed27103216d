/*
 * Callback type delivering one LeftInfo object through its single getLeftInfo method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeftInfo;

public interface LeftInfoListener {
    void getLeftInfo(LeftInfo leftInfo);
}
