/*
 * Shows a non-cancelable consent dialog whose text embeds two links, one opening the privacy
 * policy URL and one the user agreement URL in ShowActivity. onCreateView sizes the dialog,
 * inflates the layout and binds the views before init runs, since init needs the bound tvPrivacy.
 * The buttons report through the IClick callback, and the buttons and links all pass
 * Util.isClickAllowed() first.
 */
package com.peldavex.czt.Home.Dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.peldavex.czt.Base.BaseDialogfragment;
import com.peldavex.czt.Home.Activity.cunzheng.ShowActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.URLUtil;
import com.peldavex.czt.Utils.Util;

public class ReadPrivacyDialog extends BaseDialogfragment{
   public  interface IClick{
        public void clikSure();
        public void clickCancel();
    }

    /**
     * Set only by the one-argument constructor; the no-argument one leaves it null.
     */
    private IClick iClick;

    /** Only for the framework's re-creation; see BaseDialogfragment. */
    public ReadPrivacyDialog() {
        withoutCallback = true;
    }

    public ReadPrivacyDialog(IClick iClick) {
        this.iClick = iClick;
    }

    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agree)
    Button btnAgree;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The width is 90% of the screen width, truncated to an int: a 1080-pixel screen gives
        // 972.
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.9));
        View view = inflater.inflate(R.layout.dialog_read_privacy, container);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Back presses and outside touches can't close the dialog; in this class only the agree
        // branch dismisses it.
        setCancelable(false);

        SpannableString privacy = new SpannableString("《隐私政策》");
        // Indices 0 to 6 span the whole six-character string, brackets included, so the entire
        // title is tappable.
        privacy.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.title_background));//设置链接颜色
            }
            @Override
            public void onClick(View widget) {
                // The click is dropped when Util.isClickAllowed() returns false.
                if (!Util.isClickAllowed()) {
                    return;
                }
                Intent intent=new Intent(getActivity(), ShowActivity.class);
                intent.putExtra("Type",5);
                intent.putExtra("Data",URLUtil.privacy_Url);
                intent.putExtra("Title","隐私政策");
                startActivity(intent);
            }
        },0,6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString agreement = new SpannableString("《用户协议》");
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.title_background));//设置链接颜色
            }
            @Override
            public void onClick(View widget) {
                if (!Util.isClickAllowed()) {
                    return;
                }
                Intent intent=new Intent(getActivity(), ShowActivity.class);
                intent.putExtra("Type",5);
                intent.putExtra("Data",URLUtil.agreement_Url);
                intent.putExtra("Title","用户协议");
                startActivity(intent);
            }
        },0,6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText clears any earlier text; appending the SpannableStrings keeps their spans, so
        // the two links stay clickable.
        tvPrivacy.setText("为了更好的保护你的权益以及履行监管要求,请你在使用公证存证通前务必阅读");
        tvPrivacy.append(privacy);
        tvPrivacy.append("和");
        tvPrivacy.append(agreement);
        tvPrivacy.append(",并特向你说明如下:\n1.为向你提供基本服务,我们会遵守正当、合法、必要的原则收集和使用必要的信息。\n2.基于你的授权,我们可能会收集和使用你的存储（缓存图片等数据,节省流量提升流畅度）、位置信息和设备信息（保障账号安全、需要获取IMI、IMSI、MAC地址等设备识别符）。\n3.上述权限及摄像头、相册、存储空间、GPS等敏感权限均不会默认或强制开启收集信息。\n4.我们已使用符合业界标准的安全防护措施保护你的个人信息。");
        // Without LinkMovementMethod, touches never reach the ClickableSpans.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // Returning true consumes long presses before the TextView's own long-press handling sees
        // them.
        tvPrivacy.setOnLongClickListener(v -> true);
    }

    @OnClick({R.id.btn_refuse, R.id.btn_agree})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_refuse:
                // Refusing doesn't dismiss the dialog; what happens next is left to the callback.
                iClick.clickCancel();
                break;
            case R.id.btn_agree:
                // Unlike dismiss, this doesn't throw once the host's state is saved; the dialog
                // closes before the callback runs.
                dismissAllowingStateLoss();
                iClick.clikSure();
                break;
        }
    }
}
