/*
 * String constants naming actions; each value is its constant's name without the ACTION_ prefix,
 * written in camel case, as in submitAppeal.
 */
package app.appeal;

public class AppealActions {
    public static final String ACTION_SIGN_FACE_AGREEMENT = "signFaceAgreement";
    /**
     * 提交申诉
     * */
    public static final String ACTION_SUBMIT_APPEAL = "submitAppeal";
    public static final String ACTION_TAKE_APPEAL_PHOTO = "takeAppealPhoto";
    /**
     * 通知申诉结果
     * */
    public static final String ACTION_NOTICE_APPEAL_RESULT = "noticeAppealResult";
    /**
     * 获取申诉信息
     * */
    public static final String ACTION_GET_APPEAL_INFO = "getAppealInfo";
    /**
     * 显示返回键
     * */
    public static final String ACTION_SHOW_BACK_BUTTON = "showBackButton";
}
