// Stand-in for the face SDK's detection status (the vendor's face-liveness SDK is not served):
// only the two states the app reads.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout
}
