/*
 * Holds a single upload file type string, set by the constructor.
 */
package com.rallevel.workflow.model;

public class UploadFileType {

    String type;

    public UploadFileType(String type) {
        this.type = type;
    }

}
