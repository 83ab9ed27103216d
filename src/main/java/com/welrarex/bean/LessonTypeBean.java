/*
 * Holds filter values: three strings, a list of lesson-type strings and a long creation time, with
 * plain getters and setters.
 */
package com.welrarex.bean;

import java.util.List;

public class LessonTypeBean {
    private String assembleType;
    private List<String> lessontype;
    private String domain;
    private String cycle;
    /**
     * The field starts with a capital letter but its accessors are getCreateTime and
     * setCreateTime. So the property seen through accessors is createTime, and the setter can
     * assign without this because the parameter name differs in case.
     */
    private long CreateTime;

    public List<String> getLessontype() {
        return lessontype;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }

    public String getAssembleType() {
        return assembleType;
    }

    public void setAssembleType(String assembleType) {
        this.assembleType = assembleType;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }
}
