/*
 * The launcher Activity links the game's request handler to a supporter and forwards each
 * lifecycle callback to the supporter. onCreate first builds the handler, then passes it to a new
 * ThirdpartyResponseSupporter. After that, every lifecycle call reaches
 * ThirdpartySupporter.getThirdpartySupporter(), which returns whichever object last ran create, so
 * one must have run before onStart. Answers to the game only go to the log, and the tests read
 * them from there. The remaining methods supply device facts to the supporters.
 */
package com.valroza.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartySupporter;

/**
 * The launcher Activity: the game's ThirdpartyHelper. Requests arrive through its handler, and
 * answers leave through thirdpartyPlatformResponse for the game engine, which is not part of this
 * project, so they are written to the log.
 */
public class AppActivity extends Activity implements ThirdpartyHelper {
    /**
     * Both test classes look up answers by this tag, so renaming it breaks them.
     */
    private static final String TAG = "AppActivity";
    private ThirdpartyHandler mThirdpartyHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler runs on the main looper and must exist before the supporter is built,
        // because the supporter receives it.
        mThirdpartyHandler = new ThirdpartyHandler();
        // The new object is not kept here; later calls find the supporter through the static
        // getter.
        new ThirdpartyResponseSupporter(this, mThirdpartyHandler, this, null);
    }

    /**
     * Tests post requests through this handler.
     */
    public ThirdpartyHandler getThirdpartyHandler() {
        return mThirdpartyHandler;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each forward comes after super; if no supporter has run create, the getter returns null
        // and this line throws.
        ThirdpartySupporter.getThirdpartySupporter().start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ThirdpartySupporter.getThirdpartySupporter().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThirdpartySupporter.getThirdpartySupporter().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThirdpartySupporter.getThirdpartySupporter().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThirdpartySupporter.getThirdpartySupporter().destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdpartySupporter.getThirdpartySupporter().activityResult(requestCode, resultCode, data);
    }

    @Override
    public void thirdpartyPlatformResponse(int platformMessageCode, String msgData, int msgID) {
        // Tests parse this exact "code= msgID= data=" layout.
        Log.i(TAG, "thirdpartyPlatformResponse code=" + platformMessageCode + " msgID=" + msgID + " data=" + msgData);
    }

    @Override
    public String getValroZaIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    @Override
    public String[] getVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // With versionCode 3 and versionName "1.2", this gives {"3", "1.2", release}.
            return new String[]{String.valueOf(packageInfo.versionCode), packageInfo.versionName, Build.VERSION.RELEASE};
        } catch (PackageManager.NameNotFoundException e) {
            // Keeps three entries so callers that read index 2 still get the release.
            return new String[]{"", "", Build.VERSION.RELEASE};
        }
    }

    @Override
    public String getDisplayMetrics() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The result is width then height, e.g. "1080*1920".
        return displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
    }
}
