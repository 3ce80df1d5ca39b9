/*
 * Gson fills the two fields by reflection, so the class has getters only.
 */
package com.rallevel.android.launcher.commonlib.model;

/**
 * A data frame from the socket: {"title":"acceleratedTest","content":"<json>"}.
 */
public class ReceiverData {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
