package com.welrarex.sxln.bean;

/**
 * Reply of articleList and articleSeatch. data has the same shape as the data of CollectBean, so
 * it reuses that type; only its articleList is sent here.
 */
public class InfoBean {
    /**
     * error_code is kept as a String, so compare it as text rather than as a number.
     */
    private String error_code;
    private String msg;
    private CollectBean.DataEntity data;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public CollectBean.DataEntity getData() {
        return data;
    }
}
