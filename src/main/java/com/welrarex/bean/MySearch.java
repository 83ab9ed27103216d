/*
 * Holds five search filter strings, each starting as an empty string rather than null.
 */
package com.welrarex.bean;

public class MySearch {
    /**
     * Because of the "" defaults, every getter on a new MySearch returns a non-null string. A
     * setter called with null still replaces the default, so that guarantee holds only until then.
     */
    private String zhuangtai = "";
    private String assembleType = "";
    private String domain = "";
    private String cycle = "";
    private String timeScope = "";

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public String getAssembleType() {
        return assembleType;
    }

    public void setAssembleType(String assembleType) {
        this.assembleType = assembleType;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getTimeScope() {
        return timeScope;
    }

    public void setTimeScope(String timeScope) {
        this.timeScope = timeScope;
    }
}
