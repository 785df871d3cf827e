package com.kc.openset.example;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad plug-ins run by a stand-in of their host (ExampleHost) under Robolectric: each network's
 * run is its own class; its events are printed. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {
    public static void main(String[] args) {
        // Run through JUnitCore so that the Robolectric runner provides the Android environment.
        Result result = new JUnitCore().run(AdExample.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        // Must come first: it creates the activity and container that every run uses.
        ExampleHost.open();
        BaiduBeiziSigmobExample.run();
        KuaishouExample.run();
        HailiangTanxOctopusExample.run();
    }
}
