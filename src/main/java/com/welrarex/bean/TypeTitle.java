package com.welrarex.bean;

import java.util.List;

/**
 * Reply of /api/course/courseType.
 */
public class TypeTitle {
    /**
     * The entries carry no fields, so only the size of the list can matter.
     */
    private List<CycleListBean> cycleList;

    public List<CycleListBean> getCycleList() {
        return cycleList;
    }

    /**
     * No caller reads its fields.
     */
    public static class CycleListBean {
    }
}
