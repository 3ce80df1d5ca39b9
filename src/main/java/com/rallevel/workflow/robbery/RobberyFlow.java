/*
 * Keeps the locally stored robbery record for the current user in step with switch and trigger
 * changes by wrapping a RealRobberyMessageDataService and subscribing to its observables. Lookups
 * and the trigger read use the user name from CommonParams as the key, and the ten-argument save
 * builds its record with that same name. saveRobberyTrigger is a read-modify-write: it loads the
 * stored record, changes one field and hands it back to saveRobberyMessage. Only
 * deleteRobberyMessage applies schedulers here; the other calls run wherever the service's
 * observables run.
 */
package com.rallevel.workflow.robbery;

import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.persistence.RobberyMessage.RealRobberyMessageDataService;
import com.rallevel.persistence.RobberyMessage.RobberyMessage;
import com.rallevel.workflow.common.CommonParams;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RobberyFlow {

    private static final String TAG = "RobberyFlow";
    /**
     * Every read, save and delete goes through this service; it is set once in the constructor.
     */
    private RealRobberyMessageDataService service;

    public RobberyFlow(RealRobberyMessageDataService service) {

        this.service = service;
    }

    /**
     * Fire-and-forget save: the result is only logged, so callers cannot learn whether it
     * succeeded.
     */
    public void saveRobberyMessage(RobberyMessage robberyMessage) {

        service.saveRobberyMessage(robberyMessage).subscribe(new Action1<RobberyMessage>() {
            @Override
            public void call(RobberyMessage robberyMessage) {

                LogUtils.v(TAG, "\u4fdd\u5b58\u9632\u52ab\u4fe1\u606f\u6210\u529f\u3002\u3002" + robberyMessage.toString());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                LogUtils.v(TAG, "\u4fdd\u5b58\u9632\u52ab\u4fe1\u606f\u5931\u8d25\u3002\u3002" + throwable);
            }
        });
    }

    public void saveRobberyTrigger(boolean isOpen) {

        // If the lookup emits no record, nothing is saved, and a lookup error is only logged.
        findRobberyMessage(CommonParams.getInstance().getUserName()).subscribe(new Action1<RobberyMessage>() {
            @Override
            public void call(RobberyMessage robberyMessage) {

                // Only the trigger flag changes; every other stored field is written back as it
                // was loaded.
                robberyMessage.setRobberyTrigger(isOpen);
                saveRobberyMessage(robberyMessage);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                LogUtils.v(TAG, "throwable:" + throwable);
            }
        });
    }

    /**
     * Nothing is read until the caller subscribes, and no scheduler is applied, so the caller
     * picks the threads.
     */
    public Observable<Boolean> getRobberyTriggerSwitch() {

        return findRobberyMessage(CommonParams.getInstance().getUserName()).map(robberyMessage -> {

            LogUtils.v(TAG, "\u9632\u52ab\u9632\u52ab\u7684\u72b6\u6001\uff1a" + robberyMessage.isRobberyTrigger());
            return robberyMessage.isRobberyTrigger();
        });

    }

    public Observable<RobberyMessage> findRobberyMessage(String numberPhone) {
        return service.findRobberyMessage(numberPhone);
    }

    /**
     * The delete runs on a new thread and its result arrives on the Android main thread, so
     * subscribers may touch views.
     */
    public Observable<RobberyMessage> deleteRobberyMessage(String phoneNumber) {

        return service.deleteRobberyMessage(phoneNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Builds a new record instead of loading the stored one, so fields not set here, such as the
     * trigger, keep whatever value the constructor gives them.
     */
    public void saveRobberyMessage(boolean robberySwitchStatus, String rotatingSpeed, String operationNumber, String completeTime) {
        RobberyMessage robberyMessage = new RobberyMessage(CommonParams.getInstance().getUserName());
        robberyMessage.setRobberySwitch(robberySwitchStatus);
        robberyMessage.setRotatingSpeed(rotatingSpeed);
        robberyMessage.setOperationNumber(operationNumber);
        robberyMessage.setCompleteTime(completeTime);
        service.saveRobberyMessage(robberyMessage)
                .subscribe(new Action1<RobberyMessage>() {
                    @Override
                    public void call(RobberyMessage robberyMessage) {
                        LogUtils.v(TAG, "\u4fdd\u5b58\u9632\u52ab\u4fe1\u606f\u6210\u529f\u3002\u3002");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.v(TAG, "\u4fdd\u5b58\u9632\u52ab\u4fe1\u606f\u5931\u8d25\u3002\u3002" + throwable);
                    }
                });
    }

}
