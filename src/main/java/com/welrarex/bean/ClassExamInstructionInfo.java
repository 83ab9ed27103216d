/*
 * Holds an exam count, a total score, a Clazz object, an error_code and a msg, with plain
 * accessors.
 */
package com.welrarex.bean;

public class ClassExamInstructionInfo {

    private int examedTimes;
    /**
     * The score is a String, not a number, so it must be parsed before any arithmetic. Parsing
     * fails on null or non-numeric text.
     */
    private String totalScore;

    private Clazz clazz;
    private String error_code;
    private String msg;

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

    public Clazz getClazz() {
        return clazz;
    }

    public void setClazz(Clazz clazz) {
        this.clazz = clazz;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
