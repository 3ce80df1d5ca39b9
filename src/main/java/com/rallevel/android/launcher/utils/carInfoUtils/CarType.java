/*
 * Holds one car-type entry whose nine fields match the map keys named in CarInfo, through plain
 * getters and setters. It also has a constructor that fills the fields from a Parcel in a fixed
 * order.
 */
package com.rallevel.android.launcher.utils.carInfoUtils;

import android.os.Parcel;

public class CarType{

    private String dictionaryCode;
    private String dictionaryDesc;
    private String dictionaryId;
    private String dictionaryKey;
    private String dictionaryValue;
    private String obeType;
    private String parentId;
    /**
     * An int here, whereas CarInfoParse keeps the same sortValue key as a string in its maps.
     */
    private int    sortValue;
    private String version;

    /**
     * Leaves every string field null and sortValue at 0.
     */
    public CarType() {
    }

    /**
     * Reads seven strings, then sortValue as an int, then version. Whatever writes the parcel must
     * use exactly this order and these types, or every later field is misread.
     */
    protected CarType(Parcel in) {
        dictionaryCode = in.readString();
        dictionaryDesc = in.readString();
        dictionaryId = in.readString();
        dictionaryKey = in.readString();
        dictionaryValue = in.readString();
        obeType = in.readString();
        parentId = in.readString();
        sortValue = in.readInt();
        version = in.readString();
    }

    public String getDictionaryValue() {
        return dictionaryValue;
    }

    public void setDictionaryValue(String dictionaryValue) {
        this.dictionaryValue = dictionaryValue;
    }

    public String getObeType() {
        return obeType;
    }

    public void setObeType(String obeType) {
        this.obeType = obeType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDictionaryKey() {
        return dictionaryKey;
    }

    public void setDictionaryKey(String dictionaryKey) {
        this.dictionaryKey = dictionaryKey;
    }

    public String getDictionaryId() {
        return dictionaryId;
    }

    public void setDictionaryId(String dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    public String getDictionaryDesc() {
        return dictionaryDesc;
    }

    public void setDictionaryDesc(String dictionaryDesc) {
        this.dictionaryDesc = dictionaryDesc;
    }

    public String getDictionaryCode() {
        return dictionaryCode;
    }

    public void setDictionaryCode(String dictionaryCode) {
        this.dictionaryCode = dictionaryCode;
    }
}
