/*
 * Creates the platform support object and relays platform responses to the shared
 * ThirdpartyHelper. Code 160 is not forwarded as it arrives. Instead it is answered with a device
 * and environment record built here, which goes back to the helper under the same code.
 */
package com.valroza.support;

import android.content.Context;
import android.util.Log;

import com.valroza.support.valroza.ValroZaSupportXiaoMiSDK;
import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartyResponse;
import com.valroza.thirdparty.join.ThirdpartySupporter;

public class ThirdpartyResponseSupporter implements ThirdpartyResponse {
    String channel="jar-world";
    private String mNetworkType;

    public ThirdpartyResponseSupporter(Context context, ThirdpartyHandler handler, ThirdpartyHelper helper, String[] data) {
        // A non-null data array must hold at least one element, and its first entry replaces the
        // default channel.
        if(data!=null){
            this.channel = data[0];
        }
        ThirdpartySupporter valrozaSupport;

            valrozaSupport = new ValroZaSupportXiaoMiSDK();

        // A null data array is replaced by an empty one, so create always receives an array.
        valrozaSupport.create(context, this, handler, helper,  data == null ? new String[]{} : data);

    }

    @Override
    public void handlePlatformResponse(int platformMessageCode, String msgData, int msgID) {
        if (platformMessageCode == 160) {
            this.requestPlatformExtras();
        } else if (ThirdpartySupporter.getThirdpartyHelper() != null) {
            ThirdpartySupporter.getThirdpartyHelper().thirdpartyPlatformResponse(platformMessageCode, msgData, msgID);
        }

    }

    public void requestPlatformExtras() {
        String valroZaIMEI = "";
        // These defaults let the record still be built when no helper is set. The indices 1 and 2
        // are read later, so getVersion must return at least three entries.
        String[] versionNames = new String[]{"", "", ""};
        String resolutionName = "";
        if (ThirdpartySupporter.getThirdpartyHelper() != null) {
            valroZaIMEI = ThirdpartySupporter.getThirdpartyHelper().getValroZaIMEI();
            versionNames = ThirdpartySupporter.getThirdpartyHelper().getVersion();
            resolutionName = ThirdpartySupporter.getThirdpartyHelper().getDisplayMetrics();
        }

        int networkType = IntenetUtil.getNetworkState();
        // A state outside 0 to 4 leaves mNetworkType unchanged from the previous call, or null on
        // the first call, which is then appended as "null".
        switch (networkType) {
            case 0:
                mNetworkType = "没有网络";
                break;
            case 1:
                mNetworkType = "Wifi";
                break;
            case 2:
                mNetworkType = "2G";
                break;
            case 3:
                mNetworkType = "3G";
                break;
            case 4:
                mNetworkType = "4G";
                break;
        }

        // The record is eleven CRLF-terminated lines in a fixed order: two fixed tags, the
        // platform name, the helper's IMEI value, version entry 2, resolution, version entry 1,
        // the unique ID, the network type, the SIM operator and the device brand.
        String extras = "";
        extras += "t4" + "\r\n";
        extras += "t4-android-tw" + "\r\n";
        extras += "Android" + "\r\n";
        extras += valroZaIMEI + "\r\n";
        extras += versionNames[2] + "\r\n";
        extras += resolutionName + "\r\n";
        extras += versionNames[1] + "\r\n";
        extras += DeviceUtils.getUniqueID() + "\r\n";
        extras += mNetworkType + "\r\n";
        extras += IntenetUtil.getSimOperatorName() + "\r\n";
        extras += IntenetUtil.getDeviceBrand() + "\r\n";
        // This runs over the whole record, so a space in any field becomes "&nbsp;", e.g. "A B"
        // becomes "A&nbsp;B".
        extras = extras.replaceAll(" ","&nbsp;");

        Log.i("extras : ",extras);
        if (ThirdpartySupporter.getThirdpartyHelper() != null) {
            // The reply reuses code 160 with message id 0, whatever msgID the triggering response
            // carried.
            ThirdpartySupporter.getThirdpartyHelper().thirdpartyPlatformResponse(160, extras, 0);
        }
    }

}
