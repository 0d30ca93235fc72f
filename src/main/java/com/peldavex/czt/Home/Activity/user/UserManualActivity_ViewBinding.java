/*
 * Finds the title text, back icon and manual image by id and assigns them to UserManualActivity.
 * It searches the decor view, or a given root view. unbind clears all three fields. No click
 * listeners are set here, because the back click is attached in the activity's init.
 */
package com.peldavex.czt.Home.Activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class UserManualActivity_ViewBinding implements Unbinder {
    private UserManualActivity target;

    public UserManualActivity_ViewBinding(UserManualActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserManualActivity_ViewBinding(UserManualActivity target, View source) {
        this.target = target;

        target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.rv_title_icback, "field 'mIvBack'", ImageView.class);
        target.mIvUserManual = Utils.findRequiredViewAsType(source, R.id.iv_user_manual, "field 'mIvUserManual'", ImageView.class);

    }

    @Override
    public void unbind() {
        UserManualActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTitleTvtext = null;
        target.mIvBack = null;
        target.mIvUserManual = null;
    }
}
