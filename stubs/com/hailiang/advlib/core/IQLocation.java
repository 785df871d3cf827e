/* Stand-in for the Hailiang SDK's location type (see AiClkAdManager). */
package com.hailiang.advlib.core;

public interface IQLocation {
}
