package com.rallevel.workflow.push.websocket;

import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

/**
 * onClose receives the close code, the reason, and whether the remote side closed.
 */
public interface WebSocketCallBack {

    /**
     * 链接成功
     */
    void onOpen(ServerHandshake arg);

    /**
     * 收到消息回调
     */
    void onMessage(String arg);

    /**
     * 链接关闭
     */
    void onClose(int arg0, String arg1, boolean arg2);

    /**
     * 链接出错
     */
    void onError(Exception arg);

    /**
     * 长链接检查
     */
    void onWebsocketPong(Framedata framedata);
}
