/*
 * Supplies the shared dialog, notification and colour settings for app updates through one eagerly
 * created instance.
 */
package com.peldavex.czt.Utils;

import android.graphics.Color;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.peldavex.czt.R;

/**
 * 这个辅助类用来比较方便的统一配置全局的UpdateConfiguration，简化每个界面的重复代码
 */
public class UpdateConfigHelper {
    private static UpdateConfigHelper sHelper = new UpdateConfigHelper();

    public static UpdateConfigHelper getInstance() {
        return sHelper;
    }

    /**
     * Returns a new configuration on each call; only a forceUpdate of 1 sets a forced upgrade,
     * while 0 or any other value leaves it optional.
     */
    public UpdateConfiguration getConfig(int forceUpdate) {
        return new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogImage(R.mipmap.bg_update)
                .setDialogButtonColor(Color.parseColor("#007cff"))
                .setDialogProgressBarColor(Color.parseColor("#007cff"))//全局默认色
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(forceUpdate==1?true:false);
    }
}
