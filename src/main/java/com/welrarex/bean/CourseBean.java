/*
 * Holds one course entry with int id, video_time and viewedNum, a long CreateTime and a list of
 * type strings in lessontype. All accessors store and return values unchanged. toString builds a
 * one-line summary of a subset of the fields.
 */
package com.welrarex.bean;

import java.util.List;

public class CourseBean {
	private int id;//课程id
	/**
	 * No default list is created, so getLessontype returns null until a list is set, unlike
	 * DownLoadLessonTypeBean, which creates one on demand.
	 */
	private List<String> lessontype;//区分类型
	private String title;//课程名
	private String teacher_name;//老师姓名
	private int video_time;//视频时长
	private String videoURL;//下载视频的URL地址
	private int viewedNum ;//观看人数
	/**
	 * Named with a capital C, so setCreateTime can assign it without "this." because its parameter
	 * createTime differs in case.
	 */
	private long CreateTime;
	private String assembleType;//区分类型
	private String cycle;//年份
	private String domain;//系统
	
	
	public List<String> getLessontype() {
		return lessontype;
	}
	public void setLessontype(List<String> lessontype) {
		this.lessontype = lessontype;
	}
	public long getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(long createTime) {
		CreateTime = createTime;
	}
	public String getCycle() {
		return cycle;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public int getId() {
		return id;
	}
	public int getViewedNum() {
		return viewedNum;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setViewedNum(int viewedNum) {
		this.viewedNum = viewedNum;
	}
	public String getAssembleType() {
		return assembleType;
	}
	public void setAssembleType(String assembleType) {
		this.assembleType = assembleType;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTeacher_name() {
		return teacher_name;
	}
	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}
	public int getVideo_time() {
		return video_time;
	}
	public void setVideo_time(int video_time) {
		this.video_time = video_time;
	}
	public String getVideoURL() {
		return videoURL;
	}
	public void setVideoURL(String videoURL) {
		this.videoURL = videoURL;
	}
	@Override
	public String toString() {
		return "CourseBean [title=" + title + ", teacher_name="
				+ teacher_name + ", video_time=" + video_time + ", videoURL="
				+ videoURL + ", viewedNum=" + viewedNum + ", assembleType="
				+ assembleType + "]";
	}
	
	
}
