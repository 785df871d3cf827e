/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.core.ad.bean;

public class BidInfo {
    private final CreativeItem creativeItem = new CreativeItem();

    public long getBidPrice() {
        return 260;
    }

    public CreativeItem getCreativeItem() {
        return creativeItem;
    }
}
