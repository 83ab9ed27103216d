/*
 * Groups the three text-based parts of one course entry: a CourseBaseBean, a
 * CourseLearningSettingBeanInfo and a CourseLessonBean. Each part is set and returned by
 * reference, and any of them is null until set.
 */
package com.welrarex.bean;

public class CourseList {
	
	private CourseBaseBean courseBase;
	private CourseLearningSettingBeanInfo courseLearningSetting;
	private CourseLessonBean courseLesson;
	
	public CourseBaseBean getCourseBase() {
		return courseBase;
	}
	public void setCourseBase(CourseBaseBean courseBase) {
		this.courseBase = courseBase;
	}
	public CourseLearningSettingBeanInfo getCourseLearningSetting() {
		return courseLearningSetting;
	}
	public void setCourseLearningSetting(
			CourseLearningSettingBeanInfo courseLearningSetting) {
		this.courseLearningSetting = courseLearningSetting;
	}
	public CourseLessonBean getCourseLesson() {
		return courseLesson;
	}
	public void setCourseLesson(CourseLessonBean courseLesson) {
		this.courseLesson = courseLesson;
	}
	

	
	
	
}
