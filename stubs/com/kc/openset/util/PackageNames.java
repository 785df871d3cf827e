/* Stand-in for the OSET SDK core's list of installed packages (no device here): an empty list. */
package com.kc.openset.util;

import java.util.ArrayList;
import java.util.List;

public class PackageNames {
    public static List<String> get() {
        return new ArrayList<>();
    }
}
