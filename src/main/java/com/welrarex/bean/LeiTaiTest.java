/*
 * Wraps a single LeiTai object with no other state or logic.
 */
package com.welrarex.bean;

public class LeiTaiTest {
    private LeiTai leiTai;

    public LeiTai getLeiTai() {
        return leiTai;
    }

    public void setLeiTai(LeiTai leiTai) {
        this.leiTai = leiTai;
    }
}
