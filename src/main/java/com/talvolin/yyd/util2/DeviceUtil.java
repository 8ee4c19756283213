/*
 * Returns the telephony device ID, or a generated fallback when the platform returns none.
 */
package com.talvolin.yyd.util2;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.talvolin.yyd.AppContext;

import java.util.Random;

public class DeviceUtil {

    public static String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) AppContext.getInstance().getSystemService
                (Context.TELEPHONY_SERVICE);
        String deviceId =  telephonyManager.getDeviceId();
        if (deviceId == null) {
            Random random = new Random();
            // The int and long are added numerically before the string join, so -5 and 1000 give
            // "995android"; the fallback differs on each call.
            deviceId = random.nextInt() + System.currentTimeMillis() + "android";
        }
        return deviceId;
    }

}
