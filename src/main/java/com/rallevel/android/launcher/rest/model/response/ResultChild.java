/*
 * Describes one dictionary entry: code, description, key, value, type, ids, sort value and
 * version, all as strings. It implements Serializable, so instances can go through Java object
 * serialization; every field is a String, which is itself serializable.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultChild implements Serializable {

    @SerializedName("dictionaryCode")
        public String dictionaryCode;
    @SerializedName("dictionaryDesc")
        public String dictionaryDesc;
    @SerializedName("dictionaryKey")
        public String dictionaryKey;
    @SerializedName("dictionaryValue")
        public String dictionaryValue;
    @SerializedName("obeType")
        public String obeType;
    @SerializedName("dictionaryId")
        public String dictionaryId;
    @SerializedName("parentId")
        public String parentId;
    /**
     * A string, so sorting on it compares text: "10" sorts before "9" unless it is parsed to a
     * number first.
     */
    @SerializedName("sortValue")
        public String sortValue;
    @SerializedName("version")
        public String version;

    @Override
    public String toString() {
        // Prints dictionaryId without quotes, unlike the other string fields.
        return "Result{" +
                "dictionaryCode='" + dictionaryCode + '\'' +
                ", dictionaryDesc='" + dictionaryDesc + '\'' +
                ", dictionaryKey='" + dictionaryKey + '\'' +
                ", dictionaryValue='" + dictionaryValue + '\'' +
                ", obeType='" + obeType + '\'' +
                ", dictionaryId=" + dictionaryId +
                ", parentId='" + parentId + '\'' +
                ", sortValue='" + sortValue + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
