package com.rallevel.android.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.common.FlowFactory;

import java.util.concurrent.Callable;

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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies and pushes arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Waits for the screen a to start cls and returns its intent. */
    public static Intent awaitStarted(Activity a, Class<? extends Activity> cls) throws Exception {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
