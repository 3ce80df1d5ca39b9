/*
 * Checks the request layer through BindServiceImpl and the upgrade version rule. The first test
 * takes one bind status request through three outcomes: a normal answer, a refusal whose result
 * code the server picks, and a transport failure against a closed port, where the layer reports
 * its system error code. Each outcome is recorded as a single string in a BindResult. The string
 * is then polled for on the main looper.
 */
package com.rallevel.android.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.CheckUpdateResponse;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.app.upgrade.LauncherUpgrade;
import com.rallevel.workflow.bind.BindServiceImpl;
import com.rallevel.workflow.bind.SimpleBindListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

/** Issue 4: the request layer's answers and failures, and the upgrade's version rule. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /** Waits (TestSession.await) until a callback has set ref, and returns its value. */
    private static <T> T await(AtomicReference<T> ref) throws Exception {
        // Stays null until the listener has run; await throws after its attempts run out.
        TestSession.await(() -> ref.get() != null);
        return ref.get();
    }

    /**
     * Turns a callback into one comparable string: "status " plus the device id, or "failed " plus
     * the code.
     */
    private static class BindResult extends SimpleBindListener {
        final AtomicReference<String> result = new AtomicReference<>();

        @Override
        public void onGetBindStatus(String obeId) {
            result.set("status " + obeId);
        }

        @Override
        public void onFailed(String msg, int code) {
            result.set("failed " + code);
        }
    }

    @Test
    public void requestsSucceedPassOnRefusalsAndReportTransportFailures() throws Exception {
        StandInServer server = TestSession.server();
        TestSession.loggedIn("13100000001", "pw000001");
        // The device id is set directly on the server's user record, so the status reply must
        // carry it back.
        server.user("13100000001").obeId = "OBE-7001";
        BindResult status = new BindResult();
        BindServiceImpl.getBindStatus(status);
        assertEquals("status OBE-7001", await(status.result));

        // The server refuses a device bound to another account: its resultCode reaches the listener.
        TestSession.loggedIn("13100000002", "pw000002");
        BindResult refused = new BindResult();
        // The second login makes a different account current, so binding the first account's
        // device is refused with StandInServer.DEVICE.
        BindServiceImpl.bind("OBE-7001", refused);
        assertEquals("failed " + StandInServer.DEVICE, await(refused.result));

        // Nothing listens at the address: the system error code.
        String address = System.getProperty("launcher.server.address");
        // Binding to port 0 takes a free port, and the try block closes it again, so a connection
        // to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points the request layer at the closed port; the finally block puts the server address
        // back for later tests.
        System.setProperty("launcher.server.address", "http://127.0.0.1:" + closedPort);
        try {
            BindResult failed = new BindResult();
            BindServiceImpl.getBindStatus(failed);
            // The listener gets getSystemErrorCode(), not a server result code.
            assertEquals("failed " + Request.getInstance().getSystemErrorCode(), await(failed.result));
        } finally {
            System.setProperty("launcher.server.address", address);
        }
    }

    @Test
    public void upgradeTakesOnlyANewerVersion() {
        CheckUpdateResponse.AppUpdateInfo info = new CheckUpdateResponse.AppUpdateInfo();
        info.version = "1.0.1";
        // The version is compared with the installed one: 1.0.1 is newer and 0.9 is older.
        assertTrue(LauncherUpgrade.isNewVersion(info));
        info.version = "0.9";
        assertFalse(LauncherUpgrade.isNewVersion(info));
    }
}
