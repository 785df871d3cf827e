/* Stand-in for the OSET SDK core's device UUID (not served): one derived from the app's package. */
package com.kc.openset.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUuid {
    public static String get(Context context) {
        return UUID.nameUUIDFromBytes(context.getPackageName().getBytes(StandardCharsets.UTF_8)).toString();
    }
}
