/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): the privacy questions the
 * SDK asks its host app; by default everything is allowed and no id is given.
 */
package com.beizi.fusion;

public abstract class BeiZiCustomController {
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
