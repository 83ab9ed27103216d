/*
 * Holds one message of the message centre: id, type, creation time, title and content. The time is
 * text to be parsed and msg_type is an int code.
 */
package com.welrarex.bean;

/**
 * A message of the message centre.
 */
public class SystemMessage {
    /**
     * A long, unlike the int ids of the other beans.
     */
    private long id;
    /**
     * 0 消息, 1 提醒.
     */
    private int msg_type;
    /**
     * Format "yyyy-MM-dd HH:mm:ss".
     */
    private String create_time;
    private String title;
    private String content;

    public long getId() {
        return id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
