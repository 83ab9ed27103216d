/*
 * Callback type delivering a ClassExamInfoBase bean through its getCourseExamInfo method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ClassExamInfoBase;

public interface CourseExamListener {
    void getCourseExamInfo(ClassExamInfoBase bean);
}
