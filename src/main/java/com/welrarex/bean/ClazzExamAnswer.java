package com.welrarex.bean;

/**
 * An answer already given to a question of a test paper (Questions.answered).
 */
public class ClazzExamAnswer {
    /**
     * Matches a question's id in the test paper.
     */
    private int question_id;
    /**
     * The chosen option letters, for example "AC".
     */
    private String answer;

    public int getQuestion_id() {
        return question_id;
    }

    public String getAnswer() {
        return answer;
    }
}
