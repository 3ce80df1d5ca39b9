/*
 * Carries a single version string, set only by the constructor.
 */
package com.rallevel.android.launcher.rest.model.request;

public class TestGetBrand {

    public String version;

    public TestGetBrand(String version) {
        this.version = version;
    }
}
