/*
 * Wraps a single SocketClient and forwards each of its events to whichever WebSocketCallBack is
 * set at the moment the event fires. Every override except the pong one calls super first, so
 * SocketClient's own handling runs before the callback sees the event. Open, close, send and ping
 * delegate straight to the client; send and ping are skipped while no open connection exists.
 */
package com.rallevel.workflow.push.receiver;

import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.rest.push.SocketClient;
import com.rallevel.workflow.push.websocket.WebSocketCallBack;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.FrameBuilder;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * One WebSocket connection on SocketClient; its events go to the WebSocketCallBack. A closed
 * connection cannot be opened again: make a new instance to reconnect.
 */
public class SocketServiceImpl implements SocketService {

    private static final String TAG = "SocketServiceImpl";

    private final SocketClient client;
    /**
     * Read on the socket's thread in every event and written by setWebSocketCallBack with no
     * synchronization. Set it before openSocketService so no early event is lost to the null
     * checks.
     */
    private WebSocketCallBack webSocketCallBack;

    public SocketServiceImpl(URI uri) {
        client = new SocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                if (webSocketCallBack != null) {
                    webSocketCallBack.onOpen(handshakedata);
                }
            }

            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                if (webSocketCallBack != null) {
                    webSocketCallBack.onMessage(message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                if (webSocketCallBack != null) {
                    webSocketCallBack.onClose(code, reason, remote);
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                if (webSocketCallBack != null) {
                    webSocketCallBack.onError(ex);
                }
            }

            // Unlike the other events, this override does not call super, and it drops the
            // connection argument before forwarding the frame.
            @Override
            public void onWebsocketPong(WebSocket conn, Framedata f) {
                if (webSocketCallBack != null) {
                    webSocketCallBack.onWebsocketPong(f);
                }
            }
        };
    }

    @Override
    public void openSocketService() {
        LogUtils.v(TAG, "connect " + client.getURI());
        // java_websocket's connect() starts the handshake on its own thread and returns at once,
        // so isOpen() is usually still false right after this call.
        client.connect();
    }

    @Override
    public void closeSocketService() {
        client.close();
    }

    @Override
    public void setWebSocketCallBack(WebSocketCallBack webSocketCallBack) {
        this.webSocketCallBack = webSocketCallBack;
    }

    @Override
    public void sendMessage(String msg) {
        // A message sent while closed is dropped, not queued, and the caller gets no signal.
        if (isOpen()) {
            client.send(msg);
        }
    }

    @Override
    public boolean isOpen() {
        // The null check lets this return false, instead of throwing, when the client has no
        // connection object.
        return client.getConnection() != null && client.getConnection().isOpen();
    }

    @Override
    public void sendPingFrame(FrameBuilder ping) {
        if (isOpen()) {
            client.getConnection().sendFrame(ping);
        }
    }
}
