/*
 * Holds a msg, an error_code, three int counters, a nested QuestionAbout object and a
 * testpaper_id, each with a getter and setter. No value is checked or derived.
 */
package com.welrarex.bean;

public class ClassExamInfo {
    private String msg;
    private String error_code;
    /**
     * used_time and limited_time are unrelated ints here. Nothing compares them or keeps one below
     * the other.
     */
    private int used_time;
    private int answeredNum;
    private int limited_time;
    /**
     * The nested object is null until set. Callers reading through it must check for null first.
     */
    private QuestionAbout questionAbout;
    private int testpaper_id;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public int getUsed_time() {
        return used_time;
    }

    public void setUsed_time(int used_time) {
        this.used_time = used_time;
    }

    public int getAnsweredNum() {
        return answeredNum;
    }

    public void setAnsweredNum(int answeredNum) {
        this.answeredNum = answeredNum;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public void setLimited_time(int limited_time) {
        this.limited_time = limited_time;
    }

    public QuestionAbout getQuestionAbout() {
        return questionAbout;
    }

    public void setQuestionAbout(QuestionAbout questionAbout) {
        this.questionAbout = questionAbout;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }
}
