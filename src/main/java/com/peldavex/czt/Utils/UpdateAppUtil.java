/*
 * Starts an APK download and install through the appupdate library's DownloadManager. The dialog
 * configuration comes from UpdateConfigHelper, where a forceUpdate of 1 makes the upgrade forced.
 */
package com.peldavex.czt.Utils;

import android.content.Context;

import com.azhon.appupdate.manager.DownloadManager;
import com.peldavex.czt.R;

/**
 * 启动应用更新下载，配置来自 UpdateConfigHelper
 */
public class UpdateAppUtil {
    public static void startUpdate(Context context, String url, String versionName,int forceUpdate) {
        DownloadManager manager = DownloadManager.getInstance(context);
        // The version code is always 10000, whatever versionName is passed.
        manager.setApkName("czt.apk")
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(false)
                .setConfiguration(UpdateConfigHelper.getInstance().getConfig(forceUpdate))
                .setApkVersionName(versionName)
                .setApkVersionCode(10000)
                .setApkDescription("请允许“存证通”安装未知应用。")
                .download();

    }
}
