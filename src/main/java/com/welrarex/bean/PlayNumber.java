/*
 * Keeps five strings in fixed slots numbered 0 to 4, mirroring OnlineTime and PlayTime. Since no
 * array or index-based accessor exists, choosing a slot from a computed number means a switch or
 * if chain in the caller. The values are text and null until assigned, so callers must parse them
 * before counting.
 */
package com.welrarex.bean;

public class PlayNumber {
    private String playNumber0;
    private String playNumber1;
    private String playNumber2;
    private String playNumber3;
    private String playNumber4;

    public String getPlayNumber0() {
        return playNumber0;
    }

    public void setPlayNumber0(String playNumber0) {
        this.playNumber0 = playNumber0;
    }

    public String getPlayNumber1() {
        return playNumber1;
    }

    public void setPlayNumber1(String playNumber1) {
        this.playNumber1 = playNumber1;
    }

    public String getPlayNumber2() {
        return playNumber2;
    }

    public void setPlayNumber2(String playNumber2) {
        this.playNumber2 = playNumber2;
    }

    public String getPlayNumber3() {
        return playNumber3;
    }

    public void setPlayNumber3(String playNumber3) {
        this.playNumber3 = playNumber3;
    }

    public String getPlayNumber4() {
        return playNumber4;
    }

    public void setPlayNumber4(String playNumber4) {
        this.playNumber4 = playNumber4;
    }
}
