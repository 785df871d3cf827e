/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): the privacy questions the
 * SDK asks its host app; by default everything is allowed and no id is given.
 */
package com.sigmob.windad;

public abstract class WindCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public String getOaid() {
        return "";
    }
}
