/*
 * Dispatches platform request codes to handlers, most of which are empty. Once the base class has
 * been created, it starts the Facebook and AppsFlyer SDKs on the UI thread. Code 4020 becomes
 * named analytics events sent to both SDKs. Resume and pause switch Facebook app activation on and
 * off.
 */
package com.valroza.support.valroza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartyResponse;
import com.valroza.thirdparty.join.ThirdpartySupporter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ValroZaSupportXiaoMiSDK extends ThirdpartySupporter {
    private static final String TAG = "GPlusFragent";
    String gameName = null;
    int currentMessageCode = -1;
    final int OPEN_URL = 190;
    public long uid;
    public boolean isLoginPlatformAccount = false;

    public static boolean isLogin;

    private int login_mtype = -1;
    public static boolean sCheckLogin = true;
    public static boolean sInitCheckLogin;
    public String[] initData;
    public static boolean initSDK;

    public static String sResult;
    public static String myUserId;

    public static String myPaymonny;
    /**
     * Assigned only inside the runnable that initPlatformSDK posts, so resume and the 4020 events
     * depend on that runnable having already run.
     */
    public static AppEventsLogger mylogger;
    public static String FB_ID = "YOUR_FACEBOOK_APP_ID";

    // EndNew is tracked only once per instance
    public boolean endnew = true;
    public static String ordereInfo;

    @Override
    public void handlePlatformRequest(int handlerID, int platformMessageCode, String extras) {

        // Codes 30 and 170 share one handler. Codes 192, 3002 and 4028 are consumed without
        // action, so they never reach the superclass, and every unlisted code falls through to it.
        switch (platformMessageCode) {

            case 10:
                platformAccountLogin(extras);
                break;
            case 20:
                platformAccountLogout();
                break;
            case -200:
                platformApplicationExit();
                break;
            case 60:
                platformRegister(extras);
                break;
            case 30:
            case 170:
                platformAccountManager();
                break;
            case 14:
                platformAccountAgainLogin();
                break;
            case 140:
                requestAppName();
                break;
            case 192:
                break;

            case 3002:
            case 4028:
                break;

            case 4020:
                platformFaceBookAppEventsConstants(extras);
                break;
            case 3000:
                play800LoginSDK(extras);
                break;
            default:
                super.handlePlatformRequest(handlerID, platformMessageCode, extras);
                break;
        }
    }

    @Override
    public void create(Context context, ThirdpartyResponse thirdpartyResponse, ThirdpartyHandler thirdpartyHandler, ThirdpartyHelper thirdpartyHelper, String[] data) {
        // super.create runs first with the context, and initPlatformSDK then reads getContext()
        // rather than its own cxt argument.
        super.create(context, thirdpartyResponse, thirdpartyHandler, thirdpartyHelper, data);

        initPlatformSDK(context, data);
    }

    public void requestAppName() {

    }

    private void play800LoginSDK(final String extras) {

    }

    private void platformAccountLogin(final String extras) {

    }

    private void platformRecharge(String extras) {

        ((Activity) getContext()).runOnUiThread(new Runnable() {

            public void run() {
            }
        });

    }

    private void platformRegister(String extras) {

    }

    private void platformAccountLogout() {
        // Logout answers at once with code 21 and an empty message, and re-login at 274 sends the
        // same reply.
        handlePlatformResponse(21, "", 0);

    }

    private void platformApplicationExit() {

    }

    private void platformAccountAgainLogin() {
        platformAccountLogout();
    }

    private void platformAccountManager() {

    }

    public void initPlatformSDK(Context cxt, String[] data) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {

            public void run() {
                // The Facebook SDK is initialised before the logger is created from the same
                // context, as that SDK expects.
                com.facebook.FacebookSdk.sdkInitialize(
                        ThirdpartySupporter.getContext().getApplicationContext());
                ValroZaSupportXiaoMiSDK.mylogger = AppEventsLogger.newLogger(ThirdpartySupporter.getContext(), FB_ID);


                // All four callbacks are empty, so conversion and attribution results are received
                // and ignored.
                AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

                    @Override
                    public void onInstallConversionDataLoaded(Map<String, String> map) {
                    }

                    @Override
                    public void onInstallConversionFailure(String errorMessage) {
                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> map) {
                    }

                    @Override
                    public void onAttributionFailure(String errorMessage) {
                    }
                };

                AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, ThirdpartySupporter.getContext().getApplicationContext());
                // startTracking needs the Application, which is taken from the context cast to
                // Activity, after init has set the dev key and listener.
                AppsFlyerLib.getInstance().startTracking(((Activity) ThirdpartySupporter.getContext()).getApplication());
            }
        });
    }

    private void platformFaceBookAppEventsConstants(final String extras) {
        // FaceBookAppEvents

        ((Activity) getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Extras are comma-separated with an event number first; for example "7,1001,6.99"
                // gives userid "1001" and amount 6.99. A non-numeric first field makes
                // Integer.valueOf throw inside this UI-thread runnable.
                String[] fields = extras.split("\\,");

                Map<String, Object> myMap = new HashMap<String, Object>();

                // Numbers 1 to 6 send one named event to both SDKs with an empty value map, and
                // unknown numbers are ignored.
                switch (Integer.valueOf(fields[0])) {
                    case 1:

                        AppsFlyerLib.getInstance().trackEvent(ThirdpartySupporter.getContext(), "Load", myMap);
                        mylogger.logEvent("Load");
                        break;
                    case 2:
                        AppsFlyerLib.getInstance().trackEvent(ThirdpartySupporter.getContext(), "LoadEnd", myMap);
                        mylogger.logEvent("LoadEnd");
                        break;
                    case 3:
                        AppsFlyerLib.getInstance().trackEvent(ThirdpartySupporter.getContext(), "Registered", myMap);
                        mylogger.logEvent("Registered");
                        break;
                    case 4:
                        AppsFlyerLib.getInstance().trackEvent(ThirdpartySupporter.getContext(), "StartGame", myMap);
                        mylogger.logEvent("StartGame");
                        break;
                    case 5:
                        AppsFlyerLib.getInstance().trackEvent(ThirdpartySupporter.getContext(), "Createroloe", myMap);
                        mylogger.logEvent("Createroloe");
                        break;
                    case 6:
                        if (endnew) {
                            endnew = false;
                            AppsFlyerLib.getInstance().trackEvent(ThirdpartySupporter.getContext(), "EndNew", myMap);
                            mylogger.logEvent("EndNew");
                        }
                        break;
                    case 7:
                        // Payment needs three fields, and the third must parse as a double. The
                        // static fields keep the last payment seen.
                        myUserId = fields[1];
                        myPaymonny = fields[2];
                        AppsFlyerLib.getInstance().trackEvent(ThirdpartySupporter.getContext(), "af_payment_info_available", myMap);
                        Bundle parameters = new Bundle();
                        // Facebook receives the amount and user id as event parameters, while
                        // AppsFlyer receives only the event name with the empty map.
                        parameters.putDouble("puynum", Double.valueOf(fields[2]));
                        parameters.putString("userid", fields[1]);
                        mylogger.logEvent("StartPay", parameters);
                        BigDecimal.valueOf(Double.valueOf(myPaymonny));
                        break;
                    default:
                        break;
                }

            }
        });

    }

    @Override
    public void start() {
        super.start();

    }

    @Override
    public void stop() {
        super.stop();

    }

    @Override
    public void resume() {
        super.resume();
        // Activation uses the same FB_ID the logger was created with, and pause at 397 deactivates
        // it again.
        AppEventsLogger.activateApp(getContext(), FB_ID);
        mylogger.logEvent("fb_mobile_activate_app");

    }

    @Override
    public void pause() {
        super.pause();
        AppEventsLogger.deactivateApp(getContext(), FB_ID);


    }

    @Override
    public void destroy() {

        super.destroy();
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        super.activityResult(requestCode, resultCode, data);

    }

    /**
     * Its first run cancels the whole Timer, which ends this task and any others scheduled on that
     * Timer.
     */
    public class XMCheckLoginTask extends TimerTask {
        Timer timer;

        public XMCheckLoginTask(Timer timer) {
            super();
            this.timer = timer;
        }

        @Override
        public void run() {
            timer.cancel();

        }

    }

}
