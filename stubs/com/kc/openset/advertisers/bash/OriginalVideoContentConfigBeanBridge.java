/*
 * Stand-in for the OSET SDK core's registration of a video-content adapter (the SDK core is not
 * served): built by a config's addAdapter() like an ad adapter's registration, and kept with them.
 */
package com.kc.openset.advertisers.bash;

public class OriginalVideoContentConfigBeanBridge {
    public static class Builder extends OriginalLoadConfigBeanBridge.Builder {
    }
}
