/*
 * Models a response whose data part carries a list of push summaries. A PushSecBean holds a
 * message, an error code and one DataEntity, and the DataEntity holds the list. Both nested types
 * are non-static inner classes, so a DataEntity needs a PushSecBean to be created, and a list
 * element needs a DataEntity. Values pass through the setters and getters unchanged.
 */
package com.welrarex.sxln.bean;

import java.util.List;

public class PushSecBean {


    private String msg;
    private DataEntity data;
    private String error_code;
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setData(DataEntity data) {
        this.data = data;
    }
    public void setError_code(String error_code) {
        this.error_code = error_code;
    }
    public String getMsg() {
        return msg;
    }
    public DataEntity getData() {
        return data;
    }
    public String getError_code() {
        return error_code;
    }

    /**
     * Inner class, constructed as secBean.new DataEntity(). It keeps a hidden reference to that
     * PushSecBean for as long as it lives.
     */
    public class DataEntity {


        /**
         * This PushListEntity is the nested class declared below. It shadows the top-level
         * com.welrarex.sxln.bean.PushListEntity, so the two list types cannot be assigned to each
         * other. The list is null, not empty, when never set.
         */
        private List<PushListEntity> pushList;

        /**
         * Keeps the caller's list object itself rather than a copy, so later edits to that list by
         * either side are seen by both.
         */
        public void setPushList(List<PushListEntity> pushList) {
            this.pushList = pushList;
        }
        public List<PushListEntity> getPushList() {
            return pushList;
        }


        /**
         * Creating an element outside this class needs an existing DataEntity, written as data.new
         * PushListEntity(), because this is an inner class of DataEntity.
         */
        public class PushListEntity {

            private String img;
            private String intro;
            private String end_time;
            private String name;
            private String course_ids;
            private String begin_time;
            private int id;
            /**
             * id and type are primitive ints that read 0 when not set, with no way to tell that
             * apart from an explicit 0.
             */
            private int type;

            public void setImg(String img) {
                this.img = img;
            }
            public void setIntro(String intro) {
                this.intro = intro;
            }
            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
            public void setName(String name) {
                this.name = name;
            }
            public void setCourse_ids(String course_ids) {
                this.course_ids = course_ids;
            }
            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }
            public void setId(int id) {
                this.id = id;
            }
            public void setType(int type) {
                this.type = type;
            }
            public String getImg() {
                return img;
            }
            public String getIntro() {
                return intro;
            }
            public String getEnd_time() {
                return end_time;
            }
            public String getName() {
                return name;
            }
            public String getCourse_ids() {
                return course_ids;
            }
            public String getBegin_time() {
                return begin_time;
            }
            public int getId() {
                return id;
            }
            public int getType() {
                return type;
            }
        }
    }
}
