/*
 * Lets a merchant compose goods details as a mix of text and pictures, then uploads the pictures
 * and returns the result as HTML to the calling screen. Tapping the add-image view opens a picker;
 * the picked images are compressed and saved on a background thread, then inserted into the editor
 * on the main thread. Tapping save collects the editor's image paths in order and uploads them as
 * comma-joined base64. It then maps each local path to the returned URL by position and rebuilds
 * the content with those URLs. The HTML goes back in the launching intent as "content" with
 * RESULT_OK.
 */
package com.evnorix.cosmeticsmerchants;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.db.MyGlideEngine;
import com.evnorix.db.SDCardUtil;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.CommonUtil2;
import com.evnorix.utils.ImageUtils;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.ToastFactory;
import com.evnorix.utils.Utils;
import com.sendtion.xrichtext.RichTextEditor;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @描述:添加商品信息
 */
public class AddGoodsinfoActivity extends BaseActivity {

    /**
     * Passed to Matisse's forResult and matched again in onActivityResult to recognise the
     * picker's reply.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;//定义请求码常量
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.img_add)
    ImageView imgAdd;
    @Bind(R.id.et_new_content)
    RichTextEditor et_new_content;
    /**
     * Shown for the whole image-insert pipeline and dismissed only by its onError or onComplete.
     */
    private ProgressDialog insertDialog;
    /**
     * Set in onSubscribe to the subscription of the most recent image-insert pipeline.
     */
    private Disposable subsInsert;
    /**
     * Read once in initView and used as the target size when compressing picked images.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goodsinfo);
        // Binding must follow setContentView so the ids resolve, and must precede initView, which
        // writes to tvTitleRight.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        changeTitle("商品详情");
        tvTitleRight.setText("保存");
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("正在插入图片...");
        screenWidth = CommonUtil2.getScreenWidth(this);
        screenHeight = CommonUtil2.getScreenHeight(this);
        insertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The same handler is also wired by the generated ViewBinder; the view id decides between
     * saving and picking images.
     */
    @OnClick({R.id.tv_title_right, R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:             //保存
                getEditData2();
                break;
            case R.id.img_add:                    //插入图片
                callGallery();
                break;
        }
    }

    /**
     * Walks the editor items in order. Each text item adds a <p> entry to con. Each image adds the
     * placeholder "*AAAAAA*" plus its path, which is the shape UPDataImg expects. An editor with
     * no items only shows a prompt.
     */
    private void getEditData() {
        List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
        StringBuilder content = new StringBuilder();
        List<String> imgPaths = new ArrayList<>();
        List<String> con = new ArrayList<>();

        for (RichTextEditor.EditData itemData : editList) {
            // An item is treated as text if inputStr is set; imagePath is only checked when it is
            // not.
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
                LogUtils.i("tttt", itemData.inputStr);
                con.add("<p>" + itemData.inputStr + "</p>");
            } else if (itemData.imagePath != null) {
                LogUtils.i("tttt", itemData.imagePath);
                con.add("*AAAAAA*");
                imgPaths.add(itemData.imagePath);
                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
            }
        }
        if (con.size() == 0) {
            ToastFactory.getToast(baseContext, "请输入发布内容").show();
            return;
        }
    }

    /**
     * Uploads the images and fills placeholders in con. For each returned URL, the first remaining
     * placeholder is replaced, so URLs land on images in editor order. For example, con [<p>a</p>,
     * *AAAAAA*, *AAAAAA*] with data "u1,u2" becomes [<p>a</p>, <img src="u1"/>, <img src="u2"/>].
     * The joined string is returned as "content".
     */
    public void UPDataImg(final List<String> con, List<String> imgPaths) {
        StringBuffer imgString = new StringBuffer();
        for (String string : imgPaths) {
            // The first entry goes in without a separator, so three images give "b1,b2,b3" with no
            // leading comma.
            if (TextUtils.isEmpty(imgString.toString())) {
                imgString.append(Utils.imageToBase64(string));
            } else {
                imgString.append("," + Utils.imageToBase64(string));
            }
        }
        LogUtils.i("aaa", "" + imgString.toString().getBytes().length);
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Public/updateFiles", RequestMethod.POST);
        stringRequest.add("imgs", imgString.toString());
        CallServer.getRequestInstance().add(baseContext, stringRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i("aaa", response.get());
                try {
                    JSONObject object = new JSONObject(response.get());
                    // Any other code, or a body that fails to parse, is silently ignored and the
                    // screen stays open.
                    if ("1".equals(object.getString("code"))) {
                        String[] array = object.getString("data").split(",");
                        StringBuilder string = new StringBuilder();
                        for (String url : array) {
                            // The break limits each URL to one replacement. With fewer URLs than
                            // placeholders, later markers stay in the output; extra URLs find no
                            // marker and are dropped.
                            for (int j = 0; j < con.size(); j++) {
                                if (con.get(j).equals("*AAAAAA*")) {
                                    con.set(j, "<img src=\"" + url + "\"/>");
                                    break;
                                }
                            }
                        }

                        for (String s : con) {
                            string.append(s);
                        }
                        LogUtils.i("aaaRes", string.toString());
                        Intent intent = getIntent();
                        intent.putExtra("content", string.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    /**
     * Collects only image paths, in editor order; this order is the one UpDataImg2 relies on to
     * pair paths with returned URLs.
     */
    private void getEditData2() {
        List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
        List<String> imgPaths = new ArrayList<>();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
            } else if (itemData.imagePath != null) {
                imgPaths.add(itemData.imagePath);
            }
        }
        UpDataImg2(imgPaths);
    }

    /**
     * Uploads the listed images in one POST and builds a path-to-URL map from the reply. The i-th
     * URL in the comma-separated data is paired with list.get(i). The map is then handed to
     * getEditData(map) to produce the final HTML.
     */
    public void UpDataImg2(final List<String> list) {
        final Map<String, String> map = new HashMap<>();
        StringBuffer imgString = new StringBuffer();
        for (String string : list) {
            if (TextUtils.isEmpty(imgString.toString())) {
                imgString.append(Utils.imageToBase64(string));
            } else {
                imgString.append("," + Utils.imageToBase64(string));
            }
        }
        LogUtils.i("aaaa--", list.toString());
        LogUtils.i("aaaa--", imgString.toString());

        // An empty joined string, as with an editor holding no images, stops here with a prompt
        // and sends nothing.
        if (TextUtils.isEmpty(imgString.toString())) {
            ToastFactory.getToast(baseContext, "请上传商品图片").show();
            return;
        }
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Public/updateFiles", RequestMethod.POST);
        stringRequest.add("imgs", imgString.toString());
        CallServer.getRequestInstance().add(baseContext, stringRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i("aaa", response.get());
                try {
                    JSONObject object = new JSONObject(response.get());
                    // Only code "1" moves on to building content. Any other code or an
                    // unparsable body shows a message; these and onFailed leave the screen open
                    // with no result set.
                    if ("1".equals(object.getString("code"))) {
                        String[] array = object.getString("data").split(",");
                        // If the reply holds more URLs than paths, list.get throws past the end
                        // and the extra URLs are skipped. For example, list [p1,p2] with data
                        // "u1,u2,u3" gives {p1:u1, p2:u2}. A path that appears twice keeps the
                        // later URL.
                        for (int i = 0; i < array.length; i++) {
                            try {
                                map.put(list.get(i), array[i]);
                            } catch (Exception e) {
                            }
                        }
                        // 所有本地路径都对应到网络地址后再生成内容
                        getEditData(map);
                    } else {
                        ToastFactory.getToast(baseContext, object.getString("msg")).show();
                    }
                } catch (Exception e) {
                    ToastFactory.getToast(baseContext, "上传失败").show();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    /**
     * Re-reads the editor rather than reusing the upload list, so the output follows the editor's
     * current item order. Text is wrapped in a styled <p><font>, and each image src comes from
     * map.
     */
    private void getEditData(Map<String, String> map) {
        List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < editList.size(); i++) {
            if (editList.get(i).inputStr != null) {
                content.append("<p style=\"text-indent:0em;margin:4px auto 0px auto;\"><font style=\"font-size:0.8em;color:#000000\">" + editList.get(i).inputStr + "</font></p>");
            } else if (editList.get(i).imagePath != null) {
                // map.get returns null for a path with no URL, and StringBuilder.append writes a
                // null String as "null" in the src.
                content.append("<img src=\"").append(map.get(editList.get(i).imagePath)).append("\" width=\"100%\"/>");
                LogUtils.i("bbbb", editList.get(i).imagePath);
                LogUtils.i("bbbb", map.get(editList.get(i).imagePath));
            }
        }
        LogUtils.i("aaa", content.toString());
        // The launching intent is reused as the result carrier, so its existing extras travel back
        // alongside "content".
        Intent intent = getIntent();
        intent.putExtra("content", content.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    //调用第三方图库，选择照片
    private void callGallery() {
        // Allows JPEG, PNG and GIF, up to 3 numbered picks per call, and in-picker camera capture
        // through the given FileProvider authority. The reply arrives in onActivityResult under
        // REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                .countable(true)
                .maxSelectable(3)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new MyGlideEngine())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.evnorix.cosmeticsmerchants.FileProvider"))
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 调用图库回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null data are ignored; request code 1 is accepted but does nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    break;
                case REQUEST_CODE_CHOOSE://调用相册
                    insertImagesSync(data);
                    break;
            }
        }
    }

    /**
     * 异步方式插入图片
     */
    private void insertImagesSync(final Intent data) {

        // The dialog is shown before the pipeline starts; with setCanceledOnTouchOutside(false),
        // it stays up until the pipeline ends.
        insertDialog.show();

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {

                try {
                    // Measuring with unspecified specs gives getMeasuredWidth a value for onNext
                    // to use as the insert width.
                    et_new_content.measure(0, 0);
                    List<Uri> obtainResult = Matisse.obtainResult(data);
                    for (Uri uri : obtainResult) {
                        String imagePath = SDCardUtil.getFilePathFromUri(baseContext, uri);
                        // Each picked file is compressed to fit the screen size and saved anew.
                        // The saved copy's path is emitted, so that path, not the original,
                        // becomes the editor item and later the key in the upload map.
                        Bitmap bitmap = ImageUtils.getSmallBitmap(imagePath, screenWidth, screenHeight);//压缩图片
                        imagePath = SDCardUtil.saveToSdCard(bitmap);
                        emitter.onNext(imagePath);
                    }
                    // An exception on any image ends the stream through onError; images already
                    // emitted stay in the editor, and the rest are not processed.
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subsInsert = d;
                    }

                    @Override
                    public void onNext(String imagePath) {
                        et_new_content.insertImage(imagePath, et_new_content.getMeasuredWidth());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (insertDialog != null && insertDialog.isShowing()) {
                            insertDialog.dismiss();
                        }
                        ToastFactory.getToast(baseContext, "图片插入失败").show();
                    }

                    @Override
                    public void onComplete() {
                        if (insertDialog != null && insertDialog.isShowing()) {
                            insertDialog.dismiss();
                        }
                        ToastFactory.getToast(baseContext, "图片插入成功").show();
                    }
                });
    }
}
