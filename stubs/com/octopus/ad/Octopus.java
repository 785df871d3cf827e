/* Stand-in for the Octopus ad SDK (com.octopus.ad, not served): see OctopusAd. */
package com.octopus.ad;

public class Octopus {
    private static int timeout;

    public static void setTimeout(int millis) {
        timeout = millis;
    }
}
