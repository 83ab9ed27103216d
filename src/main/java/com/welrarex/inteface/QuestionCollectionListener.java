/*
 * Callback type with two separate paths: a BaseResultBean on success, or a String message on
 * error.
 */
package com.welrarex.inteface;

import com.welrarex.bean.BaseResultBean;

/**
 * 题目收藏回调接口
 */
public interface QuestionCollectionListener {
    public void getCollectionInfoSuccess(BaseResultBean result);
    public void getCollectionInfoError(String message);
}
