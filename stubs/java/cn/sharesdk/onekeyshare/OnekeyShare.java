// Small replacement for ShareSDK's OnekeyShare, written for this app: a stand-in share dialog showing what would be shared (nothing is sent anywhere).
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private boolean silent;
    private boolean dialogMode;
    private boolean disableSSO;

    public OnekeyShare() {
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setDialogMode() {
        dialogMode = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Shows the "分享" dialog with the title, text and link set. */
    public void show(Context context) {
        // ShareSDK's OnekeyShare lists platforms and sends the share. This stub only shows an
        // AlertDialog of the title, text and url, joined by newlines, and does nothing with
        // titleUrl, comment, site, siteUrl or the silent, dialog and SSO flags.
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            message.append(title);
        }
        if (!TextUtils.isEmpty(text)) {
            message.append(message.length() > 0 ? "\n" : "").append(text);
        }
        if (!TextUtils.isEmpty(url)) {
            message.append(message.length() > 0 ? "\n" : "").append(url);
        }
        new AlertDialog.Builder(context)
                .setTitle("分享")
                .setMessage(message.toString())
                .setPositiveButton("确定", null)
                .show();
    }
}
