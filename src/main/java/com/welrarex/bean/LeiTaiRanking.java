/*
 * Holds a ranking result: the caller's own rank number, a percent kept as a string, a list of
 * LeiTaiStu entries and an int error code.
 */
package com.welrarex.bean;

import java.util.List;

public class LeiTaiRanking {
    /**
     * myRankNum and error_code read 0 until set. The list keeps whatever order the setter
     * supplied, since nothing here sorts it.
     */
    private int myRankNum;
    private String fightPercent;
    private List<LeiTaiStu> leiStuList;
    private int error_code;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getFightPercent() {
        return fightPercent;
    }

    public void setFightPercent(String fightPercent) {
        this.fightPercent = fightPercent;
    }

    public List<LeiTaiStu> getLeiStuList() {
        return leiStuList;
    }

    public void setLeiStuList(List<LeiTaiStu> leiStuList) {
        this.leiStuList = leiStuList;
    }

    public int getMyRankNum() {
        return myRankNum;
    }

    public void setMyRankNum(int myRankNum) {
        this.myRankNum = myRankNum;
    }
}
