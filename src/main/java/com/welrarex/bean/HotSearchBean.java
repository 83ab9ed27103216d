package com.welrarex.bean;

import java.util.List;

/**
 * Reply of /api/course/toSearchCourse: the hot search words. The callers read the public field.
 */
public class HotSearchBean {
    public List<String> hotlist;

    @Override
    public String toString() {
        return "HotSearchBean{hotlist=" + hotlist + "}";
    }
}
