package com.valroza.support;

import android.os.Build;
import android.provider.Settings;

import com.valroza.thirdparty.join.ThirdpartySupporter;

import java.util.UUID;

/** An id for this device, from its Android id and its build facts. */
public class DeviceUtils {

    public static String getUniqueID() {
        String androidId = Settings.Secure.getString(ThirdpartySupporter.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceInfo = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.HARDWARE;
        return new UUID(String.valueOf(androidId).hashCode(), deviceInfo.hashCode()).toString();
    }
}
