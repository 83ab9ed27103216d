/*
 * Callback type whose getClassCommentResult method receives its result as a String.
 */
package com.welrarex.inteface;

public interface ClassCommentListener {
    void getClassCommentResult(String classCommentResult);
}
