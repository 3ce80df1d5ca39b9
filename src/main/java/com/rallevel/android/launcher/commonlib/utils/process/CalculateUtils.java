package com.rallevel.android.launcher.commonlib.utils.process;

import java.util.List;

/**
 * Figures over number lists kept as strings.
 */
public class CalculateUtils {

    /**
     * The largest entry read as a double; entries that are not numbers are skipped, and an empty
     * list gives 0.
     */
    public static double calculationMax(List<String> data) {
        double max = 0;
        boolean first = true;
        for (String s : data) {
            double d;
            try {
                d = Double.parseDouble(s);
            } catch (NumberFormatException | NullPointerException e) {
                continue;
            }
            if (first || d > max) {
                max = d;
                first = false;
            }
        }
        return max;
    }
}
