/*
 * Holds the study record reply: the online count, five day labels date0 to date4, and three nested
 * series for online time, play count and play time.
 */
package com.welrarex.bean;

/**
 * Reply of /api/count/onlineCount: the study record of the last five days. All values are numeric
 * strings.
 */
public class XueXiJiLuBean {
    private String onlineCount;
    /**
     * The five days are five separate fields, not a list, so a caller reaches each day by name.
     */
    private String date0;
    private String date1;
    private String date2;
    private String date3;
    private String date4;
    /**
     * The three series objects are kept apart, one per chart.
     */
    private OnlineTime onlineTime;
    private PlayNumber playNumber;
    private PlayTime playTime;

    public String getOnlineCount() {
        return onlineCount;
    }

    public String getDate0() {
        return date0;
    }

    public String getDate1() {
        return date1;
    }

    public String getDate2() {
        return date2;
    }

    public String getDate3() {
        return date3;
    }

    public String getDate4() {
        return date4;
    }

    public OnlineTime getOnlineTime() {
        return onlineTime;
    }

    public PlayNumber getPlayNumber() {
        return playNumber;
    }

    public PlayTime getPlayTime() {
        return playTime;
    }
}
