/*
 * Parses each string entry of a list as a double and returns the largest.
 */
package com.rallevel.android.launcher.commonlib.utils.process;

import java.util.List;

/**
 * Figures over number lists kept as strings.
 */
public class CalculateUtils {

    /**
     * The largest entry read as a double; an empty list gives 0.
     */
    public static double calculationMax(List<String> data) {
        double max = 0;
        for (int i = 0; i < data.size(); i++) {
            double d = Double.parseDouble(data.get(i));
            // Entry 0 is taken unconditionally so all-negative lists work: ["-3","-1"] gives -1,
            // not the starting 0.
            if (i == 0 || d > max) {
                max = d;
            }
        }
        return max;
    }
}
