/*
 * Stand-in for the Hailiang SDK's privacy controller (see AiClkAdManager): the defaults an app
 * overrides.
 */
package com.hailiang.advlib.core;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class QMCustomControl {
    public String getOaid() {
        return "";
    }

    public String getAndroidId() {
        return "";
    }

    public List<PackageInfo> getAppList() {
        return new ArrayList<>();
    }

    public String getDevImsi() {
        return "";
    }

    public String getDevImei() {
        return "";
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public String getMacAddress() {
        return "";
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public IQLocation getQLocation() {
        return null;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }
}
