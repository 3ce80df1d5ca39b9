package com.rallevel.android.launcher.commonlib.utils.process;

import java.util.Date;
import java.util.UUID;

public class RandomUtils {
    // "1" followed by (current time in ms * 10000 + random 0..9999), with its first six digits dropped
    public static synchronized String getReference() {

        long time = new Date().getTime();
        // rand stays within 0..9999, so it fills exactly the four low decimal digits that
        // multiplying by 10000 frees up.
        int rand = (int) (Math.random() * 10000);
        long reference = time * 10000;
        reference = reference + rand;
        String referenceStr = reference + "";
        return "1" + referenceStr.substring(6);
    }

    public static synchronized String getReferenceUUID() {
        return UUID.randomUUID().toString();
    }
}
