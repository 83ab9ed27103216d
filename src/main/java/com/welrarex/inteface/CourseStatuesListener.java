/*
 * Callback type delivering a CourceDetailStatueBean through its single getCourseStatuesInfo
 * method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourceDetailStatueBean;

public interface CourseStatuesListener {
    void getCourseStatuesInfo(CourceDetailStatueBean courceDetailStatueBean);
}
