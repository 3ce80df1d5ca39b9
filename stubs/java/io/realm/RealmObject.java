/*
 * Stand-in for Realm Java's io.realm.RealmObject (the Realm library cannot load on a JVM): a plain,
 * in-memory stand-in. Stored classes extend it; it carries no state of its own.
 */
package io.realm;

/**
 * Declares no methods, whereas Realm Java's RealmObject provides methods such as isValid().
 */
public abstract class RealmObject {
}
