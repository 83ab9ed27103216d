/*
 * Data holder for one entry of the 收藏 list, with a private field and a plain getter and setter per
 * value. Many fields match names in AboutCourses in camelCase form, but some types differ. hasZsyd
 * is an int here but a Boolean there, and multiCategory is a String here but an int there, so
 * values cannot be copied across without conversion. The class also carries a nested
 * CollectionCreateTime and a list of strings.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * 收藏所用的javabean
 */
public class CollectionInf {

    /**
     * The nested object is null until set, so read it only after a null check.
     */
    private CollectionCreateTime createTime;
    private String audiences;
    private String bibliography;
    private int categoryId;
    private String courseNo;
    private int createUserid;
    private String cycle;
    private String domain;
    private String goals;
    /**
     * This is an int, not a Boolean as in AboutCourses. An unset value reads 0, and the class
     * gives no meaning to any number.
     */
    private int hasZsyd;
    private int id;
    private String intro;
    private String largeImg;
    private String limitIntro;
    private String limitTeacherName;
    private String mediaUrl;
    private String middleImg;
    private int minutes;
    /**
     * Held as a String here but as an int in AboutCourses. The value must be parsed or formatted
     * when moving between the two classes.
     */
    private String multiCategory;
    private String name;
    private String result;
    private String reviewguide;
    private String smallImg;
    private String tags;
    /**
     * The ids are held in one String, and nothing here splits them.
     */
    private String teacherIds;
    private String teacherName;
    private String type;
    /**
     * The list is null until setLessontype is called. The setter keeps the reference it is given,
     * so later changes to that list show through getLessontype.
     */
    private List<String> lessontype;

    public CollectionCreateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(CollectionCreateTime createTime) {
        this.createTime = createTime;
    }

    /**
     * The result may be null, so check before iterating.
     */
    public List<String> getLessontype() {
        return lessontype;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }

    public String getAudiences() {
        return audiences;
    }

    public void setAudiences(String audiences) {
        this.audiences = audiences;
    }

    public String getBibliography() {
        return bibliography;
    }

    public void setBibliography(String bibliography) {
        this.bibliography = bibliography;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(String courseNo) {
        this.courseNo = courseNo;
    }

    public int getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(int createUserid) {
        this.createUserid = createUserid;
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

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public int getHasZsyd() {
        return hasZsyd;
    }

    public void setHasZsyd(int hasZsyd) {
        this.hasZsyd = hasZsyd;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLargeImg() {
        return largeImg;
    }

    public void setLargeImg(String largeImg) {
        this.largeImg = largeImg;
    }

    public String getLimitIntro() {
        return limitIntro;
    }

    public void setLimitIntro(String limitIntro) {
        this.limitIntro = limitIntro;
    }

    public String getLimitTeacherName() {
        return limitTeacherName;
    }

    public void setLimitTeacherName(String limitTeacherName) {
        this.limitTeacherName = limitTeacherName;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMiddleImg() {
        return middleImg;
    }

    public void setMiddleImg(String middleImg) {
        this.middleImg = middleImg;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getMultiCategory() {
        return multiCategory;
    }

    public void setMultiCategory(String multiCategory) {
        this.multiCategory = multiCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getReviewguide() {
        return reviewguide;
    }

    public void setReviewguide(String reviewguide) {
        this.reviewguide = reviewguide;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTeacherIds() {
        return teacherIds;
    }

    public void setTeacherIds(String teacherIds) {
        this.teacherIds = teacherIds;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
