// Stand-in for the security-scan SDK's scan callback (the vendor's SDK is not served).
package tmsdk.common.module.qscanner;

import java.util.List;

public interface QScanListener {

    void onScanStarted(int scanType);

    void onScanError(int errCode);

    void onScanProgress(int scanType, int total, int progress, String appName, String scanPath);

    void onScanFinished(int scanType, List<QScanResultEntity> resultList);

    void onScanCanceled(int scanType);

    void onScanPaused(int scanType);

    void onScanContinue(int scanType);
}
