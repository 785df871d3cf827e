/*
 * Stand-in for the OSET ad SDK core (not served): the request of a slot's config from the
 * ad server (no server here). It answers at once with one tier holding one source, whose position
 * id is the slot's own.
 */
package com.kc.openset.ad;

import com.kc.openset.ad.config.AdType;

import java.util.LinkedList;

public class OSETHttpUtils {
    private static final OSETHttpUtils INSTANCE = new OSETHttpUtils();

    public static OSETHttpUtils getInstance() {
        return INSTANCE;
    }

    public void requestAd(AdType adType, String posId, int count, ICallBack callBack) {
        LinkedList<AdSortBean> beans = new LinkedList<>();
        beans.add(new AdSortBean(posId));
        LinkedList<AdSortInfo> infos = new LinkedList<>();
        infos.add(new AdSortInfo(beans));
        callBack.onSuccess(new AdListResponse(infos));
    }

    public interface ICallBack {
        void onSuccess(AdListResponse response);

        void onLoadFail(String code, String msg);
    }
}
