/*
 * Stand-in for Realm Java's io.realm.Realm (the Realm library is a native database and cannot load
 * on a JVM): a plain, in-memory stand-in. Nothing is written to disk: the data lives as long as the
 * process. Objects are kept per class and keyed by their @PrimaryKey field; copyToRealmOrUpdate
 * inserts or updates by that key. A write transaction holds one lock for all instances;
 * cancelTransaction puts back the data as it was at beginTransaction.
 * Only the members the app calls are here.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every getDefaultInstance call gives a new instance over static maps shared by all of them,
 * whereas Realm Java caches instances per thread; objects handed back are the stored plain
 * instances, not managed proxies, so setters change stored data even outside a transaction.
 */
public class Realm {

    /** class -> (primary key -> stored object), shared by every instance */
    private static final Map<Class<?>, LinkedHashMap<Object, RealmObject>> store = new HashMap<>();
    private static final ReentrantLock writeLock = new ReentrantLock();

    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> snapshot;

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    private Realm() {
    }

    public void beginTransaction() {
        // The lock is reentrant, so a second beginTransaction on the same thread succeeds and
        // replaces the snapshot, whereas Realm Java throws when a transaction is already open.
        writeLock.lock();
        synchronized (store) {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> entry : store.entrySet()) {
                LinkedHashMap<Object, RealmObject> copies = new LinkedHashMap<>();
                for (Map.Entry<Object, RealmObject> object : entry.getValue().entrySet()) {
                    copies.put(object.getKey(), copyOf(object.getValue()));
                }
                snapshot.put(entry.getKey(), copies);
            }
        }
    }

    public void commitTransaction() {
        snapshot = null;
        writeLock.unlock();
    }

    public void cancelTransaction() {
        synchronized (store) {
            store.clear();
            store.putAll(snapshot);
        }
        snapshot = null;
        writeLock.unlock();
    }

    /**
     * Does nothing here, whereas in Realm Java it releases the instance.
     */
    public void close() {
    }

    /**
     * Stores a copy of the object under its primary key, replacing the values of a stored object
     * with the same key; returns the stored object.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // No open write transaction is required here, unlike Realm Java; fields that hold other
        // RealmObjects are copied by reference and not stored themselves.
        Object key = primaryKey(object);
        synchronized (store) {
            LinkedHashMap<Object, RealmObject> objects = store.get(object.getClass());
            if (objects == null) {
                objects = new LinkedHashMap<>();
                store.put(object.getClass(), objects);
            }
            RealmObject stored = objects.get(key);
            if (stored == null) {
                stored = copyOf(object);
                objects.put(key, stored);
            } else {
                copyFields(object, stored);
            }
            return (E) stored;
        }
    }

    /** An unmanaged copy of a stored object, readable after the object is deleted. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        return (E) copyOf(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> all(Class<E> clazz) {
        synchronized (store) {
            LinkedHashMap<Object, RealmObject> objects = store.get(clazz);
            List<E> list = new ArrayList<>();
            if (objects != null) {
                for (RealmObject object : objects.values()) {
                    list.add((E) object);
                }
            }
            return list;
        }
    }

    <E extends RealmObject> void delete(Class<E> clazz, List<E> objects) {
        synchronized (store) {
            LinkedHashMap<Object, RealmObject> stored = store.get(clazz);
            if (stored != null) {
                stored.values().removeAll(objects);
            }
        }
    }

    private static Object primaryKey(RealmObject object) {
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
    }

    private static RealmObject copyOf(RealmObject object) {
        try {
            RealmObject copy = object.getClass().getDeclaredConstructor().newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(RealmObject from, RealmObject to) {
        try {
            for (Field field : fields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
