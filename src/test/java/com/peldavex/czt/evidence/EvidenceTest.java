/*
 * Drives the evidence tab end to end under Robolectric: each test first builds cases on the server
 * through CunZhengModel, the path the app itself uploads by, then opens MainActivity's tab or a
 * case's file screen and checks the lists, dialogs, toasts and started intents. The helpers bind a
 * list adapter's rows into detached views so rows can be found by their name text. click sleeps
 * out the app's double-tap guard before each tap. The Album provider catches the album copy of a
 * download, and replyHandler collects model replies on the main looper so a test can wait on them.
 */
package com.peldavex.czt.evidence;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.peldavex.czt.AppTest;
import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Activity.cunzheng.FileFileActivity;
import com.peldavex.czt.Home.Activity.cunzheng.RecordDetailActivity;
import com.peldavex.czt.Home.Activity.cunzheng.ShowActivity;
import com.peldavex.czt.Home.Activity.user.SetUpActivity;
import com.peldavex.czt.Home.Bean.CaseDataBean;
import com.peldavex.czt.Home.Dialog.CaseDetailDialog;
import com.peldavex.czt.Home.Dialog.FileDeatilDialog;
import com.peldavex.czt.Home.Dialog.FileReceiptDialog;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Home.Dialog.ProgressDialog;
import com.peldavex.czt.Home.Fragment.FileFragment;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.server.ServerState;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhouyou.recyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 证据 tab: case list, a case's files and viewers, details, receipt, download, delete, uploads. */
public class EvidenceTest extends AppTest {

    /**
     * Runs before each test so every screen opens signed in; a test that needs another account
     * signs in again itself.
     */
    @Before
    public void signInCompany() {
        signIn("czt_company", "Czt@2024");
    }

    /** Jobs 1-3: pages of 15 with load-more and pull-to-refresh, search after typing pauses, sort. */
    @Test
    public void listsSearchesAndSortsCases() throws Exception {
        // Signs in with a second account before creating cases, and the list is then checked
        // against exactly the cases made below.
        signIn("czt_child", "Czt@2024");
        // Creates 16 cases, one more than a page of 15, so the first load leaves exactly one case
        // for load-more; cases are made in order, so 网页16 is the newest.
        for (int i = 1; i <= 16; i++) {
            webCase("网页" + i, "备注", "https://example.com/" + i);
        }
        FileFragment fragment = evidenceTab();
        XRecyclerView list = fragment.listView;
        List<String> firstPage = names(list);
        assertEquals(15, firstPage.size());
        assertEquals("网页16", firstPage.get(0));

        // Position 16 is past the header and the 15 loaded rows, so scrolling there reaches the
        // end and triggers load-more, which appends the oldest case.
        list.smoothScrollToPosition(16);
        waitFor(() -> names(list).size() == 16);
        assertEquals("网页1", names(list).get(15));
        // With every case loaded, scrolling to the last adapter item shows the footer, whose text
        // is searched among all texts under the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(list).toString(), texts(list).contains("已经全部加载完毕"));

        // A 17th case is added on the server behind the list's back, so only a refresh can show
        // it.
        webCase("网页17", "备注", "https://example.com/17");
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Pulling from the top starts a refresh; when it ends the list restarts from page one,
        // with 网页17 first and again 15 rows.
        pull(list);
        assertTrue(list.isRefresh());
        waitFor(() -> !list.isRefresh());
        assertEquals("网页17", names(list).get(0));
        assertEquals(15, names(list).size());

        EditText keyword = fragment.getView().findViewById(R.id.keyword);
        keyword.setText("网页1");
        // Each edit is followed by only 500 ms of idle time, so as the assertion below requires,
        // no search starts while typing; the last text then gets a full second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        keyword.setText("网页17");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse("no search while typing", list.isRefresh());
        keyword.setText("网页1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> !list.isRefresh());
        // The search matches by substring: 网页1 and 网页10 through 网页17 give nine cases, newest
        // first.
        assertEquals(Arrays.asList("网页17", "网页16", "网页15", "网页14", "网页13", "网页12", "网页11", "网页10", "网页1"),
                names(list));

        // The sort control toggles the order: the first tap gives oldest first, so names compare
        // as text (网页1 then 网页10); the second tap returns to newest first.
        click(fragment.getView().findViewById(R.id.file_sort_layout));
        waitFor(() -> !list.isRefresh());
        assertEquals("网页1", names(list).get(0));
        assertEquals("网页10", names(list).get(1));
        click(fragment.getView().findViewById(R.id.file_sort_layout));
        waitFor(() -> !list.isRefresh());
        assertEquals("网页17", names(list).get(0));
    }

    /** Jobs 4-5: a case's files with search and sort, each type in its viewer; an unfinished web case is refused. */
    @Test
    public void opensCaseFilesInTheirViewers() throws Exception {
        // One case of type 1 holding one file per viewer kind plus an extension that no viewer
        // takes.
        fileCase(1, "资料", "说明", file("a.jpg"), file("b.mp4"), file("c.amr"), file("d.pdf"), file("e.zzz"));
        webCase("未完成", "", "https://example.com/running");
        // The stand-in finishes a web capture at once; this one is still running on the server.
        serverCase("未完成").caseStatus = 1;
        FileFragment fragment = evidenceTab();
        MainActivity main = (MainActivity) fragment.getActivity();

        // Tapping an unfinished web case only shows a toast; no activity is started.
        click(row(fragment.listView, "未完成"));
        assertEquals("网页取证未完成，请稍后刷新重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(row(fragment.listView, "资料"));
        // Robolectric records started activities without launching them, so the captured intent is
        // used to build FileFileActivity here.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FileFileActivity.class.getName(), started.getComponent().getClassName());
        FileFileActivity files = Robolectric.buildActivity(FileFileActivity.class, started).setup().get();
        XRecyclerView fileList = files.findViewById(R.id.file_recyclerview);
        waitFor(() -> !fileList.isRefresh());
        // Files list newest first, the reverse of upload order.
        assertEquals(Arrays.asList("e.zzz", "d.pdf", "c.amr", "b.mp4", "a.jpg"), fileNames(fileList));

        ((EditText) files.findViewById(R.id.keyword)).setText("mp4");
        // Waits past the search delay so the keyword filter runs; only b.mp4 matches mp4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> !fileList.isRefresh());
        assertEquals(Arrays.asList("b.mp4"), fileNames(fileList));
        ((EditText) files.findViewById(R.id.keyword)).setText("");
        // Clearing the keyword reloads the full list before the sort is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> !fileList.isRefresh());
        click(files.findViewById(R.id.file_sort_layout));
        waitFor(() -> !fileList.isRefresh());
        assertEquals("a.jpg", fileNames(fileList).get(0));
        // The second tap restores the newest-first order.
        click(files.findViewById(R.id.file_sort_layout));
        waitFor(() -> !fileList.isRefresh());

        // Each tap returns the intent its row started: images get ShowActivity with Type 3, videos
        // Type 2, documents Type 0, recordings go to RecordDetailActivity with a path ending .amr,
        // and an unknown extension starts nothing but a toast.
        Intent image = open(files, fileList, "a.jpg");
        assertEquals(ShowActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(3, image.getIntExtra("Type", -1));
        Intent video = open(files, fileList, "b.mp4");
        assertEquals(2, video.getIntExtra("Type", -1));
        Intent audio = open(files, fileList, "c.amr");
        assertEquals(RecordDetailActivity.class.getName(), audio.getComponent().getClassName());
        assertTrue(audio.getStringExtra("FilePath").endsWith(".amr"));
        Intent document = open(files, fileList, "d.pdf");
        assertEquals(0, document.getIntExtra("Type", -1));
        assertNull(open(files, fileList, "e.zzz"));
        assertEquals("未知文件,无法打开", ShadowToast.getTextOfLatestToast());

        // ShowActivity picks its viewer from Type and puts it first in its layout: an ImageView
        // for 3, the video player for 2.
        ViewGroup shown = Robolectric.buildActivity(ShowActivity.class, image).setup().get().findViewById(R.id.layout);
        assertTrue(shown.getChildAt(0) instanceof ImageView);
        shown = Robolectric.buildActivity(ShowActivity.class, video).setup().get().findViewById(R.id.layout);
        assertTrue(shown.getChildAt(0) instanceof StandardGSYVideoPlayer);
        // The host's media player needs to be told what the recording's address holds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getStringExtra("FilePath")),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The recording opens in play mode: the play layout shows and the record layout is gone.
        RecordDetailActivity player = Robolectric.buildActivity(RecordDetailActivity.class, audio).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.layout_play).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.layout_record).getVisibility());

        // The document is downloaded into the file's folder and handed to the X5 reader; with no X5
        // core on this host, the SDK offers its chooser of apps for the file.
        ShowActivity reader = Robolectric.buildActivity(ShowActivity.class, document).setup().get();
        // The reader's title bar carries the file name.
        assertEquals("d.pdf", text(reader.getWindow().getDecorView(), R.id.rv_title_tvtext));
        // The download lands in the folder FileUtil gives for the intent's Proofid, named with a
        // second .pdf suffix, so d.pdf is saved as d.pdf.pdf.
        File cached = new File(FileUtil.getRootOtherSaveFile(document.getIntExtra("Proofid", -1)), "d.pdf.pdf");
        waitFor(cached::isFile);
        assertArrayEquals(Files.readAllBytes(file("d.pdf").toPath()), Files.readAllBytes(cached.toPath()));
        // After 1.5 s of idle the SDK's chooser dialog is showing; it is recognised by its class's
        // package.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing() && chooser.getClass().getName().startsWith("com.tencent.smtt.sdk.ui.dialog."));
        // The chooser's view intent (field "o" of the served jar) offers the downloaded file through the X5 provider.
        Intent offered = ReflectionHelpers.getField(chooser, "o");
        // Reading the offered URI back through the content resolver must yield the same bytes as
        // the download.
        try (InputStream in = reader.getContentResolver().openInputStream(offered.getData())) {
            assertArrayEquals(Files.readAllBytes(cached.toPath()), in.readAllBytes());
        }
    }

    /** Jobs 6-8: file details, the receipt from GetReport, and the download with its progress. */
    @Test
    public void showsFileDetailsReceiptAndDownloads() throws Exception {
        // A type-10 case with a photo and a text file.
        fileCase(10, "照片", "", file("p.jpg"), file("q.txt"));
        FileFragment fragment = evidenceTab();
        MainActivity main = (MainActivity) fragment.getActivity();
        click(row(fragment.listView, "照片"));
        FileFileActivity files = Robolectric.buildActivity(FileFileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        XRecyclerView fileList = files.findViewById(R.id.file_recyclerview);
        waitFor(() -> !fileList.isRefresh());

        View photo = fileRow(fileList, "p.jpg");
        // The arrow opens the row's operation bar; the row is a detached bound copy, so the bar's
        // visibility is read from the same view.
        click(photo.findViewById(R.id.file_file_list_item_arrow));
        assertEquals(View.VISIBLE, photo.findViewById(R.id.file_list_item_operation).getVisibility());
        click(photo.findViewById(R.id.file_file_operation_detail));
        // The details dialog shows the name, the size as byte2FitMemorySize formats it, the
        // extension as type, and a creation time.
        FileDeatilDialog details = dialog(files.getSupportFragmentManager(), FileDeatilDialog.class);
        assertEquals("p.jpg", text(details.getView(), R.id.case_name_detail));
        assertEquals(FileUtil.byte2FitMemorySize(file("p.jpg").length()), text(details.getView(), R.id.total_size_detail));
        assertEquals("jpg", text(details.getView(), R.id.case_type_detail));
        assertFalse(text(details.getView(), R.id.case_create_time_detail).isEmpty());
        details.dismiss();

        click(photo.findViewById(R.id.file_file_operation_edit));
        // The receipt dialog appears only after a request, so it is polled for.
        waitFor(() -> dialog(files.getSupportFragmentManager(), FileReceiptDialog.class) != null);
        FileReceiptDialog receipt = dialog(files.getSupportFragmentManager(), FileReceiptDialog.class);
        int proofId = serverCase("照片").files.stream().filter(f -> f.fileName.equals("p.jpg")).findFirst().get().proofId;
        // The receipt address is the server base plus files/report/, the file's proofId and .png;
        // a proofId of 5 gives baseUrl + "files/report/5.png".
        assertEquals(server.baseUrl() + "files/report/" + proofId + ".png", receipt.getArguments().getString("URL"));
        assertTrue(receipt.getView().findViewById(R.id.iv_receipt).isShown());
        receipt.dismiss();

        // Without storage permissions the download asks for them through the platform's permission
        // request and shows no progress dialog.
        click(photo.findViewById(R.id.file_file_operation_cz));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(files).getNextStartedActivityForResult().intent.getAction());
        assertNull(dialog(files.getSupportFragmentManager(), ProgressDialog.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers Album under the MediaStore authority so the album copy's insert reaches it.
        Album album = Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // Sleeps out the tap guard and taps directly, without the wait click adds, so the progress
        // dialog can be seen before the download finishes.
        Thread.sleep(310);
        photo.findViewById(R.id.file_file_operation_cz).performClick();
        // Runs the pending fragment transaction so the progress dialog is added and can be found.
        files.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(dialog(files.getSupportFragmentManager(), ProgressDialog.class));
        // The saved copy goes into the folder FileUtil gives for the intent's CaseId.
        File saved = new File(FileUtil.getSavePath(files.getIntent().getIntExtra("CaseId", 0)), "p.jpg");
        waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(file("p.jpg").toPath()), Files.readAllBytes(saved.toPath()));
        // Once the success toast shows, the progress dialog has been removed.
        assertNull(dialog(files.getSupportFragmentManager(), ProgressDialog.class));
        // Exactly one album row was inserted, under DCIM/Camera, with a display name ending in
        // _p.jpg, and its written bytes equal the saved file; it is row 1, so its bytes are in
        // album-1.
        assertEquals(1, album.rows.size());
        assertEquals("DCIM/Camera", album.rows.get(0).getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(album.rows.get(0).getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith("_p.jpg"));
        assertArrayEquals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(album.file(1).toPath()));
    }

    /** Jobs 9-10: the case's details (a file case and a web case), then deleting a case after confirming. */
    @Test
    public void showsCaseDetailsAndDeletesCase() throws Exception {
        // A type-7 case with two recordings and a remark.
        fileCase(7, "录音", "会议录音", file("r.amr"), file("s.amr"));
        webCase("网页详情", "网页备注", "https://example.com/detail");
        ServerState.CaseRecord recording = serverCase("录音");
        FileFragment fragment = evidenceTab();
        MainActivity main = (MainActivity) fragment.getActivity();

        View row = row(fragment.listView, "录音");
        click(row.findViewById(R.id.file_list_item_arrow));
        assertEquals(View.VISIBLE, row.findViewById(R.id.file_list_item_operation).getVisibility());
        click(row.findViewById(R.id.file_operation_detail));
        // The case details come from a request, so the dialog is polled for.
        waitFor(() -> dialog(main.getSupportFragmentManager(), CaseDetailDialog.class) != null);
        View details = dialog(main.getSupportFragmentManager(), CaseDetailDialog.class).getView();
        assertEquals("录音", text(details, R.id.case_name_detail));
        assertEquals(recording.caseNum, text(details, R.id.case_num_detail));
        // A type-7 case is labelled 录音存证; the count is 2 and the size is the two files' lengths
        // summed before formatting.
        assertEquals("录音存证", text(details, R.id.case_type_detail));
        assertEquals("2", text(details, R.id.case_number_detail));
        assertEquals(FileUtil.byte2FitMemorySize(file("r.amr").length() + file("s.amr").length()),
                text(details, R.id.total_size_detail));
        assertEquals("会议录音", text(details, R.id.case_detail));
        assertFalse(text(details, R.id.case_create_time_detail).isEmpty());
        // A file case hides the URL row.
        assertEquals(View.GONE, details.findViewById(R.id.case_url_layout).getVisibility());
        // The close button removes the dialog from its manager.
        click(details.findViewById(R.id.case_close_btn));
        assertNull(dialog(main.getSupportFragmentManager(), CaseDetailDialog.class));

        // performClick works on the button while the operation bar is hidden, so the web row's
        // arrow is not tapped first.
        click(row(fragment.listView, "网页详情").findViewById(R.id.file_operation_detail));
        waitFor(() -> dialog(main.getSupportFragmentManager(), CaseDetailDialog.class) != null);
        details = dialog(main.getSupportFragmentManager(), CaseDetailDialog.class).getView();
        // A web case shows its URL and the 网页取证 label and hides the size and file-count rows.
        assertEquals("https://example.com/detail", text(details, R.id.case_url_text));
        assertEquals("网页取证", text(details, R.id.case_type_detail));
        assertEquals(View.GONE, details.findViewById(R.id.layout_size).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.layout_number).getVisibility());
        dialog(main.getSupportFragmentManager(), CaseDetailDialog.class).dismiss();

        click(row(fragment.listView, "录音").findViewById(R.id.delete));
        // The confirmation is shown from the fragment's child manager, not the activity's.
        Message2Dialog confirm = dialog(fragment.getChildFragmentManager(), Message2Dialog.class);
        assertEquals("确定删除此项吗?", text(confirm.getView(), R.id.dialog_message));
        click(confirm.getView().findViewById(R.id.dialog_button_right));
        // After the success toast the case is gone from the list and from the server's state,
        // while the other case stays.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(names(fragment.listView).contains("录音"));
        assertTrue(names(fragment.listView).contains("网页详情"));
        assertFalse(state().cases().contains(recording));
    }

    /** Job 11: the upload page lists the stored uploads and follows a new one as it goes. */
    @Test
    public void uploadPageFollowsUploads() throws Exception {
        // A locally stored upload record with status 2 for the signed-in user; the upload page
        // shows it with the retry label.
        CaseDataBean interrupted = new CaseDataBean();
        interrupted.setCaseNum("20260101" + "0999");
        interrupted.setCaseName("中断");
        interrupted.setCaseType(10);
        interrupted.setStatus(2);
        interrupted.setCreateTime("2026-01-01 10:00:00");
        interrupted.setUserName("czt_company");
        interrupted.save();
        FileFragment fragment = evidenceTab();
        // The upload button switches the pager to page 1 and marks itself selected.
        click(fragment.getView().findViewById(R.id.but_upload));
        ViewPager pager = fragment.getView().findViewById(R.id.file_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(fragment.getView().findViewById(R.id.but_upload).isSelected());
        RecyclerView uploads = fragment.getView().findViewById(R.id.upload_recyclerView);
        waitFor(() -> uploadRow(uploads, "中断") != null);
        assertEquals("重试", text(uploadRow(uploads, "中断"), R.id.file_upload_list_item_status));

        // Starts a new type-4 upload through the same model steps as fileCase, here while the
        // upload page is watching.
        File video = file("v.mp4");
        AtomicReference<Message> reply = new AtomicReference<>();
        CunZhengModel model = new CunZhengModel(replyHandler(reply));
        model.getCaseNumber(4);
        waitFor(() -> reply.get() != null);
        String caseNum = (String) reply.getAndSet(null).obj;
        model.UploadData(RuntimeEnvironment.getApplication(), 4, caseNum, "录像", "", Arrays.asList(video));
        waitFor(() -> uploadRow(uploads, "录像") != null);
        // The new upload is placed at the top of the page.
        assertEquals("录像", text(rows(uploads).get(0), R.id.file_upload_list_item_fname));
        waitFor(() -> state().cases().stream().anyMatch(c -> c.caseNum.equals(caseNum)));
        // When the upload finishes, the status text turns into the file's size and the progress
        // reads 100%.
        waitFor(() -> text(uploadRow(uploads, "录像"), R.id.file_upload_list_item_status)
                .equals(FileUtil.byte2FitMemorySize(video.length())));
        assertEquals("100%", text(uploadRow(uploads, "录像"), R.id.tv_progress));
        // The stored record is left untouched by the new upload.
        assertEquals("重试", text(uploadRow(uploads, "中断"), R.id.file_upload_list_item_status));
    }

    /**
     * A case already deleted elsewhere stays listed with the server's refusal; the Wi-Fi-only setting
     * stops a download off Wi-Fi; on Wi-Fi a document (no album copy) is saved with the folder's message.
     */
    @Test
    public void refusesGoneCaseAndDownloadOffWifi() throws Exception {
        webCase("别处删除", "", "https://example.com/gone");
        fileCase(1, "文档", "", file("w.txt"));
        FileFragment fragment = evidenceTab();
        AtomicReference<Message> reply = new AtomicReference<>();
        // Deletes the web case on the server through the model while the list still shows it from
        // its first load.
        new CunZhengModel(replyHandler(reply)).deleteCase(1, serverCase("别处删除").id, 0);
        waitFor(() -> reply.get() != null);

        // Deleting it from the list brings the server's refusal as a toast, and the row stays.
        click(row(fragment.listView, "别处删除").findViewById(R.id.delete));
        click(dialog(fragment.getChildFragmentManager(), Message2Dialog.class).getView()
                .findViewById(R.id.dialog_button_right));
        waitFor(() -> "证据不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(names(fragment.listView).contains("别处删除"));

        SetUpActivity settings = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        // This tap turns the Wi-Fi-only setting on, as the refusal below shows.
        click(settings.findViewById(R.id.switch_wifi));
        settings.finish();
        click(row(fragment.listView, "文档"));
        FileFileActivity files = Robolectric.buildActivity(FileFileActivity.class,
                shadowOf(fragment.getActivity()).getNextStartedActivity()).setup().get();
        XRecyclerView fileList = files.findViewById(R.id.file_recyclerview);
        waitFor(() -> !fileList.isRefresh());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View document = fileRow(fileList, "w.txt");
        // Off Wi-Fi the download is refused with a toast and no progress dialog opens.
        click(document.findViewById(R.id.file_file_operation_cz));
        assertEquals("仅在WIFI网络下下载,请在设置页面设置", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(files.getSupportFragmentManager(), ProgressDialog.class));

        // Makes the active network a connected Wi-Fi one so the same tap now downloads.
        ConnectivityManager connectivity = (ConnectivityManager) files.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(document.findViewById(R.id.file_file_operation_cz));
        int caseId = files.getIntent().getIntExtra("CaseId", 0);
        // The toast names the folder by case id; a case id of 12 gives 文件已保存到Download/czt/12目录下.
        waitFor(() -> ("文件已保存到Download/czt/" + caseId + "目录下").equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(file("w.txt").toPath()),
                Files.readAllBytes(new File(FileUtil.getSavePath(caseId), "w.txt").toPath()));
    }

    // ---------------------------------------------------------------- helpers

    private static ServerState.CaseRecord serverCase(String name) {
        // Takes the first server record whose name matches exactly; get() fails the test if there
        // is none.
        return state().cases().stream().filter(c -> c.caseName.equals(name)).findFirst().get();
    }

    /** MainActivity with the 证据 tab chosen and its first page loaded. */
    private static FileFragment evidenceTab() throws InterruptedException {
        // The tab's fragment is found by its class name as tag, and the first page must finish
        // loading before it is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.item_file));
        FileFragment fragment = (FileFragment) main.getSupportFragmentManager()
                .findFragmentByTag(FileFragment.class.getName());
        waitFor(() -> !fragment.listView.isRefresh());
        return fragment;
    }

    /** The rows of a list as its adapter binds them (row 0 is the refresh header, the last the footer). */
    @SuppressWarnings("unchecked")
    private static List<View> rows(RecyclerView list) {
        // A fresh holder is created and bound for each position, rather than reading on-screen
        // children, so rows past the visible area count too; the views are detached, but the
        // adapter's bound listeners make taps on them work.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = list instanceof XRecyclerView ? 1 : 0; i < adapter.getItemCount(); i++) {
            // Any position with a negative view type is skipped, so only item rows are bound.
            if (adapter.getItemViewType(i) < 0) continue;
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /**
     * Case rows and file rows use different layouts, so names and fileNames read different text
     * ids.
     */
    private static List<String> names(RecyclerView list) {
        return rows(list).stream().map(row -> text(row, R.id.file_list_item_fname)).collect(Collectors.toList());
    }

    private static List<String> fileNames(RecyclerView list) {
        return rows(list).stream().map(row -> text(row, R.id.file_file_list_item_fname)).collect(Collectors.toList());
    }

    /**
     * row and fileRow throw when the name is absent; uploadRow returns null instead so callers can
     * poll for a row.
     */
    private static View row(RecyclerView list, String name) {
        return rows(list).stream().filter(row -> text(row, R.id.file_list_item_fname).equals(name)).findFirst().get();
    }

    private static View uploadRow(RecyclerView list, String name) {
        return rows(list).stream().filter(row -> text(row, R.id.file_upload_list_item_fname).equals(name)).findFirst().orElse(null);
    }

    private static View fileRow(RecyclerView list, String name) {
        return rows(list).stream().filter(row -> text(row, R.id.file_file_list_item_fname).equals(name)).findFirst().get();
    }

    /** Taps a file row and returns the screen it started (null if none). */
    private static Intent open(Activity files, RecyclerView list, String name) throws InterruptedException {
        click(fileRow(list, name));
        return shadowOf(files).getNextStartedActivity();
    }

    /**
     * The id must name a TextView under root; anything else throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under a view. */
    private static List<String> texts(View view) {
        // Walks depth first, adding a view's own text before its children's.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T dialog(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return (T) fragment;
        }
        return null;
    }

    /** Taps a view the way a user does, no faster than the app's double-tap guard allows. */
    private static void click(View view) throws InterruptedException {
        // Ends by passing an already-true condition to waitFor, so the tap's follow-up work gets
        // one pass before the test goes on.
        Thread.sleep(310);
        view.performClick();
        waitFor(() -> true);
    }

    /**
     * The device's MediaStore for the album copy (the host's own refuses the app's "image/*", which a
     * device takes, keeping the name's extension): keeps each inserted row and the bytes written to it.
     */
    public static class Album extends ContentProvider {
        /**
         * Each inserted row's values, in order; a row's id is its 1-based position here.
         */
        final List<ContentValues> rows = new ArrayList<>();

        /**
         * Where the bytes written to row id go, in the app's cache folder.
         */
        File file(long id) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "album-" + id);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            Uri row = ContentUris.withAppendedId(uri, rows.size());
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file(rows.size()));
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return row;
        }

        @Override
        public boolean onCreate() {
            // Reports the provider as created; the rest return null or 0 and store nothing.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Pulls the list down from its top and lets go. */
    private static void pull(RecyclerView list) {
        // Presses at y 10, moves in 50-pixel steps from 60 to 610 (twelve moves) and releases at
        // 610, all on one timestamp, enough drag for the refresh header to trigger.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 610; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 610, 0));
    }

    /** A file in the app's storage whose content is its name. */
    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("evidence"), name);
        // The content is "evidence " plus the name, so every file's bytes differ and the byte
        // comparisons can tell files apart.
        Files.write(file.toPath(), ("evidence " + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A case of files through the app's own path: GetCaseNum, zip, SFTP upload and UploadData. */
    private static void fileCase(int type, String name, String remark, File... files) {
        // The case number arrives as the reply's obj; getAndSet clears the slot so a later reply
        // can be waited for.
        AtomicReference<Message> reply = new AtomicReference<>();
        CunZhengModel model = new CunZhengModel(replyHandler(reply));
        model.getCaseNumber(type);
        waitFor(() -> reply.get() != null);
        String caseNum = (String) reply.getAndSet(null).obj;
        model.UploadData(RuntimeEnvironment.getApplication(), type, caseNum, name, remark, Arrays.asList(files));
        // Returns only once the server's state holds a case with that number.
        waitFor(() -> state().cases().stream().anyMatch(c -> c.caseNum.equals(caseNum)));
    }

    /** A web-page case through the app's own path: GetCaseNum, then UploadOtherData. */
    private static void webCase(String name, String remark, String url) {
        AtomicReference<Message> reply = new AtomicReference<>();
        CunZhengModel model = new CunZhengModel(replyHandler(reply));
        // Type 2 is what the number is asked for here; the same reply slot then waits for the
        // upload's answer, whose what must be 4.
        model.getCaseNumber(2);
        waitFor(() -> reply.get() != null);
        String caseNum = (String) reply.getAndSet(null).obj;
        model.uploadWeb(caseNum, name, remark, url);
        waitFor(() -> reply.get() != null);
        assertEquals(4, reply.get().what);
    }

    private static Handler replyHandler(AtomicReference<Message> reply) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copies the message, since the looper recycles the original once handleMessage
                // returns.
                reply.set(Message.obtain(msg));
            }
        };
    }
}
