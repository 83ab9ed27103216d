package com.welrarex.bean;

/**
 * Reply of selectedCourse, operateCourse and delCollectionCourse. error_code "0" means success.
 */
public class CollectionButton {
    /**
     * Compare with "0" as a string.
     */
    private String error_code;
    private String msg;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }
}
