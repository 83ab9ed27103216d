/*
 * Callback type whose getCancelStatueResult method receives a result as a plain String.
 */
package com.welrarex.inteface;

public interface CancelStatueListener {
    void getCancelStatueResult(String result);
}
