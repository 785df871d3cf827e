/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): the options of a request;
 * none are used.
 */
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
