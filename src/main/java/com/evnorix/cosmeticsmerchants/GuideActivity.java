/*
 * Shows a full-screen intro made of two stacked image banners and moves on to WelComeActivity when
 * the enter button on the foreground banner is tapped. onCreate sets the window flag, inflates and
 * finds the banners, installs the enter handler, loads the images, then stores "guide" as "0"
 * through SPutils.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.evnorix.utils.SPutils;

/**
 * 入门引导页
 */
public class GuideActivity extends AppCompatActivity {
    private static final String TAG = GuideActivity.class.getSimpleName();

    private BGABanner mBackgroundBanner;
    private BGABanner mForegroundBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

                    // The full-screen flag is set before initView calls setContentView.
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initView();

        setListener();

        processLogic();
        // Written every time this screen is created, after the banners are set up.
        SPutils.putString(this,"guide","0");
    }

    private void initView() {
        setContentView(R.layout.activity_guide);

        mBackgroundBanner = findViewById(R.id.banner_guide_background);
        mForegroundBanner = findViewById(R.id.banner_guide_foreground);
    }

    private void setListener() {
        // btn_guide_enter is the enter view and 0 is given as the skip view id; the handler starts
        // WelComeActivity and finishes this screen so that Back does not return to it.
        mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                //启动WelComeActivity
                startActivity(new Intent(GuideActivity.this, WelComeActivity.class));
                //结束GuideActivity
                finish();
            }
        });
    }

    private void processLogic() {
        //设置数据源
        BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);
        // Both banners share one size bound; the background shows the same image three times,
        // while the foreground has five pages.
        mBackgroundBanner.setData(localImageSize, ImageView.ScaleType.CENTER_CROP, R.mipmap.uoko_guide_background_1, R.mipmap.uoko_guide_background_1, R.mipmap.uoko_guide_background_1);
        mForegroundBanner.setData(localImageSize, ImageView.ScaleType.CENTER_CROP, R.mipmap.uoko_guide_foreground_1, R.mipmap.uoko_guide_foreground_2, R.mipmap.uoko_guide_foreground_3, R.mipmap.uoko_guide_foreground_4, R.mipmap.uoko_guide_foreground_5);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The white background is applied again on every resume, not only at creation.
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }
}
