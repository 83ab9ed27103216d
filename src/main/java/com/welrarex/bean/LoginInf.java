/*
 * Holds the login reply: a status code and a message, and on success two nested records, the
 * system account and the student profile. Both nested records have id and username fields. A
 * caller should check error_code before reading sysUser or student.
 */
package com.welrarex.bean;

/**
 * Reply of /api/user/userLogin. error_code "0" means success; otherwise msg says why.
 */
public class LoginInf {
    private String error_code;
    private String msg;
    private SysUserBean sysUser;
    private StudentBean student;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public SysUserBean getSysUser() {
        return sysUser;
    }

    public StudentBean getStudent() {
        return student;
    }

    /**
     * Only the id and username of the account are read.
     */
    public static class SysUserBean {
        private int id;
        private String username;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * The student's profile. Beyond the names it carries post, avatar and organization, each a
     * string.
     */
    public static class StudentBean {
        private int id;
        /**
         * The login name.
         */
        private String username;
        /**
         * The display name.
         */
        private String name;
        private String post;
        /**
         * Avatar URL.
         */
        private String little_img;
        private String organization;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getPost() {
            return post;
        }

        public String getLittle_img() {
            return little_img;
        }

        public String getOrganization() {
            return organization;
        }
    }
}
