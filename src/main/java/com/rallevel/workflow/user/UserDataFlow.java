/*
 * Changes the stored User record by read-modify-write: update() loads it with findUser, applies
 * the given change, then saves it and logs the result of each step. saveUserName sets CommonParams
 * first, so the new name is current even if the stored record cannot be read or saved.
 */
package com.rallevel.workflow.user;

import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.persistence.user.User;
import com.rallevel.persistence.user.UserDataService;
import com.rallevel.workflow.common.CommonParams;

import rx.functions.Action1;

/**
 * The logged-in user's name and nickname. saveUserName also makes the name the current user of
 * CommonParams.
 */
public class UserDataFlow {

    private static final String TAG = "UserDataFlow";
    private UserDataService service;

    public UserDataFlow(UserDataService service) {
        this.service = service;
    }

    public void saveUserName(final String userName) {
        CommonParams.getInstance().setUserName(userName);
        update(new Action1<User>() {
            @Override
            public void call(User user) {
                user.setUserName(userName);
            }
        });
    }

    public void saveNickName(final String nickName) {
        update(new Action1<User>() {
            @Override
            public void call(User user) {
                user.setNickName(nickName);
            }
        });
    }

    /**
     * findUser takes no key, so this edits whatever record the service emits, once per emission.
     * If nothing is emitted, the change is never applied; a lookup or save error is only logged
     * and never reaches the caller.
     */
    private void update(final Action1<User> change) {
        service.findUser().subscribe(new Action1<User>() {
            @Override
            public void call(User user) {
                change.call(user);
                service.saveUser(user).subscribe(new Action1<User>() {
                    @Override
                    public void call(User saved) {
                        LogUtils.v(TAG, "保存用户成功:" + saved);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.v(TAG, "保存用户失败:" + throwable);
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.v(TAG, "throwable:" + throwable);
            }
        });
    }
}
