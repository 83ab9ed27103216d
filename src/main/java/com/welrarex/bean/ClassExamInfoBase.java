/*
 * Wraps a single ClassExamInfo under the testPaper property.
 */
package com.welrarex.bean;

public class ClassExamInfoBase {

    private ClassExamInfo testPaper;

    public ClassExamInfo getTestPaper() {
        return testPaper;
    }

    public void setTestPaper(ClassExamInfo testPaper) {
        this.testPaper = testPaper;
    }
}
