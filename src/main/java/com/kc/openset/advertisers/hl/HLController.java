/*
 * Supplies device identifiers and permission switches to the 海量 SDK by overriding QMCustomControl
 * hooks, most of which read the shared GlobalConfigBridge settings; IMSI and location defer to the
 * superclass.
 */
package com.kc.openset.advertisers.hl;

import android.content.pm.PackageInfo;

import com.hailiang.advlib.core.IQLocation;
import com.hailiang.advlib.core.QMCustomControl;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;

import java.util.ArrayList;
import java.util.List;

public class HLController extends QMCustomControl {
    /**
     * Cache filled by getAppList; once it holds entries, it is returned as is on every later call.
     */
    public final List<PackageInfo> mAppList = new ArrayList<>();

    /**
     * 传递OAID给SDK
     * @return OAID
     */
    @Override
    public String getOaid() {
        return GlobalConfigBridge.getOAID();
    }

    /**
     * 传递AndroidId给SDK
     * @return AndroidID
     */
    @Override
    public String getAndroidId() {
        return GlobalConfigBridge.getAndroidId();
    }


    /**
     * 返回获取到手机APP 的应用列表
     * 重写此接口，传递APP 应用列表给SDK
     */
    @Override
    public List<PackageInfo> getAppList() {
        // An empty cache is rebuilt on each call, so a denied read or an empty source list is
        // tried again next time.
        if (!mAppList.isEmpty()) {
            return mAppList;
        }
        if (GlobalConfigBridge.canReadInstalledPackages()) {
            for (String packageName : GlobalConfigBridge.getAppPackageInfoList()) {
                // Only packageName is filled; the other PackageInfo fields keep their defaults.
                PackageInfo packageInfo = new PackageInfo();
                packageInfo.packageName = packageName;
                mAppList.add(packageInfo);
            }
        }
        return mAppList;
    }

    @Override
    public String getDevImsi() {
        return super.getDevImsi();
    }

    /**
     * 传递设备IMEI给SDK
     * @return  返回手机IMEI
     */
    @Override
    public String getDevImei() {
        return GlobalConfigBridge.getIMEI();
    }

    /**
     * 是否允许SDK主动使用OAID，如果选择false，则不会使用
     * @return  是否允许SDK主动使用OAID
     */
    @Override
    public boolean isCanUseOaid() {
        return GlobalConfigBridge.canUseOaid();
    }


    /**
     * 传递设备Mac地址给SDK
     * @return 设备Mac地址
     */
    @Override
    public String getMacAddress() {
        return GlobalConfigBridge.getMac();
    }


    /**
     * 是否允许SDK主动使用设备唯一标识符（IMEI/MEID/ESN），如果选择false，则不会使用。
     * @return false 则不会使用
     */
    @Override
    public boolean isCanUsePhoneState() {
        return GlobalConfigBridge.canUsePhoneState();
    }


    @Override
    public IQLocation getQLocation() {
        return super.getQLocation();
    }

    @Override
    public boolean isCanUseAppList() {
        // The same switch controls both whether getAppList fills the list and whether the SDK may
        // use the app list.
        return GlobalConfigBridge.canReadInstalledPackages();
    }

    @Override
    public boolean isCanUseAndroidId() {
        // Use of the Android ID follows the phone-state switch, not a separate Android ID setting.
        return GlobalConfigBridge.canUsePhoneState();
    }
}
