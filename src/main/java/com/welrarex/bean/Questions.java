/*
 * Bundles a message string with two lists: question entries as ClazzExamss and answered entries as
 * ClazzExamAnswer. The two lists are set separately, so nothing here keeps their sizes or order
 * aligned.
 */
package com.welrarex.bean;

import java.util.List;

public class Questions {
    private String msg;
    private List<ClazzExamss> question;
    private List<ClazzExamAnswer> answered;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ClazzExamss> getQuestion() {
        return question;
    }

    public void setQuestion(List<ClazzExamss> question) {
        this.question = question;
    }

    public List<ClazzExamAnswer> getAnswered() {
        return answered;
    }

    public void setAnswered(List<ClazzExamAnswer> answered) {
        this.answered = answered;
    }
}
