/*
 * Shows the About screen: it sets the title and the app's version label, then sends each tapped
 * row to its destination. Four rows open a web page through openShowActivity, one row opens
 * ContactUsActivity, and the back icon closes the screen. AboutCZTActivity_ViewBinding finds the
 * views and routes their clicks to onViewClicked.
 */
package com.peldavex.czt.Home.Activity.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.URLUtil;
import com.peldavex.czt.Utils.Util;

public class AboutCZTActivity extends BaseActivity {
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.version_text)
    TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_azb);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        rvTitleTvtext.setText("关于我们");
        // The version name is read from the installed package through AppUtils, so the label
        // always matches the build that is running.
        versionText.setText("版本号: " + AppUtils.getAppVersionName());
    }

    @Override
    public void handler(Message msg) {

    }

    @OnClick({R.id.company_introduce_layout, R.id.prod_introduce_layout,
            R.id.tel_us_layout, R.id.agreement_layout,
            R.id.privacy_layout, R.id.rv_title_icback})
    public void onViewClicked(View view) {
        // Clicks for which Util.isClickAllowed() returns false are dropped before any navigation.
        if (!Util.isClickAllowed()) {
            return;
        }
        // Each case maps one bound view id to one action. An id listed in @OnClick that has no
        // case here would fall through and do nothing.
        switch (view.getId()) {
            case R.id.company_introduce_layout:
                // All four web rows pass the same first argument, 5, and differ only in the URL
                // constant from URLUtil and the page title.
                openShowActivity(5, URLUtil.unitIntroduction_Url, "单位介绍");
                break;
            case R.id.prod_introduce_layout:
                openShowActivity(5, URLUtil.productIntroduction_Url, "产品介绍");
                break;
            case R.id.tel_us_layout:
                openActivity(ContactUsActivity.class);
                break;
            case R.id.agreement_layout:
                openShowActivity(5, URLUtil.agreement_Url, "使用协议");
                break;
            case R.id.privacy_layout:
                openShowActivity(5, URLUtil.privacy_Url, "隐私政策");
                break;
            case R.id.rv_title_icback:
                finish();
                break;
        }
    }
}
