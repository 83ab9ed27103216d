/*
 * Callback type delivering a List of MyCourseInfo items through its single getMyCourseInfo method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyCourseInfo;

import java.util.List;

/**我的课程查询结果**/
public interface OnInitMyCourseInfoCompleteListener {
	public void getMyCourseInfo(List<MyCourseInfo> myCourseInfo);
}
