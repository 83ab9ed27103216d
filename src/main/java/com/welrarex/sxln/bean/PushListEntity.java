/*
 * Holds one push summary in eight independent fields with plain setters and getters. Nothing is
 * parsed, validated or derived: begin_time, end_time and course_ids stay raw strings, and id and
 * type read 0 until set.
 */
package com.welrarex.sxln.bean;

/**
 * Shares its field names with PushBean's PushEntity and PushSecBean's nested PushListEntity, but
 * it is a distinct type and cannot stand in for either.
 */
public class PushListEntity {
    private String img;
    private String intro;
    private String end_time;
    private String name;
    private String course_ids;
    private String begin_time;
    private int id;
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
