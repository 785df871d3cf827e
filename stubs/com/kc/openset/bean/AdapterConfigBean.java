/*
 * Stand-in for the OSET ad SDK core (not served): the adapter class a network's config
 * registered for one ad type.
 */
package com.kc.openset.bean;

public class AdapterConfigBean {
    private final Class<?> adapterClass;

    public AdapterConfigBean(Class<?> adapterClass) {
        this.adapterClass = adapterClass;
    }

    public Class getAdapterClass() {
        return adapterClass;
    }
}
