/*
 * Holds one list of ClazzExamss objects under clazzExamss, with plain accessors.
 */
package com.welrarex.bean;

import java.util.List;

public class ClazzExam {

    private List<ClazzExamss> clazzExamss;

    public List<ClazzExamss> getClazzExamss() {
        return clazzExamss;
    }

    public void setClazzExamss(List<ClazzExamss> clazzExamss) {
        this.clazzExamss = clazzExamss;
    }
}
