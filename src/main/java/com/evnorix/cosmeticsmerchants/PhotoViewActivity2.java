/*
 * Shows a full-screen, swipeable gallery of images whose paths and starting index arrive in the
 * launching Intent. onCreate reads the extras and writes the first counter text. initView then
 * installs an adapter that inflates one zoomable PhotoView page per path and loads the image with
 * Glide. A page-change listener keeps the counter in step with the selected page, and tapping an
 * image closes the screen.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.evnorix.base.BaseActivity;

import java.util.List;

public class PhotoViewActivity2 extends BaseActivity {

    @Bind(R.id.big_img_vp)
    ViewPager bigImgVp;
    @Bind(R.id.tv_p)
    TextView tvP;
    /**
     * Image locations from the 'paths' extra, read by both the adapter and the counter.
     */
    List<String> paths;
    /**
     * Zero-based starting page, defaulting to 0 when the extra is absent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view2);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        paths = intent.getStringArrayListExtra("paths");
        position = intent.getIntExtra("position", 0);
        // The counter is one-based: position 2 in a list of 5 shows '3/5'.
        tvP.setText((position + 1) + "/" + paths.size());
        initView();
    }

    private void initView() {
        bigImgVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths == null ? 0 : paths.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is inflated without a parent. addView below attaches it, and the same
                // View is returned as the page key.
                View page = LayoutInflater.from(baseContext).inflate(R.layout.item_big_img, null);
                PhotoView photoView = page.findViewById(R.id.flaw_img);
                photoView.enable();
                Glide.with(baseContext)
                        .load(paths.get(position))
                        .into(photoView);
                container.addView(page);
                photoView.setOnClickListener(v -> finish());
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by their own View, matching what instantiateItem returns and
                // destroyItem removes.
                return view == object;
            }
        });
        bigImgVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                tvP.setText((i + 1) + "/" + paths.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        bigImgVp.setCurrentItem(position, true);
    }
}
