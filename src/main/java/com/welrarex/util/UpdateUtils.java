package com.welrarex.util;

import android.os.Handler;
import android.os.Message;

/**
 * STAND-IN: the validation server can't be had, so this class answers in its place and ALWAYS
 * REFUSES (see requestValidation); no key, setting or flag makes it pass.
 * 应用校验：向校验服务询问本应用能否使用，结果通过调用方的Handler送回主线程。
 * 约定：msg.what == 1 表示校验通过；否则校验失败，msg.obj为提示文字（null时调用方用默认提示），
 * msg.arg1为退出前的延时毫秒数（-1时调用方用默认的3000毫秒）。
 */
public class UpdateUtils {

    /** 校验失败 */
    private static final int VALIDATE_REFUSED = 0;
    /** 使用调用方默认的退出延时 */
    private static final int DEFAULT_DELAY = -1;

    /**
     * 校验应用，结果发送给handler（handler在主线程创建，结果即在主线程处理）
     */
    public static void checkAppUpdate(Message msg, Handler handler) {
        // msg is filled in place, so the caller must pass a fresh Message for each call.
        requestValidation(msg);
        // The result reaches the thread whose Looper the handler is bound to.
        handler.sendMessage(msg);
    }

    /**
     * STAND-IN for the validation server, which can't be had: the real check would ask that
     * server; this stand-in answers in its place and ALWAYS REFUSES (what != 1, obj null so the
     * caller shows its default text, arg1 = -1 so the caller's default 3 s delay applies).
     * There is no key, setting or flag that makes it pass.
     */
    private static void requestValidation(Message msg) {
        msg.what = VALIDATE_REFUSED;
        msg.obj = null;
        msg.arg1 = DEFAULT_DELAY;
    }
}
