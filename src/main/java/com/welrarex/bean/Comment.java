/*
 * Holds one comment, either parsed from a reply or assembled locally. Only author, text, time,
 * like count and like state have setters. A comment built locally therefore keeps id and target_id
 * at 0 and the avatar at null.
 */
package com.welrarex.bean;

/**
 * A comment on a course, an article or a class. Also built locally for a class comment just sent
 * (ClassCommuciation).
 */
public class Comment {
    private int id;
    /**
     * The commented course or article.
     */
    private int target_id;
    /**
     * Id of the user who wrote the comment.
     */
    private int create_userid;
    private String student_name;
    private String student_head_img;
    private String student_post;
    private String content;
    /**
     * Format "yyyy-MM-dd HH:mm:ss".
     */
    private String created_time;
    /**
     * Number of likes. Its setter lets a caller change the count in place together with
     * commentPrise.
     */
    private int ckgood_num;
    /**
     * "1" when the current student has liked the comment, else "0".
     */
    private String commentPrise;

    /**
     * Always 0 for a comment built locally, since there is no setter.
     */
    public int getId() {
        return id;
    }

    public int getTarget_id() {
        return target_id;
    }

    public int getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(int create_userid) {
        this.create_userid = create_userid;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    /**
     * There is no setter, so a comment built locally always has a null avatar.
     */
    public String getStudent_head_img() {
        return student_head_img;
    }

    public String getStudent_post() {
        return student_post;
    }

    public void setStudent_post(String student_post) {
        this.student_post = student_post;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    /**
     * Example: after a like, a caller can set 5 to 6 here and set commentPrise to "1".
     */
    public int getCkgood_num() {
        return ckgood_num;
    }

    public void setCkgood_num(int ckgood_num) {
        this.ckgood_num = ckgood_num;
    }

    public String getCommentPrise() {
        return commentPrise;
    }

    public void setCommentPrise(String commentPrise) {
        this.commentPrise = commentPrise;
    }
}
