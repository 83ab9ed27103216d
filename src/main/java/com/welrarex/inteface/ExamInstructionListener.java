/*
 * Callback type delivering an ExamInstructionBean through its single getExamInstruction method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ExamInstructionBean;

public interface ExamInstructionListener {
    void getExamInstruction(ExamInstructionBean result);
}
