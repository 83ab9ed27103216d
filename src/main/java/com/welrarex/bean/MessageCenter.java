/*
 * Pairs one SystemMessage with an int read flag and is the element type of Message's sysMsg list;
 * is_read reads 0 until set.
 */
package com.welrarex.bean;

public class MessageCenter {
    private int is_read;
    private SystemMessage systemMessage;

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public SystemMessage getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(SystemMessage systemMessage) {
        this.systemMessage = systemMessage;
    }
}
