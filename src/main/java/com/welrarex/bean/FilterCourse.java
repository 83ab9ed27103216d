/*
 * Wraps one list of FilterCourses; the accessors are named getFilterCourse and setFilterCourse
 * while the field is filterCourses.
 */
package com.welrarex.bean;

import java.util.List;

public class FilterCourse {
    private List<FilterCourses> filterCourses;

    public List<FilterCourses> getFilterCourse() {
        return filterCourses;
    }

    public void setFilterCourse(List<FilterCourses> filterCourse) {
        this.filterCourses = filterCourse;
    }
}
