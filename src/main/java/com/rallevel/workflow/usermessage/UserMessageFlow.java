/*
 * Wraps UserMessageDataService for the per-user record. Lookups and deletes return the service's
 * Observable untouched for the caller to subscribe. Every save goes through save(), which
 * subscribes and only logs. The password setters use update(), a read-modify-write on the record
 * found under the CommonParams user name, which then saves through saveUserMessage.
 */
package com.rallevel.workflow.usermessage;

import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.persistence.UserMessage.UserMessage;
import com.rallevel.persistence.UserMessage.UserMessageDataService;
import com.rallevel.workflow.common.CommonParams;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The local user message (licence urls, security passwords and their switches). The setters work on
 * the record of the current user (CommonParams).
 */
public class UserMessageFlow {

    private static final String TAG = "UserMessageFlow";
    private UserMessageDataService service;

    public UserMessageFlow(UserMessageDataService service) {
        this.service = service;
    }

    /**
     * The caller supplies the key here, while update() keys by the CommonParams user name instead.
     */
    public Observable<UserMessage> obtainUserMessage(String phoneNumber) {
        return service.findUserMessage(phoneNumber);
    }

    public Observable<UserMessage> deleteUserMessage(String phoneNumber) {
        return service.deleteUserMessage(phoneNumber);
    }

    /**
     * Saves at once on the calling thread.
     */
    public void saveUserMessage(UserMessage userMessage) {
        save(service.saveUserMessage(userMessage));
    }

    /**
     * Saves on a new thread.
     */
    public void saveAsyncUserMessage(UserMessage userMessage) {
        // subscribeOn moves the subscription to a new thread, so the save may not have finished
        // when this returns, and its log line comes from that thread.
        save(service.saveUserMessage(userMessage).subscribeOn(Schedulers.newThread()));
    }

    /**
     * Password and switch are changed together and written in one save. switchStatus is stored
     * exactly as given, while the boolean setters below store "1" for on and "0" for off.
     */
    public void saveGesturePassword(final String password, final String switchStatus) {
        update(new Action1<UserMessage>() {
            @Override
            public void call(UserMessage userMessage) {
                userMessage.setGesturePassword(password);
                userMessage.setGesturePasswordSwitchStatus(switchStatus);
            }
        });
    }

    public void saveDigitPassword(final String password, final String switchStatus) {
        update(new Action1<UserMessage>() {
            @Override
            public void call(UserMessage userMessage) {
                userMessage.setDigitPassword(password);
                userMessage.setDigitPasswordSwitchStatus(switchStatus);
            }
        });
    }

    public void saveGesturePasswordSwitchStatus(final boolean isOpen) {
        update(new Action1<UserMessage>() {
            @Override
            public void call(UserMessage userMessage) {
                // Stored as text: true becomes "1" and false becomes "0".
                userMessage.setGesturePasswordSwitchStatus(isOpen ? "1" : "0");
            }
        });
    }

    public void saveDigitPasswordSwitchStatus(final boolean isOpen) {
        update(new Action1<UserMessage>() {
            @Override
            public void call(UserMessage userMessage) {
                userMessage.setDigitPasswordSwitchStatus(isOpen ? "1" : "0");
            }
        });
    }

    /**
     * Reads the current user's record, changes it and saves it back.
     */
    private void update(final Action1<UserMessage> change) {
        // The record is looked up by the user name at the moment update() runs. If the lookup
        // emits no record, nothing is changed, and a lookup error is only logged.
        service.findUserMessage(CommonParams.getInstance().getUserName()).subscribe(new Action1<UserMessage>() {
            @Override
            public void call(UserMessage userMessage) {
                change.call(userMessage);
                // Saved through saveUserMessage, so the write is subscribed on the thread that
                // delivered the record, not on a new thread.
                saveUserMessage(userMessage);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.v(TAG, "throwable:" + throwable);
            }
        });
    }

    /**
     * Both handlers only log, so callers of the save methods never learn whether the write
     * succeeded.
     */
    private void save(Observable<UserMessage> saving) {
        saving.subscribe(new Action1<UserMessage>() {
            @Override
            public void call(UserMessage userMessage) {
                LogUtils.v(TAG, "保存用户信息成功:" + userMessage);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.v(TAG, "保存用户信息失败:" + throwable);
            }
        });
    }
}
