/*
 * Drives four media capture screens under Robolectric: video, audio, chosen files and a web
 * address. Started activities are only recorded here, so each test builds the child screen from
 * the captured intent and then hands its result back to the parent, either by receiveResult or by
 * re-creating the parent through the base class. Recording hardware is replaced by shadow state:
 * registered camera infos and camcorder profiles, and the output paths read from each
 * MediaRecorder shadow. The test writes a few bytes at each output path itself, so the app's later
 * file checks find real content. The main screen, the simulated server state and the waiting
 * helpers come from the CaptureTest base.
 */
package com.peldavex.czt.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import com.peldavex.czt.Home.Activity.cunzheng.FileUpActivity;
import com.peldavex.czt.Home.Activity.cunzheng.RecordActivity;
import com.peldavex.czt.Home.Activity.cunzheng.RecordDetailActivity;
import com.peldavex.czt.Home.Activity.cunzheng.RecorderVideoActivity;
import com.peldavex.czt.Home.Activity.cunzheng.VideoActivity;
import com.peldavex.czt.Home.Activity.cunzheng.WebUpActivity;
import com.peldavex.czt.Home.Bean.CaseDataBean;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.fileselector.FileSelectorActivity;
import com.peldavex.czt.server.ServerState;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MediaTest extends CaptureTest {

    /**
     * 录像存证: the preview opens on the back camera, switches to the front one, records until
     * stopped (then until the 30-minute cap), and each clip is listed.
     */
    @Test
    public void videoIsRecordedAndListed() throws Exception {
        // Registers two cameras, id 0 facing back and id 1 facing front, each with a QUALITY_HIGH
        // profile, so the recorder screen has a camera to open on each side and a profile to
        // record with.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(id, info);
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                    0, CamcorderProfile.QUALITY_HIGH, 2, 640, 480, 30, 8000000, 2, 1, 96000, 44100, 2));
        }
        // The main screen is opened with the camera and microphone permissions the recorder screen
        // asks for.
        openMain(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VideoActivity video = openTile(R.id.home_video, VideoActivity.class);

        // Two takes cover both ways a recording ends and both ways its result returns. Take 0
        // switches to the front camera, is stopped by a tap after 2 s and comes back through a
        // re-created screen. Take 1 stays on the back camera, runs into the 30-minute cap and
        // comes back through receiveResult.
        for (int take = 0; take < 2; take++) {
            click(video.findViewById(R.id.add_video));
            // The add button starts the recorder for a result, and its intent carries the target
            // clip path as "Path". That path must lie in the case's video folder.
            ShadowActivity.IntentForResult request = shadowOf(video).getNextStartedActivityForResult();
            Intent intent = request.intent;
            File clip = new File(intent.getStringExtra("Path"));
            assertEquals(FileUtil.getRootVideoSaveFile(video, video.caseNumber), clip.getParentFile());
            RecorderVideoActivity recorder = Robolectric.buildActivity(RecorderVideoActivity.class, intent).setup().get();
            SurfaceView surface = recorder.findViewById(R.id.surfaceView);
            ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) surface.getHolder();
            // surfaceCreated is invoked by hand on every registered callback. The recorder must
            // then have opened camera 0, the back one, on both takes, so the switch made in take 0
            // does not carry over to the new recorder.
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
            assertEquals(0, ShadowCamera.getLastOpenedCameraId());
            if (take == 0) {
                click(recorder.findViewById(R.id.iv_reverse));
                assertEquals(1, ShadowCamera.getLastOpenedCameraId());
            }

            // The first tap on the record button starts recording. The MediaRecorder held inside
            // the recorder's cameraUtils must write to exactly the path the intent named.
            click(recorder.findViewById(R.id.btn));
            assertEquals("开始录制", ShadowToast.getTextOfLatestToast());
            MediaRecorder mediaRecorder = ReflectionHelpers.getField(
                    ReflectionHelpers.getField(recorder, "cameraUtils"), "mediaRecorder");
            assertEquals(clip.getAbsolutePath(), shadowOf(mediaRecorder).getOutputPath());
            // An 8-byte box header (size 24, type "ftyp") is put at the clip path, so the later
            // steps see a non-empty file where the recorder was told to write.
            Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            if (take == 0) {
                // Advancing the main looper by 2 s runs the recorder's timer, which must then read
                // 00:00:02. A second tap on the same button stops the recording.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                assertEquals("00:00:02", recorder.<android.widget.TextView>findViewById(R.id.tv_seconds).getText().toString());
                click(recorder.findViewById(R.id.btn));
                assertEquals("结束录制", ShadowToast.getTextOfLatestToast());
            } else {
                // Take 1 is never stopped by a tap. Idling 30 minutes must let the recorder stop
                // itself at its time cap and show the cap toast.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
                assertEquals("达到录像上限时间,结束录制", ShadowToast.getTextOfLatestToast());
            }
            // Whichever way the take ends, the recorder must be finishing with RESULT_OK.
            assertTrue(recorder.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
            // The first time the screen is re-created while the recorder is in front; the clip is still found.
            if (take == 0) {
                // The video screen is replaced by a re-created instance that receives the pending
                // request's result. The clip must be its first list entry.
                video = recreated(video, request);
                assertEquals(clip, video.fileList.get(0));
            } else {
                // The recorder's result intent is handed back against the original request intent,
                // as the system would deliver it.
                shadowOf(video).receiveResult(intent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
            }
        }
        // After both takes the count reads 2, and the newest entry, at index 0, is an .mp4 file.
        assertEquals("2", text(video, R.id.video_sel_fileNum));
        assertTrue(video.fileList.get(0).getName().endsWith(".mp4"));
    }

    /**
     * 录音存证: a recording is timed, played and paused; cancel deletes it; the next one is kept
     * with OK and listed.
     */
    @Test
    public void audioIsRecordedPlayedAndListed() throws Exception {
        // Only the microphone permission is needed for the audio screens.
        openMain(Manifest.permission.RECORD_AUDIO);
        RecordActivity record = openTile(R.id.home_record, RecordActivity.class);

        // The add button starts RecordDetailActivity with the case number as "CaseNumber". The
        // detail screen is built from that intent by hand.
        click(record.findViewById(R.id.add_record));
        Intent intent = shadowOf(record).getNextStartedActivity();
        assertEquals(record.caseNumber, intent.getStringExtra("CaseNumber"));
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();

        // A 1 s take is played, then paused by a second tap on the same button. Cancel must delete
        // that take's file and reset the timer to 00:00:00.
        File first = recordTake(detail, 1);
        click(detail.findViewById(R.id.record_play));
        assertEquals("录音播放中", text(detail, R.id.start_record_text));
        click(detail.findViewById(R.id.record_play));
        assertEquals("录音播放暂停", text(detail, R.id.start_record_text));
        click(detail.findViewById(R.id.record_cancel));
        assertFalse(first.exists());
        assertEquals("00:00:00", text(detail, R.id.record_time));

        // A 2 s take is kept with OK, which finishes the detail screen. Its result is passed back
        // to the list, which must then hold one entry, the kept file, so the cancelled take is not
        // listed.
        File kept = recordTake(detail, 2);
        click(detail.findViewById(R.id.record_ok));
        assertTrue(detail.isFinishing());
        shadowOf(record).receiveResult(intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("1", text(record, R.id.record_sel_fileNum));
        assertEquals(kept, record.fileList.get(0));
    }

    /** Records for the given seconds; the microphone's file is written where the app put it. */
    private static File recordTake(RecordDetailActivity detail, int seconds) throws Exception {
        // The same record_start button both starts and stops a take. The output path is read from
        // the MediaRecorder held in the detail screen's mRecorder field.
        click(detail.findViewById(R.id.record_start));
        assertEquals("正在录音中", text(detail, R.id.start_record_text));
        MediaRecorder recorder = ReflectionHelpers.getField(detail, "mRecorder");
        File take = new File(shadowOf(recorder).getOutputPath());
        // An AMR header is written at that path so the file exists with content. The MediaInfo
        // entry registers a duration of seconds × 1000 ms for that path, so a ShadowMediaPlayer
        // given this file can report it.
        Files.write(take.toPath(), "#!AMR\n".getBytes());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // The expected text is only well formed for 1 to 9 seconds; for example, 2 gives
        // "00:00:02".
        assertEquals("00:00:0" + seconds, text(detail, R.id.record_time));
        click(detail.findViewById(R.id.record_start));
        assertEquals("录音完成", text(detail, R.id.start_record_text));
        return take;
    }

    /**
     * 文件存证: files are chosen in the selector (at most nine), copied into the case folder and
     * listed; a tenth is refused.
     */
    @Test
    public void filesAreChosenCopiedAndListed() throws Exception {
        // The storage permissions let the selector list the external storage root.
        openMain(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File storage = Environment.getExternalStorageDirectory();
        // Ten files, doc0.txt to doc9.txt, are written there, one more than the nine the screens
        // accept.
        for (int i = 0; i < 10; i++) {
            Files.write(new File(storage, "doc" + i + ".txt").toPath(), ("text " + i).getBytes());
        }
        FileUpActivity fileUp = openTile(R.id.home_file_up, FileUpActivity.class);
        click(fileUp.findViewById(R.id.add_file));
        Intent intent = shadowOf(fileUp).getNextStartedActivity();
        FileSelectorActivity selector = Robolectric.buildActivity(FileSelectorActivity.class, intent).setup().get();
        ListView files = selector.findViewById(R.id.lv_file);
        // Every row whose file name starts with "doc" is clicked, ten in all, yet the confirm
        // label must read 9.
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (((File) files.getAdapter().getItem(i)).getName().startsWith("doc")) {
                files.performItemClick(null, i, i);
            }
        }
        assertEquals("确定(9)", text(selector, R.id.tv_sure));
        click(selector.findViewById(R.id.tv_sure));
        // insertions comes from the base class and is read after the result is delivered. It is
        // attached before the result, so every row the adapter announces as added is counted.
        AtomicInteger inserted = insertions(fileUp.adapter);
        shadowOf(fileUp).receiveResult(intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // Copying finishes asynchronously, so the test waits for nine entries before checking the
        // count and the notifications.
        waitFor(() -> fileUp.fileList.size() == 9);
        assertEquals("the list is told of every row added", 9, inserted.get());

        assertEquals("9", text(fileUp, R.id.file_sel_fileNum));
        File copy = fileUp.fileList.get(0);
        // Copies land in the case's copy folder, named as three characters, a hyphen and the
        // original name, for example "x1y-doc3.txt".
        assertEquals(FileUtil.getCopyFile(fileUp.caseNumber), copy.getParentFile());
        assertTrue(copy.getName().matches("...-doc\\d\\.txt"));
        // With nine already listed, another add is refused with a toast instead of opening the
        // selector.
        click(fileUp.findViewById(R.id.add_file));
        assertEquals("总共最多只能选择9个文件", ShadowToast.getTextOfLatestToast());
    }

    /**
     * 网页取证: a wrong address is refused; a good one goes to UploadOtherData, the case is kept
     * locally as done and the 证据 list shows it.
     */
    @Test
    public void webPageIsSubmitted() {
        openMain();
        // The evidence tab is shown first so that the last check can find the submitted case in
        // its list.
        showEvidenceTab();
        WebUpActivity web = openTile(R.id.home_web_up, WebUpActivity.class);
        type(web, R.id.web_case_name, "官网页面");
        type(web, R.id.web_url, "ftp://example.com");
        click(web.findViewById(R.id.upload_web_btn));
        assertEquals("请以https://或http://开头", ShadowToast.getTextOfLatestToast());

        // A valid address finishes the screen. The simulated server must then hold the case with
        // caseType 2 and the address, and the local LitePal row must have status 4.
        type(web, R.id.web_url, "https://example.com/notice");
        click(web.findViewById(R.id.upload_web_btn));
        waitFor(web::isFinishing);
        assertEquals("网页取证正在进行中", ShadowToast.getTextOfLatestToast());
        ServerState.CaseRecord stored = state().cases().stream()
                .filter(c -> c.caseNum.equals(web.caseNumber)).findFirst().get();
        assertEquals(2, stored.caseType);
        assertEquals("https://example.com/notice", stored.caseUrl);
        assertEquals(4, DataSupport.where("caseNum=?", web.caseNumber).find(CaseDataBean.class).get(0).getStatus());
        // The evidence list on the main screen updates on its own to show the case name.
        waitFor(() -> shows(main.findViewById(R.id.file_list_view), "官网页面"));
    }
}
