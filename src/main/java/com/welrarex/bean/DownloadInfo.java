/*
 * Carries one course download from start to end. It holds course data for display, the URL and the
 * target file, byte counts for progress, and the current xUtils HttpHandler state. Every field is
 * a plain getter and setter pair with no checks. Whoever updates a record must keep progress at or
 * below fileLength and state in step with the handler.
 */
package com.welrarex.bean;

import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * 一条课程下载记录:课程信息、下载地址、保存路径、进度和状态。
 * 除handler外都由DownloadManager保存在本地数据库中,重启后仍然存在。
 */
public class DownloadInfo {

	private long id;// 数据库中的行id
	/**
	 * Owner of the record, kept along with the course id.
	 */
	private int studentId;
	private int courseId;
	private float learningHours;// 学时
	private int demandTimes;// 点播次数
	private String smallImgUrl;
	private String lessonType;
	private String title;
	private String teacherName;
	/**
	 * Despite its name the value is in seconds, as the existing note says. Example: 90 means a
	 * minute and a half.
	 */
	private int minutes;// 时长(秒)
	private String downloadUrl;
	private String fileName;
	private String fileSavePath;
	/**
	 * Options in the form xUtils downloads take them: continue a partial file instead of
	 * restarting, and rename the file from the server's response.
	 */
	private boolean autoResume;
	private boolean autoRename;
	private long progress;// 已下载的字节数
	private long fileLength;// 文件总字节数
	/**
	 * The last known state of the download. It is stored on its own because handler is not kept,
	 * so after a restart only this field tells how the download ended.
	 */
	private HttpHandler.State state;
	private HttpHandler<File> handler;// 正在进行的下载,不保存

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getStudentId() {
		return studentId;
	}

	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public float getLearningHours() {
		return learningHours;
	}

	public void setLearningHours(float learningHours) {
		this.learningHours = learningHours;
	}

	public int getDemandTimes() {
		return demandTimes;
	}

	public void setDemandTimes(int demandTimes) {
		this.demandTimes = demandTimes;
	}

	public String getSmallImgUrl() {
		return smallImgUrl;
	}

	public void setSmallImgUrl(String smallImgUrl) {
		this.smallImgUrl = smallImgUrl;
	}

	public String getLessonType() {
		return lessonType;
	}

	public void setLessonType(String lessonType) {
		this.lessonType = lessonType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public boolean isAutoResume() {
		return autoResume;
	}

	public void setAutoResume(boolean autoResume) {
		this.autoResume = autoResume;
	}

	public boolean isAutoRename() {
		return autoRename;
	}

	public void setAutoRename(boolean autoRename) {
		this.autoRename = autoRename;
	}

	/**
	 * A percentage is progress * 100 / fileLength. Example: 512000 of 2048000 bytes gives 25.
	 * fileLength starts at 0, so divide only when it is positive.
	 */
	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public HttpHandler.State getState() {
		return state;
	}

	public void setState(HttpHandler.State state) {
		this.state = state;
	}

	public HttpHandler<File> getHandler() {
		return handler;
	}

	/**
	 * Null whenever no download is running for this record, for example after a restart.
	 */
	public void setHandler(HttpHandler<File> handler) {
		this.handler = handler;
	}
}
