/*
 * Stand-in for AppUpdate's com.azhon.appupdate.config.UpdateConfiguration (library not served here):
 * the look and behaviour of DownloadManager's update dialog and download, as set by the app's
 * Utils.UpdateConfigHelper.
 */
package com.azhon.appupdate.config;

public class UpdateConfiguration {

    public boolean enableLog;
    public boolean jumpInstallPage = true;
    public int dialogImage;
    public int dialogButtonColor = 0xFF007CFF;
    public int dialogProgressBarColor = 0xFF007CFF;
    public int dialogButtonTextColor = 0xFFFFFFFF;
    public boolean showNotification = true;
    public boolean showBgdToast = true;
    public boolean forcedUpgrade;

    /** Log the steps of the download (tag "AppUpdate"). */
    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    /** Open the package installer when the download is done. */
    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setDialogImage(int dialogImage) {
        this.dialogImage = dialogImage;
        return this;
    }

    public UpdateConfiguration setDialogButtonColor(int dialogButtonColor) {
        this.dialogButtonColor = dialogButtonColor;
        return this;
    }

    public UpdateConfiguration setDialogProgressBarColor(int dialogProgressBarColor) {
        this.dialogProgressBarColor = dialogProgressBarColor;
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int dialogButtonTextColor) {
        this.dialogButtonTextColor = dialogButtonTextColor;
        return this;
    }

    /** Show the download's progress in the notification bar. */
    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /** Toast that the download goes on in the background when the dialog is left during it. */
    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    /** The dialog cannot be dismissed: no cancel button, back ignored. */
    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }
}
