package com.rallevel.android.launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.BindResponse;
import com.rallevel.android.launcher.rest.model.response.CheckUpdateResponse;
import com.rallevel.android.launcher.rest.model.response.MethodResponse;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.app.upgrade.LauncherUpgrade;
import com.rallevel.workflow.bind.BindServiceImpl;
import com.rallevel.workflow.bind.SimpleBindListener;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.push.model.ReceiverPushData;
import com.rallevel.workflow.receiver.ReceiverDataFlow;
import com.rallevel.workflow.robbery.RobberyRequest;
import com.rallevel.workflow.switchmessage.AccTestData;
import com.rallevel.workflow.testing.TestingFlow;
import com.rallevel.workflow.testing.TestingRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import rx.Subscription;

/** Issue 4: the request layer, the uploads and the push socket against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    @After
    public void tearDown() {
        ReceiverDataFlow.getInstance().release();
    }

    /** Lets OkHttp / Volley / socket threads finish and runs what they posted to the main looper. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return ref.get();
    }

    private static class BindResult extends SimpleBindListener {
        final AtomicReference<String> result = new AtomicReference<>();

        @Override
        public void onBind(BindResponse data) {
            result.set("bound " + data.result.obeId);
        }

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
        BindResult bind = new BindResult();
        BindServiceImpl.bind("OBE-7001", bind);
        assertEquals("bound OBE-7001", await(bind.result));
        assertEquals("OBE-7001", server.user("13100000001").obeId);
        BindResult status = new BindResult();
        BindServiceImpl.getBindStatus(status);
        assertEquals("status OBE-7001", await(status.result));

        // A multipart upload (Volley) stores the file on the server.
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        AtomicReference<String> upload = new AtomicReference<>();
        RequestFactory.getRobberyRequest().robberyUpload(card, new RobberyRequest.UploadInsuranceCardCallBack() {
            @Override
            public void uploadSucceed() {
                upload.set("ok");
            }

            @Override
            public void uploadError(String error, int errorCode) {
                upload.set(error + " " + errorCode);
            }
        });
        assertEquals("ok", await(upload));
        assertFalse(server.user("13100000001").insuranceUrl.isEmpty());

        // The server refuses a device bound to another account: its resultCode reaches the listener.
        TestSession.loggedIn("13100000002", "pw000002");
        BindResult refused = new BindResult();
        BindServiceImpl.bind("OBE-7001", refused);
        assertEquals("failed " + StandInServer.DEVICE, await(refused.result));

        // Nothing listens at the address: the system error code.
        String address = System.getProperty("launcher.server.address");
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("launcher.server.address", "http://127.0.0.1:" + closedPort);
        try {
            BindResult failed = new BindResult();
            BindServiceImpl.getBindStatus(failed);
            assertEquals("failed " + Request.getInstance().getSystemErrorCode(), await(failed.result));
        } finally {
            System.setProperty("launcher.server.address", address);
        }
    }

    public static class PushSubscriber {
        final AtomicReference<ReceiverPushData> push = new AtomicReference<>();

        @Subscribe
        public void onEventMainThread(ReceiverPushData data) {
            push.set(data);
        }
    }

    @Test
    public void pushFramesReachEventBusAndDataFramesTheirFlow() throws Exception {
        StandInServer server = TestSession.server();
        TestSession.loggedIn("13100000003", "pw000003");
        BindResult bind = new BindResult();
        BindServiceImpl.bind("OBE-7003", bind);
        await(bind.result);
        PushSubscriber subscriber = new PushSubscriber();
        EventBus.getDefault().register(subscriber);
        AtomicReference<AccTestData> accTest = new AtomicReference<>();
        Subscription accTests = new TestingFlow()
                .getReceiveDataFlow(ReceiverDataFlow.getInstance().getSocketService().getReceiverDataObservable())
                .subscribe(accTest::set);
        try {
            ReceiverDataFlow.getInstance().init();
            for (int i = 0; i < 1000 && (server.connections("13100000003") == 0
                    || !ReceiverDataFlow.getInstance().getSocketService().isOpen()); i++) {
                Thread.sleep(10);
            }
            assertTrue(ReceiverDataFlow.getInstance().getSocketService().isOpen());

            // A command is confirmed by the device's push with the same messageId.
            AtomicReference<MethodResponse> reply = new AtomicReference<>();
            RequestFactory.getGuardRequest().setTheftSwitchState("1", "guard-1").subscribe(reply::set);
            assertEquals(0, await(reply).resultCode);
            ReceiverPushData push = await(subscriber.push);
            assertEquals("theft_set_state", push.result.method);
            assertEquals("guard-1", push.result.messageId);
            assertEquals("2", push.result.pushStatus);
            assertEquals("1", push.result.thiefSwitchState);

            // A speed test ends with an "acceleratedTest" frame, which goes to the data flow instead.
            server.setSpeedTestMillis(50);
            AtomicReference<String> started = new AtomicReference<>();
            RequestFactory.getTestingRequest().startTesting("Audi", "A4L", "100", "2.0", "2015", "m-1",
                    "feed-1", new TestingRequest.StartTestingCallback() {
                        @Override
                        public void requestSuccess() {
                            started.set("ok");
                        }

                        @Override
                        public void requestError(String errorMsg, int resultCode) {
                            started.set(errorMsg);
                        }
                    });
            assertEquals("ok", await(started));
            AccTestData data = await(accTest);
            assertEquals("feed-1", data.testFeedId);
            assertEquals("100", data.speed);
            assertTrue(Double.parseDouble(data.time) > 0);

            // Closed by release(), the socket is opened again by the check.
            ReceiverDataFlow.getInstance().release();
            assertFalse(ReceiverDataFlow.getInstance().getSocketService().isOpen());
            ReceiverDataFlow.getInstance().checkWebSocketIsConnect();
            for (int i = 0; i < 1000 && !ReceiverDataFlow.getInstance().getSocketService().isOpen(); i++) {
                Thread.sleep(10);
            }
            assertTrue(ReceiverDataFlow.getInstance().getSocketService().isOpen());
        } finally {
            EventBus.getDefault().unregister(subscriber);
            accTests.unsubscribe();
        }
    }

    @Test
    public void upgradeComparesVersionsAndDownloadsThePackage() throws Exception {
        StandInServer server = TestSession.server();
        CheckUpdateResponse.AppUpdateInfo info = new CheckUpdateResponse.AppUpdateInfo();
        info.version = "1.0";
        assertFalse(LauncherUpgrade.isNewVersion(info));
        info.version = "1.0.1";
        assertTrue(LauncherUpgrade.isNewVersion(info));
        info.version = "0.9";
        assertFalse(LauncherUpgrade.isNewVersion(info));

        byte[] apk = "package bytes".getBytes("UTF-8");
        info.downloadUrl = server.putFile("launcher.apk", apk);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        LauncherUpgrade.downLoadApk(activity, info);
        File target = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), LauncherUpgrade.APK_NAME);
        for (int i = 0; i < 1000 && !target.exists(); i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
    }
}
