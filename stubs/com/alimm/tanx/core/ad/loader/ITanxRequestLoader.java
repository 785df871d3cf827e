/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.core.ad.loader;

import com.alimm.tanx.core.ad.ITanxAdBidding;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

public interface ITanxRequestLoader {
    <T> void request(TanxAdSlot adSlot, ITanxRequestListener<T> listener);

    <T extends ITanxAdBidding> void biddingResult(List<T> ads, OnBiddingListener<T> listener);

    interface ITanxRequestListener<T> {
        void onSuccess(List<T> ads);

        void onError(TanxError error);

        void onTimeOut();
    }

    interface OnBiddingListener<T> {
        void onResult(List<T> ads);
    }
}
