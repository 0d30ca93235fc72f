/*
 * Collects up to nine files for a file evidence case and uploads them. Most state comes from
 * BaseCZActivity: countNumber, fileList, caseNumber, adapter and the case name and remark fields.
 * Tapping add asks for storage permission, and permissionSuccess then opens FileSelector. The
 * picked paths come back in onActivityResult and are copied on a background thread into the case's
 * copy folder. The UI thread then passes the copies and their total size to addAll. The upload
 * button checks the case name and the file list before calling upLoad.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.peldavex.czt.Base.BaseCZActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.NumberUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.fileselector.FileSelector;
import com.hjq.permissions.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件存证Activity
 */
public class FileUpActivity extends BaseCZActivity {
    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.file_sel_fileNum)
    TextView fileSelFileNum;
    @BindView(R.id.file_sel_fileSize)
    TextView fileSelResidueSpace;
    @BindView(R.id.file_case_name)
    EditText fileCaseName;
    @BindView(R.id.file_case_remark)
    EditText fileCaseRemark;
    @BindView(R.id.add_file)
    ImageView addFile;
    @BindView(R.id.file_up_list)
    RecyclerView fileUpList;
    @BindView(R.id.upload_file_btn)
    Button uploadFileBtn;



    /**
     * Request code that links the FileSelector launch with its result in onActivityResult.
     */
    private final int MSG_FILE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before super.onCreate, and type is set to 1 then too,
        // so BaseCZActivity.onCreate already sees them.
        setContentView(R.layout.activity_file_up);
        ButterKnife.bind(this);
        type = 1;
        super.onCreate(savedInstanceState);
        init();

    }

    private void init() {
        rvTitleTvtext.setText("文件存证");
        // Fills in a default case name made from the title plus "-" and puts the cursor at its
        // end.
        fileCaseName.setText(Util.getCaseName(rvTitleTvtext.getText().toString() + "-"));
        fileCaseName.setSelection(fileCaseName.getText().toString().length());
        fileUpList.setLayoutManager(new LinearLayoutManager(this));
        fileUpList.setAdapter(adapter);
        // Hands this screen's views to fields of BaseCZActivity.
        tvCountNumber = fileSelFileNum;
        tvCountSize = fileSelResidueSpace;
        baseRecyclerView = fileUpList;
    }



    @Override
    public void handler(Message msg) {
        super.handler(msg);
    }


    @Override
    public void permissionSuccess() {
        FileSelector.Builder builder = new FileSelector.Builder(this)
                .setFileRoot("")
                .setIsMultiple(true)
                .setMaxCount(9-countNumber);
        startActivityForResult(builder.getIntent(), MSG_FILE);
    }

    @OnClick({R.id.rv_title_icback, R.id.add_file, R.id.upload_file_btn})
    public void onViewClicked(View view) {
        if (Util.isClickAllowed())
            switch (view.getId()) {
                case R.id.rv_title_icback:
                    finish();
                    break;
                case R.id.add_file:
                    // At 9 files no permission is requested and only the limit toast is shown.
                    if (countNumber < 9) {
                        checkPermission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        ToastUtils.showToast(FileUpActivity.this, "总共最多只能选择9个文件");
                    }
                    break;
                case R.id.upload_file_btn:
                    // The name and remark are saved to the base fields first, then checked in
                    // order: not empty, no special characters, at least one file.
                    caseNameString = fileCaseName.getText().toString();
                    caseRemarkString = fileCaseRemark.getText().toString();
                    if (TextUtils.isEmpty(caseNameString)) {
                        ToastUtils.showToast(FileUpActivity.this, "请输入案件名称");
                        return;
                    }
                    if (Util.isSpecialChar(caseNameString)) {
                        ToastUtils.showToast(FileUpActivity.this, "案件名称不允许输入特殊字符");
                        return;
                    }
                    if (fileList.size() == 0) {
                        ToastUtils.showToast(FileUpActivity.this, "还未选择任何文件");
                        return;
                    }
                    upLoad();
                    break;
            }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MSG_FILE) {
            if (resultCode == RESULT_OK && data != null) {
                // The loading dialog stays up through the background copy and is closed on the UI
                // thread.
                showBLoadingDialog();
                ArrayList<String> filePaths = data.getStringArrayListExtra("file_path_list");
                new Thread(() -> {
                    List<File> fileList = new ArrayList<>();
                    long totalLength = 0;
                    for (String path : filePaths) {
                        // Each copy gets a random three-character prefix, so two picks with the
                        // same name are unlikely to overwrite each other in the copy folder.
                        String prefix = NumberUtil.getRandomString(3) + "-";
                        File file = new File(path);
                        File outFile = new File(FileUtil.getCopyFile(caseNumber),prefix+ file.getName());
                        // A file that could not be copied is left out.
                        if (!FileUtils.copy(file,outFile)) continue;
                        // Only copies that succeeded add to the count and the total size.
                        totalLength += outFile.length();
                        fileList.add(outFile);
                    }
                    // Copied into an effectively final local so the UI-thread lambda can use it.
                    long finalTotalLength = totalLength;
                    // addAll touches views and the adapter, so it runs on the UI thread.
                    runOnUiThread(()->{
                        dismissBLoadingDialog();
                        addAll(fileList, finalTotalLength);
                    });
                }).start();
            }
        }
        // super is called for every request code, not only MSG_FILE.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
