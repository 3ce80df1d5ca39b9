/*
 * Wraps each preference read or write in Observable.fromCallable. Nothing happens until
 * subscription, and every subscription reads or writes again.
 */
package com.rallevel.persistence.user;

import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;

import rx.Observable;

/**
 * Keeps the logged-in user in the preferences ("user_name", "nick_name"), so the user name is still
 * known when the app starts again logged in. Emits synchronously on subscribe.
 */
public class PreferencesUserDataService implements UserDataService {

    /**
     * CommonParams.getUserName reads this same "user_name" key as a literal, so both must change
     * together.
     */
    static final String KEY_USER_NAME = "user_name";
    static final String KEY_NICK_NAME = "nick_name";

    @Override
    public Observable<User> findUser() {
        // Missing keys read as "", so a user who never logged in comes back with two empty
        // strings.
        return Observable.fromCallable(() -> new User(
                (String) SharedPreferencesUtils.getParam(KEY_USER_NAME, ""),
                (String) SharedPreferencesUtils.getParam(KEY_NICK_NAME, "")));
    }

    @Override
    public Observable<User> saveUser(final User user) {
        return Observable.fromCallable(() -> {
            // Null fields are stored as "", so a later findUser returns "" rather than null.
            SharedPreferencesUtils.setParam(KEY_USER_NAME, user.getUserName() == null ? "" : user.getUserName());
            SharedPreferencesUtils.setParam(KEY_NICK_NAME, user.getNickName() == null ? "" : user.getNickName());
            return user;
        });
    }
}
