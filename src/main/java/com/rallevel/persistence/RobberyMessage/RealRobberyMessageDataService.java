/*
 * Saves, looks up and deletes one user's robbery record in Realm. Each operation is a function of
 * a Realm passed to RealmObservable.object, and its single result is mapped to a RobberyMessage.
 * Save writes a fresh record under the user name, replacing any stored one. Find and delete scan
 * all stored records for that name.
 */
package com.rallevel.persistence.RobberyMessage;

import com.rallevel.persistence.rx.RealmObservable;

import io.realm.Realm;
import io.realm.RealmResults;

import rx.Observable;
import rx.functions.Func1;

/**
 * Realm-backed robbery record, keyed by user name. Like RealUserMessageDataService, find and delete
 * emit a record holding only the user name when none is stored.
 */
public class RealRobberyMessageDataService implements RobberyMessageDataService {

    /**
     * One stateless mapper shared by all three operations; it accepts managed and unmanaged
     * records alike.
     */
    private static final Func1<RealRobberyMessage, RobberyMessage> TO_ROBBERY_MESSAGE =
            new Func1<RealRobberyMessage, RobberyMessage>() {
                @Override
                public RobberyMessage call(RealRobberyMessage realRobberyMessage) {
                    return new RobberyMessage(realRobberyMessage);
                }
            };

    @Override
    public Observable<RobberyMessage> saveRobberyMessage(final RobberyMessage message) {
        return RealmObservable.object(new Func1<Realm, RealRobberyMessage>() {
            @Override
            public RealRobberyMessage call(Realm realm) {
                // Every field is copied from the message, so a save replaces the whole stored
                // record rather than merging with it.
                RealRobberyMessage realRobberyMessage = new RealRobberyMessage();
                realRobberyMessage.setObied(message.getUserName());
                realRobberyMessage.setRobberySwitch(message.isRobberySwitch());
                realRobberyMessage.setRotatingSpeed(message.getRotatingSpeed());
                realRobberyMessage.setOperationNumber(message.getOperationNumber());
                realRobberyMessage.setCompleteTime(message.getCompleteTime());
                realRobberyMessage.setRobberyTrigger(message.isRobberyTrigger());
                // Because obied is the primary key, this inserts a new record or overwrites the
                // one with the same user name. The managed result is what gets mapped.
                return realm.copyToRealmOrUpdate(realRobberyMessage);
            }
        }).map(TO_ROBBERY_MESSAGE);
    }

    @Override
    public Observable<RobberyMessage> findRobberyMessage(final String userName) {
        return RealmObservable.object(new Func1<Realm, RealRobberyMessage>() {
            @Override
            public RealRobberyMessage call(Realm realm) {
                // A linear scan over every record rather than a keyed query. The first name match
                // wins, and the primary key allows at most one.
                RealRobberyMessage found = find(realm.where(RealRobberyMessage.class).findAll(), userName);
                return found != null ? found : empty(userName);
            }
        }).map(TO_ROBBERY_MESSAGE);
    }

    @Override
    public Observable<RobberyMessage> deleteRobberyMessage(final String userName) {
        return RealmObservable.object(new Func1<Realm, RealRobberyMessage>() {
            @Override
            public RealRobberyMessage call(Realm realm) {
                RealmResults<RealRobberyMessage> all = realm.where(RealRobberyMessage.class).findAll();
                RealRobberyMessage found = find(all, userName);
                if (found == null) {
                    return empty(userName);
                }
                // An unmanaged copy is returned, as the stored record is gone once removed.
                RealRobberyMessage copy = empty(userName);
                copy.setRobberySwitch(found.isRobberySwitch());
                copy.setRotatingSpeed(found.getRotatingSpeed());
                copy.setOperationNumber(found.getOperationNumber());
                copy.setCompleteTime(found.getCompleteTime());
                copy.setRobberyTrigger(found.isRobberyTrigger());
                // Deletes the matching record only.
                all.remove(all.indexOf(found));
                return copy;
            }
        }).map(TO_ROBBERY_MESSAGE);
    }

    private static RealRobberyMessage find(RealmResults<RealRobberyMessage> all, String userName) {
        for (RealRobberyMessage message : all) {
            // The match is exact and case-sensitive, so names differing only in case are separate
            // records.
            if (message.getObied().equals(userName)) {
                return message;
            }
        }
        return null;
    }

    private static RealRobberyMessage empty(String userName) {
        // Builds an unmanaged record that is only mapped and never written to Realm.
        RealRobberyMessage message = new RealRobberyMessage();
        message.setObied(userName);
        return message;
    }
}
