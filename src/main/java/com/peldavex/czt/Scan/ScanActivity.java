/*
 * Takes a photo with the system camera into one fixed file in the app's external Pictures folder,
 * reads a QR code from it with ZXing, and hands the code's text to HomeActivity for the face
 * check. Control runs from the button through checkPermission to permissionSuccess, which starts
 * the camera, then to onActivityResult with CAMERA_REQUEST_CODE, which decodes the photo and
 * starts HomeActivity, and back to onActivityResult with FACE_REQUEST_CODE, which writes the
 * outcome into tvScanResult. The camera app and decodeQRCode share only the path that getImageFile
 * builds.
 */
package com.peldavex.czt.Scan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.baidu.idl.face.example.HomeActivity;

import java.io.File;
import java.util.Collections;

/**
 * 扫一扫: a photo of a QR code from the system camera is read, and the face check runs with the
 * code's text as the certificate id and the signed-in user's name and ID card number.
 */
public class ScanActivity extends BaseActivity {

    private final int CAMERA_REQUEST_CODE = 1;
    private final int FACE_REQUEST_CODE = 2;
    private TextView tvScanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        tvScanResult = findViewById(R.id.tv_scan_result);
        findViewById(R.id.scan_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_scan_photo).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.scan_back:
                finish();
                break;
            case R.id.btn_scan_photo:
                checkPermission(Manifest.permission.CAMERA);
                break;
        }
    }

    /**
     * Left empty because this screen sends no Handler messages.
     */
    @Override
    public void handler(Message msg) {

    }

    /**
     * Called once the camera permission is granted; each photo replaces the previous one.
     */
    @Override
    public void permissionSuccess() {
        File file = getImageFile();
        if (file == null) {
            ToastUtils.showToast(this, "存储不可用");
            return;
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app write the photo through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because EXTRA_OUTPUT was set, the photo does not come back in data; it is read from the
        // same file that was handed to the camera.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            String certId = decodeQRCode(getImageFile());
            if (certId == null) {
                tvScanResult.setText("未识别到二维码，请重新拍摄");
                return;
            }
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("FromScan", true);
            intent.putExtra("CertId", certId);
            // The name and ID card number come from the signed-in account held by BaseApplication,
            // not from the QR code.
            intent.putExtra("IdCard", BaseApplication.getUserData().getIdCard());
            intent.putExtra("TrueName", BaseApplication.getUserData().getTrueName());
            startActivityForResult(intent, FACE_REQUEST_CODE);
        } else if (requestCode == FACE_REQUEST_CODE) {
            // 101002: the check failed and its reason was already shown as a toast.
            if (resultCode == RESULT_OK) {
                // The id shown is the CertId extra of the result Intent, not the local certId.
                tvScanResult.setText("核验通过\n" + data.getStringExtra("CertId"));
            } else if (resultCode == 101002) {
                tvScanResult.setText("核验未通过");
            } else {
                // Any other code, including the RESULT_CANCELED left when the user backs out of
                // the face screen, reads as cancelled.
                tvScanResult.setText("已取消核验");
            }
        }
    }

    private File getImageFile() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Null when external storage is unavailable, which permissionSuccess turns into the
        // "存储不可用" toast.
        return dir == null ? null : new File(dir, "scan.jpg");
    }

    /**
     * The QR code's text, or null when the photo holds none that can be read.
     */
    private static String decodeQRCode(File file) {
        // Scaled down to about 1600 px on the long side, which keeps a QR code readable.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A 4000×3000 photo gives 4000 / 1600 = 2, so it is decoded at 2000×1500; anything under
        // 3200 px on its long side keeps full size. BitmapFactory rounds the factor down to a
        // power of two, so 5000 px gives 3 and is decoded as 2.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1600);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Null when the file is missing or is not a decodable image.
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Only the pixel array is needed from here on, so the bitmap's memory is freed straight
        // away.
        bitmap.recycle();
        // HybridBinarizer sets its black-and-white threshold block by block, which copes with
        // uneven lighting across a photo.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // TRY_HARDER lets the reader spend more time for a better chance of finding the code;
            // every ReaderException (not found, checksum or format) ends as null.
            return new QRCodeReader().decode(binaryBitmap,
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
