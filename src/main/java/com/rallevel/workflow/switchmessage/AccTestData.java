/*
 * Plain data holder for one speed test result. Every field is text, so callers parse time and
 * speed themselves, and a key missing from the frame leaves its field null.
 */
package com.rallevel.workflow.switchmessage;

/**
 * Content of an "acceleratedTest" socket frame: the result of one speed test.
 */
public class AccTestData {

    /**
     * The test this result belongs to (the testFeedId sent with /test/start).
     */
    public String testFeedId;
    /**
     * The target speed of the test: "100", "200" or "300" (km/h).
     */
    public String testType;
    /**
     * Measured time in seconds, as text (e.g. "7.85").
     */
    public String time;
    /**
     * Speed reached in km/h, as text.
     */
    public String speed;
    /**
     * Result text from the device.
     */
    public String testResult;

    /**
     * Every field is printed inside quotes, so a null shows as 'null' and an empty string as ''.
     */
    @Override
    public String toString() {
        return "AccTestData{" +
                "testFeedId='" + testFeedId + '\'' +
                ", testType='" + testType + '\'' +
                ", time='" + time + '\'' +
                ", speed='" + speed + '\'' +
                ", testResult='" + testResult + '\'' +
                '}';
    }
}
