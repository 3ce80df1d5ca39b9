/*
 * Holds anti-robbery settings as strings for a request: the constructor turns both boolean
 * switches into "1" or "0", copies speed, operation count, completion time and message id
 * unchanged, and fills the message lifetime from UserContants.LIVE_TIME.
 */
package com.rallevel.persistence.RobberyMessage;

import com.rallevel.android.launcher.commonlib.contants.UserContants;

public class RobberyMessageRequest {

    public String robberySwitchs;//进入防抢劫模式的开关
    public String revolutions; //进入防抢劫模式的转速
    public String numberOfOperations;//进入防抢劫模式的操作方向盘次数
    public String completeTime;  //进入防抢劫模式规定的完成操作的时间
    public String protectRobTriggerSwitchState;//防抢劫保护开关 是否被触发
    /**
     * Never taken from a constructor argument, so every request carries the same lifetime
     * constant.
     */
    public String livetime;//保存短信的时间 单位：小时
    public String   messageId;

    public RobberyMessageRequest(boolean robberySwitchStatus, String rotatingSpeed, String operationNumber,String completeTime,boolean protectRobTriggerSwitchState,String messageId) {
        this.robberySwitchs = robberySwitchStatus?"1":"0" ;
        this.revolutions = rotatingSpeed;
        this.numberOfOperations= operationNumber;
        this.completeTime = completeTime;
        this.protectRobTriggerSwitchState = protectRobTriggerSwitchState?"1":"0";
        this.livetime = UserContants.LIVE_TIME;
        this.messageId = messageId;
    }
}
