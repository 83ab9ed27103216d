/*
 * Wraps one list of MyClassBeans; the getter returns the stored reference itself, not a copy.
 */
package com.welrarex.bean;

import java.util.List;

public class MyClassBean {
    private List<MyClassBeans> myClassBeans;

    public List<MyClassBeans> getMyClassBeans() {
        return myClassBeans;
    }

    public void setMyClassBeans(List<MyClassBeans> myClassBeans) {
        this.myClassBeans = myClassBeans;
    }
}
