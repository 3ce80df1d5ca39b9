/*
 * Reads and writes the guard switch record through SwitchMessageService, keyed by the user name
 * held in CommonParams. getGuardSwitch returns the service's Observable mapped from the stored
 * record to its boolean. saveGuardSwitch subscribes itself and only logs the outcome.
 */
package com.rallevel.workflow.switchmessage;

import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.persistence.switchmessage.SwitchMessage;
import com.rallevel.persistence.switchmessage.SwitchMessageService;
import com.rallevel.workflow.common.CommonParams;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The guard switch of the current user. Both calls run synchronously on the calling thread:
 * DeviceMatchActivity reads the value straight after subscribing.
 */
public class SwitchDataFlow {

    private static final String TAG = "SwitchDataFlow";
    private SwitchMessageService service;

    public SwitchDataFlow(SwitchMessageService service) {
        this.service = service;
    }

    public Observable<Boolean> getGuardSwitch() {
        // The user name is read when getGuardSwitch is called, not when the Observable is
        // subscribed, so a user change in between still queries the old name.
        return service.findSwitch(CommonParams.getInstance().getUserName())
                .map(new Func1<SwitchMessage, Boolean>() {
                    @Override
                    public Boolean call(SwitchMessage switchMessage) {
                        return switchMessage.isGuardSwitch();
                    }
                });
    }

    public void saveGuardSwitch(boolean isOpen) {
        // A new SwitchMessage for the current user is built and saved. The caller gets no result:
        // success and failure are only logged.
        service.saveSwitch(new SwitchMessage(CommonParams.getInstance().getUserName(), isOpen))
                .subscribe(new Action1<SwitchMessage>() {
                    @Override
                    public void call(SwitchMessage switchMessage) {
                        LogUtils.v(TAG, "保存防盗开关成功:" + switchMessage);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.v(TAG, "保存防盗开关失败:" + throwable);
                    }
                });
    }
}
