// Stand-in for the face SDK's base64 helper (the vendor's face-liveness SDK is not served):
// hands on to the platform's android.util.Base64.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
