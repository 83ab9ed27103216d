/*
 * Callback type whose getCommentResult method receives a String, the same signature as
 * CommenResultListener.
 */
package com.welrarex.inteface;

public interface CommentListener {
    void getCommentResult(String result);
}
