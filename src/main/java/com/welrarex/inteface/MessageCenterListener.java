/*
 * Callback type delivering one Message object through its single getMessageCenter method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.Message;

public interface MessageCenterListener {
    void getMessageCenter(Message message);
}
