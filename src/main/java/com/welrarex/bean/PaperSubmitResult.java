/*
 * Both values arrive as strings, so the score and the seconds must be parsed before any
 * arithmetic.
 */
package com.welrarex.bean;

/**
 * Reply of /api/submitAnswer/submitPaper.
 */
public class PaperSubmitResult {
    private String score;
    /**
     * Seconds.
     */
    private String usedTime;

    public String getScore() {
        return score;
    }

    public String getUsedTime() {
        return usedTime;
    }
}
