/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): what its ads share: a load
 * answered on the main thread (a blank position id fails) and a plain price.
 */
package com.beizi.fusion;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class Ads {
    static final int NO_AD = 10000;

    final String posId;

    Ads(String posId) {
        this.posId = posId;
    }

    void answer(Runnable success, Runnable failure) {
        new Handler(Looper.getMainLooper()).post(TextUtils.isEmpty(posId) ? failure : success);
    }

    public int getECPM() {
        return 300;
    }
}
