package com.welrarex.bean;

import java.util.List;

/**
 * Reply of /api/course/toSearchCourse: the hot search words. The callers read the public field.
 * NetWork.getEditPwdInfo parses the change-password reply into it too: error_code ("0" = done) and msg.
 */
public class HotSearchBean {
    public List<String> hotlist;
    public String error_code;
    public String msg;

    @Override
    public String toString() {
        // Prints only hotlist; error_code and msg are left out.
        return "HotSearchBean{hotlist=" + hotlist + "}";
    }
}
