/*
 * Tests the user tab and the screens it leads to. Covered are the profile header per account type,
 * and changing the avatar through the PictureSelector gallery. The about, contact, usage-notes and
 * help pages are also covered, along with sending feedback. The avatar test writes a pure blue
 * picture and hands it back through the library's result listener. isBlue then samples the shown
 * bitmap to tell that picture from the default avatar, both right away and after a restart.
 */
package com.peldavex.czt.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.GlideEngine;
import com.peldavex.czt.Utils.URLUtil;

import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Activity.cunzheng.ShowActivity;
import com.peldavex.czt.Home.Activity.user.AboutCZTActivity;
import com.peldavex.czt.Home.Activity.user.ContactUsActivity;
import com.peldavex.czt.Home.Activity.user.HelpFeedBackActivity;
import com.peldavex.czt.Home.Activity.user.SugFeedBackActivity;
import com.peldavex.czt.Home.Activity.user.UserManualActivity;
import com.peldavex.czt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes Robolectric draw real bitmaps, which isBlue needs in order to read
 * pixel colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserFragmentTest extends UserScreens {

    /**
     * The header shows the signed-in user's true name, user name and avatar (none stored yet: the
     * default picture). A company account gets the company-data row; a child account, signed in
     * automatically from the saved user, does not.
     */
    @Test
    public void profileHeaderShowsTheUser() {
        MainActivity main = openUserTab("czt_company");
        assertEquals("张明", text(main, R.id.true_name));
        assertEquals("czt_company", text(main, R.id.user_name));
        ImageView head = main.findViewById(R.id.user_head);
        // The avatar loads asynchronously, so a non-null drawable shows that the default picture
        // was applied.
        waitFor(() -> head.getDrawable() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_update_company_info).getVisibility());
        main.finish();

        // The child account signs in automatically from the saved user and must not get the
        // company-data row.
        MainActivity child = openUserTab("czt_child");
        assertEquals("陈静", text(child, R.id.true_name));
        assertEquals("czt_child", text(child, R.id.user_name));
        assertEquals(View.GONE, child.findViewById(R.id.rl_update_company_info).getVisibility());
    }

    /**
     * 头像: the gallery opens (PictureSelector, WeChat style); its cropped and compressed pick is
     * handed back the way the library does in callback mode (PictureSelectionConfig.listener);
     * the app uploads it, shows it and keeps the server's address for the next start.
     */
    @Test
    public void changeAvatarUploadsShowsAndKeepsIt() throws Exception {
        MainActivity main = openUserTab("czt_company");
        ImageView head = main.findViewById(R.id.user_head);
        tap(head);
        started(main, PictureSelectorWeChatStyleActivity.class);
        // Opening the gallery fills the library's shared config singleton, which is checked for a
        // 1:1 crop, compression and the Glide engine.
        PictureSelectionConfig gallery = PictureSelectionConfig.getInstance();
        assertTrue(gallery.enableCrop && gallery.isCompress);
        assertEquals(1, gallery.aspect_ratio_x);
        assertEquals(1, gallery.aspect_ratio_y);
        assertTrue(PictureSelectionConfig.imageEngine instanceof GlideEngine);

        // The picked file is pure blue, so the later pixel check can tell it apart from the
        // default avatar.
        File picked = picture(main, "avatar_cropped_compressed", Color.BLUE);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        media.setCompressed(true);
        media.setCompressPath(picked.getAbsolutePath());
        // Calling the listener directly delivers the pick the way callback mode does, without
        // running the gallery screen.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        // Once the upload finishes, the saved user must hold the same image address the server
        // stored.
        waitFor(() -> !TextUtils.isEmpty(DataUtil.getUser(main).getUserImg()));
        String url = state().account("czt_company").userImg;
        assertEquals(url, DataUtil.getUser(main).getUserImg());
        waitFor(() -> isBlue(head));

        main.finish();
        // After a restart the header must load the picture again from the kept address.
        ImageView headAfterRestart = startApp().findViewById(R.id.user_head);
        waitFor(() -> isBlue(headAfterRestart));
    }

    /** Whether the middle of the picture an ImageView shows is the blue of the picked picture. */
    private static boolean isBlue(ImageView view) {
        // Only bitmap drawables can be sampled. The centre pixel passes when blue is above 200 and
        // red and green are both below 60, so pure blue (0, 0, 255) passes while still leaving
        // room for compression.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.blue(color) > 200 && Color.red(color) < 60 && Color.green(color) < 60;
    }

    /** 关于我们 shows the version and opens its four pages in ShowActivity; 联系我们 dials and browses what it shows. */
    @Test
    public void aboutOpensItsPagesAndContact() {
        MainActivity main = openUserTab("czt_company");
        tap(main.findViewById(R.id.about_us_layout));
        AboutCZTActivity about = next(main, AboutCZTActivity.class);
        assertEquals("版本号: 1.0", text(about, R.id.version_text));
        // Rows and pages are paired by index, so the two arrays must stay in the same order.
        int[] rows = {R.id.company_introduce_layout, R.id.prod_introduce_layout, R.id.agreement_layout, R.id.privacy_layout};
        String[][] pages = {{URLUtil.unitIntroduction_Url, "单位介绍"}, {URLUtil.productIntroduction_Url, "产品介绍"},
                {URLUtil.agreement_Url, "使用协议"}, {URLUtil.privacy_Url, "隐私政策"}};
        for (int i = 0; i < rows.length; i++) {
            tap(about.findViewById(rows[i]));
            Intent page = started(about, ShowActivity.class);
            // Every page opens ShowActivity with Type 5 and passes the address and title as
            // extras.
            assertEquals(5, page.getIntExtra("Type", 0));
            assertEquals(pages[i][0], page.getStringExtra("Data"));
            assertEquals(pages[i][1], page.getStringExtra("Title"));
        }

        tap(about.findViewById(R.id.tel_us_layout));
        ContactUsActivity contact = next(about, ContactUsActivity.class);
        TextView phone = contact.findViewById(R.id.tv_phone);
        tap(phone);
        // Tapping the number starts a dial intent rather than a call, and tapping the address
        // opens the browser with ACTION_VIEW.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());
        TextView web = contact.findViewById(R.id.tv_url);
        tap(web);
        Intent browse = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://app.example", browse.getData().toString());
    }

    /** 使用须知 opens its page in ShowActivity. */
    @Test
    public void usageNotesOpenTheirPage() {
        MainActivity main = openUserTab("czt_company");
        tap(main.findViewById(R.id.notes_layout));
        Intent page = started(main, ShowActivity.class);
        assertEquals(5, page.getIntExtra("Type", 0));
        assertEquals(URLUtil.notes_Url, page.getStringExtra("Data"));
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, page).setup().get();
        assertEquals("使用须知", text(show, R.id.rv_title_tvtext));
    }

    /** 帮助与反馈 opens the manual and the feedback form; an empty opinion is refused, a full one reaches the server. */
    @Test
    public void helpOpensManualAndSendsFeedback() {
        MainActivity main = openUserTab("czt_company");
        tap(main.findViewById(R.id.help_and_feedback_layout));
        HelpFeedBackActivity help = next(main, HelpFeedBackActivity.class);
        tap(help.findViewById(R.id.user_manual_layout));
        assertEquals("操作手册", text(next(help, UserManualActivity.class), R.id.rv_title_tvtext));

        tap(help.findViewById(R.id.feedback_layout));
        SugFeedBackActivity feedback = next(help, SugFeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_mobile)).setText("13800000001");
        tap(feedback.findViewById(R.id.sug_submit_btn));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertTrue(state().feedback().isEmpty());

        ((EditText) feedback.findViewById(R.id.sug_content)).setText("希望增加夜间模式");
        tap(feedback.findViewById(R.id.sug_submit_btn));
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first stored feedback must carry the signed-in user name, the opinion and the mobile
        // number.
        JSONObject stored = state().feedback().get(0);
        assertEquals("czt_company", stored.getString("UserName"));
        assertEquals("希望增加夜间模式", stored.getString("Contents"));
        assertEquals("13800000001", stored.getString("Mobile"));
    }
}
