package com.rallevel.android.launcher;

import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.common.FlowFactory;

/**
 * Shared test support: the stand-in server (started once per JVM, on 127.0.0.1) and a logged-in user.
 */
public final class TestSession {

    private static StandInServer server;

    private TestSession() {
    }

    /** The running stand-in server; starting it points the app at it (launcher.* System properties). */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start();
        }
        return server;
    }

    /**
     * Registers the user on the server and sets the app's login state as LoginActivity does after a
     * successful login: "token" (the server's), "uuid" (the plain password) and the user name.
     * Returns the token.
     */
    public static String loggedIn(String phone, String password) {
        String token = server().registerUser(phone, password);
        SharedPreferencesUtils.setParam("token", token);
        SharedPreferencesUtils.setParam("uuid", password);
        FlowFactory.getUserDataFlow().saveUserName(phone);
        return token;
    }
}
