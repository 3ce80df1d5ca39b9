/*
 * Reactive store for user data: find the user, or save one.
 */
package com.rallevel.persistence.user;

import rx.Observable;

public interface UserDataService {

    Observable<User> findUser();

    Observable<User> saveUser(User user);
}
