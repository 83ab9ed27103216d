/*
 * Holds only the list of courses. The same shape serves the replies of both endpoints.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * Reply of /api/course/filterCourse and /api/course/courseListByCategoryId.
 */
public class CourseListInfo {
    private List<CourseList> courseList;

    public List<CourseList> getCourseList() {
        return courseList;
    }
}
