/*
 * Stand-in for the Facebook SDK, an ad service that is not part of this project: it only logs
 * what the game gives it.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private static final String TAG = "FacebookSdk";

    public static void sdkInitialize(Context applicationContext) {
        Log.i(TAG, "sdkInitialize " + applicationContext.getPackageName());
    }
}
