// Stand-in for the security-scan SDK's Wi-Fi checks (the vendor's SDK is not served, and no
// detection service is rebuilt): both checks report no risk.
package tmsdk.bg.module.wifidetect;

import tmsdk.common.TMSDKContext;

public class WifiDetectManager {

    /** No DNS hijack and no phishing Wi-Fi found. */
    private static final int DNS_PHISHING_SAFE = 17;

    /** No SSLStrip attack found. */
    private static final int SSL_STRIP_SAFE = 264;

    public void init() {
        TMSDKContext.log("WifiDetectManager init");
    }

    public void detectDnsAndPhishing(IWifiDetectListener listener, long timeout) {
        listener.onResult(DNS_PHISHING_SAFE);
    }

    public int detectSSLStrip() {
        return SSL_STRIP_SAFE;
    }
}
