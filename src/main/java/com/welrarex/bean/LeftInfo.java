/*
 * Holds only the list of first-level course categories, and each category carries its own
 * second-level list.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * Reply of /api/course/courseCategoryList.
 */
public class LeftInfo {
    private List<CourseCategoryList> courseCategoryList;

    public List<CourseCategoryList> getCourseCategoryList() {
        return courseCategoryList;
    }
}
