/*
 * Callback type delivering a List of ClassBookInfo items through getClassBookInfosResult.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ClassBookInfo;

import java.util.List;

public interface ClassBookInfosListener {
	void getClassBookInfosResult(List<ClassBookInfo> classBookInfos);
}
