/*
 * Connects VerifyName2Activity to its layout for ButterKnife: each annotated field gets the view
 * with its id, and the five clickable views forward taps to onViewClicked. The binding keeps those
 * five views so unbind can detach their listeners and clear every field, and a second unbind
 * throws.
 */
package com.peldavex.czt.Home.Activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class VerifyName2Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private VerifyName2Activity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View rvTitleIcbackView;
    private View btnSureView;
    private View ivIdCardOneView;
    private View ivIdCardTwoView;
    private View ivIdCardThreeView;

    public VerifyName2Activity_ViewBinding(VerifyName2Activity target) {
        // Binding against the activity looks its views up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyName2Activity_ViewBinding(final VerifyName2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so a
        // removed or renamed view shows up at bind time instead of as a later null.
        view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
        target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
        rvTitleIcbackView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly. This applies
        // in addition to Util.isClickAllowed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A view without a click handler is looked up and cast in one step.
        target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        // Every clickable view forwards to the same onViewClicked, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_id_card_one, "field 'ivIdCardOne' and method 'onViewClicked'");
        target.ivIdCardOne = Utils.castView(view, R.id.iv_id_card_one, "field 'ivIdCardOne'", ImageView.class);
        ivIdCardOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_card_two, "field 'ivIdCardTwo' and method 'onViewClicked'");
        target.ivIdCardTwo = Utils.castView(view, R.id.iv_id_card_two, "field 'ivIdCardTwo'", ImageView.class);
        ivIdCardTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_card_three, "field 'ivIdCardThree' and method 'onViewClicked'");
        target.ivIdCardThree = Utils.castView(view, R.id.iv_id_card_three, "field 'ivIdCardThree'", ImageView.class);
        ivIdCardThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    }

    @Override
    public void unbind() {
        VerifyName2Activity target = this.target;
        // Unbinding twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.rvTitleIcback = null;
        target.rvTitleTvtext = null;
        target.btnSure = null;
        target.etName = null;
        target.etPhone = null;
        target.ivIdCardOne = null;
        target.ivIdCardTwo = null;
        target.ivIdCardThree = null;
        target.etIdCard = null;

        // The listeners are removed because each one holds the activity through target.
        rvTitleIcbackView.setOnClickListener(null);
        rvTitleIcbackView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        ivIdCardOneView.setOnClickListener(null);
        ivIdCardOneView = null;
        ivIdCardTwoView.setOnClickListener(null);
        ivIdCardTwoView = null;
        ivIdCardThreeView.setOnClickListener(null);
        ivIdCardThreeView = null;
    }
}
