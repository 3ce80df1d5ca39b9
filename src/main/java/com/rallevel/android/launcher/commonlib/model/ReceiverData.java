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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ReceiverData{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
