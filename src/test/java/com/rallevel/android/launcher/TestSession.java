/*
 * Holds shared support for the Robolectric tests. It starts the StandInServer once per JVM and
 * keeps the server address properties. It puts the app into the logged-in state, and polls the
 * main looper with await until asynchronous replies arrive. Tests call server() or loggedIn before
 * opening screens, then use await, awaitStarted, findByText and toastText to observe results.
 * pickAndCropPhoto plays the gallery and cropper steps in the order a screen asks for them.
 */
package com.rallevel.android.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.standin.StandInServer;

import org.robolectric.RuntimeEnvironment;
import com.rallevel.workflow.common.FlowFactory;

import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.File;
import java.io.ByteArrayOutputStream;
import java.awt.image.BufferedImage;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * Shared test support: the stand-in server (started once per JVM, on 127.0.0.1) and a logged-in user.
 */
public final class TestSession {

    /**
     * The System properties through which the app finds the server's HTTP and socket addresses.
     */
    private static final String[] ADDRESS = {"launcher.server.address", "launcher.socket.address", "launcher.socket.port"};
    /**
     * The property values read right after this JVM's server started; server() puts them back on
     * every call.
     */
    private static final Properties address = new Properties();
    private static StandInServer server;
    /**
     * Counts users created by newUser, so each call gets a new phone number.
     */
    private static int users;

    private TestSession() {
    }

    /** The running stand-in server; starting it points the app at it (launcher.* System properties). */
    public static synchronized StandInServer server() {
        // Only the first call starts the server; later calls, from any test class, get the same
        // instance.
        if (server == null) {
            server = StandInServer.start();
            for (String key : ADDRESS) address.setProperty(key, System.getProperty(key));
        }
        // Each Robolectric sandbox (one a graphics mode) runs its own server: point the app back at this one.
        System.getProperties().putAll(address);
        return server;
    }

    /**
     * Registers the user on the server and sets the app's login state as LoginActivity does after a
     * successful login: "token" (the server's), "uuid" (the password's hash) and the user name.
     * Returns the token.
     */
    public static String loggedIn(String phone, String password) {
        // Registering again gives the phone a new token, so an earlier session with that phone
        // becomes stale.
        String token = server().registerUser(phone, password);
        // Stored as the login reply would store it, so requests the app sends carry this token.
        SharedPreferencesUtils.setParam("token", token);
        LocalBusiness.getLocalBusiness().saveLoginPassword(password);
        FlowFactory.getUserDataFlow().saveUserName(phone);
        return token;
    }

    /** A user no other test uses (a new phone number each call), logged in as by loggedIn; returns the phone. */
    public static synchronized String newUser(String password) {
        // The counter is padded to eight digits after "135", so the first call gives 13500000001
        // and the second 13500000002.
        String phone = String.format("135%08d", ++users);
        loggedIn(phone, password);
        return phone;
    }

    /** The text of the latest toast (CommonDialog's toast layout), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads toast_message_tv from the toast's own view, so only toasts built with that layout
        // can be read.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_message_tv)).getText().toString();
    }

    /** The first text view below view that shows exactly text, or null. */
    public static View findByText(View view, String text) {
        // An exact string match on the text; unlike MainHubTest.shows it does not check
        // visibility.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle() {
        // Runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies and pushes arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // 500 attempts with a 20 ms sleep between them give the condition about ten seconds, plus
        // the time the idling takes.
        for (int i = 0; i < 500; i++) {
            idle();
            // Boolean.TRUE.equals treats a null result as not yet met.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        // Raised as an AssertionError, so a timeout fails the test rather than erroring it.
        throw new AssertionError("condition not met in time");
    }

    /** Waits for the screen a to start cls and returns its intent. */
    public static Intent awaitStarted(Activity a, Class<? extends Activity> cls) throws Exception {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start
        // and earlier starts cannot match again.
        await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        // Fails if the next screen started is some other class, even when cls is started later.
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Plays the gallery (a photo file the test provides) and the system cropper for a screen that
     * has just asked for a picture; returns the cropped PNG written where the screen asked.
     */
    public static byte[] pickAndCropPhoto(Activity screen) throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The picked photo is written before the pick result is delivered, so the screen can read
        // it from the returned URI.
        write(picked, png(0xFF30A050));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick request with the photo's file URI; the screen is expected to start the
        // cropper on that same URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        byte[] cropped = png(0xFFC03020);
        // Writes a photo of a different colour to the path the screen passed as EXTRA_OUTPUT, so a
        // caller can tell the cropped file from the picked one.
        write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), cropped);
        // The crop result carries no data, so the screen must read the file it named.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        idle();
        return cropped;
    }

    /** A small PNG of one colour. */
    public static byte[] png(int argb) throws Exception {
        // A 24 by 24 ARGB image in which every pixel gets the same colour.
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void write(File file, byte[] data) throws Exception {
        // Creates the missing parent directories, because the screen's output path can point into
        // a directory that does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
