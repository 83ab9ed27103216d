/*
 * Holds one first-level course category with its id, name, course count and second-level
 * categories. The count mun is a separate value from the size of the second-level list.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * A first-level course category of LeftInfo with its second-level categories.
 */
public class CourseCategoryList {
    /**
     * The id and course_count are strings, so arithmetic on them needs parsing first.
     */
    private String id;
    private String name;
    private String course_count;
    /**
     * How many second-level categories to show.
     */
    private int mun;
    private List<SecodeArrayBean> secodeArray;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCourse_count() {
        return course_count;
    }

    public int getMun() {
        return mun;
    }

    public List<SecodeArrayBean> getSecodeArray() {
        return secodeArray;
    }

    /**
     * A second-level category with its own id, name and course count, all as strings.
     */
    public static class SecodeArrayBean {
        private String secondId;
        private String secondName;
        private String secondCourseCount;

        public String getSecondId() {
            return secondId;
        }

        public String getSecondName() {
            return secondName;
        }

        public String getSecondCourseCount() {
            return secondCourseCount;
        }
    }
}
