/*
 * Holds four course states of the current student: selected, collection, praise and download. Each
 * is a string, not a boolean, and "0" means off.
 */
package com.welrarex.bean;

/**
 * Reply of /api/courseStudent/getStatus; each value is "0" for off.
 */
public class CourceDetailStatueBean {
    private String selected;
    private String collection;
    private String praise;
    private String download;

    public String getSelected() {
        return selected;
    }

    public String getCollection() {
        return collection;
    }

    public String getPraise() {
        return praise;
    }

    public String getDownload() {
        return download;
    }
}
