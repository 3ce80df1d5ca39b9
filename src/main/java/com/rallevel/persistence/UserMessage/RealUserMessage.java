/*
 * Realm-stored form of a user's data, one row per phone number, with plain getters and setters;
 * RealUserMessageDataService copies its eight fields to and from UserMessage one by one, so a
 * field added here must be added to both copies.
 */
package com.rallevel.persistence.UserMessage;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealUserMessage extends RealmObject {

    /**
     * Being the primary key is what lets copyToRealmOrUpdate in the data service replace the
     * existing row for a phone number instead of adding a second one.
     */
    @PrimaryKey
    private String phoneNumber;//电话号码

    private String drivingUrl;//驾驶证的URL
    private String driverUrl;//行驶证的URL
    private String approveExplain;//审批说明

    private String gesturePassword;//手势密码
    /**
     * Switch states are kept as free strings; nothing here limits their values, so whatever a
     * caller sets is stored.
     */
    private String gesturePasswordSwitchStatus;//手势密码的状态

    private String digitPassword;//数字密码
    private String digitPasswordSwitchStatus;//数字密码的状态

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

    public String getDigitPassword() {
        return digitPassword;
    }

    public void setDigitPassword(String digitPassword) {
        this.digitPassword = digitPassword;
    }

    public String getDigitPasswordSwitchStatus() {
        return digitPasswordSwitchStatus;
    }

    public void setDigitPasswordSwitchStatus(String digitPasswordSwitchStatus) {
        this.digitPasswordSwitchStatus = digitPasswordSwitchStatus;
    }
}
