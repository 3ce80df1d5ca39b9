package com.rallevel.android.launcher.commonlib.utils.process;

import java.util.Date;
import java.util.UUID;

public class RandomUtils {
    // "1" followed by (current time in ms * 10000 + random 0..9999), with its first six digits dropped
    public static synchronized String getReference() {

        long data = new Date().getTime();
        // rand stays within 0..9999, so it fills exactly the four low decimal digits that
        // multiplying by 10000 frees up.
        int rand = (int) (Math.random() * 10000);
        long data1 = data * 10000;
        data1 = data1 + rand;
        String refernetStr = data1 + "";
        return "1" + refernetStr.substring(6);
    }

    public static synchronized String getReferenceUUID() {
        UUID uuid = UUID.randomUUID();
        String randUUID = uuid.toString();
        return randUUID;
    }
}
