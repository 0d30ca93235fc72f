/*
 * Records audio evidence for a case and uploads it, following the same flow as the photo screen on
 * top of BaseCZActivity. The add icon calls checkPermission(RECORD_AUDIO). permissionSuccess, the
 * hook overridden here, opens RecordDetailActivity with the case number and waits for its result.
 * When that screen finishes with RESULT_OK, the File it returns under "file" goes to the inherited
 * add. The upload button checks the case name and the inherited fileList before calling upLoad.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.Manifest;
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

import com.peldavex.czt.Base.BaseCZActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

import java.io.File;

public class RecordActivity extends BaseCZActivity {

    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.record_sel_fileNum)
    TextView recordSelFileNum;
    @BindView(R.id.record_sel_fileSize)
    TextView recordSelResidueSpace;
    @BindView(R.id.record_case_name)
    EditText recordCaseName;
    @BindView(R.id.record_case_remark)
    EditText recordCaseRemark;
    @BindView(R.id.add_record)
    ImageView addRecord;
    @BindView(R.id.record_check_list)
    RecyclerView recordCheckList;
    @BindView(R.id.upload_record_btn)
    Button uploadRecordBtn;

    /**
     * Request code that matches RecordDetailActivity's result in onActivityResult.
     */
    private final int MSG_AUDIO = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        // Assigned before super.onCreate, so any read of type inside BaseCZActivity.onCreate gets
        // 7, not the 10 that PhotoActivity uses.
        type = 7;
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        rvTitleTvtext.setText("录音存证");
        // Prefills the case name from the title plus a dash; the next line puts the cursor after
        // that text.
        recordCaseName.setText(Util.getCaseName(rvTitleTvtext.getText().toString() + "-"));
        recordCaseName.setSelection(recordCaseName.getText().toString().length());
        recordCheckList.setLayoutManager(new LinearLayoutManager(this));
        recordCheckList.setAdapter(adapter);
        // Stores this layout's count label, size label and list in the inherited fields, so code
        // there that reads them uses this screen's views.
        tvCountNumber = recordSelFileNum;
        tvCountSize = recordSelResidueSpace;
        baseRecyclerView = recordCheckList;
    }

    @Override
    public void handler(Message msg) {
        // Adds nothing to the inherited handling.
        super.handler(msg);
    }

    @OnClick({R.id.add_record, R.id.upload_record_btn, R.id.rv_title_icback})
    public void onViewClicked(View view) {
        // Any click is dropped unless Util.isClickAllowed returns true.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.add_record:
                checkPermission(Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.upload_record_btn:
                // The texts are copied to inherited fields first. The checks then run in order:
                // empty name, special characters, no files. The first check that fails shows a
                // toast and returns without uploading.
                caseNameString = recordCaseName.getText().toString();
                caseRemarkString = recordCaseRemark.getText().toString();
                if (TextUtils.isEmpty(caseNameString)) {
                    ToastUtils.showToast(RecordActivity.this, "请输入案件名称");
                    return;
                }
                if (Util.isSpecialChar(caseNameString)) {
                    ToastUtils.showToast(RecordActivity.this, "案件名称不允许输入特殊字符");
                    return;
                }
                if (fileList.size() == 0) {
                    ToastUtils.showToast(RecordActivity.this, "还未选择任何文件");
                    return;
                }
                upLoad();
                break;
            case R.id.rv_title_icback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void permissionSuccess() {
        Intent intent = new Intent(RecordActivity.this, RecordDetailActivity.class);
        // RecordDetailActivity receives the case number under the key "CaseNumber".
        intent.putExtra("CaseNumber", caseNumber);
        startActivityForResult(intent, MSG_AUDIO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case MSG_AUDIO:
                if (resultCode == RESULT_OK) {
                    // The result intent is expected to carry a File under "file". It is added as
                    // is, with no compression or renaming, unlike photos.
                    add((File) data.getSerializableExtra("file"));
                }
                break;

            default:
                break;
        }
        // This screen handles its own result before calling super.onActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
