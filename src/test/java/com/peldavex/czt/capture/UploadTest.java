/*
 * Covers photo capture and the upload path that every capture screen shares. The photo test
 * follows one case from the case-number request through the camera, the list, the SFTP upload and
 * the server record, to the upload queue and the evidence list. A second test walks the shared
 * refusals: Wi-Fi only, name checks, the size cap, the viewer, deletion and an expired token. A
 * third test forces an SFTP failure and retries from the queue. The record and status helpers read
 * the case's LitePal row by caseNum; the tests treat status 2 as uploading, 3 as failed and 4 as
 * done.
 */
package com.peldavex.czt.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Activity.cunzheng.PhotoActivity;
import com.peldavex.czt.Home.Activity.cunzheng.RecordActivity;
import com.peldavex.czt.Home.Activity.cunzheng.ShowActivity;
import com.peldavex.czt.Home.Activity.user.SetUpActivity;
import com.peldavex.czt.Home.Bean.CaseDataBean;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.server.ServerState;

import com.zhouyou.recyclerview.XRecyclerView;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadTest extends CaptureTest {

    /**
     * 拍照存证: the case number is asked for with the photo type, the camera writes through the
     * FileProvider, the photo is listed, and the upload queue sends it over SFTP and UploadData:
     * the row ends done and the case is in the 证据 list.
     */
    @Test
    public void photoIsTakenListedAndUploaded() throws Exception {
        openMain(Manifest.permission.CAMERA);
        PhotoActivity asking = openTile(R.id.home_photo, PhotoActivity.class);
        // Of the requests logged under the getCaseNumber tag, the latest must carry CaseType 10.
        // The default case name must start with the photo prefix.
        List<ShadowLog.LogItem> asked = ShadowLog.getLogsForTag("getCaseNumber");
        assertTrue(asked.get(asked.size() - 1).msg.contains("\"CaseType\":10"));
        assertTrue(text(asking, R.id.case_name).startsWith("拍照存证-"));

        click(asking.findViewById(R.id.add_photo));
        // The camera is started for a result with a FileProvider Uri. A 64×48 JPEG is written to
        // the file behind it, standing in for the camera app.
        ShadowActivity.IntentForResult request = shadowOf(asking).getNextStartedActivityForResult();
        Intent camera = request.intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(providedFile(asking, output))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The screen is re-created while the camera is in front; the photo is still found.
        PhotoActivity photo = recreated(asking, request);
        assertEquals("1", text(photo, R.id.sel_fileNum));
        File listed = photo.fileList.get(0);
        assertTrue(listed.getName().endsWith(".jpg") && listed.length() > 0);

        type(photo, R.id.case_remark, "现场照片");
        click(photo.findViewById(R.id.upload_photo_btn));
        // The case number is read before the screen finishes, for the lookups that follow.
        String caseNum = photo.caseNumber;
        waitFor(photo::isFinishing);
        assertEquals("正在上传文件中", ShadowToast.getTextOfLatestToast());

        showEvidenceTab();
        waitFor(() -> state().cases().stream().anyMatch(c -> c.caseNum.equals(caseNum)));
        ServerState.CaseRecord stored = state().cases().stream().filter(c -> c.caseNum.equals(caseNum)).findFirst().get();
        assertEquals(10, stored.caseType);
        assertEquals("现场照片", stored.caseDes);
        assertEquals(1, stored.files.size());
        // The remote zip path joins the user's FTP path, the row's zip path and "<caseNum>.zip".
        // Leading slashes are stripped so that resolve stays under dataDir/sftp instead of
        // replacing it with an absolute path.
        String zip = user.getUserData().getFtpPath() + record(caseNum).getZipPath() + "/" + caseNum + ".zip";
        assertTrue(Files.isRegularFile(state().dataDir.resolve("sftp").resolve(zip.replaceFirst("^/+", ""))));
        // Hashes as the app sends them: two hex digits a byte, 0x01 included.
        File abc = new File(photo.getCacheDir(), "abc.txt");
        Files.write(abc.toPath(), "abc".getBytes());
        // The digest of "abc" contains the byte 0x01 (the "01" in "8f01cf"), so a formatter that
        // dropped leading zeros would give a shorter, different string.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", FileUtil.getSHA256(abc));

        // In the upload queue the row must reach status 4 and 100%, and its first row must show
        // the case name.
        click(main.findViewById(R.id.but_upload));
        RecyclerView queue = main.findViewById(R.id.upload_recyclerView);
        waitFor(() -> status(caseNum) == 4);
        waitFor(() -> "100%".equals(text(row(queue, 0), R.id.tv_progress)));
        assertEquals(photo.caseNameString, text(row(queue, 0), R.id.file_upload_list_item_fname));

        click(main.findViewById(R.id.but_file));
        // The case list is refreshed by hand, then must show the case name.
        XRecyclerView cases = main.findViewById(R.id.file_list_view);
        cases.refresh();
        waitFor(() -> shows(cases, photo.caseNameString));
    }

    /**
     * The checks every capture screen shares: Wi-Fi only, name and list refusals, the 1 GB cap,
     * the viewer of a listed file and its deletion, and a screen without a case number closing.
     */
    @Test
    public void captureScreensRefuseWhatCannotBeUploaded() throws Exception {
        openMain();
        // With Wi-Fi-only uploads on, the photo tile shows a dialog. Its right button must lead to
        // SetUpActivity instead of the capture screen.
        BaseApplication.isWifeUpdate = true;
        click(main.findViewById(R.id.home_photo));
        confirmDialog(main, R.id.dialog_button_right);
        assertEquals(SetUpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        BaseApplication.isWifeUpdate = false;
        PhotoActivity photo = openTile(R.id.home_photo, PhotoActivity.class);
        // The refusals come in a fixed order: no file chosen, then an empty name, then a name with
        // a special character such as "#".
        click(photo.findViewById(R.id.upload_photo_btn));
        assertEquals("还未选择任何文件", ShadowToast.getTextOfLatestToast());
        type(photo, R.id.case_name, "");
        click(photo.findViewById(R.id.upload_photo_btn));
        assertEquals("请输入案件名称", ShadowToast.getTextOfLatestToast());
        type(photo, R.id.case_name, "合同#1");
        click(photo.findViewById(R.id.upload_photo_btn));
        assertEquals("案件名称不允许输入特殊字符", ShadowToast.getTextOfLatestToast());

        type(photo, R.id.case_name, "合同");
        File big = new File(photo.getExternalFilesDir(null), "big.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 1L << 30 is 1,073,741,824 bytes. Adding that file warns that it is over 1 GB but
            // still lists it, and the upload is refused.
            file.setLength(1L << 30);
        }
        photo.add(big);
        assertEquals("选中文件超过1GB,无法上传", ShadowToast.getTextOfLatestToast());
        click(photo.findViewById(R.id.upload_photo_btn));
        assertEquals("选择的文件大于1GB,无法上传", ShadowToast.getTextOfLatestToast());

        // Row 0 is the big file. Its viewer intent must carry Type 3 and the absolute path as
        // "Data".
        RecyclerView list = photo.findViewById(R.id.photo_check_list);
        click(row(list, 0).findViewById(R.id.layout_content));
        Intent viewer = shadowOf(photo).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(3, viewer.getIntExtra("Type", -1));
        assertEquals(big.getAbsolutePath(), viewer.getStringExtra("Data"));

        // Deleting after the confirm dialog removes the file from disk, resets the count to 0 and
        // allows uploading again.
        click(row(list, 0).findViewById(R.id.photo_delete));
        confirmDialog(photo, R.id.dialog_button_right);
        assertFalse(big.exists());
        assertEquals("0", text(photo, R.id.sel_fileNum));
        assertTrue(photo.fileList.isEmpty() && photo.isCanUpload);

        // With the token set to "expired", the record screen must close itself with the
        // login-expired toast.
        BaseApplication.getUserData().setToken("expired");
        click(main.findViewById(R.id.home_record));
        RecordActivity refused = Robolectric.buildActivity(RecordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(refused::isFinishing);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With the SFTP server silent the queued case is uploading (2), then, once it drops the
     * connection, ends as 重试 (3) in the 证据 tab's upload page;
     * a tap sends it again and it completes.
     */
    @Test
    public void failedUploadIsRetriedFromTheQueue() throws Exception {
        openMain();
        String ftpPort = user.getUserData().getFtpPort();
        // Port 0 binds a free port on which nothing ever answers. The user's FTP port is pointed
        // at it and saved, so the upload stays at status 2 until the socket is closed and the
        // connection drops, giving status 3.
        ServerSocket silent = new ServerSocket(0);
        user.getUserData().setFtpPort(String.valueOf(silent.getLocalPort()));
        DataUtil.saveUser(main, user);
        PhotoActivity photo = openTile(R.id.home_photo, PhotoActivity.class);
        File picture = new File(FileUtil.getRootImageSaveFile(photo, photo.caseNumber), "a.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        photo.add(picture);
        click(photo.findViewById(R.id.upload_photo_btn));
        String caseNum = photo.caseNumber;
        waitFor(() -> status(caseNum) == 2);
        silent.close();
        waitFor(() -> status(caseNum) == 3);

        showEvidenceTab();
        click(main.findViewById(R.id.but_upload));
        RecyclerView queue = main.findViewById(R.id.upload_recyclerView);
        waitFor(() -> row(queue, 0) != null);
        TextView retry = row(queue, 0).findViewById(R.id.file_upload_list_item_status);
        assertEquals("重试", retry.getText().toString());
        // The failed case must not have reached the server.
        assertTrue(state().cases().stream().noneMatch(c -> c.caseNum.equals(caseNum)));

        // The real port is restored and saved before the retry, so the second attempt reaches the
        // SFTP server.
        user.getUserData().setFtpPort(ftpPort);
        DataUtil.saveUser(main, user);
        // Tapping the row's status text sends the case again. It must reach status 4, appear on
        // the server and show 100%.
        click(retry);
        waitFor(() -> status(caseNum) == 4);
        assertTrue(state().cases().stream().anyMatch(c -> c.caseNum.equals(caseNum)));
        waitFor(() -> "100%".equals(text(row(queue, 0), R.id.tv_progress)));
    }

    /**
     * Returns the first LitePal row with this case number. get(0) throws if there is none.
     */
    private static CaseDataBean record(String caseNum) {
        return DataSupport.where("caseNum=?", caseNum).find(CaseDataBean.class).get(0);
    }

    /**
     * Reads that row's upload status as currently stored.
     */
    private static int status(String caseNum) {
        return record(caseNum).getStatus();
    }
}
