/*
 * Holds the column-list reply: an error code and, inside data, the list of home-page columns.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * Reply of /api/ghzl/categoryColumn. error_code "0" means success.
 */
public class HomeCategoryColumnParseBean {
    /**
     * This is a string, so a success check must compare it with "0" through equals, not as a
     * number.
     */
    private String error_code;
    private DataEntity data;

    public String getError_code() {
        return error_code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<CategoryColumsBean> categoryColums;

        public List<CategoryColumsBean> getCategoryColums() {
            return categoryColums;
        }
    }
}
