/*
 * Shows a screen whose only bound view is the title, and turns both of its exits into a logout
 * request. The title back icon and the hardware back key each call CunZhengModel.logout(). The
 * model is built with the base activity's mHandler. The replies are handled in handler(): message
 * 4396 carries the logout response and 4397 carries error text. init() must run after
 * ButterKnife.bind, because it writes to the bound title view.
 */
package com.peldavex.czt.Home.Activity.user;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Login.Bean.ResponseLogout;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

public class VerifyName3Activity extends BaseActivity {

    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    /**
     * Created in init() and used by both back paths to send the logout request.
     */
    private CunZhengModel cunZhengModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_name3);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        rvTitleTvtext.setText("资料审核");
        // Passing mHandler links the model to this activity, so the logout outcome can come back
        // as a Message to handler().
        cunZhengModel = new CunZhengModel(mHandler);
    }


    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            // logout result
            case 4396:
                ResponseLogout responseLogout = (ResponseLogout) msg.obj;
                // Only a result of 1 clears the stored user and exits login; any other value just
                // shows the server's message.
                if (responseLogout.getResult() == 1) {
                    DataUtil.clearUser();
                    BaseApplication.context.exitLogin();
                    ToastUtils.showToast(this, "退出登录");
                } else {
                    ToastUtils.showToast(this, responseLogout.getMessage());
                }
                break;
            // logout error
            case 4397:
                ToastUtils.showToast(this, (String) msg.obj);
                break;
        }
    }

    @OnClick(R.id.rv_title_icback)
    public void onViewClicked(View view) {
        // A tap for which isClickAllowed returns false is dropped, so no logout request is sent for
        // it.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.rv_title_icback:
                cunZhengModel.logout();
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cunZhengModel.logout();
            // Returning true consumes the back key, so the default back handling, which would
            // finish the activity, is skipped.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
