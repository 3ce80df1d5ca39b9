/*
 * Holds one user's robbery settings as plain fields, with no storage of its own. It is built in
 * one of two ways. From a user name alone, both flags are false and the three strings are null.
 * From a RealRobberyMessage, every field is copied across. The user name is fixed at construction,
 * while the other fields can be changed through their setters.
 */
package com.rallevel.persistence.RobberyMessage;

/**
 * The robbery settings of one user, as the screens use them.
 */
public class RobberyMessage {

    /**
     * Has no setter, so a message stays tied to the user it was built for.
     */
    private String userName;
    private boolean robberySwitch;//防劫开关
    private String rotatingSpeed;//转速
    private String operationNumber;//检测次数
    private String completeTime;//完成时间
    private boolean robberyTrigger;//防劫触发

    /**
     * Leaves every other field at its default until the setters are called.
     */
    public RobberyMessage(String userName) {
        this.userName = userName;
    }

    /**
     * Copies field by field, so later changes to this object do not touch realRobberyMessage. The
     * user name is taken from getObied.
     */
    public RobberyMessage(RealRobberyMessage realRobberyMessage) {
        this.userName = realRobberyMessage.getObied();
        this.robberySwitch = realRobberyMessage.isRobberySwitch();
        this.rotatingSpeed = realRobberyMessage.getRotatingSpeed();
        this.operationNumber = realRobberyMessage.getOperationNumber();
        this.completeTime = realRobberyMessage.getCompleteTime();
        this.robberyTrigger = realRobberyMessage.isRobberyTrigger();
    }

    public String getUserName() {
        return userName;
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

    /**
     * Each string value is wrapped in quotes, so a null field prints as 'null', the same as the
     * text null.
     */
    @Override
    public String toString() {
        return "RobberyMessage{" +
                "userName='" + userName + '\'' +
                ", robberySwitch=" + robberySwitch +
                ", rotatingSpeed='" + rotatingSpeed + '\'' +
                ", operationNumber='" + operationNumber + '\'' +
                ", completeTime='" + completeTime + '\'' +
                ", robberyTrigger=" + robberyTrigger +
                '}';
    }
}
