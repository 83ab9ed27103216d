/*
 * Pairs an int answerNum with a single ClazzExamss object; the two are not linked by any check.
 */
package com.welrarex.bean;

public class ClazzExams {
    private int answerNum;
    private ClazzExamss clazzExamss;

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public ClazzExamss getClazzExamss() {
        return clazzExamss;
    }

    public void setClazzExamss(ClazzExamss clazzExamss) {
        this.clazzExamss = clazzExamss;
    }
}
