/*
 * Reads and writes SwitchMessage records through RealmObservable, so each call runs in its own
 * transaction on the subscribing thread. Both calls map the result through COPY. That map runs
 * inside onNext, before the commit and close, so it can still read the managed record. The
 * subscriber then gets an object that stays readable after the Realm is closed.
 */
package com.rallevel.persistence.switchmessage;

import com.rallevel.persistence.rx.RealmObservable;

import io.realm.Realm;

import rx.Observable;
import rx.functions.Func1;

/**
 * Realm-backed switches, keyed by user; both calls emit synchronously on subscribe. A user with no
 * stored switches gets all switches off.
 */
public class RealSwitchMessageService implements SwitchMessageService {

    /**
     * An unmanaged copy: the stored object is not handed out.
     */
    private static final Func1<SwitchMessage, SwitchMessage> COPY = new Func1<SwitchMessage, SwitchMessage>() {
        @Override
        public SwitchMessage call(SwitchMessage switchMessage) {
            return new SwitchMessage(switchMessage.getUser(), switchMessage.isGuardSwitch());
        }
    };

    @Override
    public Observable<SwitchMessage> findSwitch(final String user) {
        return RealmObservable.object(new Func1<Realm, SwitchMessage>() {
            @Override
            public SwitchMessage call(Realm realm) {
                // Scans every stored record instead of querying by key. A record with a null user
                // makes equals throw, and RealmObservable turns that into onError.
                for (SwitchMessage switchMessage : realm.where(SwitchMessage.class).findAll()) {
                    if (switchMessage.getUser().equals(user)) {
                        return switchMessage;
                    }
                }
                // This default is unmanaged and is not saved; the transaction commits with nothing
                // written.
                return new SwitchMessage(user, false);
            }
        }).map(COPY);
    }

    @Override
    public Observable<SwitchMessage> saveSwitch(final SwitchMessage entity) {
        return RealmObservable.object(new Func1<Realm, SwitchMessage>() {
            @Override
            public SwitchMessage call(Realm realm) {
                // Inserts, or replaces by the user primary key, so saving twice for one user keeps
                // a single record.
                return realm.copyToRealmOrUpdate(entity);
            }
        }).map(COPY);
    }
}
