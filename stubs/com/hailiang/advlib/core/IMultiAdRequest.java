/* Stand-in for the Hailiang SDK's ad request (see AiClkAdManager). */
package com.hailiang.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
