/*
 * Wires AddMaterialActivity's layout to its fields and click handler: the constructor finds the
 * title TextView and the RecyclerView, and sends clicks on the back icon, add icon and confirm
 * button to onViewClicked. unbind reverses all of this once, clearing the fields and listeners.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class AddMaterialActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private AddMaterialActivity target;

    /**
     * Kept only so unbind can remove the click listener set on each view.
     */
    private View view7f0a0353;
    private View view7f0a0237;
    private View view7f0a00cd;

    public AddMaterialActivity_ViewBinding(AddMaterialActivity target) {
        // Lookups start from the window's decor view, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public AddMaterialActivity_ViewBinding(final AddMaterialActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rv_title_icback, "method 'onViewClicked'");
        view7f0a0353 = view;
        // DebouncingOnClickListener drops a second click posted in the same frame. onViewClicked
        // then applies its own Util.isClickAllowed check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        view7f0a0237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        view7f0a00cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddMaterialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws above instead of touching views that are
        // already cleared.
        this.target = null;

        target.rvTitleTvtext = null;
        target.rv = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        view7f0a0353.setOnClickListener(null);
        view7f0a0353 = null;
        view7f0a0237.setOnClickListener(null);
        view7f0a0237 = null;
        view7f0a00cd.setOnClickListener(null);
        view7f0a00cd = null;
    }
}
