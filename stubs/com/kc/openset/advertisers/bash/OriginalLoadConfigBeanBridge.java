/*
 * Stand-in for the OSET SDK core's registration of an ad adapter (the SDK core is not served):
 * which class serves a network's format, built by a config's addAdapter().
 */
package com.kc.openset.advertisers.bash;

import com.kc.openset.ad.config.AdapterType;

public class OriginalLoadConfigBeanBridge {
    private AdapterType adapterType;
    private String advertisers;
    private Class<?> sdkAdapterClass;

    public AdapterType getAdapterType() {
        return adapterType;
    }

    public String getAdvertisers() {
        return advertisers;
    }

    public Class<?> getSdkAdapterClass() {
        return sdkAdapterClass;
    }

    public static class Builder {
        private final OriginalLoadConfigBeanBridge bean = new OriginalLoadConfigBeanBridge();

        public Builder setAdapterType(AdapterType adapterType) {
            bean.adapterType = adapterType;
            return this;
        }

        public Builder setAdvertisers(String advertisers) {
            bean.advertisers = advertisers;
            return this;
        }

        public Builder setSdkAdapterClass(Class<?> sdkAdapterClass) {
            bean.sdkAdapterClass = sdkAdapterClass;
            return this;
        }

        public OriginalLoadConfigBeanBridge build() {
            return bean;
        }
    }
}
