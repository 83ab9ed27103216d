/*
 * Holds four strings, one for each pairing of finished or unFinished with Bi or Xuan. All four are
 * text and stay null until set, so callers must parse them before any arithmetic.
 */
package com.welrarex.bean;

public class MyCourseCountInfo {
    private String finishedBi;
    private String finishedXuan;
    private String unFinishedXuan;
    private String unFinishedBi;

    public String getFinishedBi() {
        return finishedBi;
    }

    public void setFinishedBi(String finishedBi) {
        this.finishedBi = finishedBi;
    }

    public String getFinishedXuan() {
        return finishedXuan;
    }

    public void setFinishedXuan(String finishedXuan) {
        this.finishedXuan = finishedXuan;
    }

    public String getUnFinishedXuan() {
        return unFinishedXuan;
    }

    public void setUnFinishedXuan(String unFinishedXuan) {
        this.unFinishedXuan = unFinishedXuan;
    }

    public String getUnFinishedBi() {
        return unFinishedBi;
    }

    public void setUnFinishedBi(String unFinishedBi) {
        this.unFinishedBi = unFinishedBi;
    }
}
