/*
 * Records video evidence for a case and uploads it. Clicks on the add icon ask for camera and
 * audio permission, and permissionSuccess then launches RecorderVideoActivity with a target path
 * built from caseNumber and a fresh file name. When that activity returns RESULT_OK,
 * onActivityResult rebuilds the same path and passes the file to the inherited add. The upload
 * button checks the case name and the inherited fileList before calling upLoad. fileName is stored
 * in the saved state so that a result arriving after the activity is recreated still finds the
 * file.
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
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

import java.io.File;

public class VideoActivity extends BaseCZActivity {

	@BindView(R.id.rv_title_icback) ImageView rvTitleIcback;
	@BindView(R.id.rv_title_tvtext) TextView rvTitleTvtext;
	@BindView(R.id.video_sel_fileNum) TextView videoSelFileNum;
	@BindView(R.id.video_sel_fileSize) TextView videoSelResidueSpace;
	@BindView(R.id.video_case_name) EditText videoCaseName;
	@BindView(R.id.video_case_remark) EditText videoCaseRemark;
	@BindView(R.id.add_video) ImageView addVideo;
	@BindView(R.id.video_check_list) RecyclerView videoCheckList;
	@BindView(R.id.upload_video_btn) Button uploadVideoBtn;

	/**
	 * Request code for the recorder launch, matched again in onActivityResult.
	 */
	private final int MSG_VIDEO = 100;
	private String fileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Layout, bindings and type are all set before super.onCreate, so they are already in
		// place if the base onCreate uses them.
		setContentView(R.layout.activity_video);
		ButterKnife.bind(this);
		type = 4;
		super.onCreate(savedInstanceState);
		// Restores the name under the same "FileName" key written in onSaveInstanceState.
		if (savedInstanceState != null) fileName = savedInstanceState.getString("FileName");
		init();
	}

	private void init() {
		rvTitleTvtext.setText("录像存证");
		// The default name is derived from the title plus a dash, so Util.getCaseName receives
		// "录像存证-".
		videoCaseName.setText(Util.getCaseName(rvTitleTvtext.getText().toString()+"-"));
		// Puts the cursor after the prefilled name so typing appends to it.
		videoCaseName.setSelection(videoCaseName.getText().toString().length());
		videoCheckList.setLayoutManager(new LinearLayoutManager(this));
		videoCheckList.setAdapter(adapter);
		// Hands the count, size and list views to the inherited fields that the base class works
		// with.
		tvCountNumber = videoSelFileNum;
		tvCountSize = videoSelResidueSpace;
		baseRecyclerView = videoCheckList;
	}

	@Override
	public void handler(Message message) {
		super.handler(message);
	}

	@OnClick({R.id.rv_title_icback, R.id.add_video, R.id.upload_video_btn})
	public void onViewClicked(View view) {
		if (!Util.isClickAllowed())return;
		switch (view.getId()) {
		case R.id.rv_title_icback:
			finish();
			break;
		case R.id.add_video:
			// Nothing is recorded here; recording starts from the permissionSuccess override.
			checkPermission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
			break;
		case R.id.upload_video_btn:
			// Name and remark are copied into the inherited fields before validation, so they are
			// updated even when a check fails.
			caseNameString = videoCaseName.getText().toString();
			caseRemarkString = videoCaseRemark.getText().toString();
			// The checks run in order (empty name, special characters, no files), and each failure
			// shows a toast and breaks before upLoad.
			if (TextUtils.isEmpty(caseNameString)){
				ToastUtils.showToast(this,"请输入案件名称");
				break;
			}
			if (Util.isSpecialChar(caseNameString)){
				ToastUtils.showToast(this,"案件名称不允许输入特殊字符");
				break;
			}
			if (fileList.size() == 0){
				ToastUtils.showToast(this,"还未选择任何文件");
				break;
			}
			upLoad();
			break;
		}
	}

	@Override
	public void permissionSuccess() {
		// The name is kept in a field, and in the saved state, because onActivityResult rebuilds
		// the same path from it and caseNumber. The result Intent is not read.
		fileName = Util.getSaveVideoName();
		// The recording goes into the per-case video directory for the current caseNumber.
		File file = new File(FileUtil.getRootVideoSaveFile(this,caseNumber), fileName);
		startActivityForResult(new Intent(this,RecorderVideoActivity.class).putExtra("Path", file.getAbsolutePath()),MSG_VIDEO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			case MSG_VIDEO:{
				// A cancelled or failed recording adds nothing, and the file name is left in
				// place.
				if (resultCode == RESULT_OK){
					// caseNumber and fileName must still hold their values from the launch, or a
					// different path is built.
					File file = new File(FileUtil.getRootVideoSaveFile(this,caseNumber),fileName);
					add(file);
				}
				break;
			}
		}
		// The base class still receives every result, including other request codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("FileName", fileName);
	}
}
