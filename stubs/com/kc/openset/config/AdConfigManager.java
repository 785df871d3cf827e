/*
 * Stand-in for the OSET SDK core (not served): the look-up of the adapter for a slot's
 * source. The server's slot config is not had here, so a source goes to the first network whose
 * config registered an adapter for the type.
 */
package com.kc.openset.config;

import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.bean.AdapterConfigBean;

public class AdConfigManager {
    public static AdapterConfigBean getAdapterConfig(String posId, AdapterType adapterType) {
        for (OriginalInitConfigBeanBridge network : AdvertisersConfigBridge.getOriginalInitConfigBeanList()) {
            Class<?> adapterClass = AdvertisersConfigBridge.getSdkAdapterClass(network.getAdvertisers(), adapterType);
            if (adapterClass != null) {
                return new AdapterConfigBean(adapterClass);
            }
        }
        return null;
    }
}
