/*
 * Drives 扫一扫 from the camera photo through to the face check and back. The scan screen asks a
 * camera app for a photo; the test renders a QR code to a PNG at the Uri the intent names and
 * returns RESULT_OK. The scan screen must then decode the code and start HomeActivity with the
 * text as CertId and FromScan set. That screen and the liveness screen it starts are built by
 * hand. Their results are passed back in reverse order, liveness to home and home to scan, and the
 * result text and the server account's checked ID card are then verified.
 */
package com.peldavex.czt.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.peldavex.czt.R;
import com.peldavex.czt.Scan.ScanActivity;
import com.peldavex.czt.baidu.idl.face.example.FaceLivenessExpActivity;
import com.peldavex.czt.baidu.idl.face.example.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends CaptureTest {

    /**
     * 扫一扫: the camera photographs a QR code; its text goes to the face check as CertId and the
     * check's result is shown.
     */
    @Test
    public void scannedCodeStartsTheFaceCheck() throws Exception {
        openMain(Manifest.permission.CAMERA);
        ScanActivity scan = openTile(R.id.tv_scan, ScanActivity.class);
        click(scan.findViewById(R.id.btn_scan_photo));
        Intent camera = shadowOf(scan).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 240×240 module matrix is expanded row by row into ARGB pixels. Index i maps to x = i %
        // 240 and y = i / 240, so i = 241 is (1, 1). Set modules become opaque black and the rest
        // opaque white.
        BitMatrix code = new QRCodeWriter().encode("CERT-2024-0042", BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int i = 0; i < pixels.length; i++) pixels[i] = code.get(i % 240, i / 240) ? 0xFF000000 : 0xFFFFFFFF;
        // The Uri from EXTRA_OUTPUT is turned into a file by the base's providedFile, and the PNG
        // is written there as a camera app would write it.
        try (FileOutputStream out = new FileOutputStream(providedFile(scan, camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
            Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, null);

        Intent check = shadowOf(scan).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("CERT-2024-0042", check.getStringExtra("CertId"));
        assertTrue(check.getBooleanExtra("FromScan", false));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, check).setup().get();
        click(home.findViewById(R.id.btn_face_start));
        Intent face = shadowOf(home).getNextStartedActivity();
        FaceLivenessExpActivity liveness = Robolectric.buildActivity(FaceLivenessExpActivity.class, face).setup().get();
        // Idling 2 s lets the liveness screen run until it finishes. Its result then goes to the
        // home screen, and the home screen's result goes to the scan screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(liveness::isFinishing);
        shadowOf(home).receiveResult(face, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        shadowOf(scan).receiveResult(check, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
        assertEquals("核验通过\nCERT-2024-0042", text(scan, R.id.tv_scan_result));
        assertEquals("110101198001010010", state().account("czt_company").checkedIdCard);
    }
}
