package com.welrarex.bean;

import com.welrarex.sxln.bean.CourseBean;
import java.util.List;

/**
 * Reply of /api/course/getCourseInfo: a course with its state for the student, related courses and
 * questions. The status strings selected, collection, praise and download are "0" for off.
 */
public class CourceDetailAndListBean {
    private CourseBase courseBase;
    private CourseLesson courseLesson;
    private CourseLearningSetting courseLearningSetting;
    /**
     * Null when the student has not selected the course.
     */
    private MyCourseInfo.CourseStudentBean courseStudent;
    /**
     * The only field with a setter. The other fields come only from the reply.
     */
    private int courseSelectedNum;
    /**
     * These four values are strings, so compare them with "0" using equals().
     */
    private String selected;
    private String collection;
    private String praise;
    private String download;
    private List<CourseBean> aboutCourses;
    /**
     * May be null.
     */
    private List<QuestionList> questionList;

    public CourseBase getCourseBase() {
        return courseBase;
    }

    public CourseLesson getCourseLesson() {
        return courseLesson;
    }

    public CourseLearningSetting getCourseLearningSetting() {
        return courseLearningSetting;
    }

    public MyCourseInfo.CourseStudentBean getCourseStudent() {
        return courseStudent;
    }

    public int getCourseSelectedNum() {
        return courseSelectedNum;
    }

    public void setCourseSelectedNum(int courseSelectedNum) {
        this.courseSelectedNum = courseSelectedNum;
    }

    public String getSelected() {
        return selected;
    }

    public String getCollection() {
        return collection;
    }

    public String getPraise() {
        return praise;
    }

    public String getDownload() {
        return download;
    }

    public List<CourseBean> getAboutCourses() {
        return aboutCourses;
    }

    public List<QuestionList> getQuestionList() {
        return questionList;
    }
}
