/*
 * Shows the user agreement or the privacy policy as an alert dialog over the given activity, using
 * text held in this class as constants. Both public methods pass a title and a body to one private
 * helper, which first checks the activity and then builds and shows the dialog.
 */
package com.welrarex.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 打开《用户协议》和《隐私政策》。应用没有协议页面，也没有协议网址，协议正文在此以对话框显示。
 */
public class ActivityJumpUtils {

    private static final String USER_AGREEMENT_TITLE = "用户协议";

    /**
     * The body is joined at compile time from literal pieces; the newlines split it into sections,
     * and the dialog shows them as line breaks.
     */
    private static final String USER_AGREEMENT_CONTENT =
            "欢迎使用本应用。在使用本应用前，请您仔细阅读本协议。您使用本应用即表示同意本协议。\n\n"
            + "一、服务内容\n"
            + "本应用为学员提供在线课程学习、视频播放与下载、考试与练习、班级交流、资讯浏览、收藏和评论等学习服务。\n\n"
            + "二、账号\n"
            + "1. 您需使用所在单位分配或自行注册的账号登录，并对账号下的一切行为负责。\n"
            + "2. 请妥善保管账号和密码，不得将账号转让或借给他人使用。如发现账号被盗用，请及时修改密码并联系我们。\n\n"
            + "三、使用规范\n"
            + "1. 您发表的评论、意见反馈等内容应遵守法律法规，不得含有违法、侵权、骚扰或广告等内容。\n"
            + "2. 课程、试题、文章等内容仅供您本人学习使用，未经许可不得复制、传播或用于商业用途。\n\n"
            + "四、服务的变更与中止\n"
            + "我们可能根据需要调整或中止部分服务。您违反本协议的，我们有权暂停或终止向您提供服务。\n\n"
            + "五、其他\n"
            + "本协议的解释与适用以中华人民共和国法律为准。对本协议如有疑问，可通过应用内的意见反馈与我们联系。";

    private static final String PRIVACY_AGREEMENT_TITLE = "隐私政策";

    /**
     * Nothing reads this text from anywhere else, so any change to what the app collects or which
     * permissions it asks for has to be written here by hand.
     */
    private static final String PRIVACY_AGREEMENT_CONTENT =
            "我们重视您的个人信息保护。本政策说明本应用收集哪些信息、如何使用以及您享有的权利。\n\n"
            + "一、我们收集的信息\n"
            + "1. 账号信息：登录时的用户名和密码，以及您在个人资料中填写或上传的头像等信息。\n"
            + "2. 设备信息：为识别登录设备，我们会读取设备标识（如IMEI、SIM卡序列号、Android ID）并生成设备识别码。\n"
            + "3. 学习信息：您的选课、学习时长、播放记录、考试与练习成绩、收藏、评论和下载记录。\n\n"
            + "二、我们申请的权限\n"
            + "1. 存储权限：用于下载课程视频、保存和上传头像、下载应用更新。\n"
            + "2. 电话状态权限：用于读取上述设备标识。\n"
            + "3. 相机权限：用于拍摄头像。\n"
            + "4. 网络状态权限：用于判断网络连接和是否使用移动数据下载。\n"
            + "您可以拒绝授予权限，但相应功能将无法使用。\n\n"
            + "三、信息的使用\n"
            + "上述信息仅用于提供登录、学习记录统计、课程下载、消息推送和应用更新等服务，不会出售给任何第三方。\n\n"
            + "四、第三方服务\n"
            + "本应用集成了消息推送、分享和崩溃统计等第三方服务，这些服务可能按其隐私政策收集必要的设备信息。\n\n"
            + "五、您的权利\n"
            + "您可以在应用中查看和修改个人资料、清除缓存，也可以在设置中提交注销账号的申请。\n\n"
            + "六、联系我们\n"
            + "对本政策如有疑问，可通过应用内的意见反馈与我们联系。";

    /**
     * 显示《用户协议》
     */
    public static void jumpUserAccountAgreementActivity(Activity activity) {
        showAgreement(activity, USER_AGREEMENT_TITLE, USER_AGREEMENT_CONTENT);
    }

    /**
     * 显示《隐私政策》
     */
    public static void jumpPrivacyAgreementActivity(Activity activity) {
        showAgreement(activity, PRIVACY_AGREEMENT_TITLE, PRIVACY_AGREEMENT_CONTENT);
    }

    private static void showAgreement(Activity activity, String title, String content) {
        // A dialog needs the window of a live activity, so a null or finishing activity shows
        // nothing and raises no error.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The single button has no listener; a tap on an AlertDialog button dismisses the dialog
        // by itself, so one tap closes it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("我知道了", null)
                .show();
    }
}
