/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.core.request;

public class TanxAdSlot {
    private String pid;

    public String getPid() {
        return pid;
    }

    public static class Builder {
        private final TanxAdSlot slot = new TanxAdSlot();

        /**
         * Every builder option except pid is dropped here; the real SDK's slot keeps them.
         */
        public Builder adCount(int count) {
            return this;
        }

        public Builder pid(String pid) {
            slot.pid = pid;
            return this;
        }

        public Builder setFeedBackDialog(boolean show) {
            return this;
        }

        public Builder setLoadType(TanxAdLoadType type) {
            return this;
        }

        public Builder setClickAdClose(boolean close) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(int width) {
            return this;
        }

        public TanxAdSlot build() {
            return slot;
        }
    }
}
