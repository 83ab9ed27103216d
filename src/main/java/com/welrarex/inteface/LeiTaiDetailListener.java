/*
 * Callback type delivering a LeiTaiDetail object through its single getLeiTaiDetail method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiDetail;

public interface LeiTaiDetailListener {
    void getLeiTaiDetail(LeiTaiDetail leiTaiDetail);
}
