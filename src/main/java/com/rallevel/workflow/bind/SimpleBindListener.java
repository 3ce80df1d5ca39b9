package com.rallevel.workflow.bind;

import com.rallevel.android.launcher.rest.model.response.BindResponse;

/**
 * Empty implementations of every callback, so subclasses override only the ones they need.
 */
public class SimpleBindListener implements IBindListener {

    @Override
    public void onBind(BindResponse user) {

    }

    @Override
    public void onUnBind(BindResponse user) {

    }

    @Override
    public void onGetBindStatus(String data) {

    }

    @Override
    public void onFailed(String msg, int code) {

    }
}
