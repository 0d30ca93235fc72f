/*
 * Stand-in for update_app's com.vector.update_app.UpdateAppBean (library not served here): what
 * UpdateCallback.parseJson makes of the server's reply. An update is offered when update is "Yes".
 */
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {

    String update;
    String newVersion;
    String apkFileUrl;
    String updateLog;
    boolean constraint;

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    /** true: the update cannot be declined. */
    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}
