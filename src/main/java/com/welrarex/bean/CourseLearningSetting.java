/*
 * Holds a course's learning settings as typed values: int ids and counts, int is_* switches, float
 * credit and period, and a String type. Compared with CourseLearningSettingBeanInfo, it adds
 * course_credit, credit and seq and keeps exam_id and period as numbers rather than text.
 * Accessors store and return values unchanged, with no range checks.
 */
package com.welrarex.bean;

public class CourseLearningSetting {

	/**
	 * course_credit is an int while credit below is a float, so the two can differ in precision;
	 * for example, a credit of 1.5 has no exact int counterpart here.
	 */
	private int course_credit;
	private int course_id;
	private float credit;
	private int exam_id;
	private int exam_times;
	private int id;
	/**
	 * Each is_* field is a plain int. The code never limits it to particular values, so any int
	 * that is set is returned as it is.
	 */
	private int is_audition;
	private int is_comment;
	private int is_display;
	private int is_exam;
	private int is_forum;
	private int is_note;
	private int is_notice;
	private int is_survey;
	private int is_test;
	/**
	 * As a float, period defaults to 0.0. In CourseLearningSettingBeanInfo the same name is a
	 * String and defaults to null.
	 */
	private float period;
	/**
	 * seq exists only in this class, not in CourseLearningSettingBeanInfo.
	 */
	private int seq;
	private int test_id;
	private String type;

	public int getCourse_credit() {
		return course_credit;
	}

	public void setCourse_credit(int course_credit) {
		this.course_credit = course_credit;
	}

	public int getCourse_id() {
		return course_id;
	}

	public void setCourse_id(int course_id) {
		this.course_id = course_id;
	}

	public float getCredit() {
		return credit;
	}

	public void setCredit(float credit) {
		this.credit = credit;
	}

	public int getExam_id() {
		return exam_id;
	}

	public void setExam_id(int exam_id) {
		this.exam_id = exam_id;
	}

	public int getExam_times() {
		return exam_times;
	}

	public void setExam_times(int exam_times) {
		this.exam_times = exam_times;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIs_audition() {
		return is_audition;
	}

	public void setIs_audition(int is_audition) {
		this.is_audition = is_audition;
	}

	public int getIs_comment() {
		return is_comment;
	}

	public void setIs_comment(int is_comment) {
		this.is_comment = is_comment;
	}

	public int getIs_display() {
		return is_display;
	}

	public void setIs_display(int is_display) {
		this.is_display = is_display;
	}

	public int getIs_exam() {
		return is_exam;
	}

	public void setIs_exam(int is_exam) {
		this.is_exam = is_exam;
	}

	public int getIs_forum() {
		return is_forum;
	}

	public void setIs_forum(int is_forum) {
		this.is_forum = is_forum;
	}

	public int getIs_note() {
		return is_note;
	}

	public void setIs_note(int is_note) {
		this.is_note = is_note;
	}

	public int getIs_notice() {
		return is_notice;
	}

	public void setIs_notice(int is_notice) {
		this.is_notice = is_notice;
	}

	public int getIs_survey() {
		return is_survey;
	}

	public void setIs_survey(int is_survey) {
		this.is_survey = is_survey;
	}

	public int getIs_test() {
		return is_test;
	}

	public void setIs_test(int is_test) {
		this.is_test = is_test;
	}

	public float getPeriod() {
		return period;
	}

	public void setPeriod(float period) {
		this.period = period;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public int getTest_id() {
		return test_id;
	}

	public void setTest_id(int test_id) {
		this.test_id = test_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
