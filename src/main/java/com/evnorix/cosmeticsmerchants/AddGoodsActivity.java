/*
 * Fills in a form for one goods item and saves it through addShopGoods. In edit mode, onCreate
 * shows the passed labels and category, and getdata fills the fields, category id, label ids,
 * description and image list from getShopGoodsInfo. The three picker screens return through
 * onActivityResult under the codes IMGS, LABELS and INFO and overwrite the same fields. save
 * checks the required inputs, then either submits at once or first uploads local images and puts
 * their URLs back into imgs, so submit sends whatever imgs holds at that moment. imgs, categoryid,
 * labelstr, tagstr and content are the shared state that these paths write and submit reads.
 */
package com.evnorix.cosmeticsmerchants;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.event.Fragment2Even;
import com.evnorix.event.ShangJianEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.evnorix.utils.Utils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 添加商品. With the extras "id", "status", "tagstr", "position" and "categorytitle" of a list row it edits those
 * goods and posts Fragment2Even("item", position) so the list redraws the row; a new goods posts
 * ShangJianEven("updata"). Images come from AddShopImgActivity, labels from AddShopBiaoQianShangPinActivity and the
 * description from AddGoodsinfoActivity; images picked on the phone are uploaded through updateFiles before the save.
 */
public class AddGoodsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that tell onActivityResult which picker answered.
     */
    private static final int IMGS = 1, LABELS = 2, INFO = 3;
    /**
     * Empty-string defaults let a new goods be submitted without labels or a description; an empty
     * categoryid means no category is chosen, and save refuses it.
     */
    private String id, status, categoryid = "", labelstr = "", tagstr = "", content = "";
    private int position;
    private ArrayList<String> imgs = new ArrayList<>();
    private EditText etTitle, etPrice, etGroupprice, etStock;
    private TextView tvCategory, tvImg, tvBiaoqian, tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        id = getIntent().getStringExtra("id");
        // A new goods is always saved with status "1"; an edited one keeps the status passed from
        // its row.
        status = id == null ? "1" : getIntent().getStringExtra("status");
        position = getIntent().getIntExtra("position", 0);
        changeTitle(id == null ? "添加商品" : "编辑商品");
        etTitle = findViewById(R.id.et_title);
        etPrice = findViewById(R.id.et_price);
        etGroupprice = findViewById(R.id.et_groupprice);
        etStock = findViewById(R.id.et_stock);
        tvCategory = findViewById(R.id.tv_category);
        tvImg = findViewById(R.id.tv_img);
        tvBiaoqian = findViewById(R.id.tv_biaoqian);
        tvInfo = findViewById(R.id.tv_info);
        ((TextView) findViewById(R.id.tv_title_right)).setText("保存");
        for (int v : new int[]{R.id.tv_title_right, R.id.ll_category, R.id.ll_img, R.id.ll_biaoqian, R.id.ll_info}) {
            findViewById(v).setOnClickListener(this);
        }
        // id is null for a new goods, so these edit-only steps run only when a row was passed in.
        if (id != null) {
            tagstr = getIntent().getStringExtra("tagstr");
            tvBiaoqian.setText(tagstr);
            tvCategory.setText(getIntent().getStringExtra("categorytitle"));
            getdata();
        }
    }

    private StringRequest request(String path) {
        StringRequest request = new StringRequest(App.BASEURL + path, RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        return request;
    }

    private void getdata() {
        StringRequest request = request("api/likeface/Shop_Manage/getShopGoodsInfo");
        request.add("id", id);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String code) {
                JSONObject data = jo.optJSONObject("data");
                etTitle.setText(data.optString("title"));
                etPrice.setText(data.optString("price"));
                etGroupprice.setText(data.optString("groupprice"));
                etStock.setText(data.optString("stock"));
                categoryid = data.optString("categoryid");
                labelstr = data.optString("labelstr");
                content = data.optString("content");
                // The server sends the images as one comma-joined string; for example
                // "a.jpg,,b.jpg" gives [a.jpg, b.jpg] because empty parts are dropped.
                imgs.clear();
                for (String s : data.optString("imgs").split(",")) if (!TextUtils.isEmpty(s)) imgs.add(s);
                showImgs();
                tvInfo.setText(TextUtils.isEmpty(content) ? "" : "已填写");
            }
        }, true);
    }

    private void showImgs() {
        // For example, three images show 已选3张, and an empty list leaves the row blank.
        tvImg.setText(imgs.isEmpty() ? "" : "已选" + imgs.size() + "张");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                save();
                break;
            case R.id.ll_category:
                pickCategory("0", "");
                break;
            case R.id.ll_img:
                Bundle bundle = new Bundle();
                // The image screen gets a copy of the list, and its result later replaces imgs as
                // a whole.
                bundle.putStringArrayList("list", new ArrayList<>(imgs));
                startActivityForResult(new Intent(baseContext, AddShopImgActivity.class).putExtra("bundle", bundle), IMGS);
                break;
            case R.id.ll_biaoqian:
                // The label screen is started without the current selection, and its result
                // replaces both the label ids and the label text.
                startActivityForResult(new Intent(baseContext, AddShopBiaoQianShangPinActivity.class), LABELS);
                break;
            case R.id.ll_info:
                startActivityForResult(new Intent(baseContext, AddGoodsinfoActivity.class), INFO);
                break;
        }
    }

    /** Chooses a top category, then one of its sub-categories, which becomes the goods' category. */
    private void pickCategory(final String pid, final String parent) {
        // This call carries no token headers, unlike request(); size 10000 asks for every category
        // at that level in one page.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop/getCategoryList", RequestMethod.POST);
        request.add("page", "1");
        request.add("size", "10000");
        request.add("pid", pid);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String code) {
                final JSONArray list = jo.optJSONObject("data").optJSONArray("data");
                String[] titles = new String[list.length()];
                for (int i = 0; i < titles.length; i++) titles[i] = list.optJSONObject(i).optString("title");
                // At the top level (pid "0") the dialog is titled 选择分类; at the second level it
                // shows the parent's title.
                new AlertDialog.Builder(baseContext).setTitle("0".equals(pid) ? "选择分类" : parent)
                        .setItems(titles, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                JSONObject item = list.optJSONObject(which);
                                // A top-level pick only opens the next dialog with that category's
                                // id. Only a second-level pick sets categoryid: picking parent 5
                                // and then child 12 stores "12".
                                if ("0".equals(pid)) {
                                    pickCategory(item.optString("id"), item.optString("title"));
                                } else {
                                    categoryid = item.optString("id");
                                    tvCategory.setText(item.optString("title"));
                                }
                            }
                        }).show();
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the current values as they are.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == IMGS) {
            imgs.clear();
            // The returned list replaces imgs, with empty entries dropped.
            for (String s : data.getBundleExtra("bundle").getStringArrayList("list")) if (!TextUtils.isEmpty(s)) imgs.add(s);
            showImgs();
        } else if (requestCode == LABELS) {
            labelstr = data.getStringExtra("ids");
            tagstr = data.getStringExtra("biaoqian");
            tvBiaoqian.setText(tagstr);
        } else if (requestCode == INFO) {
            content = data.getStringExtra("content");
            // The text only marks that a description exists; content holds the description itself.
            tvInfo.setText("已填写");
        }
    }

    /**
     * Title, price, stock, category and at least one image are required. They are checked in that
     * order, so only the first gap is reported; group price, labels and description may be empty.
     */
    private void save() {
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            ToastFactory.getToast(baseContext, "请输入商品名称").show();
            return;
        }
        if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
            ToastFactory.getToast(baseContext, "请输入商品价格").show();
            return;
        }
        if (TextUtils.isEmpty(etStock.getText().toString().trim())) {
            ToastFactory.getToast(baseContext, "请输入商品库存").show();
            return;
        }
        if (TextUtils.isEmpty(categoryid)) {
            ToastFactory.getToast(baseContext, "请选择商品分类").show();
            return;
        }
        if (imgs.isEmpty()) {
            ToastFactory.getToast(baseContext, "请上传商品图片").show();
            return;
        }
        final ArrayList<Integer> local = new ArrayList<>();
        StringBuilder base64 = new StringBuilder();
        for (int i = 0; i < imgs.size(); i++) {
            // Entries starting with "http" are already on the server and go out unchanged; every
            // other entry is treated as a local path to upload.
            if (imgs.get(i).startsWith("http")) continue;
            // local records the list index of each upload, in the same order as the base64 parts,
            // so the returned URLs can be put back in place.
            local.add(i);
            base64.append(base64.length() == 0 ? "" : ",").append(Utils.imageToBase64(imgs.get(i)));
        }
        // With nothing to upload, the save goes straight to submit.
        if (local.isEmpty()) {
            submit();
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Public/updateFiles", RequestMethod.POST);
        request.add("imgs", base64.toString());
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String code) {
                String[] urls = jo.optString("data").split(",");
                for (int i = 0; i < local.size() && i < urls.length; i++) imgs.set(local.get(i), urls[i]);
                submit();
            }
        }, true);
    }

    private void submit() {
        StringRequest request = request("api/likeface/Shop_Manage/addShopGoods");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        // id is sent only when editing; a new goods goes without it.
        if (id != null) request.add("id", id);
        request.add("title", etTitle.getText().toString().trim());
        request.add("price", etPrice.getText().toString().trim());
        request.add("groupprice", etGroupprice.getText().toString().trim());
        request.add("stock", etStock.getText().toString().trim());
        request.add("categoryid", categoryid);
        // The images go back as one comma-joined string, the same form that getdata splits.
        request.add("imgs", TextUtils.join(",", imgs));
        request.add("labelstr", labelstr);
        request.add("tagstr", tagstr);
        request.add("content", content);
        request.add("status", status);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String code) {
                ToastFactory.getToast(baseContext, jo.optString("msg")).show();
                // A new goods tells its list to reload, while an edited one names its row position
                // so only that row is redrawn.
                EventBus.getDefault().post(id == null ? new ShangJianEven("updata") : new Fragment2Even("item", position));
                finish();
            }
        }, true);
    }
}
