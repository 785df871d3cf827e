/*
 * Stand-in for the OSET SDK core's description of a network (the SDK core is not served), built
 * by a config's initialize(). Only the network's name is read here; the rest is taken and dropped.
 */
package com.kc.openset.advertisers.bash;

public class OriginalInitConfigBeanBridge {
    private String advertisers;

    public String getAdvertisers() {
        return advertisers;
    }

    public static class Builder {
        private final OriginalInitConfigBeanBridge bean = new OriginalInitConfigBeanBridge();

        public Builder setSdkConfigClass(Class<? extends BaseConfig> sdkConfigClass) {
            return this;
        }

        public Builder setAdvertisers(String advertisers) {
            bean.advertisers = advertisers;
            return this;
        }

        public Builder setAdvertisersName(String advertisersName) {
            return this;
        }

        public Builder setMiniSupportVersion(String miniSupportVersion) {
            return this;
        }

        public Builder setAdapterVersion(String adapterVersion) {
            return this;
        }

        public Builder setCheckPackageList(String... checkPackageList) {
            return this;
        }

        public OriginalInitConfigBeanBridge build() {
            return bean;
        }
    }
}
