/*
 * No-op IBindListener: extend it and override only the callbacks you need; the rest ignore their
 * events.
 */
package com.rallevel.workflow.bind;

import com.rallevel.android.launcher.rest.model.response.BindResponse;

public class SimpleBindListener implements IBindListener {

    @Override
    public void onBind(BindResponse data) {

    }

    @Override
    public void onUnBind(BindResponse data) {

    }

    @Override
    public void onGetBindStatus(String obeId) {

    }

    @Override
    public void onFailed(String msg, int code) {

    }
}
