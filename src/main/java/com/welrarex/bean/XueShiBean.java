package com.welrarex.bean;

/**
 * Reply of /api/count/periodCount: the study hours, total and per slice of the pie chart. All
 * values are numeric strings.
 */
public class XueShiBean {
    /**
     * This is the total study hours; the four values below are the pie slices.
     */
    private String periodCount;
    /**
     * Each slice is a numeric string that must be parsed before the pie chart can use it.
     */
    private String wwc;
    private String bx;
    private String xx;
    private String ks;

    public String getPeriodCount() {
        return periodCount;
    }

    public String getWwc() {
        return wwc;
    }

    public String getBx() {
        return bx;
    }

    public String getXx() {
        return xx;
    }

    public String getKs() {
        return ks;
    }
}
