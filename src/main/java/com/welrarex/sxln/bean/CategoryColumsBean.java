package com.welrarex.sxln.bean;

/**
 * A column of the home page. seq 1 opens the boutique courses, 2 the special topics, anything else
 * an article list of the given type and category.
 */
public class CategoryColumsBean {
    private int seq;
    /**
     * Only read for article-list columns, that is, when seq is neither 1 nor 2.
     */
    private int type;
    private int category_id;
    private String name;
    private String img;

    public int getSeq() {
        return seq;
    }

    public int getType() {
        return type;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
