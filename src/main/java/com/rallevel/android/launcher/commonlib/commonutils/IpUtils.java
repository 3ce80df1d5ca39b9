/*
 * Encodes the arguments twice: args becomes JSON text, which goes with the path and the saved
 * token into a RequestArgs, and that object's JSON becomes the body's params string.
 */
package com.rallevel.android.launcher.commonlib.commonutils;

import com.google.gson.Gson;

/**
 * Builds the body every request posts: {"params":"<RequestArgs as JSON>"}.
 */
public class IpUtils {

    private static final Gson gson = new Gson();

    /**
     * @param path the endpoint route without /{user}/{platform}, e.g. "/user/info"
     * @param args the business arguments, sent as JSON text inside the RequestArgs; null for none
     */
    public static RequestBody requestArgsToRequestBody(String path, Object args) {
        String json = args == null ? null : gson.toJson(args);
        // The token is the value saved under "token" in preferences, or "" before one has been
        // saved.
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        RequestBody requestBody = new RequestBody();
        requestBody.params = gson.toJson(new RequestArgs(path, json, token));
        return requestBody;
    }
}
