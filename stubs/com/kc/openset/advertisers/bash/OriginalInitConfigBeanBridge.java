/*
 * Stand-in for the OSET SDK core's description of a network (the SDK core is not served), built
 * by a config's initialize().
 */
package com.kc.openset.advertisers.bash;

public class OriginalInitConfigBeanBridge {
    private Class<? extends BaseConfig> sdkConfigClass;
    private String advertisers;
    private String advertisersName;
    private String miniSupportVersion;
    private String adapterVersion;
    private String[] checkPackageList;

    public Class<? extends BaseConfig> getSdkConfigClass() {
        return sdkConfigClass;
    }

    public String getAdvertisers() {
        return advertisers;
    }

    public String getAdvertisersName() {
        return advertisersName;
    }

    public String getMiniSupportVersion() {
        return miniSupportVersion;
    }

    public String getAdapterVersion() {
        return adapterVersion;
    }

    public String[] getCheckPackageList() {
        return checkPackageList;
    }

    public static class Builder {
        private final OriginalInitConfigBeanBridge bean = new OriginalInitConfigBeanBridge();

        public Builder setSdkConfigClass(Class<? extends BaseConfig> sdkConfigClass) {
            bean.sdkConfigClass = sdkConfigClass;
            return this;
        }

        public Builder setAdvertisers(String advertisers) {
            bean.advertisers = advertisers;
            return this;
        }

        public Builder setAdvertisersName(String advertisersName) {
            bean.advertisersName = advertisersName;
            return this;
        }

        public Builder setMiniSupportVersion(String miniSupportVersion) {
            bean.miniSupportVersion = miniSupportVersion;
            return this;
        }

        public Builder setAdapterVersion(String adapterVersion) {
            bean.adapterVersion = adapterVersion;
            return this;
        }

        public Builder setCheckPackageList(String... checkPackageList) {
            bean.checkPackageList = checkPackageList;
            return this;
        }

        public OriginalInitConfigBeanBridge build() {
            return bean;
        }
    }
}
