/*
 * Lets the user pick up to five image or document files, copy them into a folder keyed by the
 * certificate ID, and upload them against that ID. Adding goes iv_add, then a storage permission
 * request, then permissionSuccess opening FileSelector; onActivityResult copies the picks on a
 * worker thread and merges them into fileList on the UI thread. Uploading goes through
 * CunZhengModel, whose messages reach handler(); on success SignNameActivity opens, and its result
 * closes this screen. countSize and isCanUpload track the running byte total against a 1 GiB cap.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Adapter.UpFileListAdapter;
import com.peldavex.czt.Home.Bean.RequestAddCretFile;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Home.Model.IRvClick;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.NumberUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.fileselector.FileSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AddMaterialActivity extends BaseActivity implements IRvClick {
    /**
     * Values of msg.what that handler() switches on; MSG_RESULT also serves as the request code
     * for SignNameActivity.
     */
    public static final int MSG_ADD_ERROR = 2;
    public static final int MSG_ADD_SUCCESS = 1;
    public static final int MSG_RESULT = 3;
    /**
     * Request code for the file picker. It must differ from MSG_RESULT, which onActivityResult
     * treats as the SignNameActivity result.
     */
    private final int MSG_FILE = 4;
    /**
     * Certificate ID from the "CreID" extra, 0 if absent; it names the copy folder, goes into the
     * upload request and is forwarded to SignNameActivity.
     */
    private int creID;
    /**
     * Only forwarded to SignNameActivity; nothing on this screen reads it.
     */
    private int status;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.rv)
    RecyclerView rv;
    private CunZhengModel cunZhengModel;
    private String caseNum;
    /**
     * Handed to UpFileListAdapter, so every change below is followed by an adapter notify call to
     * keep the rows in step.
     */
    public List<File> fileList;
    private UpFileListAdapter adapter;
    private ArrayList<String> filters;
    /**
     * Sum in bytes of the copied files now in fileList; picks add to it and deletions subtract
     * from it.
     */
    public long countSize;
    /**
     * False while countSize is at least 1 GiB; btn_sure refuses to upload then.
     */
    public boolean isCanUpload = true;
    /**
     * Row index from the caller's "Position" extra, forwarded to SignNameActivity and returned
     * unchanged in the OK result.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_material);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The model gets mHandler so its replies arrive in handler() on the main thread.
        cunZhengModel = new CunZhengModel(mHandler);
        creID = getIntent().getIntExtra("CreID", 0);
        status = getIntent().getIntExtra("Status", 0);
        position = getIntent().getIntExtra("Position", 0);
        caseNum = getIntent().getStringExtra("CaseNum");
        fileList = new LinkedList<>();
        rvTitleTvtext.setText("资料补充");
        adapter = new UpFileListAdapter(this, fileList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        filters = new ArrayList<>();
        filters.add("image");
        filters.add("doc");
    }

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_ADD_SUCCESS:
                dismissBLoadingDialog();
                ToastUtils.showToast(this, "上传成功");
                Intent intent = new Intent(this, SignNameActivity.class);
                intent.putExtra("Status", status);
                intent.putExtra("Position", position);
                intent.putExtra("CreID", creID);
                intent.putExtra("isCz", 0);
                // MSG_RESULT is matched in onActivityResult. Whatever the signing screen
                // returns, this screen finishes too.
                startActivityForResult(intent, MSG_RESULT);
                break;
            case MSG_ADD_ERROR:
                dismissBLoadingDialog();
                ToastUtils.showToast(this, (String) msg.obj);
                break;
        }
    }

    @OnClick({R.id.rv_title_icback, R.id.iv_add, R.id.btn_sure})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rv_title_icback:
                finish();
                break;
            case R.id.iv_add:
                // The cap counts files already held, and permissionSuccess lets the picker return
                // only the remainder: with 3 held, setMaxCount gets 5 - 3 = 2.
                if (fileList.size() < 5) {
                    checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    ToastUtils.showToast(this, "总共最多只能选择5个文件");
                }
                break;
            case R.id.btn_sure:
                if (fileList.size() == 0) {
                    ToastUtils.showToast(this, "你还没选中文件");
                    return;
                }
                if (!isCanUpload) {
                    ToastUtils.showToast(this, "选择的文件大于1GB,无法上传");
                    return;
                }
                showBLoadingDialog();
                RequestAddCretFile requestAddCretFile = new RequestAddCretFile();
                requestAddCretFile.setCretID(creID);
                // The server path is a fixed prefix, then the current year, month and day from
                // Util, then caseNum.
                requestAddCretFile.setDataPath("cretifiefile/202000199/" +
                        Util.getYear() + "/" + Util.getMonth() + "/" + Util.getDay() + "/" + caseNum);
                requestAddCretFile.setToken(BaseApplication.getUserData().getToken());
                // handler() dismisses the loading dialog shown above on either MSG_ADD_SUCCESS or
                // MSG_ADD_ERROR.
                cunZhengModel.uploadCretFile(requestAddCretFile, fileList);
                break;
        }
    }

    @Override
    public void permissionSuccess() {
        startActivityForResult(new FileSelector.Builder(this)
                .setFileRoot("")
                .setIsMultiple(true)
                .setMaxCount(5 - fileList.size())
                .setFilters(filters)
                .getIntent(), MSG_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The finish below runs for any result code, so backing out of signing also closes this
        // screen, just without an OK result.
        if (requestCode == MSG_RESULT) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("Position", position);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else if (requestCode == MSG_FILE) {
            if (resultCode == RESULT_OK && data != null) {
                showBLoadingDialog();
                ArrayList<String> filePaths = data.getStringArrayListExtra("file_path_list");
                // Copying runs off the main thread; fileList, countSize and the adapter are
                // touched only inside runOnUiThread, so the list never changes mid-layout.
                new Thread(() -> {
                    List<File> tempList = new ArrayList<>();
                    long tempCount = 0;
                    for (String path : filePaths) {
                        File filePath = new File(path);
                        //1.将文件复制到应的地方，创建原先就有唯一取的名字
                        File outFile = new File(FileUtil.getCopyFile(creID + ""), "补充材料-" + NumberUtil.getRandomString(3) + "-" + filePath.getName());
                        FileUtils.copy(filePath, outFile);

                        //3.计算总文件的大小
                        tempCount += outFile.length();
                        tempList.add(outFile);
                    }
                    long finalTempCount = tempCount;
                    runOnUiThread(() -> {
                        countSize += finalTempCount;
                        // 1024 * 1024 * 1024 is 1,073,741,824 bytes; once the total reaches it,
                        // the flag stays false until a deletion brings the total back below.
                        if (countSize >= 1024 * 1024 * 1024) {
                            ToastUtils.showToast(this, "选中文件超过1GB,无法上传");
                            isCanUpload = false;
                        }
                        // New files go to the front; the range-changed call then rebinds every row
                        // from 0, because each existing row's position grew by tempList.size().
                        fileList.addAll(0, tempList);
                        adapter.notifyItemRangeInserted(0, tempList.size());
                        adapter.notifyItemRangeChanged(0, fileList.size());
                        rv.scrollToPosition(0);
                        dismissBLoadingDialog();
                    });
                }).start();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSvaeFile(int position) {

    }

    /**
     * Serves as the row delete action: after confirmation it subtracts the file's size, recomputes
     * isCanUpload, deletes the copied file and removes the row.
     */
    @Override
    public void onLookResult(int position) {
        File remove = fileList.get(position);
        new Message2Dialog(() -> {
            // The length must be read before delete(), since File.length() returns 0 for a file
            // that no longer exists.
            countSize -= remove.length();
            if (countSize >= 1024 * 1024 * 1024) {
                isCanUpload = false;
            } else {
                isCanUpload = true;
            }
            remove.delete();
            fileList.remove(position);
            adapter.notifyItemRemoved(position);
            // Rows after the removed one shift down by one, so they are rebound from that index
            // on.
            adapter.notifyItemRangeChanged(position, fileList.size());
        }, "确定删除\"" + remove.getName() + "\"吗?").show(getSupportFragmentManager(), "");
    }
}
