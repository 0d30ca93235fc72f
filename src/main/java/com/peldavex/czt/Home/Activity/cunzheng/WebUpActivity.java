package com.peldavex.czt.Home.Activity.cunzheng;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseCZActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

public class WebUpActivity extends BaseCZActivity {

	@BindView(R.id.rv_title_icback) ImageView rvTitleIcback;
	@BindView(R.id.rv_title_tvtext) TextView rvTitleTvtext;
	@BindView(R.id.web_case_name) EditText webCaseName;
	@BindView(R.id.web_case_remark) EditText webCaseRemark;
	@BindView(R.id.web_url) EditText webUrl;
	@BindView(R.id.upload_web_btn) Button uploadWebBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_up);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		rvTitleTvtext.setText("网页取证");
		// Util.getCaseName receives the title plus a dash, "网页取证-".
		webCaseName.setText(Util.getCaseName(rvTitleTvtext.getText().toString()+"-"));
		webCaseName.setSelection(webCaseName.getText().toString().length());
	}

	@Override
	public void handler(Message message) {
		super.handler(message);
	}

	@OnClick({R.id.rv_title_icback, R.id.upload_web_btn})
	public void onViewClicked(View view) {
		if (!Util.isClickAllowed())return;
		switch (view.getId()) {
		case R.id.rv_title_icback:
			finish();
			break;
		case R.id.upload_web_btn:
			// Name, remark and address are copied into the inherited fields before any check, so
			// they change even when validation fails.
			caseNameString = webCaseName.getText().toString();
			caseRemarkString = webCaseRemark.getText().toString();
			urlString = webUrl.getText().toString().replace(" ","");
			if (TextUtils.isEmpty(caseNameString)){
				ToastUtils.showToast(this,"请输入案件名称");
				break;
			}
			if (Util.isSpecialChar(caseNameString)){
				ToastUtils.showToast(this,"案件名称不允许输入特殊字符");
				break;
			}
			// This tests the raw text, so an address of only spaces passes here; after stripping
			// it becomes "" and fails the prefix check below.
			if (TextUtils.isEmpty(webUrl.getText().toString())){
				ToastUtils.showToast(this,"请输入以https://或http://开头的网址");
				break;
			}
			if (!urlString.startsWith("https://") && !urlString.startsWith("http://")){
				ToastUtils.showToast(this,"请以https://或http://开头");
				break;
			}
			upLoadWeb();
			break;
		}
	}
}
