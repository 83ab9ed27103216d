/*
 * Declares the same getLeftInfo(LeftInfo) signature as LeftInfoListener, but as a separate type.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeftInfo;

public interface LeftInfoListener2 {
    void getLeftInfo(LeftInfo leftInfo);
}
