/*
 * Pairs an int error code with one LeiTai object. The code reads 0 when never set, so callers
 * cannot tell an absent code from 0.
 */
package com.welrarex.bean;

public class LeiTaiDetail {
    private int error_code;
    private LeiTai leiTai;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public LeiTai getLeiTai() {
        return leiTai;
    }

    public void setLeiTai(LeiTai leiTai) {
        this.leiTai = leiTai;
    }
}
