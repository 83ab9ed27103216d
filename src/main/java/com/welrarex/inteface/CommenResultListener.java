/*
 * Callback type whose getCommentResult method receives a String, the same signature as
 * CommentListener.
 */
package com.welrarex.inteface;

public interface CommenResultListener {
    void getCommentResult(String result);
}
