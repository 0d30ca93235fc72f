// Stand-in for the ID-card camera library's capture screen (not served; no device camera is
// rebuilt): built in code, "拍照" saves a plain picture of the card's size in the library's cache
// folder and returns its path.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wildma.idcardcamera.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IDCardCaptureActivity extends Activity {

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(IDCardCamera.TAKE_TYPE, IDCardCamera.TYPE_IDCARD_FRONT);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.BLACK);

        TextView tip = new TextView(this);
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        tip.setText(type == IDCardCamera.TYPE_IDCARD_BACK ? "请将身份证国徽面放入框内" : "请将身份证人像面放入框内");
        layout.addView(tip);

        Button take = new Button(this);
        take.setText("拍照");
        take.setOnClickListener(v -> takePicture());
        layout.addView(take);

        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        layout.addView(cancel);

        setContentView(layout);
    }

    private void takePicture() {
        // Unlike the library's capture screen, which takes the photo with the device camera, this
        // stub uses no camera: it saves a solid-colour 856 by 540 JPEG, tinted by card side, and
        // returns its path.
        Bitmap card = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        card.eraseColor(type == IDCardCamera.TYPE_IDCARD_BACK ? Color.rgb(200, 220, 240) : Color.rgb(240, 230, 200));
        File dir = FileUtils.getCacheDir(this);
        dir.mkdirs();
        File file = new File(dir, "idcard_" + type + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            card.recycle();
        }
        setResult(RESULT_OK, new Intent().putExtra(IDCardCamera.IMAGE_PATH, file.getAbsolutePath()));
        finish();
    }
}
