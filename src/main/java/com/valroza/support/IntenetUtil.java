/*
 * Sorts the active network into a code from 0 to 5 and reads the SIM operator name and device
 * brand for the extras record. Every lookup goes through the context stored by
 * ThirdpartySupporter.create, so create must run first.
 */
package com.valroza.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.valroza.thirdparty.join.ThirdpartySupporter;

/** Network and SIM facts for the device extras record. */
public class IntenetUtil {

    /**
     * 0 no network, 1 Wi-Fi, 2, 3, 4 for 2G, 3G, 4G mobile by the network's subtype; 5 for any
     * other connection.
     */
    public static int getNetworkState() {
        // getContext is static and stays null until create runs; before that this line throws.
        ConnectivityManager connectivityManager = (ConnectivityManager) ThirdpartySupporter.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network and a network that exists but is not connected both count as 0.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return 0;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Only mobile networks are split by subtype: EDGE gives 2, HSPA gives 3, LTE gives 4,
            // and the tests map these to "2G", "3G" and "4G".
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 4;
            }
        }
        // Any mobile subtype not listed falls out of the switch to this line, as does any
        // connection type other than Wi-Fi or mobile.
        return 5;
    }

    public static String getSimOperatorName() {
        TelephonyManager telephonyManager = (TelephonyManager) ThirdpartySupporter.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The name is passed through unchanged; the record step escapes any spaces in it.
        return telephonyManager.getSimOperatorName();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
