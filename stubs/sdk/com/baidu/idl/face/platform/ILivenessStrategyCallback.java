// Stand-in for the face SDK's liveness callback (the vendor's face-liveness SDK is not served).
package com.baidu.idl.face.platform;

import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public interface ILivenessStrategyCallback {

    /**
     * The image maps are keyed "name_index_score"; the frame with the highest score is the best one.
     */
    void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap,
                              HashMap<String, ImageInfo> base64ImageMaxMap, int currentLivenessCount);
}
