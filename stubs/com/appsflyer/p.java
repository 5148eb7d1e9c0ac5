/*
 * Stand-in for the AppsFlyer SDK's deep-link request (an ad service that is not part of this
 * project): only the callback that AppsFlyerLibDeepLinkListener implements.
 */
package com.appsflyer;

import java.util.Map;

final class p {

    interface b {
        void ˊ(Map<String, String> map);

        void ॱ(String str);
    }
}
