/*
 * Serves as the element type of FilterCourse's list, bundling three course objects with a list of
 * lesson-type strings.
 */
package com.welrarex.bean;

import java.util.List;

public class FilterCourses {
    private CourseBase courseBase;
    /**
     * This is CourseLearningSetting, not the CourseLearningSettingBean inner class that
     * MyCourseInfo uses.
     */
    private CourseLearningSetting courseLearningSetting;
    private CourseLesson courseLesson;
    /**
     * The getter returns the stored list reference itself, so changes a caller makes through it
     * show up in this object.
     */
    private List<String> lessontype;

    public CourseBase getCourseBase() {
        return courseBase;
    }

    public void setCourseBase(CourseBase courseBase) {
        this.courseBase = courseBase;
    }

    public CourseLearningSetting getCourseLearningSetting() {
        return courseLearningSetting;
    }

    public void setCourseLearningSetting(CourseLearningSetting courseLearningSetting) {
        this.courseLearningSetting = courseLearningSetting;
    }

    public CourseLesson getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(CourseLesson courseLesson) {
        this.courseLesson = courseLesson;
    }

    public List<String> getLessontype() {
        return lessontype;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }
}
