package com.welrarex.bean;

/**
 * One entry of /api/clazz/myClazz. error_code "1" marks a placeholder entry whose msg is shown
 * instead of a class.
 */
public class MyClassBeans {
    /**
     * The field is the string "1" or another string, so compare it with equals and not with ==.
     */
    private String error_code;
    private String msg;
    private int studentNum;
    /**
     * A placeholder entry stands for no class, so check error_code before reading clazz or
     * studentNum.
     */
    private Clazz clazz;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public Clazz getClazz() {
        return clazz;
    }
}
