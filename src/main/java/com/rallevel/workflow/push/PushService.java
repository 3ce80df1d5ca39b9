/*
 * Keeps one WebSocket push connection for the logged-in user and routes its JSON frames. init()
 * builds a SocketServiceImpl from the current user name, registers this object as its callback and
 * connects. checkWebSocketIsConnect() either pings the open socket or falls back to init().
 * release() closes the socket and forgets it. These three are synchronized on this object, so they
 * never race over socketService. Incoming text goes through onMessage, which splits frames between
 * the Rx subject and EventBus; the other callbacks only log.
 */
package com.rallevel.workflow.push;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.android.launcher.commonlib.common.IpConfig;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.model.ReceiverData;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.push.model.ReceiverPushData;
import com.rallevel.workflow.push.receiver.SocketService;
import com.rallevel.workflow.push.receiver.SocketServiceImpl;
import com.rallevel.workflow.push.websocket.WebSocketCallBack;

import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.FramedataImpl1;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The push socket of the logged-in user: ws://<socket address>:<port>/push/<user name>.
 * A frame with a "title" is a ReceiverData (e.g. an "acceleratedTest" result) and goes to the
 * subscribers of getReceiverDataObservable(); any other frame is a ReceiverPushData and is posted to
 * EventBus.getDefault() (on the socket thread).
 * Nothing touches the network before init().
 */
public class PushService implements WebSocketCallBack {

    private static final String TAG = "PushService";

    private final Gson gson = new Gson();
    /**
     * PublishSubject keeps no history, so a subscriber sees only frames that arrive after it
     * subscribes. This class never calls onError or onCompleted, so the stream stays open for the
     * life of the object.
     */
    private final PublishSubject<ReceiverData> receiverDataSubject = PublishSubject.create();
    /**
     * Null until init() first builds a client and again after release(); each init() replaces it
     * with a new instance.
     */
    private SocketService socketService;

    /**
     * Opens the socket for the current user; does nothing while nobody is logged in.
     */
    public synchronized void init() {
        String userName = CommonParams.getInstance().getUserName();
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // The older connection is closed first, so calling init() twice never leaves two sockets
        // calling back into this object.
        if (socketService != null) {
            socketService.closeSocketService();
        }
        try {
            // The user name becomes the last path segment. A name with characters that are illegal
            // in a URI makes the constructor throw, and the catch then returns with socketService
            // still holding the old, closed instance.
            socketService = new SocketServiceImpl(new URI("ws://" + IpConfig.getSocketAddress() + ":"
                    + IpConfig.getSocketPort() + "/push/" + userName));
        } catch (URISyntaxException e) {
            LogUtils.e(TAG, "socket address: " + e);
            return;
        }
        // The callback is set before connecting because SocketServiceImpl drops events that fire
        // while its callback is null.
        socketService.setWebSocketCallBack(this);
        socketService.openSocketService();
    }

    /**
     * Pings an open socket; opens a new one when it is closed.
     */
    public synchronized void checkWebSocketIsConnect() {
        // isOpen is checked first because sendPingFrame does nothing on a closed connection, so
        // pinging alone would never replace a dead socket.
        if (socketService != null && socketService.isOpen()) {
            socketService.sendPingFrame(new FramedataImpl1(Framedata.Opcode.PING));
        } else {
            // init() is synchronized on the same object, and Java monitors are reentrant, so
            // calling it while holding this lock does not block.
            init();
        }
    }

    public synchronized void release() {
        if (socketService != null) {
            socketService.closeSocketService();
            socketService = null;
        }
    }

    /**
     * Reads socketService without taking the lock, so the answer is a snapshot that a concurrent
     * init() or release() may change right after.
     */
    public boolean isOpen() {
        return socketService != null && socketService.isOpen();
    }

    /**
     * The ReceiverData frames as they arrive (on the socket thread).
     */
    public Observable<ReceiverData> getReceiverDataObservable() {
        return receiverDataSubject;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LogUtils.v(TAG, "onOpen");
    }

    @Override
    public void onMessage(String message) {
        LogUtils.v(TAG, "onMessage:" + message);
        JsonObject frame;
        try {
            // Malformed text makes the parser throw into the catch below, and valid JSON that is
            // not an object, such as an array, is dropped without a log.
            JsonElement element = new JsonParser().parse(message);
            if (!element.isJsonObject()) {
                return;
            }
            frame = element.getAsJsonObject();
            // Only the presence of the key decides the target. {"title":"acceleratedTest",...}
            // goes to the subject as ReceiverData, while {"resultCode":0,"result":{...}} has no
            // title and is posted as ReceiverPushData.
            if (frame.has("title")) {
                receiverDataSubject.onNext(gson.fromJson(frame, ReceiverData.class));
            } else {
                EventBus.getDefault().post(gson.fromJson(frame, ReceiverPushData.class));
            }
        } catch (RuntimeException e) {
            // A parse failure or a Gson type mismatch (JsonSyntaxException is a RuntimeException)
            // is logged here, so one bad frame does not propagate out of the socket callback.
            LogUtils.e(TAG, "bad frame: " + e);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtils.v(TAG, "onClose:" + code + " " + reason + " remote:" + remote);
    }

    @Override
    public void onError(Exception ex) {
        LogUtils.v(TAG, "onError:" + ex);
    }

    @Override
    public void onWebsocketPong(Framedata framedata) {
        LogUtils.v(TAG, "pong");
    }
}
