package com.rallevel.workflow.app;

import com.rallevel.android.launcher.rest.model.response.CheckUpdateResponse;

public interface AppRequest {
    /**
     * The outcome comes back through the callback, not a return value.
     */
    void checkUpdate(CheckUpdateCallback callback);

    interface CheckUpdateCallback{
        void requestSuccess(CheckUpdateResponse data);

        void requestError(String msg, int code);
    }
}
