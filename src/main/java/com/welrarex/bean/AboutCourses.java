/*
 * Data holder with one private field per value and a plain getter and setter for each; it has no
 * logic. int fields left unset read as 0. The has_zsyd field is the only wrapper type, so it can
 * be null.
 */
package com.welrarex.bean;

public class AboutCourses {

    /**
     * Every int field here, including id and the count fields, reads 0 until it is set, so 0
     * cannot tell "unset" apart from a real zero.
     */
    private int category_id;
    private int ckgood_num;
    private int collection_num;
    private String course_no;
    private String cycle;
    private String domain;
    /**
     * This is declared as Boolean, not boolean. It is null until set, and unboxing that null, for
     * example in an if test, throws NullPointerException.
     */
    private Boolean has_zsyd;
    private int id;
    private String media_url;
    private int minutes;
    private int multi_category;
    private String name;
    private int share_num;
    private String small_img;
    private String tags;
    /**
     * The ids are held in one String. Nothing in this class splits them into separate values.
     */
    private String teacher_ids;
    private String teacher_name;
    private String type;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getCkgood_num() {
        return ckgood_num;
    }

    public void setCkgood_num(int ckgood_num) {
        this.ckgood_num = ckgood_num;
    }

    public int getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(int collection_num) {
        this.collection_num = collection_num;
    }

    public String getCourse_no() {
        return course_no;
    }

    public void setCourse_no(String course_no) {
        this.course_no = course_no;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * The returned value may be null. Callers should compare with Boolean.TRUE.equals(...) instead
     * of unboxing it directly.
     */
    public Boolean getHas_zsyd() {
        return has_zsyd;
    }

    public void setHas_zsyd(Boolean has_zsyd) {
        this.has_zsyd = has_zsyd;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getMulti_category() {
        return multi_category;
    }

    public void setMulti_category(int multi_category) {
        this.multi_category = multi_category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTeacher_ids() {
        return teacher_ids;
    }

    public void setTeacher_ids(String teacher_ids) {
        this.teacher_ids = teacher_ids;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
