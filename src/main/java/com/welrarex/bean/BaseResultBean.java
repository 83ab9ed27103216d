package com.welrarex.bean;

/**
 * Reply of the question favourite calls (savaQuestionFavorite, cancleQuestionFavarite); msg is
 * shown to the user.
 */
public class BaseResultBean {
    /**
     * Null when the reply has no msg.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
