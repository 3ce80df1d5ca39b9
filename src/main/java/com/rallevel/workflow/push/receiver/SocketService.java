/*
 * Operations for driving a websocket connection: opening and closing it, registering the callback
 * for its events, sending text messages, reporting whether it is open, and sending a ping frame.
 */
package com.rallevel.workflow.push.receiver;

import com.rallevel.workflow.push.websocket.WebSocketCallBack;

import org.java_websocket.framing.FrameBuilder;

public interface SocketService {

    /**
     *  打开 websocket
     */
    void openSocketService();

    /**
     * 关闭 websocket
     */
    void closeSocketService();

    /**
     * 设置回调接口
     */
    void setWebSocketCallBack(WebSocketCallBack webSocketCallBack);

    /**
     * 发送消息
     */
    void sendMessage(String msg);

    /**
     * 获取 当前连接状态
     */
    boolean isOpen();

    void sendPingFrame(FrameBuilder ping);
}
