package com.welrarex.bean;

import java.util.List;

/**
 * The field has package-private access, so classes in com.welrarex.bean can reach it without going
 * through the accessors.
 */
public class Message {
    List<MessageCenter> sysMsg;

    public List<MessageCenter> getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(List<MessageCenter> sysMsg) {
        this.sysMsg = sysMsg;
    }
}
