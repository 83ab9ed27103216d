/*
 * Callback type delivering a List of MyExam items through its single getexam method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyExam;

import java.util.List;

public interface OnInitMyExamListener {
	public void getexam(List<MyExam> list);
}
