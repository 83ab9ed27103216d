package com.welrarex.bean;

/**
 * The createTime object of CollectionInf; time is in milliseconds.
 */
public class CollectionCreateTime {
    /**
     * Milliseconds since the epoch, in the form java.util.Date takes.
     */
    private long time;

    public long getTime() {
        return time;
    }
}
