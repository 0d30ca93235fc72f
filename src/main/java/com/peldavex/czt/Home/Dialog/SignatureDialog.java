/*
 * Hosts a SignatureView in a dialog sized to 90% of the screen width and turns its three controls
 * into actions. Confirm hands the drawn bitmap to the ISignature callback and closes, clear resets
 * the drawing while staying open, and the close icon dismisses without any callback. All three
 * pass through Util.isClickAllowed() first.
 */
package com.peldavex.czt.Home.Dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.peldavex.czt.Base.BaseDialogfragment;
import com.peldavex.czt.Home.View.SignatureView;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

public class SignatureDialog extends BaseDialogfragment {

   public interface ISignature{
        public void onBitmap(Bitmap bitmap);
    }

    /**
     * This is null when the dialog is built by the no-argument constructor, which is why the
     * confirm branch checks it.
     */
    private ISignature iSignature;

    /** Only for the framework's re-creation; see BaseDialogfragment. */
    public SignatureDialog() {
        withoutCallback = true;
    }

    public SignatureDialog(ISignature iSignature) {
        this.iSignature = iSignature;
    }

    @BindView(R.id.signatureView)
    SignatureView signatureView;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.btn_clear)
    Button btnClear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.9));
        View view = inflater.inflate(R.layout.signature_view, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_sure, R.id.btn_clear, R.id.im_close})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_sure:
                if (iSignature != null) {
                    // The bitmap is read and delivered before dismiss, while the view is still in
                    // place.
                    iSignature.onBitmap(signatureView.getBitMap());
                }
                dismiss();
                break;
            case R.id.btn_clear:
                signatureView.clear();
                break;
            case R.id.im_close:
                dismiss();
                break;
        }
    }
}
