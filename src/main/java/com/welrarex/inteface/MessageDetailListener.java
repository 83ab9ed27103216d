/*
 * Callback type delivering a MessageDetail object through its single getMessageDetail method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MessageDetail;

public interface MessageDetailListener {
    void getMessageDetail(MessageDetail messageDetail);
}
