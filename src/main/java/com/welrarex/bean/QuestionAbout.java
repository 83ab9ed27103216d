package com.welrarex.bean;

/**
 * The questionAbout object of a test paper.
 */
public class QuestionAbout {
    /**
     * A paper's questions are reached only through this one object.
     */
    private Questions questions;

    public Questions getQuestions() {
        return questions;
    }
}
