/*
 * Holds one lesson entirely as Strings, including ids, counts and is_* switches, so values keep
 * the text form they were set with and default to null. It is the lesson part of CourseList. It
 * matches CourseLesson's fields, except that it adds video_url and has no time_scope. Accessors
 * store and return values unchanged.
 */
package com.welrarex.bean;

public class CourseLessonBean {

	private String assemble_type;
	/**
	 * chapter_id and course_id are text here and ints in CourseLesson, so moving a value across
	 * needs Integer.parseInt, which throws on null or non-digit text.
	 */
	private String chapter_id;
	private String course_id;
	private String created_time;
	private String created_userid;
	private String download_num;
	private String id;
	/**
	 * The is_* values are text, so callers compare them as strings, and an unset one is null
	 * rather than the 0 that CourseLesson would give.
	 */
	private String is_aicc;
	private String is_free;
	private String is_live;
	private String is_scorm;
	private String learned_num;
	private String live_member_num;
	private String material_num;
	private String number;
	private String quiz_num;
	private String title;
	/**
	 * video_url appears only in this lesson type; CourseLesson has no matching field.
	 */
	private String video_url;
	/**
	 * Like every count here, viewed_num is text, and an unset count is null instead of 0 as in
	 * CourseLesson, so parsing it directly fails.
	 */
	private String viewed_num;
	public String getAssemble_type() {
		return assemble_type;
	}
	public void setAssemble_type(String assemble_type) {
		this.assemble_type = assemble_type;
	}
	public String getChapter_id() {
		return chapter_id;
	}
	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}
	public String getCourse_id() {
		return course_id;
	}
	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}
	public String getCreated_time() {
		return created_time;
	}
	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}
	public String getCreated_userid() {
		return created_userid;
	}
	public void setCreated_userid(String created_userid) {
		this.created_userid = created_userid;
	}
	public String getDownload_num() {
		return download_num;
	}
	public void setDownload_num(String download_num) {
		this.download_num = download_num;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIs_aicc() {
		return is_aicc;
	}
	public void setIs_aicc(String is_aicc) {
		this.is_aicc = is_aicc;
	}
	public String getIs_free() {
		return is_free;
	}
	public void setIs_free(String is_free) {
		this.is_free = is_free;
	}
	public String getIs_live() {
		return is_live;
	}
	public void setIs_live(String is_live) {
		this.is_live = is_live;
	}
	public String getIs_scorm() {
		return is_scorm;
	}
	public void setIs_scorm(String is_scorm) {
		this.is_scorm = is_scorm;
	}
	public String getLearned_num() {
		return learned_num;
	}
	public void setLearned_num(String learned_num) {
		this.learned_num = learned_num;
	}
	public String getLive_member_num() {
		return live_member_num;
	}
	public void setLive_member_num(String live_member_num) {
		this.live_member_num = live_member_num;
	}
	public String getMaterial_num() {
		return material_num;
	}
	public void setMaterial_num(String material_num) {
		this.material_num = material_num;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getQuiz_num() {
		return quiz_num;
	}
	public void setQuiz_num(String quiz_num) {
		this.quiz_num = quiz_num;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getVideo_url() {
		return video_url;
	}
	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}
	public String getViewed_num() {
		return viewed_num;
	}
	public void setViewed_num(String viewed_num) {
		this.viewed_num = viewed_num;
	}
	
	
	
}
