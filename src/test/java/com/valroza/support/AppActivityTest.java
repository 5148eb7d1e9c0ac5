/*
 * Drives AppActivity through Robolectric and sends requests through its handler. The test idles
 * the main looper so each request is handled before the assertions run. Because the SDK stubs and
 * thirdpartyPlatformResponse only write to the log, every check reads log lines by tag. Several
 * expected lists count on the entries that setup writes when the SDKs start and resume.
 */
package com.valroza.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game's requests through the launcher Activity and its handler. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;

    @Before
    public void start() {
        // setup runs create, start and resume, so the SDK start-up entries are logged before any
        // test body runs.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    static void send(AppActivity activity, int code, int handlerID, String extras) {
        // The message carries the code in what, the handler id in arg1 and the extras in obj,
        // which is where ThirdpartyHandler reads them; arg2 is unused.
        activity.getThirdpartyHandler().obtainMessage(code, handlerID, 0, extras).sendToTarget();
        // Without idling, the queued message would still be waiting when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps every entry for the current test, so each list includes the start-up
        // lines.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startInitialisesBothSdks() {
        assertEquals(Arrays.asList("sdkInitialize com.valroza.support"), logs("FacebookSdk"));
        assertEquals("newLogger YOUR_FACEBOOK_APP_ID", logs("AppEventsLogger").get(0));
        assertEquals(Arrays.asList("init YOUR_APPSFLYER_DEV_KEY", "startTracking com.valroza.support"), logs("AppsFlyerLib"));
    }

    @Test
    public void logoutAndReloginAnswer21() {
        // Both requests are expected to answer with code 21 and msgID 0, not with their handler
        // ids 5 and 6.
        send(controller.get(), 20, 5, null);
        send(controller.get(), 14, 6, null);
        String answer = "thirdpartyPlatformResponse code=21 msgID=0 data=";
        assertEquals(Arrays.asList(answer, answer), logs("AppActivity"));
    }

    @Test
    public void appEventsReachBothSdks() {
        // There are five requests, yet each SDK log is expected to gain only three events after
        // its start-up lines (two for AppsFlyer, three for the app-events logger).
        for (String extras : new String[]{"1", "6", "6", "7,1001,4.99", "9"}) {
            send(controller.get(), 4020, 1, extras);
        }
        List<String> tracked = logs("AppsFlyerLib");
        assertEquals(Arrays.asList("trackEvent Load {}", "trackEvent EndNew {}", "trackEvent af_payment_info_available {}"),
                tracked.subList(2, tracked.size()));
        List<String> logged = logs("AppEventsLogger");
        assertEquals(Arrays.asList("logEvent YOUR_FACEBOOK_APP_ID Load", "logEvent YOUR_FACEBOOK_APP_ID EndNew"),
                logged.subList(3, 5));
        String startPay = logged.get(5);
        assertEquals(6, logged.size());
        // The parameter order follows the Bundle's key set, which is not fixed, so the test checks
        // for the pieces rather than the whole string.
        assertTrue(startPay, startPay.startsWith("logEvent YOUR_FACEBOOK_APP_ID StartPay ")
                && startPay.contains(" puynum=4.99") && startPay.contains(" userid=1001"));
    }

    @Test
    public void unhandledCodeComesBackWithItsCode() {
        // An unknown code comes back unchanged, with its handler id as msgID and its extras as
        // data.
        send(controller.get(), 999, 7, "abc");
        assertEquals(Arrays.asList("thirdpartyPlatformResponse code=999 msgID=7 data=abc"), logs("AppActivity"));
    }

    @Test
    public void resumeAndPauseReachAppEvents() {
        // Resume during setup logs activation and the activate-app event; pause then adds
        // deactivation.
        controller.pause();
        assertEquals(Arrays.asList("newLogger YOUR_FACEBOOK_APP_ID", "activateApp YOUR_FACEBOOK_APP_ID",
                "logEvent YOUR_FACEBOOK_APP_ID fb_mobile_activate_app", "deactivateApp YOUR_FACEBOOK_APP_ID"),
                logs("AppEventsLogger"));
    }
}
