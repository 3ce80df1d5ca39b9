/*
 * Plain copy of a user's data that does not extend RealmObject, passed between the data service
 * and its callers. One constructor copies all eight fields from a RealUserMessage, one sets only
 * the phone number, and the empty one sets nothing. Everything else is getters, setters and a
 * toString that prints every field.
 */
package com.rallevel.persistence.UserMessage;

/**
 *用户的信息
 */
public class UserMessage {

    /**
     * The key the data service uses to find and delete stored rows; the other fields may all be
     * null.
     */
    private String phoneNumber;//电话号码

    private String drivingUrl;//驾驶证的URL
    private String driverUrl;//行驶证的URL
    private String approveExplain;//审批说明

    private String gesturePassword;//手势密码
    private String gesturePasswordSwitchStatus;//手势密码的状态


    private String digitPasswordSwitchStatus;//数字密码的状态
    private String digitPassword;//数字密码

    /**
     * Used by saveUserMessage's map step; each field is read once, so later changes to the stored
     * row do not reach this object.
     */
    public UserMessage(RealUserMessage realUserMessage) {
        this.phoneNumber = realUserMessage.getPhoneNumber();
        this.drivingUrl = realUserMessage.getDrivingUrl();
        this.driverUrl = realUserMessage.getDriverUrl();
        this.approveExplain = realUserMessage.getApproveExplain();
        this.gesturePassword = realUserMessage.getGesturePassword();
        this.gesturePasswordSwitchStatus = realUserMessage.getGesturePasswordSwitchStatus();
        this.digitPassword = realUserMessage.getDigitPassword();
        this.digitPasswordSwitchStatus = realUserMessage.getDigitPasswordSwitchStatus();
    }

    /**
     * Leaves every field null.
     */
    public UserMessage() {
    }

    /**
     * Only phoneNumber is set; userMessageFromReal fills the rest through setters afterward.
     */
    public UserMessage(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDrivingUrl() {
        return drivingUrl;
    }

    public void setDrivingUrl(String drivingUrl) {
        this.drivingUrl = drivingUrl;
    }

    public String getDriverUrl() {
        return driverUrl;
    }

    public void setDriverUrl(String driverUrl) {
        this.driverUrl = driverUrl;
    }

    public String getApproveExplain() {
        return approveExplain;
    }

    public void setApproveExplain(String approveExplain) {
        this.approveExplain = approveExplain;
    }

    public String getGesturePassword() {
        return gesturePassword;
    }

    public void setGesturePassword(String gesturePassword) {
        this.gesturePassword = gesturePassword;
    }

    public String getGesturePasswordSwitchStatus() {
        return gesturePasswordSwitchStatus;
    }

    public void setGesturePasswordSwitchStatus(String gesturePasswordSwitchStatus) {
        this.gesturePasswordSwitchStatus = gesturePasswordSwitchStatus;
    }

    public String getDigitPasswordSwitchStatus() {
        return digitPasswordSwitchStatus;
    }

    public void setDigitPasswordSwitchStatus(String digitPasswordSwitchStatus) {
        this.digitPasswordSwitchStatus = digitPasswordSwitchStatus;
    }

    public String getDigitPassword() {
        return digitPassword;
    }

    public void setDigitPassword(String digitPassword) {
        this.digitPassword = digitPassword;
    }

    /**
     * Prints every field, passwords included, in a fixed order; null fields show as 'null' in
     * quotes, so new UserMessage("5") gives UserMessage{phoneNumber='5', drivingUrl='null', and so
     * on up to digitPasswordSwitchStatus='null'}.
     */
    @Override
    public String toString() {
        return "UserMessage{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", drivingUrl='" + drivingUrl + '\'' +
                ", driverUrl='" + driverUrl + '\'' +
                ", approveExplain='" + approveExplain + '\'' +
                ", gesturePassword='" + gesturePassword + '\'' +
                ", gesturePasswordSwitchStatus='" + gesturePasswordSwitchStatus + '\'' +
                ", digitPassword='" + digitPassword + '\'' +
                ", digitPasswordSwitchStatus='" + digitPasswordSwitchStatus + '\'' +
                '}';
    }
}
