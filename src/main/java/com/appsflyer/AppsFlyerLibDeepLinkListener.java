/*
 * Handles both outcomes of an attribution lookup against the one attribution map given at
 * construction. A failure caches that map and reports the error. A success merges the new entries
 * into the map, caches it and passes it to AppsFlyerLib.access$4600.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLibDeepLinkListener implements p.b {
    private AppsFlyerLib appsFlyer;
    private Map attributionMap;
    private WeakReference contextRef;

    AppsFlyerLibDeepLinkListener(AppsFlyerLib appsFlyerLib, Map map, WeakReference weakReference) {
        this.appsFlyer = appsFlyerLib;
        this.attributionMap = map;
        this.contextRef = weakReference;
    }

    @Override
    public final void ॱ(String error) {
        // When AppsFlyerLib.ˋॱ is null the failure is dropped entirely, so the map is not cached
        // either.
        if (AppsFlyerLib.ˋॱ != null) {
            cacheAttribution(this.attributionMap);
            AppsFlyerLib.ˋॱ.onAttributionFailure(error);
        }
    }

    @Override
    public final void ˊ(Map<String, String> map) {
        // Incoming entries overwrite existing ones with the same key, so the map keeps the latest
        // value for each key.
        for (String key : map.keySet()) {
            this.attributionMap.put(key, map.get(key));
        }
        cacheAttribution(this.attributionMap);
        AppsFlyerLib.access$4600(this.attributionMap);
    }

    private void cacheAttribution(Map<String, String> map) {
        // The context is held weakly, so once it has been collected the caching step is skipped
        // and the callers still carry on.
        if (this.contextRef.get() != null) {
            AppsFlyerLib.access$4200((Context) this.contextRef.get(), "deeplinkAttribution", new JSONObject(map).toString());
        }
    }
}
