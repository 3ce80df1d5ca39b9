/*
 * Realm model for one user's guard switch, with the user as primary key so each user has at most
 * one record. The fields have no setters. To change a switch, build a new instance and save it,
 * which replaces the stored one.
 */
package com.rallevel.persistence.switchmessage;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The stored switches of one user: the guard (anti-theft) switch.
 */
public class SwitchMessage extends RealmObject {

    @PrimaryKey
    private String user;

    private boolean guardSwitch;//防盗开关

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public SwitchMessage() {
    }

    public SwitchMessage(String user, boolean guardSwitch) {
        this.user = user;
        this.guardSwitch = guardSwitch;
    }

    public String getUser() {
        return user;
    }

    public boolean isGuardSwitch() {
        return guardSwitch;
    }

    @Override
    public String toString() {
        return "SwitchMessage{" +
                "user='" + user + '\'' +
                ", guardSwitch=" + guardSwitch +
                '}';
    }
}
