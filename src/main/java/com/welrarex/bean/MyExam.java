package com.welrarex.bean;

/**
 * One exam of MyExams.myExam.
 */
public class MyExam {
    private int id;
    private String name;
    private String description;
    private String img_path;
    /**
     * Format "yyyy-MM-dd HH:mm:ss".
     */
    private String end_time;
    /**
     * "0" when the exam has no test.
     */
    private String is_test;
    /**
     * The list screen reads it as the number of attempts already used, out of 2.
     */
    private int creator_userid;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getIs_test() {
        return is_test;
    }

    public int getCreator_userid() {
        return creator_userid;
    }
}
