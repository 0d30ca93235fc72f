/*
 * Guide screen shown before login: a banner pager of three images with no looping or autoplay. A
 * tap on the last page calls DataUtil.setShowFeature() and moves on to LoginActivity. When
 * DataUtil.getShowFeature() already returns true, the screen opens login straight away and
 * finishes.
 */
package com.peldavex.czt.Feature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Login.Activity.LoginActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class FeatureActivity extends BaseActivity {
    private List<BannerItem> mBannerItems;
    private BannerViewPager<BannerItem> mViewPager;

    class SimAdapter extends BaseBannerAdapter<BannerItem> {

        @Override
        protected void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {
            holder.setImageResource(R.id.banner_image, data.getImg());
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.pager_item;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window and to the views
        // inflated next.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature);
        if (DataUtil.getShowFeature()) {
            //打开登录
            openActivity(LoginActivity.class);
            finish();
        }
        // initItem must run before create(mBannerItems) below, which takes this list as the pages.
        initItem();
        mViewPager = findViewById(R.id.banner_view);

        // setLifecycleRegistry ties the pager to this activity's lifecycle.
        mViewPager.setLifecycleRegistry(getLifecycle())
                .setAdapter(new SimAdapter())
                .setAutoPlay(false)
                .setCanLoop(false)
                .setIndicatorMargin(0, 0, 0, BannerUtils.dp2px(25))
                .setOnPageClickListener((page, position) -> {
                    Log.d("切换", "onPageSelected: " + position);
                    // Index 2 is the third and last page added in initItem; taps on the first two
                    // pages only log.
                    if (position == 2) {
                        DataUtil.setShowFeature();
                        openActivity(LoginActivity.class);
                        finish();
                    }
                })
                .create(mBannerItems);
    }

    private void update(boolean isHide) {
        if (isHide) {
            mViewPager.setIndicatorVisibility(View.INVISIBLE);
        } else {
            mViewPager.setIndicatorVisibility(View.VISIBLE);
        }
    }

    private void initItem() {
        mBannerItems = new ArrayList<>();
        // Order here is page order, so adding or removing an image changes which index the click
        // listener treats as the last page.
        mBannerItems.add(new BannerItem(R.mipmap.guide1));
        mBannerItems.add(new BannerItem(R.mipmap.guide2));
        mBannerItems.add(new BannerItem(R.mipmap.guide33));
    }

    /**
     * Starts this screen from any Context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeatureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void handler(Message msg) {

    }
}
