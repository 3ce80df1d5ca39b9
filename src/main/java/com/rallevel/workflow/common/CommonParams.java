/*
 * Eagerly created singleton holding the current user name, which is loaded from the preferences on
 * first use.
 */
package com.rallevel.workflow.common;

import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;

/**
 * Holds the logged-in user's name (the phone number), the {phone} segment of every request and the
 * key of the local records. Set through FlowFactory.getUserDataFlow().saveUserName.
 */
public class CommonParams {

    private static CommonParams mInstance = new CommonParams();

    private String userName;

    public static CommonParams getInstance() {
        return mInstance;
    }

    private CommonParams() {
    }

    /**
     * Once the app starts again, the name saved by the user-data flow ("user_name") is read back.
     */
    public String getUserName() {
        // Only null triggers a read. After setUserName(null) the next call reads the preference
        // again, while "" stays "" with no read.
        if (userName == null) {
            userName = (String) SharedPreferencesUtils.getParam("user_name", "");
        }
        return userName;
    }

    /**
     * Changes only the in-memory value; nothing is written to the preferences here.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
