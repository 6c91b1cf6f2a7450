/*
 * Shows one image from a URL in a PhotoView. The launching intent supplies the title under id, the
 * image URL under img, and an int show flag that hides the main_title bar when it is 0.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.evnorix.base.BaseActivity;
import com.sendtion.xrichtext.GlideApp;

public class PhotoViewActivity extends BaseActivity {

    @Bind(R.id.pv_img)
    PhotoView pv_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_ye_zheng_jian);
        ButterKnife.bind(this);
        String title= getIntent().getStringExtra("id");
        String imgUrl= getIntent().getStringExtra("img");
        // A missing extra defaults to 1, and only the exact value 0 hides the bar.
        int show=getIntent().getIntExtra("show",1); //1显示 0不显示
        changeTitle(title);
        pv_img.enable();
        GlideApp.with(baseContext).load(imgUrl).into(pv_img);
        LinearLayout main_title= findViewById(R.id.main_title);
        if(show==0){
            main_title.setVisibility(View.GONE);
        }
    }
}
