package com.welrarex.bean;

/**
 * Course name taken from a courseDetail reply (NetWork.processData2).
 */
public class CourseInformationBean {
    /**
     * Has no getter, so this value is only ever written.
     */
    private String titlename;

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }
}
