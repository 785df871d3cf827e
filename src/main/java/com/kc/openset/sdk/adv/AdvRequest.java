/*
 * Holds location parameters for an ad request as a Params value built step by step through its
 * Builder.
 */
package com.kc.openset.sdk.adv;

/**
 * 广告请求参数；Params 目前承载定位信息（类型、经度、纬度），由 ADVDeviceUtils.getLocationParams 构建
 */
public class AdvRequest {

    public static class Params {
        /**
         * Fields a Builder never sets keep Java's defaults, 0 and 0.0.
         */
        private int type;
        private double longitude;
        private double latitude;

        public int getType() {
            return type;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public static class Builder {
            /**
             * build returns this same instance rather than a new one, so two build calls on one
             * Builder give the same object.
             */
            private final Params params = new Params();

            public Builder setType(int type) {
                params.type = type;
                return this;
            }

            public Builder setLongitude(double longitude) {
                params.longitude = longitude;
                return this;
            }

            public Builder setLatitude(double latitude) {
                params.latitude = latitude;
                return this;
            }

            public Params build() {
                return params;
            }
        }
    }
}
