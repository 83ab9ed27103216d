/*
 * Holds six values about an exam as a plain mutable bean: two int counts and four strings. Each
 * value is read and written only through its own getter and setter, with no checks or derived
 * values.
 */
package com.welrarex.bean;

public class ExamInstructionBean {
    /**
     * Both int fields, times and examedTimes, read 0 until set, so the bean cannot tell an unset
     * count from a real zero.
     */
    private int times;
    private String msg;
    private int examedTimes;
    /**
     * The score is kept as text, so parsing or arithmetic on it is left to callers.
     */
    private String totalScore;
    private String examInfo;
    private String testInfo;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getExamedTimes() {
        return examedTimes;
    }

    public void setExamedTimes(int examedTimes) {
        this.examedTimes = examedTimes;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getExamInfo() {
        return examInfo;
    }

    public void setExamInfo(String examInfo) {
        this.examInfo = examInfo;
    }

    public String getTestInfo() {
        return testInfo;
    }

    public void setTestInfo(String testInfo) {
        this.testInfo = testInfo;
    }
}
