/*
 * Callback type delivering a LeiTaiRanking object through its single getLeiTaiRanking method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiRanking;

public interface LeiTaiRankingListener {
    void getLeiTaiRanking(LeiTaiRanking leiTaiRanking);
}
