/*
 * Shows contact details and turns taps into system intents. Tapping the phone text opens the
 * dialer with that number, tapping the URL text opens it in a viewer app, and the back icon closes
 * the screen.
 */
package com.peldavex.czt.Home.Activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        rvTitleTvtext.setText("联系我们");
    }

    @Override
    public void handler(Message msg) {

    }

    /**
     * rv_title_tvtext has no case below, so a click on it only runs the fast-click check.
     */
    @OnClick({R.id.rv_title_icback, R.id.rv_title_tvtext, R.id.tv_phone, R.id.tv_url})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rv_title_icback:
                finish();
                break;
            case R.id.tv_phone:
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is taken from the text shown in tvPhone at click time, so any
                // characters in that text end up in the tel: URI.
                Uri data = Uri.parse("tel:" + tvPhone.getText());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.tv_url:
                Uri uri = Uri.parse("http://" + tvUrl.getText().toString());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }
    }
}
