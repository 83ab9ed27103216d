package com.welrarex.bean;

import java.util.List;

/**
 * Reply of /api/clazz/myClazzComment.
 */
public class ClassCommentDetails {
    /**
     * Null when the class has no comments.
     */
    private List<Comment> commentList;

    public List<Comment> getCommentList() {
        return commentList;
    }
}
