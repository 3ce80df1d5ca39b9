package com.rallevel.workflow.push.request;

import com.rallevel.android.launcher.rest.model.response.GetPushStatusResponse;

import rx.Observable;

/**
 * Implementations send the method and messageId to the push status endpoint.
 */
public interface PushRequest {

    /**
     * 设置消息是否不再显示
     */
    Observable<GetPushStatusResponse> getPushStatus(String method,String messageId);
}
