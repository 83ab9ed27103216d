/*
 * Holds one entry of the class address book: a company plus a nested student with name, phone,
 * email and avatar. All values are read only through getters.
 */
package com.welrarex.bean;

/**
 * One entry of the class address book (/api/clazz/myClazzBook).
 */
public class ClassBookInfo {
    /**
     * The company sits on the entry itself, beside the student, not inside it.
     */
    private String company;
    private StudentBean student;

    public String getCompany() {
        return company;
    }

    public StudentBean getStudent() {
        return student;
    }

    /**
     * The person's own details, nested under the key student.
     */
    public static class StudentBean {
        private String name;
        private String mobile;
        private String email;
        /**
         * Avatar URL.
         */
        private String little_img;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getLittle_img() {
            return little_img;
        }
    }
}
