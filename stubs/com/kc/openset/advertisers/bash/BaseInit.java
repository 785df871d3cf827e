/*
 * Stand-in for the OSET SDK core's network init base (the SDK core is not served): one instance
 * per init class, and the init/start status each network reports, handed to the host's Listener.
 */
package com.kc.openset.advertisers.bash;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseInit {

    /** The host's side: receives each status a network's init reports. */
    public interface Listener {
        void onStatus(String advertisers, String status);
    }

    private static final Map<Class<?>, BaseInit> INSTANCES = new HashMap<>();
    private static Listener listener;

    public static synchronized <T extends BaseInit> T getInstance(Class<T> cls) {
        BaseInit instance = INSTANCES.get(cls);
        if (instance == null) {
            try {
                instance = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(cls, instance);
        }
        return cls.cast(instance);
    }

    public static void setListener(Listener statusListener) {
        listener = statusListener;
    }

    public abstract void init(String appId, String appKey);

    public abstract void start(String appId, String appKey);

    public abstract String getCurrentVersion();

    public void startTestTool(Activity activity) {
    }

    public void startInit(String advertisers) {
        status(advertisers, "startInit");
    }

    public void initSuccess(String advertisers) {
        status(advertisers, "initSuccess");
    }

    public void initFail(String advertisers) {
        status(advertisers, "initFail");
    }

    public void starting(String advertisers) {
        status(advertisers, "starting");
    }

    public void startSuccess(String advertisers) {
        status(advertisers, "startSuccess");
    }

    public void startFail(String advertisers) {
        status(advertisers, "startFail");
    }

    private static void status(String advertisers, String status) {
        if (listener != null) {
            listener.onStatus(advertisers, status);
        }
    }
}
