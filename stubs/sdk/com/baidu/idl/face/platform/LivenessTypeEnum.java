// Stand-in for the face SDK's list of liveness actions (the vendor's face-liveness SDK is not served):
// the app only keeps a list of this type; the stand-in liveness check asks for no action.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
}
