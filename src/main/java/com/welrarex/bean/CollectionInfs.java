/*
 * Wraps a list of CollectionInf entries.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * 收藏的列表
 */
public class CollectionInfs {
    /**
     * The field is public, so callers can assign it directly and bypass setList.
     */
    public List<CollectionInf> list;

    public List<CollectionInf> getList() {
        return list;
    }

    public void setList(List<CollectionInf> list) {
        this.list = list;
    }

}
