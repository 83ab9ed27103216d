/*
 * Describes an app update. All three fields have setters, but name has no getter, so only version
 * and url can be read back.
 */
package com.welrarex.bean;

/**
 * Version, download URL and name of an app update.
 */
public class UpdataInfo {
    private String version;
    private String url;
    private String name;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
