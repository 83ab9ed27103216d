/*
 * Callback type delivering a SubmitGoneLeiResult through its single getGongleiResult method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.SubmitGoneLeiResult;

public interface GoneleiResultListener {
    void getGongleiResult(SubmitGoneLeiResult result);
}
