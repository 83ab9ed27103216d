/*
 * Holds course learning settings in the shape used inside CourseList, with int ids, counts and
 * is_* switches but with exam_id and period as Strings. It has no course_credit, credit or seq
 * field, so those values cannot be carried by this type. Accessors store and return values
 * unchanged.
 */
package com.welrarex.bean;

public class CourseLearningSettingBeanInfo {
	
	private int course_id;
	private int exam_times;
	private int id;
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
	 * exam_id is text here though an int in CourseLearningSetting, so converting it needs parsing,
	 * which fails on null or non-numeric text.
	 */
	private String exam_id;
	/**
	 * period is text, so a value such as 1.5 is kept exactly as written, whereas
	 * CourseLearningSetting keeps it as a float.
	 */
	private String period;
	/**
	 * test_id stays an int, unlike exam_id above, so the two identifiers arrive in different
	 * types.
	 */
	private int test_id;
	private String type;
	
	public int getCourse_id() {
		return course_id;
	}
	public void setCourse_id(int course_id) {
		this.course_id = course_id;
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
	public String getExam_id() {
		return exam_id;
	}
	public void setExam_id(String exam_id) {
		this.exam_id = exam_id;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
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
