/*
 * Holds five string slots numbered 0 to 4, with separate accessors per slot instead of an array or
 * list. Each slot starts null and stores text as given, so parsing or summing times is the
 * caller's job, as is mapping a number to the matching getter.
 */
package com.welrarex.bean;

public class PlayTime {
    private String playTime0;
    private String playTime1;
    private String playTime2;
    private String playTime3;
    private String playTime4;

    public String getPlayTime0() {
        return playTime0;
    }

    public void setPlayTime0(String playTime0) {
        this.playTime0 = playTime0;
    }

    public String getPlayTime1() {
        return playTime1;
    }

    public void setPlayTime1(String playTime1) {
        this.playTime1 = playTime1;
    }

    public String getPlayTime2() {
        return playTime2;
    }

    public void setPlayTime2(String playTime2) {
        this.playTime2 = playTime2;
    }

    public String getPlayTime3() {
        return playTime3;
    }

    public void setPlayTime3(String playTime3) {
        this.playTime3 = playTime3;
    }

    public String getPlayTime4() {
        return playTime4;
    }

    public void setPlayTime4(String playTime4) {
        this.playTime4 = playTime4;
    }
}
