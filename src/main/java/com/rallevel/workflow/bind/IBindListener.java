/*
 * Callbacks for bind operations: bind and unbind results, a queried bind status, or failure.
 */
package com.rallevel.workflow.bind;

import com.rallevel.android.launcher.rest.model.response.BindResponse;

public interface IBindListener {

    void onBind(BindResponse data);

    void onUnBind(BindResponse data);

    void onGetBindStatus(String obeId);

    void onFailed(String msg, int code);

}
