/*
 * Callback type delivering one CourseInformationBean through getCourses2, despite that parameter's
 * list-like name.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourseInformationBean;

public interface OnInitCourseInformationBeanCompleteListener {
	public void getCourses2(CourseInformationBean listCourseBean);
}
