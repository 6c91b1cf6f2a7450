/*
 * Collects feedback text and at least one image and posts them to the server. listPath holds the
 * chosen image file paths followed by one drawable id that acts as the add cell, and that id stays
 * last because new images are inserted just before it. Tapping a cell checks storage permission
 * and opens the picker, and Luban compresses the picked files before they are added to the grid.
 * The submit button checks the inputs, Base64-encodes every image, joins the encodings with commas
 * and sends them with the text. A successful reply shows the server's message and closes the
 * screen.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.evnorix.utils.Utils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.rv_fankui)
    RecyclerView rvFankui;
    @Bind(R.id.et_content)
    EditText etContent;
    /**
     * Mixed list of String paths of compressed images, then a single Integer drawable id as the
     * last entry for the add cell. Size 1 means no images, and size 4 means three images, which is
     * the limit.
     */
    private List<Object> listPath = new ArrayList<>();

    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        changeTitle("意见反馈");
        myAdapter = new MyAdapter();
        rvFankui.setLayoutManager(new GridLayoutManager(FeedBackActivity.this, 4));
        // The add-cell id is put in listPath before the adapter is attached, so the grid first
        // shows just that one cell.
        listPath.add(R.drawable.ico_wem210);
        rvFankui.setNestedScrollingEnabled(false);
        rvFankui.setAdapter(myAdapter);
        // Gives the image picker Glide as its loader. This must be set before xianCe opens the
        // picker.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    @OnClick(R.id.bt_tijiao)
    public void onViewClicked() {
        // The text is not trimmed, so input made only of spaces passes the emptiness check.
        String title = etContent.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(baseContext, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // 最后一项是添加图片的按钮
        if (listPath.size() < 2) {
            Toast.makeText(baseContext, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        String imgs = "";
        // The loop stops one short of the end to skip the trailing add-cell id, and each remaining
        // entry is read as a String path. With two images the result is A,B, where A and B are
        // their Base64 encodings.
        for (int i = 0; i < listPath.size() - 1; i++) {
            // The first encoding starts the string and each later one is preceded by a comma, so
            // no comma leads or trails.
            if (imgs.equals("")) {
                imgs = Utils.imageToBase64((String) listPath.get(i));
            } else {
                imgs = imgs + "," + Utils.imageToBase64((String) listPath.get(i));
            }
        }
        submit(title, imgs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one xianCe gives the picker. Any other code, a result other
        // than RESULT_OK or missing data adds nothing.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            //获取选择器返回的数据
            yasuo(data.getStringArrayListExtra("result"));
        }
    }

    /**
     * Compresses each picked file with Luban. Files under 100 KB are not compressed, and the
     * filter accepts every path. Each file that succeeds arrives in onSuccess on its own.
     */
    public void yasuo(List<String> list) {
        Luban.with(this)
                .load(list)                            //传人要压缩的图片列表
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        Log.i("aaaa", "path:" + path);
                        return true;
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.i("aaaa", "luban:onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Inserting at size minus one puts the new path before the add-cell id and
                        // keeps that id last. For example, with [a, add], a file b gives [a, b,
                        // add].
                        listPath.add(listPath.size() - 1, file.getPath());
                        myAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A file that fails to compress is not added to listPath, and a toast
                        // reports it.
                        Log.i("aaaa", "luban:onError");
                        Toast.makeText(baseContext, "图片压缩失败", Toast.LENGTH_SHORT).show();
                    }
                }).launch();    //启动压缩
    }


    /**
     * Posts the text and the comma-joined Base64 images as a form request, with the current user's
     * token and the device type as headers and user_type fixed at 3. On success the server's msg
     * field is shown and the activity finishes. If msg is missing, the JSONException is only
     * printed and the screen stays open.
     */
    public void submit(String title, String imgs) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Profile/feedback", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("title", title);
        request.add("img", imgs);
        request.add("user_type", "3");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String msg) {
                try {
                    Toast.makeText(FeedBackActivity.this.baseContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    FeedBackActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    public void xianCe() {
        // Size 4 means three images plus the add cell, the limit, so the picker is not opened.
        if (listPath.size() == 4) {
            ToastFactory.getToast(baseContext, "只能上传三张图片").show();
            return;
        }
        // The later multiSelect(true) in this chain overrides the earlier false. maxNum is 3 minus
        // the images already chosen: with one image, so size 2, up to 2 more can be picked.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#00000000"))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#555555"))
                // 返回图标ResId
                .backResId(R.drawable.ico_img18)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // 标题背景色
                .titleBgColor(Color.parseColor("#555555"))
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(false)
                .multiSelect(true)
                // 最大选择图片数量
                .maxNum(3-(listPath.size()-1))
                .build();
        // Request code 0 brings the picked paths back to onActivityResult.
        ISNav.getInstance().toListActivity(this, config, 0);
    }

    /**
     * Opens the picker once storage permissions are held; below API 23 they are granted at install,
     * so it opens at once. A partial grant is treated as failure, and a permanent denial opens the
     * settings page.
     */
    public void getStorageAPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = XXPermissions.isHasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            if (hasPermission) {
                xianCe();
            } else {
                XXPermissions.with(baseContext)
                        .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                if (all) {
                                    xianCe();
                                } else {
                                    Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean never) {
                                if (never) {
                                    XXPermissions.gotoPermissionSettings(FeedBackActivity.this);
                                } else {
                                    Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        } else {
            xianCe();
        }
    }

    /**
     * Grid adapter that reads the activity's listPath rather than a list of its own, so every
     * change to listPath is followed by a notify call.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.Hoder> {

        @NonNull
        @Override
        public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new Hoder(LayoutInflater.from(baseContext).inflate(R.layout.item_imageview, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, int position) {

            // Glide loads either a file path or the Integer drawable id, and a failed load shows
            // the launcher icon instead.
            Glide.with(baseContext)
                    .load(listPath.get(position))
                    .apply(new RequestOptions().error(R.mipmap.ic_launcher_round))
                    .into(holder.imageView);
            // Only image cells get a delete icon; the add cell, the Integer entry, hides it.
            if (listPath.get(position) instanceof Integer) {
                holder.iv_delete.setVisibility(View.GONE);
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
            }
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the position captured at bind time. The full
                    // notifyDataSetChanged that follows rebinds every cell, so each listener picks
                    // up the new positions.
                    listPath.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // With three images the add cell at index 3 is left out, so the grid shows only the
            // three pictures.
            if (listPath.size() == 4) {
                return 3;
            } else {
                return listPath.size();
            }

        }

        public class Hoder extends RecyclerView.ViewHolder {

            @Bind(R.id.imageView)
            ImageView imageView;
            @Bind(R.id.iv_delete)
            ImageView iv_delete;

            public Hoder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Any cell, whether an image or the add cell, runs the permission check and then
                // opens the picker when tapped.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getStorageAPermission();
                    }
                });

            }
        }
    }


}
