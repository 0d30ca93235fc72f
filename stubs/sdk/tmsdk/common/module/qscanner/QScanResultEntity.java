// Stand-in for the security-scan SDK's result of one scanned app (the vendor's SDK is not served).
package tmsdk.common.module.qscanner;

public class QScanResultEntity {

    public String softName;

    public int scanResult;
}
