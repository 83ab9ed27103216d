/*
 * Callback type delivering a LeiTaiTest object through its single getLeiTaiTest method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiTest;

public interface LeiTaiTestListener {
    void getLeiTaiTest(LeiTaiTest leiTaiTest);
}
