package com.welrarex.bean;

/**
 * A class (班级) as the server sends it under the key "clazz" (myClazz list entries, myClazzExam).
 */
public class Clazz {
    /**
     * A numeric id, while other beans keep their ids as strings.
     */
    private int id;
    private String name;
    private String description;
    /**
     * Format "yyyy-MM-dd HH:mm:ss".
     */
    private String end_time;
    /**
     * The require_* values and year are strings, so compare them as strings.
     */
    private String img_path;
    private String year;
    private String require_test;
    private String require_exam;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getYear() {
        return year;
    }

    public String getRequire_test() {
        return require_test;
    }

    public String getRequire_exam() {
        return require_exam;
    }
}
