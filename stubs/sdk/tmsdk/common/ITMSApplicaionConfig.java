// Stand-in for the security-scan SDK's configuration hook (the vendor's SDK is not served).
package tmsdk.common;

import java.util.HashMap;
import java.util.Map;

public interface ITMSApplicaionConfig {

    HashMap<String, String> config(Map<String, String> map);
}
