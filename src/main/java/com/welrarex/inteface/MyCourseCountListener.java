/*
 * Callback type delivering a MyCourseCountInfo object through its single getMyCourseCountInfo
 * method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyCourseCountInfo;

public interface MyCourseCountListener {
    void getMyCourseCountInfo(MyCourseCountInfo myCourseCountInfo);
}
