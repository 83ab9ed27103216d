/*
 * Callback type whose single getFeedback method receives its result as a String.
 */
package com.welrarex.inteface;

public interface FeedbackListener {
    void getFeedback(String result);
}
