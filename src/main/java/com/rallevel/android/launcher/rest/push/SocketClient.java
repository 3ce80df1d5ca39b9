/*
 * Extends the Java-WebSocket client so that each connection callback only writes a verbose log
 * line through LogUtils; incoming text is logged and not passed on. The inherited connect() starts
 * the link, after which the library fires onOpen, onMessage, onClose and onError.
 */
package com.rallevel.android.launcher.rest.push;

import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public class SocketClient extends WebSocketClient {

    private static final String TAG = "SocketClient";

    /**
     * The Draft argument fixes the WebSocket protocol draft used for the handshake; the other
     * constructor lets the library pick its default.
     */
    public SocketClient(URI serverUri, Draft draft) {
        super(serverUri, draft);
    }

    public SocketClient(URI serverURI) {
        super(serverURI);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LogUtils.v(TAG, "opened connection");
    }


    @Override
    public void onMessage(String message) {
        LogUtils.v(TAG, "received: " + message);
    }


    @Override
    public void onClose(int code, String reason, boolean remote) {
        //连接断开，remote判定是客户端断开还是服务端断开
        LogUtils.v(TAG, "Connection closed by " + (remote ? "remote peer" : "us"));
    }


    @Override
    public void onError(Exception ex) {
        LogUtils.v(TAG, "SocketClient onError:" + ex);
    }
}
