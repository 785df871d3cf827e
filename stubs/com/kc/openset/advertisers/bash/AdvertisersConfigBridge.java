/*
 * Stand-in for the OSET SDK core's registry of networks (the SDK core is not served): what the
 * configs register, and the host's look-up that creates a registered adapter by its class.
 */
package com.kc.openset.advertisers.bash;

import com.kc.openset.ad.config.AdapterType;

import java.util.ArrayList;
import java.util.List;

public class AdvertisersConfigBridge {
    private static final List<OriginalInitConfigBeanBridge> INIT_CONFIGS = new ArrayList<>();
    private static final List<OriginalLoadConfigBeanBridge> LOAD_CONFIGS = new ArrayList<>();

    public static void addOriginalInitConfigBeanList(OriginalInitConfigBeanBridge bean) {
        INIT_CONFIGS.add(bean);
    }

    public static void addOriginalLoadConfigBeanList(OriginalLoadConfigBeanBridge bean) {
        LOAD_CONFIGS.add(bean);
    }

    public static void addOriginalVideoContentConfigBeanList(OriginalLoadConfigBeanBridge bean) {
        LOAD_CONFIGS.add(bean);
    }

    public static List<OriginalInitConfigBeanBridge> getOriginalInitConfigBeanList() {
        return INIT_CONFIGS;
    }

    /** The class registered for a network's format (ad or video content), or null. */
    public static Class<?> getSdkAdapterClass(String advertisers, AdapterType type) {
        for (OriginalLoadConfigBeanBridge bean : LOAD_CONFIGS) {
            if (bean.getAdvertisers().equals(advertisers) && bean.getAdapterType() == type) {
                return bean.getSdkAdapterClass();
            }
        }
        return null;
    }

    /** Creates the adapter registered for a network's format, as the host does for each request. */
    @SuppressWarnings("unchecked")
    public static <T> T newAdapter(String advertisers, AdapterType type) {
        Class<?> cls = getSdkAdapterClass(advertisers, type);
        if (cls == null) {
            throw new IllegalArgumentException("no adapter registered for " + advertisers + " " + type);
        }
        try {
            return (T) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
