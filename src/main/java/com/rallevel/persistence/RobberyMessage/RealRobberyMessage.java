/*
 * Holds one user's anti-robbery switch, trigger state, speed, check count and completion time as a
 * Realm record. RealRobberyMessageDataService fills it field by field from a RobberyMessage and
 * saves it by its key. The service also builds unmanaged instances of it, which are never stored,
 * to report missing or deleted records. Access is only through plain getters and setters.
 */
package com.rallevel.persistence.RobberyMessage;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored form of RobberyMessage, one record per user.
 */
public class RealRobberyMessage extends RealmObject {

    /**
     * The user name the record belongs to.
     */
    @PrimaryKey
    private String obied;

    /**
     * Speed, count and time are stored as strings, so this class does no parsing or range checks.
     */
    private boolean robberySwitch;//防劫开关
    private String rotatingSpeed;//转速
    private String operationNumber;//检测次数
    private String completeTime;//完成时间
    private boolean robberyTrigger;//防劫触发

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public RealRobberyMessage() {
    }

    public String getObied() {
        return obied;
    }

    public void setObied(String obied) {
        this.obied = obied;
    }

    public boolean isRobberySwitch() {
        return robberySwitch;
    }

    public void setRobberySwitch(boolean robberySwitch) {
        this.robberySwitch = robberySwitch;
    }

    public String getRotatingSpeed() {
        return rotatingSpeed;
    }

    public void setRotatingSpeed(String rotatingSpeed) {
        this.rotatingSpeed = rotatingSpeed;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public boolean isRobberyTrigger() {
        return robberyTrigger;
    }

    public void setRobberyTrigger(boolean robberyTrigger) {
        this.robberyTrigger = robberyTrigger;
    }
}
