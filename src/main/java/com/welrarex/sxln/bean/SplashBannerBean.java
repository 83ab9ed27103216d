/*
 * Holds the splash-screen reply: data wraps a list of pages, and each page carries a single image
 * string.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * Reply of /api/ghzl/welcomPages: the splash screen images.
 */
public class SplashBannerBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<WelcomPagesEntity> welcomPages;

        public List<WelcomPagesEntity> getWelcomPages() {
            return welcomPages;
        }

        /**
         * One welcome page; img is its only field.
         */
        public static class WelcomPagesEntity {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
