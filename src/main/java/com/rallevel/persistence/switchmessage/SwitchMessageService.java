/*
 * Reactive store for switch messages: find one by user, or save one.
 */
package com.rallevel.persistence.switchmessage;

import rx.Observable;

public interface SwitchMessageService {
    Observable<SwitchMessage> findSwitch(String user);

    Observable<SwitchMessage> saveSwitch(SwitchMessage entity);
}
