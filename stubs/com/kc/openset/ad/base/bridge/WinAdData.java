/*
 * Stand-in for the OSET SDK core's auction winner (the SDK core is not served): the bidder that
 * beat a losing adapter, handed to bidFail.
 */
package com.kc.openset.ad.base.bridge;

public class WinAdData {
    private final String advertisers;
    private final int price;
    private final boolean bidding;

    public WinAdData(String advertisers, int price, boolean bidding) {
        this.advertisers = advertisers;
        this.price = price;
        this.bidding = bidding;
    }

    public String getAdvertisers() {
        return advertisers;
    }

    public int getPrice() {
        return price;
    }

    public boolean isBidding() {
        return bidding;
    }

    @Override
    public String toString() {
        return "WinAdData{" + advertisers + ", " + price + ", bidding=" + bidding + "}";
    }
}
