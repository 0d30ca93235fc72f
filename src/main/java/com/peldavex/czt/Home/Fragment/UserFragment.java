/*
 * Shows the signed-in user's profile page: names and a circular avatar from
 * BaseApplication.getUserData(), a company-info row that only non-child users see, and rows that
 * open other screens. Tapping the avatar opens a single-image picker that crops the image to a
 * square and compresses it. The compressed file path is kept in compressPath, and the decoded
 * bitmap is Base64-encoded and sent through LoginModel with codes 1100 and 1220. LoginModel is
 * built with mHandler, and handler() reacts to those same two codes, so the codes in uploadAvatar
 * and the cases in handler must stay in step. A successful reply shows the local compressed file
 * and hands the returned URL to DataUtil.
 */
package com.peldavex.czt.Home.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Base.BaseFragment;
import com.peldavex.czt.Home.Activity.user.AboutCZTActivity;
import com.peldavex.czt.Home.Activity.user.HelpFeedBackActivity;
import com.peldavex.czt.Home.Activity.user.SetUpActivity;
import com.peldavex.czt.Home.Activity.user.VerifyNameActivity;
import com.peldavex.czt.Login.Bean.ResponseAvatar;
import com.peldavex.czt.Login.Model.LoginModel;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.GlideEngine;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.URLUtil;
import com.peldavex.czt.Utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class UserFragment extends BaseFragment {
    @BindView(R.id.true_name)
    TextView trueName;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.is_paper_layout)
    RelativeLayout isPaperLayout;
    /**
     * Shown only for users whose getIsChildUser() is false, and always toggled together with
     * updateCompanyInfoLine.
     */
    @BindView(R.id.rl_update_company_info)
    RelativeLayout updateCompanyInfoLayout;
    @BindView(R.id.rl_update_company_info_line)
    View updateCompanyInfoLine;
    @BindView(R.id.about_us_layout)
    RelativeLayout aboutUsLayout;
    @BindView(R.id.notes_layout)
    RelativeLayout notesLayout;
    @BindView(R.id.help_and_feedback_layout)
    RelativeLayout helpAndFeedbackLayout;
    @BindView(R.id.setup_layout)
    RelativeLayout setupLayout;
    @BindView(R.id.user_head_layout)
    RelativeLayout userHeadLayout;
    @BindView(R.id.iv_DingWei1)
    ImageView ivDingWei1;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.iv_DingWei3)
    ImageView ivDingWei3;
    @BindView(R.id.iv_DingWei4)
    ImageView ivDingWei4;
    @BindView(R.id.iv_DingWei5)
    ImageView ivDingWei5;
    /**
     * Created in onViewCreate with mHandler, which is how upload replies come back to handler().
     */
    private LoginModel mLoginModel;
    /**
     * Path of the last compressed pick. It starts empty, so an upload reply that arrives before
     * any pick leaves the avatar view untouched.
     */
    private String compressPath = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before delegating to the base class, so the value is already in place while
        // super.onCreateView runs.
        isPading = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onViewCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Binding must come before init(), which reads trueName, userName and the company-info
        // views.
        ButterKnife.bind(this, view);
        this.mLoginModel = new LoginModel(mHandler);
        init();
        return view;
    }

    private void init() {
        trueName.setText(BaseApplication.getUserData().getTrueName());
        userName.setText(BaseApplication.getUserData().getUserName());
        isChild();
    }

    /**
     * Hides the company-info row and its divider for child users and shows them otherwise. It then
     * loads the avatar URL with Glide, cropped to a circle, and falls back to default_avatar when
     * the load fails.
     */
    private void isChild() {
        if (!BaseApplication.getUserData().getIsChildUser()) {
            updateCompanyInfoLayout.setVisibility(View.VISIBLE);
            updateCompanyInfoLine.setVisibility(View.VISIBLE);
        } else {
            updateCompanyInfoLayout.setVisibility(View.GONE);
            updateCompanyInfoLine.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(BaseApplication.getUserData().getUserImg())
                .error(R.mipmap.default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(userHead);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the child-user visibility rule from isChild() on every hide or show change,
        // without reloading the names or the avatar.
        if (!BaseApplication.getUserData().getIsChildUser()) {
            updateCompanyInfoLayout.setVisibility(View.VISIBLE);
            updateCompanyInfoLine.setVisibility(View.VISIBLE);
        } else {
            updateCompanyInfoLayout.setVisibility(View.GONE);
            updateCompanyInfoLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void handler(Message msg) {
        // msg.what is the success or failure code that uploadAvatar passed to LoginModel.
        switch (msg.what) {
            case 1100:
                // For code 1100, msg.obj is cast to ResponseAvatar, so any other object type here
                // would fail the cast.
                ResponseAvatar responseAvatar = (ResponseAvatar) msg.obj;
                Log.d("头像3:", "onResult: " + responseAvatar.getUrlPath());
                // Only a result of 1 counts as success. The view is then refreshed from the local
                // compressed file rather than the returned URL, and the URL is passed to
                // DataUtil.uploadAvatar. An empty compressPath skips both steps.
                if (responseAvatar.getResult() == 1) {
                    if (!TextUtils.isEmpty(compressPath)){
                        Glide.with(this)
                                .load(compressPath)
                                .error(R.mipmap.default_avatar)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(userHead);
                        DataUtil.uploadAvatar(requireContext(),responseAvatar.getUrlPath());
                    }
                }
                break;
            case 1220:
                // On the failure code only a toast is shown, and the current avatar and
                // compressPath stay as they were.
                ToastUtils.showToast(getActivity(), "头像加载失败");
                break;
        }
    }

    @OnClick({R.id.user_head, R.id.is_paper_layout, R.id.rl_update_company_info, R.id.about_us_layout, R.id.notes_layout, R.id.help_and_feedback_layout, R.id.setup_layout})
    public void onViewClicked(View view) {
        // Clicks are handled only when Util.isClickAllowed() returns true. This is on top of the
        // debouncing listener set in the binding.
        if (Util.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.user_head:
                    // Single-image gallery pick that returns directly after selection. The image
                    // is cropped to a 1:1 frame with scaling but no rotation, then compressed at
                    // quality 70.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.SINGLE)
                            .isWeChatStyle(true)
                            .isSingleDirectReturn(true)
                            .withAspectRatio(1, 1)
                            .isEnableCrop(true)
                            .isCompress(true)
                            .compressQuality(70)
                            .minimumCompressSize(100)
                            .showCropFrame(true)
                            .showCropGrid(false)
                            .rotateEnabled(false)
                            .scaleEnabled(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // Single selection mode means the list holds the one chosen
                                    // image at index 0.
                                    LocalMedia localMedia = result.get(0);
                                    // Only a compressed result is decoded and uploaded. Otherwise
                                    // compressPath keeps its previous value and nothing is sent.
                                    if (localMedia.isCompressed()) {
                                        compressPath = localMedia.getCompressPath();
                                        Log.d("头像1:", "onResult: " + compressPath);
                                        Bitmap bitmap = BitmapFactory.decodeFile(compressPath);
                                        uploadAvatar(bitmap);
                                    }
                                }

                                // Cancelling leaves the avatar and compressPath unchanged.
                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
                case R.id.rl_update_company_info:
                    // Opens VerifyNameActivity with the user's stored remark, AddMaterial set to
                    // true and fromLoginPage set to false.
                    Intent intent = new Intent(requireContext(), VerifyNameActivity.class);
                    intent.putExtra("Remark", BaseApplication.getUserData().getRemark());
                    intent.putExtra("AddMaterial", true);
                    intent.putExtra("fromLoginPage", false);
                    startActivity(intent);
                    break;
                case R.id.about_us_layout:
                    openActivity(AboutCZTActivity.class);
                    break;
                case R.id.notes_layout:
                    // Passes type 5, the notes URL and a page title to the base class's
                    // openShowActivity.
                    openShowActivity(5, URLUtil.notes_Url, "使用须知");
                    break;
                case R.id.help_and_feedback_layout:
                    openActivity(HelpFeedBackActivity.class);
                    break;
                case R.id.setup_layout:
                    openActivity(SetUpActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传头像
     *
     * @param avatar 头像
     */
    private void uploadAvatar(Bitmap avatar) {
        // The bitmap becomes a Base64 string. 1100 and 1220 are the success and failure codes that
        // handler() switches on.
        String avatarStr = Util.bitmapToBase64(avatar, true);
        Log.d("头像2:", "onResult: ");
        mLoginModel.uploadAvatar(avatarStr, 1100, 1220);
    }
}
