/*
 * Carries one int page number; zero or negative values are stored unchecked.
 */
package com.rallevel.android.launcher.rest.model.request;

public class SpeedTestHistoryRequest {

    public int pageNum;

    public SpeedTestHistoryRequest(int pageNum) {
        this.pageNum = pageNum;
    }
}
