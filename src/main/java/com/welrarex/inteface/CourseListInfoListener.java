/*
 * Callback type with two getCourseListinfo overloads: one takes a List of CourseList, the other a
 * single CourseListInfo.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourseList;
import com.welrarex.bean.CourseListInfo;

import java.util.List;

public interface CourseListInfoListener {
    void getCourseListinfo(List<CourseList>courseList);
    void getCourseListinfo(CourseListInfo courseList);
}
