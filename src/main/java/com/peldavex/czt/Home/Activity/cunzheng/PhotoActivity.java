/*
 * Lets the user take photos as evidence for a case and upload them, using the file list, adapter,
 * case number, add and upLoad inherited from BaseCZActivity. A tap on the add icon calls
 * checkPermission(CAMERA). permissionSuccess, the hook overridden here, reserves a file through
 * createImageFile, which also sets imageName, and starts the camera with that file as its output.
 * When the camera returns, onActivityResult rebuilds the same path from imageName. compress turns
 * the photo upright and recompresses it into a new file, and add receives that file. The upload
 * button checks the case name and the list before calling upLoad.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseCZActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoActivity extends BaseCZActivity {

    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.sel_fileNum)
    TextView selFileNum;
    @BindView(R.id.sel_fileSize)
    TextView selResidueSpace;
    @BindView(R.id.case_name)
    EditText caseName;
    @BindView(R.id.case_remark)
    EditText caseRemark;
    @BindView(R.id.add_photo)
    ImageView addPhoto;
    @BindView(R.id.photo_check_list)
    RecyclerView photoCheckList;
    @BindView(R.id.upload_photo_btn)
    Button uploadPhotoBtn;

    /**
     * Name of the file the camera is writing to. createImageFile sets it, onSaveInstanceState
     * keeps it, and onActivityResult reads it back.
     */
    private String imageName;
    /**
     * Request code that matches the camera's result to this screen in onActivityResult.
     */
    private final int CAMERA_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        // Assigned before super.onCreate, so any read of type inside BaseCZActivity.onCreate gets
        // 10; RecordActivity uses 7.
        type = 10;
        super.onCreate(savedInstanceState);
        // Restores the pending capture name when the activity is rebuilt, for example after it was
        // killed while the camera app was in front.
        if (savedInstanceState != null) imageName = savedInstanceState.getString("ImageName");
        init();
    }

    private void init() {
        rvTitleTvtext.setText("拍照存证");
        // Prefills the case name from the screen title plus a dash, through Util.getCaseName, and
        // the next line puts the cursor after that text.
        caseName.setText(Util.getCaseName(rvTitleTvtext.getText().toString() + "-"));
        caseName.setSelection(caseName.getText().toString().length());
        photoCheckList.setLayoutManager(new LinearLayoutManager(this));
        photoCheckList.setAdapter(adapter);
        // Stores this layout's file-count label, size label and list in the fields inherited from
        // BaseCZActivity, so code there that reads those fields works on this screen's views.
        tvCountNumber = selFileNum;
        tvCountSize = selResidueSpace;
        baseRecyclerView = photoCheckList;
    }

    @Override
    public void handler(Message msg) {
        super.handler(msg);
    }

    @OnClick({R.id.rv_title_icback, R.id.add_photo, R.id.upload_photo_btn})
    public void onViewClicked(View view) {
        // Any click is dropped unless Util.isClickAllowed returns true.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.rv_title_icback:
                finish();
                break;
            case R.id.add_photo:
                checkPermission(Manifest.permission.CAMERA);
                break;
            case R.id.upload_photo_btn:
                // Both texts go into inherited fields before validation, so they are set even when
                // a check fails. The checks run in order: empty name, special characters in the
                // name, empty fileList. The first check that fails shows a toast and returns
                // without uploading.
                caseNameString = caseName.getText().toString();
                caseRemarkString = caseRemark.getText().toString();
                if (TextUtils.isEmpty(caseNameString)) {
                    ToastUtils.showToast(PhotoActivity.this, "请输入案件名称");
                    return;
                }
                if (Util.isSpecialChar(caseNameString)) {
                    ToastUtils.showToast(PhotoActivity.this, "案件名称不允许输入特殊字符");
                    return;
                }
                if (fileList.size() == 0) {
                    ToastUtils.showToast(PhotoActivity.this, "还未选择任何文件");
                    return;
                }
                upLoad();
                break;
            default:
                break;
        }
    }

    @Override
    public void permissionSuccess() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = null;
        File file = createImageFile();
        // createImageFile returns null when the storage holding the folder is not mounted. No Uri
        // is then built and the camera is never started, and the user sees no message.
        if (file != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(PhotoActivity.this,
                        getPackageName() + ".fileprovider",
                        file);
            } else {
                imageUri = Uri.fromFile(file);
            }
        }
        if (imageUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Lets the camera app write into the content Uri it receives.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or any other request code, adds nothing.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            // Rebuilds the path from the same folder and the imageName that createImageFile
            // stored, so imageName must still hold that value when the result arrives; it is kept
            // in the saved state too.
            add(compress(new File(FileUtil.getRootImageSaveFile(this, caseNumber), imageName)));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending name so that onCreate can restore it if the activity is rebuilt before
        // the camera returns.
        outState.putString("ImageName", imageName);
    }

    /**
     * Decodes the captured file, turns it upright by its EXIF angle, compresses it and writes the
     * result to a new timestamp-named .jpg in the app's Pictures directory. The original capture
     * file is left in place, and returned when the new one cannot be written.
     */
    public File compress(File filePath) {
        //压缩图片
        File outputImage = null;
        int limit;
        BitmapFactory.Options options = new BitmapFactory.Options();
        ByteArrayInputStream swapStream;
        // The orientation comes from the original file's EXIF tag, because BitmapFactory does not
        // apply it; the rotation is therefore applied to the pixels instead.
        int degree = readPictureDegree(filePath.getAbsolutePath());
        final Bitmap bitmap = BitmapFactory.decodeFile(filePath.getAbsolutePath(), options);/* 把原图旋转为原来的角度 */
        Bitmap newbitmap = rotateBitmap(bitmap, degree);
        // limit is passed unchanged to FileUtil.compressImage.
        limit = 2;

        swapStream = FileUtil.compressImage(newbitmap, limit);
        // The new file is named with the current time in milliseconds plus ".jpg" and goes in the
        // app's external Pictures directory, not in the case folder.
        outputImage = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        // On a write error the exception is printed and the capture itself is returned.
        try (FileOutputStream fos = new FileOutputStream(outputImage)) {
            outputImage.createNewFile();
            // Copies the compressed bytes across in 100 KB chunks until read returns -1.
            byte[] buffer = new byte[1024 * 100];
            int len = 0;
            while ((len = swapStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        }
        return outputImage;
    }

    /**
     * Maps the EXIF orientation to the angle to rotate by: ROTATE_90 gives 90, ROTATE_180 gives
     * 180 and ROTATE_270 gives 270. NORMAL, a missing tag, mirrored values and read errors all
     * give 0.
     */
    private static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree; // 返回要旋转的角度
    }

    /**
     * 自定义图片旋转角度
     */
    private static Bitmap rotateBitmap(Bitmap origin, int degree) {
        // A failed decode arrives here as null, and null is returned.
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Example: a 4000x3000 capture tagged ROTATE_90 is rotated by 90 and comes back as
        // 3000x4000. Passing true as the filter smooths the resampled pixels.
        matrix.postRotate(degree);
        // 围绕原地进行旋转
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    private File createImageFile() {
        // Each call picks a new name and overwrites imageName, which the later camera result
        // depends on.
        imageName = Util.getSaveImageName();
        File imageFolder = FileUtil.getRootImageSaveFile(this, caseNumber);
        File imageFile = new File(imageFolder, imageName);
        // The mount check uses the storage state of the target path itself.
        String state = EnvironmentCompat.getStorageState(imageFile);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return imageFile;
    }
}
