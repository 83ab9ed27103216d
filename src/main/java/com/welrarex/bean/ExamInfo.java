/*
 * Wraps one ExamBean in its data field, which is set and returned by reference and is null until
 * set.
 */
package com.welrarex.bean;

public class ExamInfo {

	private ExamBean data;

	public ExamBean getData() {
		return data;
	}

	public void setData(ExamBean data) {
		this.data = data;
	}
	
}
