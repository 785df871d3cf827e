/*
 * Stand-in for the OSET SDK core's network config base (the SDK core is not served): the host
 * creates a network's config, calls initialize() and addAdapter() to learn the network and its
 * adapter classes, then init and start.
 */
package com.kc.openset.advertisers.bash;

import android.app.Activity;

public abstract class BaseConfig {
    public static final int ERRORCODE_70016 = 70016;
    public static final int ERRORCODE_70017 = 70017;
    public static final int ERRORCODE_70035 = 70035;
    public static final int ERRORCODE_70036 = 70036;
    public static final int ERRORCODE_70043 = 70043;

    public abstract void initialize();

    public abstract void addAdapter();

    public abstract void init(String appId, String appKey);

    public abstract void start(String appId, String appKey);

    public abstract String getCurrentVersion();

    public void startTestTool(Activity activity) {
    }

    /** The price a winner reports as the second price: its own price less the core's 10%. */
    public static int getSecondPrice(int price) {
        return price * 9 / 10;
    }
}
