package com.welrarex.bean;

/**
 * Reply of clazzScore, myExamScore and examScore. All values are numeric strings; usedTime is in
 * seconds.
 */
public class ExamResult {
    /**
     * The values must be parsed. For example, usedTime "125" is 2 minutes 5 seconds.
     */
    private String score;
    private String testpaperId;
    private String usedTime;

    public String getScore() {
        return score;
    }

    public String getTestpaperId() {
        return testpaperId;
    }

    public String getUsedTime() {
        return usedTime;
    }
}
