/*
 * Stores five strings in numbered slots 0 to 4, each with its own getter and setter rather than an
 * array. Code that picks a slot by number must branch on the index itself. All five stay null
 * until set and are plain text, so any time arithmetic falls to callers.
 */
package com.welrarex.bean;

public class OnlineTime {
    private String onlineTime0;
    private String onlineTime1;
    private String onlineTime2;
    private String onlineTime3;
    private String onlineTime4;

    public String getOnlineTime0() {
        return onlineTime0;
    }

    public void setOnlineTime0(String onlineTime0) {
        this.onlineTime0 = onlineTime0;
    }

    public String getOnlineTime1() {
        return onlineTime1;
    }

    public void setOnlineTime1(String onlineTime1) {
        this.onlineTime1 = onlineTime1;
    }

    public String getOnlineTime2() {
        return onlineTime2;
    }

    public void setOnlineTime2(String onlineTime2) {
        this.onlineTime2 = onlineTime2;
    }

    public String getOnlineTime3() {
        return onlineTime3;
    }

    public void setOnlineTime3(String onlineTime3) {
        this.onlineTime3 = onlineTime3;
    }

    public String getOnlineTime4() {
        return onlineTime4;
    }

    public void setOnlineTime4(String onlineTime4) {
        this.onlineTime4 = onlineTime4;
    }
}
