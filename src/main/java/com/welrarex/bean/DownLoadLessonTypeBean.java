/*
 * Holds a list of type strings and the text values assembleType, domain, cycle and time_scope.
 * Only getLessontype does more than store and return a value.
 */
package com.welrarex.bean;

import java.util.ArrayList;
import java.util.List;

public class DownLoadLessonTypeBean {
	private List<String> lessontype;//区分类型
	private String assembleType;//区分类型
	private String domain;//系统
	private String cycle;//年份
	private String time_scope;
	
	public List<String> getLessontype() {
		// When no list is set, creates and keeps an empty ArrayList, so the getter never returns
		// null and items added to the returned list stay in the bean. Setting null makes the next
		// call create a fresh empty list.
		if (lessontype == null) {
			lessontype = new ArrayList<String>();
		}
		return lessontype;
	}
	public void setLessontype(List<String> lessontype) {
		this.lessontype = lessontype;
	}
	public String getAssembleType() {
		return assembleType;
	}
	public void setAssembleType(String assembleType) {
		this.assembleType = assembleType;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getCycle() {
		return cycle;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public String getTime_scope() {
		return time_scope;
	}
	public void setTime_scope(String time_scope) {
		this.time_scope = time_scope;
	}
	
	
}
