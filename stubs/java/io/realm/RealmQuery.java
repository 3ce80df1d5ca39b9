/*
 * Stand-in for Realm Java's io.realm.RealmQuery (the Realm library cannot load on a JVM): a plain,
 * in-memory stand-in. Only findAll() is used by the app: it returns every stored object of the class.
 */
package io.realm;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        // Unlike Realm Java's live results, these are a fixed snapshot.
        return new RealmResults<>(realm, clazz, realm.all(clazz));
    }
}
