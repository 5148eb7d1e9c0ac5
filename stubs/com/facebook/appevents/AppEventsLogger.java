/*
 * Stand-in for Facebook App Events, an ad service that is not part of this project: it only logs
 * the events that the game sends.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";
    private final String applicationId;

    private AppEventsLogger(String applicationId) {
        this.applicationId = applicationId;
    }

    public static AppEventsLogger newLogger(Context context, String applicationId) {
        Log.i(TAG, "newLogger " + applicationId);
        return new AppEventsLogger(applicationId);
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "logEvent " + applicationId + " " + eventName);
    }

    /**
     * A null Bundle throws here in this stub, while the Facebook SDK accepts null parameters.
     */
    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder values = new StringBuilder();
        for (String key : parameters.keySet()) {
            values.append(' ').append(key).append('=').append(parameters.get(key));
        }
        Log.i(TAG, "logEvent " + applicationId + " " + eventName + values);
    }

    public static void activateApp(Context context, String applicationId) {
        Log.i(TAG, "activateApp " + applicationId);
    }

    public static void deactivateApp(Context context, String applicationId) {
        Log.i(TAG, "deactivateApp " + applicationId);
    }
}
