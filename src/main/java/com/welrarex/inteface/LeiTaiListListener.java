/*
 * Callback type delivering a List of LeiTaiList items through its getLeiTaiList method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiList;

import java.util.List;

public interface LeiTaiListListener {
    void getLeiTaiList(List<LeiTaiList> leiTaiList);
}
