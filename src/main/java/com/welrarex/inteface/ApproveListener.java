/*
 * Callback type whose one method, getApproveInfo, hands a String result to its implementer.
 */
package com.welrarex.inteface;

public interface ApproveListener {
    void getApproveInfo(String result);
}
