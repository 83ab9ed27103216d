/*
 * Callback type delivering one ClassCommentDetails object through getClassCommentInfosResult.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ClassCommentDetails;

public interface ClassCommentInfosListener {
	void getClassCommentInfosResult(ClassCommentDetails classCommentDetails);
}
