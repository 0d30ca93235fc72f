// Stand-in for the security-scan SDK's Wi-Fi check callback (the vendor's SDK is not served).
package tmsdk.bg.module.wifidetect;

public interface IWifiDetectListener {

    void onResult(int result);
}
