// Stand-in for the face SDK's screen base class (the vendor's face-liveness SDK is not served):
// a plain platform Activity.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
