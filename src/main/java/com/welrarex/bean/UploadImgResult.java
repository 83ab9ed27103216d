package com.welrarex.bean;

/**
 * Reply of /api/user/uploadImage: the URL of the new avatar.
 */
public class UploadImgResult {
    /**
     * This is the new avatar's URL as the server returned it.
     */
    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }
}
