/*
 * Callback type delivering a PaperSubmitResult through its single getPaperSubmitResult method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.PaperSubmitResult;

public interface PaperSubmitListener {
    void getPaperSubmitResult(PaperSubmitResult result);
}
