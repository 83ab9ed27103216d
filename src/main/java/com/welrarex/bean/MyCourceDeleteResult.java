package com.welrarex.bean;

/**
 * Reply of /api/courseStudent/delMyCourse; error_code "0" means success.
 */
public class MyCourceDeleteResult {
    /**
     * The value is a string, so test it with "0".equals(...), which also treats a null value as a
     * failure.
     */
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
