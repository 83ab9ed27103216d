/*
 * Wraps a single SystemMessage, without the read flag that MessageCenter carries.
 */
package com.welrarex.bean;

public class MessageDetail {
    private SystemMessage systemMessage;

    public SystemMessage getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(SystemMessage systemMessage) {
        this.systemMessage = systemMessage;
    }
}
