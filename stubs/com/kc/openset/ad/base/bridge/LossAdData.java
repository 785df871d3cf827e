/*
 * Stand-in for the OSET SDK core's auction loser (the SDK core is not served): the bidder that a
 * winning adapter beat, handed to bidSuccess.
 */
package com.kc.openset.ad.base.bridge;

public class LossAdData {
    private final String advertisers;
    private final int price;
    private final boolean bidding;

    public LossAdData(String advertisers, int price, boolean bidding) {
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
        return "LossAdData{" + advertisers + ", " + price + ", bidding=" + bidding + "}";
    }
}
