/*
 * Hosts four tab fragments in one container and switches tabs by hiding the current fragment and
 * showing the chosen one, so each fragment is created once and then kept. onCreate binds views and
 * wires the tab items to showFragment. It then either recovers the fragments by their class-name
 * tags after recreation or builds new ones. Next it registers two broadcast receivers, sends a
 * token check whose success leads to an update check, starts the Heart singleton and may prompt
 * for a password change. mTabs and mFragments share index order, so tab i always shows fragment i.
 */
package com.peldavex.czt.Home.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Activity.user.ChangePasswordActivity;
import com.peldavex.czt.Home.Bean.RequestUpdateApp;
import com.peldavex.czt.Home.Bean.ResponseUpdateApp;
import com.peldavex.czt.Home.Dialog.Message1Dialog;
import com.peldavex.czt.Home.Fragment.ChuZhengFragment;
import com.peldavex.czt.Home.Fragment.CunZhengFragment;
import com.peldavex.czt.Home.Fragment.FileFragment;
import com.peldavex.czt.Home.Fragment.UserFragment;
import com.peldavex.czt.Home.View.CZTMenuItem;
import com.peldavex.czt.Http.HttpUtils;
import com.peldavex.czt.Login.Bean.RequestCheckToken;
import com.peldavex.czt.Login.Bean.ResponseCheckToken;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.DecodeUtil;
import com.peldavex.czt.Utils.NumberUtil;
import com.peldavex.czt.Utils.URLUtil;
import com.peldavex.czt.Utils.UpdateAppUtil;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.services.Heart;

public class MainActivity extends BaseActivity {

    @BindView(R.id.fragment_content)
    LinearLayout fragmentContent;
    @BindView(R.id.item_cunz)
    CZTMenuItem itemCunz;
    @BindView(R.id.item_file)
    CZTMenuItem itemFile;
    @BindView(R.id.item_user)
    CZTMenuItem itemUser;
    @BindView(R.id.item_chuzheng)
    CZTMenuItem itemChuzheng;
    @BindView(R.id.tab_menus)
    LinearLayout tabMenus;

    /**
     * Same index order as mFragments: 0 cunz, 1 file, 2 chuzheng, 3 user.
     */
    private CZTMenuItem[] mTabs;
    private Fragment[] mFragments;

    FileFragment fileFragment;
    CunZhengFragment cunZhengFragment;
    UserFragment userFragment;
    ChuZhengFragment chuZhengFragment;

    Fragment currentFragment;

    private Message1Dialog messageDialog;



    /**
     * Saved under "ShowPosition" and read back in onCreate so the same tab is shown again after
     * recreation.
     */
    int showPosition = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("ShowPosition", showPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        setContentView(view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Must run before any showFragment call, because showFragment indexes mTabs.
        initTab();
        if (savedInstanceState != null) {
            // After recreation the fragment manager can already hold these fragments under the
            // class-name tags that showFragment gave them. Reusing them avoids adding a second
            // copy of each fragment to the container.
            fileFragment = (FileFragment) getSupportFragmentManager().findFragmentByTag(FileFragment.class.getName());
            if (fileFragment == null) {
                fileFragment = new FileFragment();
            }

            cunZhengFragment = (CunZhengFragment) getSupportFragmentManager().findFragmentByTag(CunZhengFragment.class.getName());
            if (cunZhengFragment == null) {
                cunZhengFragment = new CunZhengFragment();
            }

            userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag(UserFragment.class.getName());
            if (userFragment == null) {
                userFragment = new UserFragment();
            }

            chuZhengFragment = (ChuZhengFragment) getSupportFragmentManager().findFragmentByTag(ChuZhengFragment.class.getName());
            if (chuZhengFragment == null) {
                chuZhengFragment = new ChuZhengFragment();
            }

            mFragments = new Fragment[]{cunZhengFragment, fileFragment, chuZhengFragment, userFragment};
            // getInt returns 0 when the key is absent, which falls back to the first tab.
            int position = savedInstanceState.getInt("ShowPosition");
            // currentFragment is still null on this new instance, so no hide is issued for a
            // previous tab here.
            showFragment(position);
        }else {
            initFragment();
        }
        regesiter();

        checkToken();

        Heart.getInstance().start();

        // The prompt appears only when the stored flag is exactly 0. Its callback opens
        // ChangePasswordActivity with isHome set to true.
        if(DataUtil.getChangePWD() == 0){
            messageDialog = new Message1Dialog(()->{
                Intent intent = new Intent(this,ChangePasswordActivity.class);
                intent.putExtra("isHome",true);
                startActivity(intent);
            },"您未修改过密码,请前往修改密码",false);
            messageDialog.show(getSupportFragmentManager(),"");
        }

        Log.d("身份:", "onCreate");
    }

    /**
     * The update check runs only after the server answers with result 1. Any other result, or a
     * network failure, shows the log-out dialog with the server's message or the failure message.
     */
    private void checkToken() {
        RequestCheckToken data = new RequestCheckToken();
        data.setToken(BaseApplication.getUserData().getToken());
        String json = data.toJson();
        Log.d("TAG_TOKEN", "checkToken: 验证Token");
        HttpUtils.sendPost(URLUtil.checkToken, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String json) {
                Log.d("TAG_TOKEN", "onSuccess: "+json);
                ResponseCheckToken token = JSONObject.parseObject(json,ResponseCheckToken.class);
                // Any result other than 1 counts as a failed token check. The callback can arrive
                // off the main thread, so the dialog is shown on it.
                if(token.getResult() != 1){
                    runOnUiThread(() -> showOutLoginDialog(token.getMessage()));
                }else {
                    runOnUiThread(()->{
                        checkUpdateApp();
                    });
                }

            }

            @Override
            public void onFailure(String message) {
                Log.d("TAG_TOKEN", "onFailure: "+message);
                runOnUiThread(() -> showOutLoginDialog(message));
            }
        });

    }
    /**
     * The request carries app type 1, a random number, the current version code, and a SHA-1 key
     * over a fixed string joined with that same number. When the response has isUpdate 1, the
     * update starts on the UI thread with the URL, the version and the force flag. Failures are
     * ignored.
     */
    protected final void checkUpdateApp() {
        RequestUpdateApp app = new RequestUpdateApp();
        app.setAppType(1);
        app.setNumber(NumberUtil.getRandomInt2());
        app.setVersion(AppUtils.getAppVersionCode()+"");
        app.setKey(DecodeUtil.encryptSHA1("VERIFY_KEY_PLACEHOLDER"+app.getNumber()));
        String json = app.toJson();
        HttpUtils.sendPost(URLUtil.updateApp, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String json) {
                ResponseUpdateApp updateApp = JSONObject.parseObject(json,ResponseUpdateApp.class);
                Log.d("APP更新", "onSuccess: "+updateApp);
                if(updateApp.getData().getIsUpdate() == 1){
                    runOnUiThread(()->{
                        UpdateAppUtil.startUpdate(MainActivity.this,updateApp.getData().getAppUrl(),updateApp.getData().getOutVersion(),
                                updateApp.getData().getForceUpdate());
                    });
                }

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Each onCreate path reaches this call. That matters because onDestroy unregisters both
     * receivers and relies on both fields being set.
     */
    private void regesiter() {
        receiveChuzhengFinish = new ReceiveChuzhengFinish();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.peldavex.czt.action.ChuZheng2Main");
        registerReceiver(receiveChuzhengFinish,intentFilter);

        receiveCunzhengFinsh = new ReceiveCunzhengFinsh();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.peldavex.czt.action.CunZheng2Main");
        registerReceiver(receiveCunzhengFinsh,filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiveChuzhengFinish);
        unregisterReceiver(receiveCunzhengFinsh);

        // The isAdded check skips a dialog that was never shown or is already gone. State loss is
        // allowed because the state may already be saved by the time the activity is destroyed.
        if(messageDialog!= null && messageDialog.isAdded()){
            messageDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    private void initTab() {
        // Each item stores its own index, so its click listener maps straight back to the matching
        // entry in mFragments.
        mTabs = new CZTMenuItem[]{itemCunz, itemFile, itemChuzheng, itemUser};
        mTabs[0].setItemSelected(true);
        for (int i = 0; i < mTabs.length; i++) {
            final CZTMenuItem item = mTabs[i];
            item.setIndex(i);
            item.setOnItemClickListener(view -> {
                // Taps rejected by Util.isClickAllowed are dropped without switching tabs.
                if (!Util.isClickAllowed()) {
                    return;
                }
                showFragment(item.getIndex());
            });
        }
    }

    private ReceiveCunzhengFinsh receiveCunzhengFinsh;

    private ReceiveChuzhengFinish receiveChuzhengFinish;

    private void initFragment() {
        fileFragment = new FileFragment();
        cunZhengFragment = new CunZhengFragment();
        userFragment = new UserFragment();
        chuZhengFragment = new ChuZhengFragment();
        mFragments = new Fragment[]{cunZhengFragment, fileFragment, chuZhengFragment, userFragment};
        showFragment(0);
    }

    /**
     * Asking for the fragment that is already current does nothing. For example, going from tab 0
     * to index 2 first clears all tab highlights and selects mTabs[2]. If chuZhengFragment is not
     * yet added, it is added under its class-name tag. Then cunZhengFragment is hidden,
     * chuZhengFragment is shown, and the transaction is committed.
     */
    private synchronized void showFragment(int index) {
        Fragment fragment = mFragments[index];
        if (currentFragment == fragment) {
            return;
        }
        reSetAZBMenuItem();
        mTabs[index].setItemSelected(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            // The tag is the class name, which onCreate uses to find these fragments after
            // recreation.
            transaction.add(R.id.fragment_content, fragment, fragment.getClass().getName());
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment);
        // This allows the switch even after state has been saved, for example when a broadcast
        // arrives. The cost is that the change may not survive a restore.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        showPosition = index;
    }

    private void reSetAZBMenuItem() {
        for (CZTMenuItem item : mTabs) {
            item.setItemSelected(false);
        }
    }

    @Override
    public void handler(Message msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Switches to tab 2, then refreshes the chuzheng and file lists. A list is skipped if its view
     * is still null or it is already refreshing.
     */
    public class ReceiveChuzhengFinish extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            showFragment(2);
            if(chuZhengFragment.rv != null && !chuZhengFragment.rv.isRefresh()){
                chuZhengFragment.rv.refresh();
            }
            if(fileFragment.listView != null && !fileFragment.listView.isRefresh()){
                fileFragment.listView.refresh();
            }
        }
    }

    /**
     * Refreshes only the file list and does not change the visible tab.
     */
    public class ReceiveCunzhengFinsh extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(fileFragment.listView != null && !fileFragment.listView.isRefresh()){
                fileFragment.listView.refresh();
            }
        }
    }
}
