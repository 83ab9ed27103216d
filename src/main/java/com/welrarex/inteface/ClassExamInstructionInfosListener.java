/*
 * Callback type delivering one ClassExamInstructionInfo object through its getClassExamInfo
 * method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ClassExamInstructionInfo;

public interface ClassExamInstructionInfosListener {
	void getClassExamInfo(ClassExamInstructionInfo classExamInstructionInfo);
}
