/*
 * Defines string identifiers for user-interface analytics events, grouped by screen under the
 * starred banner comments. Every value is click plus a number, rising by one in declaration order
 * from click1 to click98, except that no constant here takes click83. Because the values are bare
 * numbered strings, the constant names alone describe each event. Adding an event means taking a
 * value not already used here; reusing one would make two constants equal as strings.
 */
package com.rallevel.android.launcher.commonlib.contants;

/**
 * Annotation: 友盟统计输出参数
 */
public class UmengContants {

    /**
     * Entry-point events start here; click1 to click6 cover the six home entrances.
     */
    public static final String USER_ENTRANCE = "click1";

    public static final String GUARD_ENTRANCE = "click2";

    public static final String ROBBERY_ENTRANCE = "click3";

    public static final String TEST_SPEED_ENTRANCE = "click4";

    public static final String DRIVER_HABIT_ENTRANCE = "click5";

    public static final String MAINTENANCE_ASSISTANT_ENTRANCE = "click6";

    /**
     * Upgrade prompt pair: cancel is click7 and confirm is click8, so each dialog button has its
     * own id.
     */
    public static final String UPGRADE_CANCEL = "click7";

    public static final String UPGRADE_CONFIRM = "click8";

    /**
     * Binding prompt pair, again cancel before confirm with consecutive ids.
     */
    public static final String EQUIPMENT_BIND_CANCEL = "click9";

    public static final String EQUIPMENT_BIND_CONFIRM = "click10";

    /**
     * Guard on and off use two ids rather than one event carrying a state value.
     */
    public static final String GUARD_SWITCH_ON = "click11";

    public static final String GUARD_SWITCH_OFF = "click12";

    /****************防盗设置****************/

    public static final String ROBBERY_SET_ON = "click13";

    /**
     * Anti-theft settings, click13 to click17, mirror the four parameter slots in the anti-theft
     * constants: switch, rotation speed, operation count and completion time.
     */
    public static final String ROBBERY_SET_OFF = "click14";

    public static final String ROBBERY_SET_ROTATE_SPEED = "click15";

    public static final String ROBBERY_SET_OPERATION_NUMBER = "click16";

    public static final String ROBBERY_SET_COMPLETE_TIME = "click17";

    /****************防盗模拟****************/

    public static final String ROBBERY_TRIGGER_UNLOCK = "click18";

    /****************车检测速设置****************/

    public static final String TEST_SPEED_BRAND_MODE = "click19";

    /**
     * Speed-test setup runs brand/model, year, displacement, then next step, click19 to click22.
     */
    public static final String TEST_SPEED_YEAR = "click20";

    public static final String TEST_SPEED_DISPLACEMENT = "click21";

    public static final String TEST_SPEED_NEXT_STEP = "click22";

    /****************车检测与选择****************/

    public static final String TEST_SPEED_HUNDRED_KM = "click23";

    /**
     * The three distance choices take click23 to click25 in rising order.
     */
    public static final String TEST_SPEED_TWO_HUNDRED_KM = "click24";

    public static final String TEST_SPEED_THREE_HUNDRED_KM = "click25";

    /****************检测中****************/

    public static final String TEST_SPEED_START = "click26";

    /****************车检测记录****************/

    public static final String TEST_HISTORY_RECORD = "click27";

    /****************测速结果****************/

    public static final String TEST_SPEED_RESULT_CONFIRM = "click28";

    /****************车检测中超时****************/


    public static final String TEST_SPEED_OVERTIME_CONFIRM = "click29";

    /**
     * Timeout dialog responses; click30 and click31 follow the timeout confirm, click29.
     */
    public static final String TEST_SPEED_INTERRUPT_NO = "click30";

    public static final String TEST_SPEED_IS = "click31";

    /****************允许抓取行车习惯****************/

    public static final String DRIVE_HABIT_LIST = "click32";

    /****************用户信息****************/

    public static final String USER_MESSAGE = "click33";

    /**
     * Profile edits run click34 to click40: avatar, nickname edit, clear and submit, then the
     * password-change steps.
     */
    public static final String MODIFY_HEAD_PORTRAIT = "click34";

    public static final String MODIFY_NICKNAME = "click35";

    public static final String CLEAR_NICKNAME = "click36";

    public static final String MODIFY_NICKNAME_SUBMIT = "click37";

    public static final String MODIFY_LOGIN_PASSWORD = "click38";

    /**
     * The verification-code request sits between opening the password change and submitting it.
     */
    public static final String MODIFY_LOGIN_PASSWORD_VERIFY_CODE = "click39";

    public static final String MODIFY_LOGIN_PASSWORD_SUBMIT = "click40";

    /****************车联网匹配****************/


    public static final String EQUIPMENT_MATCH = "click41";

    /**
     * Device matching offers manual entry alongside the match event, click41.
     */
    public static final String EQUIPMENT_MATCH_MANUAL_INPUT = "click42";

    public static final String EQUIPMENT_BIND = "click43";

    public static final String EQUIPMENT_UNBIND = "click44";

    /****************设备解绑****************/

    public static final String EQUIPMENT_UNBIND_PRIORITY_UNLOCK = "click45";

    /**
     * Unbinding records both the priority-unlock step and the login-password confirm.
     */
    public static final String EQUIPMENT_UNBIND_LOGIN_PASSWORD_CONFIRM = "click46";

    /****************审核通过****************/

    public static final String LICENSE_APPROVE = "click47";

    /**
     * Licence review: upload and view for each of two licences, then submit, click48 to click52.
     */
    public static final String UPLOADING_DRIVER_LICENSE = "click48";

    public static final String CHECK_DRIVER_LICENSE = "click49";

    public static final String UPLOADING_DRIVING_LICENSE = "click50";

    public static final String CHECK_DRIVING_LICENSE = "click51";

    public static final String LICENSE_SUBMIT_AUDIT = "click52";

    /****************驾驶证/行车证审核中****************/

    public static final String LICENSE_AUDIT_RE_UPLOADING = "click53";

    /**
     * Re-upload flow: priority unlock, then cancel or continue, click54 to click56.
     */
    public static final String LICENSE_AUDIT_RE_UPLOADING_PRIORITY_UNLOCK = "click54";

    public static final String LICENSE_RE_UPLOAD_CANCEL = "click55";

    public static final String LICENSE_RE_UPLOADING_CONTINUE = "click56";

    /****************保单审批****************/

    public static final String INSURANCE_APPROVE = "click57";

    /**
     * Insurance review repeats the licence pattern with one document: upload, view, submit.
     */
    public static final String UPLOADING_INSURANCE_LICENSE = "click58";

    public static final String CHECK_INSURANCE_LICENSE = "click59";

    public static final String INSURANCE_APPROVE_SUBMIT_AUDIT = "click60";

    /****************保单审核中****************/

    public static final String INSURANCE_LICENSE_AUDIT_RE_UPLOADING = "click61";

    /**
     * Insurance re-upload ids equal the licence re-upload ids plus eight, click53 to click56
     * becoming click61 to click64.
     */
    public static final String INSURANCE_LICENSE_RE_UPLOADING_PRIORITY_UNLOCK = "click62";

    public static final String INSURANCE_LICENSE_RE_UPLOADING_CANCEL = "click63";

    public static final String INSURANCE_LICENSE_RE_UPLOADING_CONTINUE = "click64";

    /****************安防中心****************/

    /****************安全密码设置****************/

    public static final String SECURITY_PASSWORD = "click65";

    /****************手势密码在线****************/

    public static final String GESTURE_PASSWORD_ON = "click66";

    /**
     * Gesture password block, click66 to click72; the digit block below keeps the same order
     * offset by seven.
     */
    public static final String GESTURE_PASSWORD_OFF = "click67";

    public static final String GESTURE_PASSWORD = "click68";

    public static final String GESTURE_PASSWORD_LOGIN_VERITY_CANCEL = "click69";

    public static final String GESTURE_PASSWORD_LOGIN_VERITY_CONFIRM = "click70";

    /**
     * Forgetting the password leads to a login verification with its own id.
     */
    public static final String GESTURE_PASSWORD_FORGET_PASSWORD = "click71";

    public static final String GESTURE_PASSWORD_FORGET_PASSWORD_LOGIN_VERITY = "click72";

    /****************数字密码在线****************/

    public static final String DIGIT_PASSWORD_ON = "click73";

    public static final String DIGIT_PASSWORD_OFF = "click74";

    /**
     * With the seven-step order identical, a gesture id plus seven gives the matching digit id,
     * for example click68 to click75.
     */
    public static final String DIGIT_PASSWORD = "click75";

    public static final String DIGIT_PASSWORD_LOGIN_VERITY_CANCEL = "click76";

    public static final String DIGIT_PASSWORD_LOGIN_VERITY_CONFIRM = "click77";

    public static final String DIGIT_PASSWORD_FORGET_PASSWORD = "click78";

    public static final String DIGIT_PASSWORD_FORGET_PASSWORD_LOGIN_VERITY = "click79";

    /****************意见反馈****************/

    public static final String USER_FEED_BACK = "click80";

    /**
     * Feedback has an entry id and a submit id.
     */
    public static final String USER_FEED_BACK_SUBMIT = "click81";

    /****************关于我的****************/

    public static final String ABOUT_ME = "click82";

    /**
     * ABOUT_ME is click82 and this is click84; no constant in this class uses click83.
     */
    public static final String ABOUT_ME_GUIDANCE_PAGE = "click84";

    public static final String EXIT_LOGIN = "click85";

    /**
     * The logout cancel and confirm pair follows the logout entry itself.
     */
    public static final String EXIT_LOGIN_CANCEL = "click86";

    public static final String EXIT_LOGIN_CONFIRM = "click87";

    /****************登录****************/

    public static final String LOGIN_ENTRANCE = "click88";

    public static final String LOGIN = "click89";

    public static final String LOGIN_FORGET_PASSWORD = "click90";

    /**
     * Password recovery from login: open, request code, confirm, click90 to click92.
     */
    public static final String LOGIN_FORGET_PASSWORD_OBTAIN_VERIFICATION_CODE = "click91";

    public static final String LOGIN_FORGET_PASSWORD_CONFIRM = "click92";

    /****************注册****************/

    public static final String REGISTER_ENTRANCE = "click93";

    public static final String REGISTER_NEXT_STEP = "click94";

    /**
     * Verification-code dialog during registration: cancel, confirm, resend.
     */
    public static final String REGISTER_SEND_VERIFICATION_CODE_CANCEL = "click95";

    public static final String REGISTER_SEND_VERIFICATION_CODE_CONFIRM = "click96";

    public static final String REGISTER_SEND_VERIFICATION_CODE_RESEND = "click97";

    /**
     * Highest value in this class; a new event needs a value not already used above.
     */
    public static final String REGISTER_COMPLETE = "click98";

}
