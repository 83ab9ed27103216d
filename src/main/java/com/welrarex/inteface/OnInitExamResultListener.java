/*
 * Callback type delivering one ExamResult object through its single getExamResultInfo method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ExamResult;

public interface OnInitExamResultListener {
    void getExamResultInfo(ExamResult examResult);
}
