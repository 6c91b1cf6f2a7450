/*
 * Edits a product's image list: paths arrive in a bundle, show both as a grid ending in an add
 * tile and as swipeable pages, and go back to the caller on save. list holds the image paths plus
 * one trailing entry for the add tile, while fragmentList holds one page per image, so index i in
 * both refers to the same image. Tapping the add tile checks storage permission and opens the
 * picker; onActivityResult inserts the picks before the tile, and remove drops the same index from
 * both lists. mindex tracks the 1-based page shown for the counter text.
 */
package com.evnorix.cosmeticsmerchants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.fragment.ShopImgFragement;
import com.evnorix.utils.ScreenSizeUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

public class AddShopImgActivity extends BaseActivity {

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.viewPage_add)
    ViewPager viewPager;
    @Bind(R.id.rv_img)
    RecyclerView rvImg;
    @Bind(R.id.tv_count)
    TextView tvCount;

    private MyAdapter myAdapter;
    private MyPageFragment myPageFragment;
    /**
     * Image paths followed by the add tile's entry; the grid adapter is given this same list.
     */
    private List<String> list = new ArrayList<>();
    /**
     * One page per image, aligned by index with list minus its last entry.
     */
    private List<ShopImgFragement> fragmentList = new ArrayList<>();
    /**
     * 1-based index of the page on screen, used only for the counter; it starts at 1 for the first
     * page.
     */
    private int mindex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_img);
        ButterKnife.bind(this);
        changeTitle("商品图片");


        // The bundle extra is dereferenced without a check, so the caller must supply it; an
        // absent or empty list leaves the field's own empty list in use.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle.get("list") != null) {
            if (((List<String>) bundle.get("list")).size() > 0) {
                list = (List<String>) bundle.get("list");
                for (int i = 0; i < list.size(); i++) {
                    ShopImgFragement fragement = new ShopImgFragement();
                    fragement.setImg(list.get(i));
                    // Pages get their index here; MyPageFragment.setData renumbers them after
                    // later changes.
                    fragement.setposition(i);
                    fragmentList.add(fragement);
                }
            }
        }
        // Added after the images, so the add tile is always the final grid cell.
        list.add("");
        init();
        tvTitleRight.setText("保存");
    }

    private void init() {
        // The picker shows its thumbnails through this Glide loader, which is set here before the
        // picker can be opened.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        myAdapter = new MyAdapter(baseContext, new OnItemClickListener<String>() {
            @Override
            public void onClick(View view, int position, String item) {
                // Only the last cell, the add tile, reacts; taps on image cells do nothing here.
                if (position == list.size() - 1) {
                    getStorageAPermission();
                }
            }
        });
        rvImg.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvImg.setAdapter(myAdapter);
        myAdapter.setData(list);
        myPageFragment = new MyPageFragment(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(myPageFragment);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored 1-based; e.g. moving to the third page gives mindex 3 and the text 3/N
                // for N pages.
                mindex = position + 1;
                tvCount.setText((position + 1) + "/" + fragmentList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one xianCe passes to the picker.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Get Image Path List
            if (data != null) {
                // Each chosen path goes just before the add tile, e.g. [a, tile] with pick b
                // becomes [a, b, tile], and a matching page is appended, keeping both lists
                // aligned by index.
                List<String> result = data.getStringArrayListExtra("result");
                for (String item : result) {
                    list.add(list.size() - 1, item);
                    myAdapter.setData(list);

                    ShopImgFragement fragement = new ShopImgFragement();
                    fragement.setImg(item);
                    fragmentList.add(fragement);
                    // setData numbers the new page and refreshes the pager; the counter keeps the
                    // current page and shows the new total.
                    myPageFragment.setData(fragmentList);

                    tvCount.setText(mindex + "/" + fragmentList.size());
                }

            }
        }
    }

    /**
     * Sends back the path list, the add tile's entry included, in a new bundle on the reused
     * incoming intent.
     */
    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", (ArrayList<String>) list);
        intent.putExtra("bundle", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Drops the same index from pages and paths, so position must be a valid image index for the
     * two lists to stay aligned.
     */
    public void remove(int position) {
        fragmentList.remove(position);
        myPageFragment.setData(fragmentList);

        list.remove(position);
        myAdapter.setData(list);
        // The pager may stay on the same index, which fires no onPageSelected, so the counter is set here.
        mindex = viewPager.getCurrentItem() + 1;
        tvCount.setText(mindex + "/" + fragmentList.size());
    }


    /**
     * Pager over the image pages; setData swaps in the list and renumbers it, and POSITION_NONE
     * makes every page be re-checked on notifyDataSetChanged, so inserts and removals both show.
     */
    class MyPageFragment extends FragmentPagerAdapter {
        private List<ShopImgFragement> listfragment;
        FragmentManager fm;

        public MyPageFragment(FragmentManager fm, List<ShopImgFragement> listfragment) {
            super(fm);
            this.listfragment = listfragment;
            this.fm = fm;
        }

        public void setData(List<ShopImgFragement> listfragment) {
            this.listfragment = listfragment;
            // A page kept across a removal is re-attached without getItem, so its index is set here.
            for (int i = 0; i < listfragment.size(); i++) {
                listfragment.get(i).setposition(i);
            }
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // The position is set when a page is built; setData resets it after removals.
            ShopImgFragement fragement = listfragment.get(position);
            fragement.setposition(position);
            return fragement;
        }

        @Override
        public int getCount() {
            return listfragment.size();
        }

        @Override
        public long getItemId(int position) {
            // Pages are found again by this id, so each image keeps its own: a removed image's
            // page is not re-attached at its old index.
            return System.identityHashCode(listfragment.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    public void getStorageAPermission() {
        // Runtime permission checks apply from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!XXPermissions.isHasPermission(this, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
                XXPermissions.with(baseContext)
                        .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // The picker opens only when both storage permissions were
                                // granted.
                                if (isAll) {
                                    xianCe();
                                } else {
                                    Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                if (quick) {
                                    XXPermissions.gotoPermissionSettings(AddShopImgActivity.this);
                                } else {
                                    Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            } else {
                // Both permissions are already held, so the picker opens directly.
                xianCe();
            }
        }
    }


    class MyAdapter extends BaseAdapter<String, MyAdapter.Hoder> {
        public MyAdapter(Context context, OnItemClickListener<String> listener) {
            super(context, listener);
        }


        public class Hoder extends RecyclerView.ViewHolder {
            @Bind(R.id.img)
            ImageView img;

            public Hoder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Cells are square at a third of the screen width, e.g. a 1080 px wide screen gives
            // 360 by 360.
            int width = (ScreenSizeUtils.getInstance(context).getScreenWidth()) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            holder.itemView.setLayoutParams(params);
            // A path that fails to load shows the error drawable in its place.
            Glide.with(baseContext).load(data.get(position)).apply(new RequestOptions().error(R.drawable.ico_wem210)).into(holder.img);
        }

        @Override
        public @NonNull
        Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = (LayoutInflater.from(baseContext).inflate(R.layout.item_img3, parent, false));
            return new Hoder(view);
        }
    }


    /**
     * Opens the image picker for one image per trip, with no crop or camera, under request code 0,
     * which onActivityResult handles.
     */
    public void xianCe() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#555555"))
                .backResId(R.drawable.ico_img18)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#555555"))
                .needCrop(false)
                .needCamera(false)
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, 0);
    }


}
