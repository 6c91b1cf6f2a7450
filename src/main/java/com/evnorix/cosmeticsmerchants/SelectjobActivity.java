/*
 * Screen for creating, editing or deleting a staff position by choosing which shop permissions it
 * grants. onCreate reads a mode string from the intent extra "id", then initData fetches the
 * shop's permission list, keeps rows whose show is 1 and gives them to MyAdapter. Tapping a row
 * toggles its isSelect flag. The create button calls save or bianji according to the mode, and
 * both send getID's comma-separated ids with the trimmed name. Delete sends the position id from
 * extra "gid". On a reply each call toasts the server's msg and closes the screen.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择岗位
 */

public class SelectjobActivity extends BaseActivity {

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.listview)
    RecyclerView rv;
    @Bind(R.id.bt_xinjian)
    Button btXinjian;
    @Bind(R.id.bt_delete)
    Button btDelete;
    /**
     * Mode string from the intent extra "id", compared literally in onCreate and onViewClicked.
     */
    private String mode;
    private MyAdapter myAdapter;
    CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectjob);
        ButterKnife.bind(this);
        mode = getIntent().getStringExtra("id");
        // The create-mode string sets that title and hides delete. The edit-mode string sets the
        // title and keeps delete visible. An empty or absent mode hides delete and uses a fixed
        // title. Any other non-empty string leaves the title and the button as the layout defines
        // them.
        if (!TextUtils.isEmpty(mode) && mode.equals("新建岗位")) {
            changeTitle(mode);
            btDelete.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mode) && mode.equals("编辑岗位")) {
            changeTitle(mode);
        } else if (TextUtils.isEmpty(mode)) {
            btDelete.setVisibility(View.GONE);
            changeTitle("选择岗位");
        }

        // A row tap toggles the bean's isSelect in place, then redraws the whole list so each icon
        // matches. getID later reads these same flags, so the adapter's list is the only record of
        // the selection.
        myAdapter = new MyAdapter(baseContext, new OnItemClickListener<QuanXian.DataBean.AuthlistBean>() {
            @Override
            public void onClick(View v, int pos, QuanXian.DataBean.AuthlistBean data) {
                if (data.isSelect) {
                    data.setSelect(false);
                    myAdapter.notifyDataSetChanged();
                } else {
                    data.setSelect(true);
                    myAdapter.notifyDataSetChanged();
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(baseContext));
        rv.setAdapter(myAdapter);

        initData();
    }

    private void initData() {
        // Every request here carries the logged-in user's token and a device-type header; this one
        // also sends the shop id stored in preferences.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getShopFirst", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListenermoney<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject result, String msg) {
                try {
                    // The JSON object is serialized again and parsed by Gson into QuanXian, so the
                    // model's field names must match the response keys.
                    QuanXian quanXian = new Gson().fromJson(result.toString(), QuanXian.class);
                    List<QuanXian.DataBean.AuthlistBean> data = quanXian.getData().getAuthlist();
                    // keep only the permissions marked as shown
                    for (int i = 0; i < data.size(); i++) {
                        // Removing an element shifts the later ones left, so i steps back to check
                        // the element that is now at i. For example, show values [1,0,0,1] leave
                        // two rows, both with show 1.
                        if(data.get(i).getShow()!=1){
                            data.remove(i);
                            i--;
                        }
                    }
                    myAdapter.setData(data);
                } catch (Exception e) {

                }
            }
        }, true);
    }

    public void save() {
        // Checks run in order: at least one selected permission, then a non-blank name. Each
        // failure shows a toast and sends nothing.
        if (myAdapter.getID() == null || TextUtils.isEmpty(myAdapter.getID())) {
            ToastFactory.getToast(baseContext, "请选择权限").show();
            return;
        }
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastFactory.getToast(baseContext, "请输入岗位名称").show();
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/addChildAuth", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        // auth is the comma-separated id list from getID, for example "3,7".
        request.add("auth", myAdapter.getID());
        request.add("title", name);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListenermoney<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject result, String msg) {
                try {
                    ToastFactory.getToast(baseContext, result.getString("msg")).show();
                    // finish runs only after the reply's msg has been read. If msg is missing, the
                    // JSONException is printed and the screen stays open.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true);
    }

    public void delete() {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/deleteChildAuth", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        // Deletes by the position id passed in the extra "gid"; no shop id is sent with this
        // request.
        request.add("id", getIntent().getStringExtra("gid"));
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListenermoney<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject result, String msg) {
                try {
                    ToastFactory.getToast(baseContext, result.getString("msg")).show();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true);
    }

    public void bianji() {
        if (myAdapter.getID() == null || TextUtils.isEmpty(myAdapter.getID())) {
            ToastFactory.getToast(baseContext, "请选择权限").show();
            return;
        }
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastFactory.getToast(baseContext, "请输入岗位名称").show();
            return;
        }
        // Runs the same checks as save, but posts to the edit endpoint and sends the position id
        // from "gid" instead of the shop id.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/editChildAuth", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("title", name);
        request.add("auth", myAdapter.getID());
        request.add("id", getIntent().getStringExtra("gid"));
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListenermoney<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject result, String msg) {
                try {
                    ToastFactory.getToast(baseContext, result.getString("msg")).show();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }, true);
    }

    @OnClick({R.id.bt_xinjian, R.id.bt_delete})
    public void onViewClicked(View view) {
        // Both buttons share this handler. The create button edits when the mode is the edit-mode
        // string and creates otherwise, so an empty mode creates a new position.
        switch (view.getId()) {
            case R.id.bt_xinjian:
                if ("编辑岗位".equals(mode)) {
                    bianji();
                } else {
                    save();
                }
                break;
            case R.id.bt_delete:
                delete();
                break;
        }
    }

    /**
     * Lists the permission rows. Its data list is inherited from BaseAdapter and holds the same
     * beans that the row listener changes.
     */
    class MyAdapter extends BaseAdapter<QuanXian.DataBean.AuthlistBean, MyAdapter.Hoder> {
        public MyAdapter(Context context, OnItemClickListener<QuanXian.DataBean.AuthlistBean> l) {
            super(context, l);

        }

        /** Comma-separated ids of the selected permissions. */
        public String getID() {
            // Starts empty and puts a comma only before ids after the first. With ids 3, 5 and 7
            // where 5 is unselected, the result is "3,7". No selection gives an empty string,
            // which save and bianji reject.
            String ids = "";
            for (QuanXian.DataBean.AuthlistBean bean : data) {
                if (bean.isSelect) {
                    if (TextUtils.isEmpty(ids)) {
                        ids += bean.getId();
                    } else {
                        ids += "," + bean.getId();
                    }
                }
            }
            return ids;
        }

        @NonNull
        @Override
        public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, so the RecyclerView attaches the row itself.
            return new Hoder(LayoutInflater.from(context).inflate(R.layout.item_quanxian, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectjobActivity.MyAdapter.Hoder holder, int position) {
            // Rows are recycled, so both branches set the icon; otherwise a reused holder would
            // keep the previous row's selected state.
            super.onBindViewHolder(holder, position);
            QuanXian.DataBean.AuthlistBean bean = data.get(position);
            if (bean.isSelect) {
                holder.imgXz.setImageResource(R.drawable.ico_img15);
            } else {
                holder.imgXz.setImageResource(R.drawable.ico_img16);
            }
            holder.tvQuanxianname.setText(bean.getTitle());
        }

        public class Hoder extends RecyclerView.ViewHolder {
            @Bind(R.id.img_xz)
            ImageView imgXz;
            @Bind(R.id.tv_quanxianname)
            TextView tvQuanxianname;

            public Hoder(View itemView) {
                super(itemView);
                // Fills imgXz and tvQuanxianname through the generated holder binder, and must run
                // before onBindViewHolder uses them.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Gson model of the permission-list response; this screen reads only data.authlist from it.
     */
    static class QuanXian {

        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private int looknum;
            private int clientnum;
            private int ordernum;
            private int price;
            private List<AuthlistBean> authlist;

            public int getLooknum() {
                return looknum;
            }

            public void setLooknum(int looknum) {
                this.looknum = looknum;
            }

            public int getClientnum() {
                return clientnum;
            }

            public void setClientnum(int clientnum) {
                this.clientnum = clientnum;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public List<AuthlistBean> getAuthlist() {
                return authlist;
            }

            public void setAuthlist(List<AuthlistBean> authlist) {
                this.authlist = authlist;
            }

            public static class AuthlistBean {

                private int id;
                private String title;
                /**
                 * Selection state that row taps toggle and getID reads. It starts false unless the
                 * payload supplies a value.
                 */
                private boolean isSelect;
                /**
                 * Rows whose show is not 1 are dropped in initData before they are displayed.
                 */
                private int show;
                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getShow() {
                    return show;
                }

                public void setShow(int show) {
                    this.show = show;
                }
            }
        }
    }

}
