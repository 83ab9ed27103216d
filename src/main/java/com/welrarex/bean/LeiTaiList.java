/*
 * Carries one LeiTai with two ints, a join count and a join flag, both 0 until set. The field
 * names mix camelCase and underscore styles, and each accessor name follows its field as written.
 */
package com.welrarex.bean;

public class LeiTaiList {
    private int joinCount;
    private int join_flag;
    private LeiTai leiTai;

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getJoin_flag() {
        return join_flag;
    }

    public void setJoin_flag(int join_flag) {
        this.join_flag = join_flag;
    }

    public LeiTai getLeiTai() {
        return leiTai;
    }

    public void setLeiTai(LeiTai leiTai) {
        this.leiTai = leiTai;
    }
}
