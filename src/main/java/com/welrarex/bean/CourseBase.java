/*
 * Holds one course record as plain fields with getters and setters, mixing int counts, String text
 * and image links, a float star_num and an int downloadStatues. The only derived value is
 * fileName: whenever url is set, getFileName recomputes it from url on each call, so url and
 * fileName share state and url wins. No other method reads another field, and nothing here checks
 * ranges or nulls.
 */
package com.welrarex.bean;

public class CourseBase {

    private String teacher_intro;

    public String getTeacher_intro() {
        return teacher_intro;
    }

    public void setTeacher_intro(String teacher_intro) {
        this.teacher_intro = teacher_intro;
    }

    public float getStar_num() {
        return star_num;
    }

    public void setStar_num(float star_num) {
        this.star_num = star_num;
    }

    /**
     * Declared below its accessors. As a float it keeps fractional values such as 4.5, and it
     * reads 0.0 until set.
     */
    private float star_num;

    private String fileName;

    /**
     * Returns the part of url after its last slash and stores it into fileName as a side effect;
     * for example, url "v/lesson/a.mp4" gives "a.mp4". A value passed to setFileName is therefore
     * returned only while url is null, because once url is set every call overwrites it.
     */
    public String getFileName() {
        if (url != null) {
            // When url has no slash, lastIndexOf gives -1, so the start index is 0 and the whole
            // url is returned. A url ending in a slash yields an empty string.
            fileName = getUrl().substring(getUrl().lastIndexOf("/") + 1, getUrl().length());
        }
        return fileName;
    }


    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public int getDownloadStatues() {
        return downloadStatues;
    }

    public void setDownloadStatues(int downloadStatues) {
        this.downloadStatues = downloadStatues;
    }

    /**
     * A plain int with no range checks; it starts at 0 and changes only through
     * setDownloadStatues.
     */
    private int downloadStatues;

    private String intro;
    private int category_id;
    private int ckgood_num;
    private int collection_num;
    private String course_no;
    private String cycle;
    private String domain;
    private String has_zsyd;
    private int id;
    /**
     * Read by getFileName as well as getUrl, so changing it changes the file name reported on the
     * next getFileName call.
     */
    private String url;
    private int minutes;
    private int multi_category;
    private String name;
    private int share_num;
    private String small_img;
    private String teacher_ids;
    private String teacher_name;
    private String type;
    private String large_img;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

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

    public String getHas_zsyd() {
        return has_zsyd;
    }

    public void setHas_zsyd(String has_zsyd) {
        this.has_zsyd = has_zsyd;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getLarge_img() {
        return large_img;
    }

    public void setLarge_img(String large_img) {
        this.large_img = large_img;
    }
}
