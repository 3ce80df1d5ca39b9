/*
 * Stand-in for Realm Java's io.realm.RealmResults (the Realm library cannot load on a JVM): a plain,
 * in-memory stand-in. A list of the stored objects found; clear() and remove(int) delete them from the
 * Realm, as in Realm Java 0.8x.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        // Copied once here, so later writes are not reflected, unlike Realm Java's auto-updating
        // results.
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Removes the object at this position from the results and from the Realm.
     */
    @Override
    public E remove(int location) {
        E removed = items.remove(location);
        List<E> one = new ArrayList<>();
        one.add(removed);
        realm.delete(clazz, one);
        return removed;
    }

    /**
     * Removes every object of these results from the Realm.
     */
    @Override
    public void clear() {
        realm.delete(clazz, items);
        items.clear();
    }
}
