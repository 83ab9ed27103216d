package com.welrarex.bean;

/**
 * One row of LeiTaiRanking.leiStuList. No caller reads its fields.
 */
public class LeiTaiStu {
}
