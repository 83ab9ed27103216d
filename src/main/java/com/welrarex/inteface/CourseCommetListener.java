/*
 * Callback type delivering a CourseComments object through its single getCourseComments method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourseComments;

public interface CourseCommetListener {
    void getCourseComments(CourseComments courseComments);
}
