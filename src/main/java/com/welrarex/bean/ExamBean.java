package com.welrarex.bean;

/**
 * The data object of ExamInfo. No caller reads its fields.
 */
public class ExamBean {
}
