/*
 * Receives the events of a websocket connection: opening with its handshake, each text message,
 * closing with code, reason and whether the remote side closed, errors, and pong frames.
 */
package com.rallevel.workflow.push.websocket;

import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

public interface WebSocketCallBack {

    /**
     * 链接成功
     */
    void onOpen(ServerHandshake handshakedata);

    /**
     * 收到消息回调
     */
    void onMessage(String message);

    /**
     * 链接关闭
     */
    void onClose(int code, String reason, boolean remote);

    /**
     * 链接出错
     */
    void onError(Exception ex);

    /**
     * 长链接检查
     */
    void onWebsocketPong(Framedata framedata);
}
