/*
 * Runs face liveness capture and uploads the chosen face for identity verification. Identity data
 * comes from the launching intent. When liveness succeeds, the highest-scored image is decoded
 * from base64 into a Bitmap and sent through CunZhengModel. That model is built with mHandler, so
 * its outcomes reach handler() as success or error messages, which set the activity result and
 * finish. On a detection timeout, capture is paused behind a non-cancelable dialog whose buttons
 * either resume collection or close the screen.
 */
package com.peldavex.czt.baidu.idl.face.example;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Bean.ResponseIdentityVerification;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.baidu.idl.face.example.widget.TimeoutDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceLivenessExpActivity extends FaceLivenessActivity implements TimeoutDialog.OnTimeoutDialogClickListener {
    //拍摄结果成功
    public static final int MSG_FACE_SUCCESS = 1;
    //拍摄结果失败
    public static final int MSG_FACE_ERROR = 2;
    private TimeoutDialog mTimeoutDialog;
    /**
     * Read once from the launching intent's extras in init(); any of them may be null if the
     * caller did not supply it.
     */
    private String idCard,trueName,certId;
    private boolean fromScan;
    private CunZhengModel cunZhengModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        idCard = getIntent().getStringExtra("IdCard");
        trueName = getIntent().getStringExtra("TrueName");
        certId = getIntent().getStringExtra("CertId");
        fromScan = getIntent().getBooleanExtra("FromScan", false);
        // The model posts its results to mHandler, which is why the MSG_FACE_SUCCESS and
        // MSG_FACE_ERROR cases are handled in handler() below.
        cunZhengModel = new CunZhengModel(mHandler);
    }

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_FACE_SUCCESS:
                // Reusing the launching intent returns its original extras together with the
                // verification response.
                Intent intent = getIntent();
                intent.putExtra("ResponseIdentityVerification",(ResponseIdentityVerification)msg.obj);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            case MSG_FACE_ERROR:
                ToastUtils.showToast(FaceLivenessExpActivity.this, "" + msg.obj);
                // Failure finishes with a custom result code and no data intent, so the caller can
                // tell it apart from RESULT_OK.
                setResult(101002);
                finish();
                break;
        }
    }

    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap,
                                     HashMap<String, ImageInfo> base64ImageMaxMap, int currentLivenessCount) {
        super.onLivenessCompletion(status, message, base64ImageMap, base64ImageMaxMap, currentLivenessCount);
        // Upload happens only when the status is OK and the parent class has marked the collection
        // complete.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            getBestImage(base64ImageMap, base64ImageMaxMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            // 显示超时对话框
            showMessageDialog();
        }
    }

    /**
     * 获取图片并上传
     *
     * @param base64ImageMap    默认传出的全部图片
     * @param base64ImageMaxMap 最优的一组图片
     */
    private void getBestImage(HashMap<String, ImageInfo> base64ImageMap, HashMap<String, ImageInfo> base64ImageMaxMap) {
        String bestImage = null;
        if (base64ImageMaxMap != null && base64ImageMaxMap.size() > 0) {
            // 通过list将HashMap转成list
            List<Map.Entry<String, ImageInfo>> maxImageList = new ArrayList<>(base64ImageMaxMap.entrySet());
            // 按 key 中第三段的数值降序排序
            Collections.sort(maxImageList, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String key1 = o1.getKey();
                    String[] value1_array = key1.split("_");
                    // Keys are split on underscores and the third segment is read as a score. For
                    // keys "x_y_0.93" and "x_y_0.87", compare returns a positive value for the
                    // pair (0.87, 0.93), so 0.93 sorts first.
                    String value1Str = value1_array[2];
                    Float value1 = Float.valueOf(value1Str);

                    String key2 = o2.getKey();
                    String[] value2_array = key2.split("_");
                    String value2Str = value2_array[2];
                    Float value2 = Float.valueOf(value2Str);

                    return value2.compareTo(value1);
                }
            });
            // After the descending sort, index 0 holds the highest-scored image.
            bestImage = maxImageList.get(0).getValue().getBase64();
        } else if (base64ImageMap != null && base64ImageMap.size() > 0) {
            // Without a best group, an image of the whole set is uploaded.
            bestImage = base64ImageMap.values().iterator().next().getBase64();
        }
        showBLoadingDialog();
        Bitmap bitmap = base64ToBitmap(bestImage);
        // Branch order matters: scan flows also send certId, explicit intent names come next, and
        // the logged-in user's stored name and ID card are the last fallback.
        if (fromScan){
            cunZhengModel.uploadFaceWithScan(bitmap, trueName, idCard,certId);
        }else if (!TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(trueName)){
            cunZhengModel.uploadFace(bitmap, trueName, idCard);
        }else if (!fromScan){
            cunZhengModel.uploadFace(bitmap, BaseApplication.getUserData().getTrueName(), BaseApplication.getUserData().getIdCard());
        }
    }

    /**
     * 显示超时对话框
     */
    private void showMessageDialog() {
        mTimeoutDialog = new TimeoutDialog(this);
        mTimeoutDialog.setDialogListener(this);
        mTimeoutDialog.setCanceledOnTouchOutside(false);
        mTimeoutDialog.setCancelable(false);
        mTimeoutDialog.show();
        // Pausing stops collection while the dialog is up; onRecollect resumes it.
        onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 重新采集
     */
    @Override
    public void onRecollect() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }
        // Calling onResume directly restarts collection after the timeout without recreating the
        // activity.
        onResume();
    }

    /**
     * 返回
     */
    @Override
    public void onReturn() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        // Finishing here sets no result, so the caller gets the default canceled result.
        finish();
    }

    private Bitmap base64ToBitmap(String base64Data) {
        // If the bytes are not a decodable image, BitmapFactory returns null rather than throwing.
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

}
