/*
 * Wraps a package-private list of MyExam, so classes in the same package can read or replace it
 * without the accessors.
 */
package com.welrarex.bean;

import java.util.List;

public class MyExams {
    List<MyExam> myExam;

    public List<MyExam> getMyExam() {
        return myExam;
    }

    public void setMyExam(List<MyExam> myExam) {
        this.myExam = myExam;
    }
}
