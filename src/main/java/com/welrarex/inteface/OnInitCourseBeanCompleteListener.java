/*
 * Callback type delivering a List of CourseBean items through its single getCourses method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourseBean;

import java.util.List;

public interface OnInitCourseBeanCompleteListener {
	public void getCourses(List<CourseBean> listCourseBean);
}
