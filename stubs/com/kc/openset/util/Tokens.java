/* Stand-in for the OSET SDK core's request token (its service is not to be had): a plain value. */
package com.kc.openset.util;

public class Tokens {
    public static String get() {
        return "";
    }
}
