/*
 * Wraps a Realm write in an Observable that does its work on each subscription. Each subscription
 * opens the default Realm, starts a transaction and calls the function. A RuntimeException from
 * the function cancels the transaction, closes the Realm and goes to onError. Otherwise the object
 * goes to onNext, and only after onNext returns is the transaction committed, the Realm closed and
 * onCompleted sent.
 */
package com.rallevel.persistence.rx;

import io.realm.Realm;
import io.realm.RealmObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Runs a function on a Realm inside one write transaction, on the subscribing thread. The result is
 * emitted before the transaction is committed and the Realm closed, so the subscriber can still read
 * the stored object.
 */
public class RealmObservable {

    public static <T extends RealmObject> Observable<T> object(final Func1<Realm, T> function) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                T object;
                try {
                    object = function.call(realm);
                } catch (RuntimeException e) {
                    realm.cancelTransaction();
                    realm.close();
                    subscriber.onError(e);
                    return;
                }
                // Operators chained after this Observable, such as a map, run inside this onNext
                // call, so they still see a live managed object. Once the finally block has closed
                // the Realm, that object can no longer be read.
                try {
                    subscriber.onNext(object);
                } finally {
                    // Runs even when onNext throws, so the writes are kept. The exception then
                    // leaves call without onCompleted being sent.
                    realm.commitTransaction();
                    realm.close();
                }
                subscriber.onCompleted();
            }
        });
    }
}
