/*
 * Holds one package-private string, params, with no constructor or setter of its own.
 */
package com.rallevel.android.launcher.rest.model.request;

import com.google.gson.annotations.SerializedName;

public class AESRequest {
    /**
     * Gson reads and writes this field under the JSON key params.
     */
    @SerializedName("params")
    String params;
}
