/*
 * Sends bind, unbind and bind-status requests for an OBE through BindService. Each call builds its
 * body with IpUtils.requestArgsToRequestBody from a method constant, then enqueues it
 * asynchronously with the current user name from CommonParams and the platform. Every call uses a
 * BindCallback subclass. BindCallback turns a null body, a non-zero resultCode or a transport
 * failure into listener.onFailed. A resultCode of 0 goes to the one listener method for that
 * request.
 */
package com.rallevel.workflow.bind;

import com.rallevel.android.launcher.commonlib.commonutils.IpUtils;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.request.BindRequest;
import com.rallevel.android.launcher.rest.model.response.BindResponse;
import com.rallevel.android.launcher.rest.service.BindService;
import com.rallevel.workflow.common.CommonParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds, unbinds and queries the device (OBE) bound to the current user, through BindService.
 */
public class BindServiceImpl {

    private static final String TAG = "BindServiceImpl";

    public static void bind(String obeId, final IBindListener listener) {
        // The obeId travels inside the request body; the user name and platform go as separate
        // call arguments.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(BindService.BINDING, new BindRequest(obeId));
        Call<BindResponse> call = Request.getInstance().getBindService().bind(
                CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(), requestBody);
        call.enqueue(new BindCallback(listener) {
            @Override
            void onSuccess(BindResponse data) {
                listener.onBind(data);
            }
        });
    }

    public static void unbind(String obeId, final IBindListener listener) {
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(BindService.BINDING_UN, new BindRequest(obeId));
        Call<BindResponse> call = Request.getInstance().getBindService().unbind(
                CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(), requestBody);
        call.enqueue(new BindCallback(listener) {
            @Override
            void onSuccess(BindResponse data) {
                listener.onUnBind(data);
            }
        });
    }

    public static void getBindStatus(final IBindListener listener) {
        // Status needs no arguments beyond the user name and platform, so the body carries null.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(BindService.BINDING_GETSTATUS, null);
        Call<BindResponse> call = Request.getInstance().getBindService().getBindStatus(
                CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(), requestBody);
        call.enqueue(new BindCallback(listener) {
            @Override
            void onSuccess(BindResponse data) {
                // A success with no result object reports "" instead of an id. A non-null result
                // passes its obeId as it is, which may itself be null.
                listener.onGetBindStatus(data.result == null ? "" : data.result.obeId);
            }
        });
    }

    /**
     * resultCode 0 goes to onSuccess; any other code, a missing body or a failure to onFailed.
     */
    private abstract static class BindCallback implements Callback<BindResponse> {
        /**
         * Held here so the shared failure paths can reach the listener; each onSuccess reaches it
         * through the captured final parameter instead.
         */
        private final IBindListener listener;

        BindCallback(IBindListener listener) {
            this.listener = listener;
        }

        abstract void onSuccess(BindResponse data);

        @Override
        public void onResponse(Call<BindResponse> call, Response<BindResponse> response) {
            BindResponse body = response == null ? null : response.body();
            if (body == null) {
                // A null response or a missing body gets the general system error code, since
                // there is no server code to report.
                listener.onFailed("data was null", Request.getInstance().getSystemErrorCode());
            } else if (body.resultCode == 0) {
                onSuccess(body);
            } else {
                // Server-side refusals are logged at verbose level before being passed on with the
                // server's own message and code.
                LogUtils.v(TAG, "code:" + body.resultCode + " msg:" + body.resultMsg);
                listener.onFailed(body.resultMsg, body.resultCode);
            }
        }

        @Override
        public void onFailure(Call<BindResponse> call, Throwable t) {
            // Transport failures, such as no network, also use the system error code, with the
            // throwable's text as the message.
            listener.onFailed(t.toString(), Request.getInstance().getSystemErrorCode());
        }
    }
}
