/*
 * Holder for a msg text, an error_code string and a list of BannerImagesEntity items, each of
 * which carries image names, paths, a target and a sort position. Both classes only store values
 * through setters and return them through getters.
 */
package com.welrarex.bean;

import java.util.List;

public class BannerBean {

    private String msg;
    private String error_code;
    /**
     * The list is null until setBannerImages is called. The setter keeps the list reference it is
     * given.
     */
    private List<BannerImagesEntity> bannerImages;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setBannerImages(List<BannerImagesEntity> bannerImages) {
        this.bannerImages = bannerImages;
    }

    public String getMsg() {
        return msg;
    }

    public String getError_code() {
        return error_code;
    }

    public List<BannerImagesEntity> getBannerImages() {
        return bannerImages;
    }

    /**
     * This is an inner class, not a static nested one. Every instance needs an enclosing
     * BannerBean, so `outer.new BannerImagesEntity()` works but `new
     * BannerBean.BannerImagesEntity()` from outside does not compile.
     */
    public class BannerImagesEntity {

        private String create_time;
        private String img_name;
        private String img_url;
        private String img_path;
        private String target_type;
        private int target_id;
        private int id;
        /**
         * The value is only stored here. Nothing in this class orders the bannerImages list by
         * sort_seq.
         */
        private int sort_seq;
        private String assemble_type;

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSort_seq(int sort_seq) {
            this.sort_seq = sort_seq;
        }

        public void setAssemble_type(String assemble_type) {
            this.assemble_type = assemble_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImg_name() {
            return img_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getTarget_type() {
            return target_type;
        }

        public int getTarget_id() {
            return target_id;
        }

        public int getId() {
            return id;
        }

        public int getSort_seq() {
            return sort_seq;
        }

        public String getAssemble_type() {
            return assemble_type;
        }
    }
}
