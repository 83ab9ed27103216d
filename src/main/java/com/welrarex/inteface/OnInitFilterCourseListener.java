/*
 * Callback type delivering a List of FilterCourses items through its single getFilterCourse
 * method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.FilterCourses;

import java.util.List;

public interface OnInitFilterCourseListener {
    void getFilterCourse(List<FilterCourses> filterCourse);
}
