/*
 * Stand-in for the AppsFlyer SDK, an attribution (ad) service that is not part of this project:
 * it logs what the game sends, keeps the conversion listener, caches attribution data in
 * SharedPreferences and hands attribution maps to the listener.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final String PREFERENCES = "appsflyer-data";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    /** The conversion listener given to init. */
    static AppsFlyerConversionListener ˋॱ;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        ˋॱ = conversionListener;
        Log.i(TAG, "init " + devKey);
    }

    public void startTracking(Application application) {
        Log.i(TAG, "startTracking " + application.getPackageName());
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "trackEvent " + eventName + " " + eventValues);
    }

    static void access$4200(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    @SuppressWarnings("unchecked")
    static void access$4600(Map map) {
        if (ˋॱ != null) {
            ˋॱ.onAppOpenAttribution(map);
        }
    }
}
