package com.welrarex.bean;

import java.util.List;

/**
 * Reply of /api/course/courseComment and /api/course/articleComment: one page of comments and the
 * counts.
 */
public class CourseComments {
    /**
     * Holds one page only.
     */
    private List<Comment> commentList;
    private int commentNum;
    private int commentTotalNum;

    public List<Comment> getCommentList() {
        return commentList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getCommentTotalNum() {
        return commentTotalNum;
    }
}
