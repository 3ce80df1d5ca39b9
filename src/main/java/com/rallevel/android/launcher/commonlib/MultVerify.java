/*
 * Checks a password pair in a fixed order and returns the code of the first failed check, so an
 * empty password is reported even when the confirmation is empty too.
 */
package com.rallevel.android.launcher.commonlib;

import android.text.TextUtils;

/**
 * Checks a new password and its confirmation.
 */
public class MultVerify {

    public static final int PASSWORD_EMPTY = 0;
    public static final int PASSWORD_FORMAT_ERROR = 1;
    public static final int CONFIRM_EMPTY = 2;
    public static final int NOT_EQUALS = 3;
    public static final int VALID = 4;

    /**
     * @return 0 when the password is empty, 1 when it is not 6 to 16 letters or digits, 2 when
     * the confirmation is empty, 3 when the two differ, 4 when the password may be used.
     */
    public static int isPasswordValid(String password, String confirmPassword) {
        if (TextUtils.isEmpty(password)) {
            return PASSWORD_EMPTY;
        }
        // The whole string must match, so "abc12" (five characters) and "abc_123" (underscore)
        // both give 1, while "abc123" passes.
        if (!password.matches("[A-Za-z0-9]{6,16}")) {
            return PASSWORD_FORMAT_ERROR;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            return CONFIRM_EMPTY;
        }
        if (!password.equals(confirmPassword)) {
            return NOT_EQUALS;
        }
        return VALID;
    }
}
