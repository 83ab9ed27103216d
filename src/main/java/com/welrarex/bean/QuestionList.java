/*
 * Holds one question record as twenty-one string fields, covering ids, counts, a score, a title,
 * an answer and an analysis. It implements Serializable, so it can be written with Java object
 * serialization. Numeric-looking values such as id, score, difficulty and the times counts are all
 * strings. Comparing or summing them needs parsing first, and as text "10" sorts before "9".
 */
package com.welrarex.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class QuestionList implements Serializable {
    /**
     * Every field is a String, which is itself Serializable, so serialization needs no transient
     * markers or custom handling here.
     */
    private String analysis;
    private String answer;
    private String category_id;
    /**
     * created_time is plain text; nothing here parses or validates it as a date.
     */
    private String created_time;
    private String created_userid;
    private String difficulty;
    /**
     * finished_times and passed_times are counts held as strings, so incrementing one means
     * parsing it, adding and converting back.
     */
    private String finished_times;
    private String id;
    /**
     * Exactly four fixed item id slots exist, each an independent string that may stay null.
     */
    private String item1_id;
    private String item2_id;
    private String item3_id;
    private String item4_id;
    private String item_num;
    /**
     * parent_id is only an id string; the class holds no reference to another QuestionList object.
     */
    private String parent_id;
    private String passed_times;
    /**
     * score is text, so "5" and "5.0" are different values under equals even though they parse to
     * the same number.
     */
    private String score;
    private String sub_count;
    private String target_id;
    private String target_type;
    /**
     * title, answer and analysis are stored as given, with no length limit or escaping applied
     * here.
     */
    private String title;
    private String type;

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getCreated_userid() {
        return created_userid;
    }

    public void setCreated_userid(String created_userid) {
        this.created_userid = created_userid;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getFinished_times() {
        return finished_times;
    }

    public void setFinished_times(String finished_times) {
        this.finished_times = finished_times;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem1_id() {
        return item1_id;
    }

    public void setItem1_id(String item1_id) {
        this.item1_id = item1_id;
    }

    public String getItem2_id() {
        return item2_id;
    }

    public void setItem2_id(String item2_id) {
        this.item2_id = item2_id;
    }

    public String getItem3_id() {
        return item3_id;
    }

    public void setItem3_id(String item3_id) {
        this.item3_id = item3_id;
    }

    public String getItem4_id() {
        return item4_id;
    }

    public void setItem4_id(String item4_id) {
        this.item4_id = item4_id;
    }

    public String getItem_num() {
        return item_num;
    }

    public void setItem_num(String item_num) {
        this.item_num = item_num;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPassed_times() {
        return passed_times;
    }

    public void setPassed_times(String passed_times) {
        this.passed_times = passed_times;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSub_count() {
        return sub_count;
    }

    public void setSub_count(String sub_count) {
        this.sub_count = sub_count;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
