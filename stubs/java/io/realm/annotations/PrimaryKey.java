/*
 * Stand-in for Realm Java's io.realm.annotations.PrimaryKey (the Realm library cannot load on a
 * JVM). Marks the field the in-memory stand-in Realm keys its records by.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
