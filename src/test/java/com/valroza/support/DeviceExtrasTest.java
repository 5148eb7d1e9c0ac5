/*
 * Asks for the device extras record with code 160 and splits the answer's data on "\r\n" into
 * fields. It compares those fields with values read from AppActivity, DeviceUtils and the
 * telephony and connectivity shadows. The shadowed device id and operator name contain spaces, and
 * these are expected back as "&nbsp;". Field 8, the network, is checked for each kind of active
 * network.
 */
package com.valroza.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** The device extras record answered to code 160. */
@RunWith(RobolectricTestRunner.class)
public class DeviceExtrasTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The space shows that the record escapes spaces in this field and in the operator field.
        shadowOf(telephonyManager).setDeviceId("35 2099");
        shadowOf(telephonyManager).setSimOperatorName("Chunghwa Telecom");
    }

    private void connect(NetworkInfo networkInfo) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(networkInfo);
    }

    private static NetworkInfo network(int type, int subType) {
        // The network is marked as both available and connected, so it passes getNetworkState's
        // connected check.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED);
    }

    private String[] record() {
        // Handler id 4 is sent, but the expected prefix below has msgID 0.
        AppActivityTest.send(activity, 160, 4, null);
        List<String> answers = AppActivityTest.logs("AppActivity");
        // Each call adds one line, so the last line belongs to this request even after earlier
        // requests in the same test.
        String answer = answers.get(answers.size() - 1);
        String prefix = "thirdpartyPlatformResponse code=160 msgID=0 data=";
        assertEquals(prefix, answer.substring(0, prefix.length()));
        // A limit of -1 keeps the trailing empty twelfth field; with the default limit, "a\r\n"
        // would give ["a"] instead of ["a", ""].
        return answer.substring(prefix.length()).split("\r\n", -1);
    }

    @Test
    public void extrasRecordAnswers160() {
        connect(network(ConnectivityManager.TYPE_WIFI, 0));
        String[] version = activity.getVersion();
        // These are twelve fields in order: version[2] is the Android release and version[1] is
        // the version name.
        String[] expected = {"t4", "t4-android-tw", "Android", "35&nbsp;2099", version[2], activity.getDisplayMetrics(),
                version[1], DeviceUtils.getUniqueID(), "Wifi", "Chunghwa&nbsp;Telecom", Build.BRAND, ""};
        // Joining with "|" makes a failure show the whole record at once.
        assertEquals(String.join("|", expected), String.join("|", record()));
    }

    @Test
    public void networkFieldFollowsTheActiveNetwork() {
        connect(null);
        // With no active network, field 8 holds the no-network text rather than a code.
        assertEquals("没有网络", record()[8]);
        connect(network(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals("Wifi", record()[8]);
        connect(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals("2G", record()[8]);
        connect(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA));
        assertEquals("3G", record()[8]);
        connect(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("4G", record()[8]);
    }
}
