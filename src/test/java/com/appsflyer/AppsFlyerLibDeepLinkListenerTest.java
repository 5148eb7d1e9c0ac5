/*
 * Tests AppsFlyerLibDeepLinkListener by calling its success callback ˊ and its failure callback ॱ
 * directly, as the SDK would. setUp builds the listener with a base attribution of two keys and
 * registers a conversion listener through init. That listener records every attribution map or
 * error it receives into reported. Each test then checks what was reported and what JSON is cached
 * under "deeplinkAttribution" in the "appsflyer-data" preferences.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The SDK's deep-link callbacks, played here as the SDK would call them. */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerLibDeepLinkListenerTest {
    /**
     * Holds, in order of arrival, the maps and error strings that the attribution callbacks
     * receive.
     */
    private final List<Object> reported = new ArrayList<>();
    private Context context;
    private AppsFlyerLibDeepLinkListener listener;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Map<String, String> attribution = new HashMap<>();
        attribution.put("campaign", "spring");
        attribution.put("media_source", "organic");
        listener = new AppsFlyerLibDeepLinkListener(AppsFlyerLib.getInstance(), attribution, new WeakReference<>(context));
        // In the stub, init stores this listener in the static field ˋॱ, and the stub's
        // attribution hand-off reads it from there.
        AppsFlyerLib.getInstance().init("dev-key", new AppsFlyerConversionListener() {
            public void onInstallConversionDataLoaded(Map<String, String> map) {
            }

            public void onInstallConversionFailure(String s) {
            }

            public void onAppOpenAttribution(Map<String, String> map) {
                // The map is copied, so later changes to the map that was passed in cannot alter
                // the record.
                reported.add(new HashMap<>(map));
            }

            public void onAttributionFailure(String s) {
                reported.add(s);
            }
        }, context);
    }

    private String cached() {
        SharedPreferences preferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        // Gives null when nothing is cached, which the second test relies on.
        return preferences.getString("deeplinkAttribution", null);
    }

    @Test
    public void successMergesCachesAndReports() throws Exception {
        Map<String, String> incoming = new HashMap<>();
        incoming.put("campaign", "summer");
        incoming.put("af_dp", "game://shop");
        // Merged over the base: campaign becomes "summer", media_source stays "organic" and af_dp
        // is added, giving three keys.
        listener.ˊ(incoming);

        Map<String, String> merged = new HashMap<>();
        merged.put("campaign", "summer");
        merged.put("media_source", "organic");
        merged.put("af_dp", "game://shop");
        assertEquals(List.of(merged), reported);
        JSONObject json = new JSONObject(cached());
        assertEquals(3, json.length());
        assertEquals("summer", json.getString("campaign"));
        assertEquals("game://shop", json.getString("af_dp"));
    }

    @Test
    public void failureCachesAndReportsOnlyWithAListener() throws Exception {
        listener.ॱ("timeout");
        assertEquals(List.of("timeout"), reported);
        // On failure the base attribution is cached as it stands.
        assertEquals("organic", new JSONObject(cached()).getString("media_source"));

        // commit writes synchronously, so the null check below sees only what the second call
        // does.
        context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().clear().commit();
        // Clearing the stub's static listener is possible only because this test shares its
        // package.
        AppsFlyerLib.ˋॱ = null;
        listener.ॱ("timeout");
        // The count stays 1, so the second failure was not reported.
        assertEquals(1, reported.size());
        assertNull(cached());
    }
}
