/*
 * Shows one shared post with its comments below it. A header view built from the post data sits
 * above a RecyclerView of comments, which are loaded from the sharingInfo endpoint ten at a time.
 * getdata drives all loading: the shared pager field gives the page to request next and decides
 * whether the result replaces pinglunList or extends it. Each action (liking the post or a
 * comment, following, commenting) ends by either editing one row in place or resetting pager to 1
 * and reloading. Fragment2Even events from other screens update single rows, using _index or the
 * event's position. initview must run before getdata, because the response handlers write into the
 * views and adapters it creates.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.MyView.CustomGridView;
import com.evnorix.MyView.dialog.CommentEditDialog;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.FaXianDetile;
import com.evnorix.bean.FindDetailBean;
import com.evnorix.event.Fragment2Even;
import com.evnorix.event.UserZanEven;
import com.evnorix.fragment.faxiansj.FormatterUtil;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sendtion.xrichtext.GlideApp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimAdapterEx;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/*
 * 分享详情
 */
public class FindInfoActivity extends BaseActivity {
    /**
     * Both fields are filled by ButterKnife.bind in onCreate, so initview can only run after that
     * call.
     */
    @Bind(R.id.recycle_list)
    RecyclerView recycleLisst;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Next comment page to request, starting at 1. getdata sends it and treats 1 as a full reload.
     * It is incremented only after a successful response, and every action that reloads sets it
     * back to 1 first.
     */
    private int pager = 1;
    /**
     * Header widgets, found in layout_findtop by initview and filled by setData.
     */
    CircleImageView img;
    TextView tv_nicheng;
    TextView guanzhu, time, liulan, zannum, content;
    CustomGridView gv_img;
    CommonAdapter imgAdapter;
    /**
     * Image URLs of the post, split from its imgs string by setData. The list is shared with
     * imgAdapter and passed whole to PhotoViewActivity2.
     */
    private List<String> imglist = new ArrayList<String>();
    /**
     * Comments shown below the header, in server order. getdata replaces the list on page 1 and
     * appends later pages; UPgetdata, updateZanState and ZHAN replace or edit single rows in it.
     */
    private List<FaXianDetile.CommentlistBean.DataBean> pinglunList = new ArrayList<FaXianDetile.CommentlistBean.DataBean>();
    private CommentEditDialog commentEditDialog;
    /**
     * Position of the comment last opened in FindPJDetailActivity; ZHAN applies like changes
     * reported back from that screen to this row.
     */
    private int _index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_info);
        ButterKnife.bind(this);
        changeTitle("详情");
        // initview needs the bound views, so it follows ButterKnife.bind. getdata(true) then loads
        // page 1, which also fills the header through setData.
        initview();
        getdata(true);
        // Registers ZHAN and PignLUN for Fragment2Even; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(this);
        // Pull-down resets pager to 1 and reloads everything. Pull-up requests the page pager
        // already points at, because getdata advanced it after the previous success.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getdata(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pager = 1;
                getdata(true);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(baseContext));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(baseContext));
        recycleLisst.setLayoutManager(linearLayoutManager);
        recycleLisst.setFocusableInTouchMode(false);
        // Post header, inflated without a parent and later added as the adapter's header row, so
        // it scrolls together with the comments.
        View view = View.inflate(this, R.layout.layout_findtop, null);
        img = view.findViewById(R.id.img_photo);
        time = view.findViewById(R.id.tv_time);
        tv_nicheng = view.findViewById(R.id.tv_name);
        liulan = view.findViewById(R.id.tv_liulan);
        content = view.findViewById(R.id.tv_content);
        zannum = view.findViewById(R.id.tv_zxan);
        guanzhu = view.findViewById(R.id.tv_guanzhu);
        gv_img = view.findViewById(R.id.gv_faxainpic);
        // Tapping the like count likes the post itself through Zhan.
        zannum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Zhan();
            }
        });

        // Grid cells for the post images; a tap on one opens PhotoViewActivity2 on the full list,
        // starting at the tapped position.
        imgAdapter = new CommonAdapter<String>(baseContext, R.layout.item_img, imglist) {
            @Override
            protected void convert(ViewHolder viewHolder, final String item, final int position) {
                ImageView img = viewHolder.getView(R.id.img);
                LogUtils.i("aaa", imglist.size() + "imgNumber");
                // A single image is a square as wide as App.screenWidth minus 95dp. Several images are a
                // third of that, to fill the 3 columns set in setData(). For example, with App.screenWidth
                // 1080 and 95dp = 285px, one image is 795px and several are 265px each.
                if (imglist.size() == 1) {
                    int winth = App.screenWidth - CommonUtil.dip2px(mContext, 95);
                    CommonUtil.setWidthHeight(img, winth, winth);
                } else {
                    int winth = (App.screenWidth - CommonUtil.dip2px(mContext, 95)) / 3;
                    CommonUtil.setWidthHeight(img, winth, winth);
                }

                GlideApp.with(baseContext).load(item).into(img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoViewActivity2.class);
                        // The cast holds because imglist is created as an ArrayList and never
                        // reassigned.
                        intent.putStringArrayListExtra("paths", (ArrayList<String>) imglist);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            }
        };

        gv_img.setAdapter(imgAdapter);

        // Comment adapter: the header view comes first, then one item_findpingjia row per DataBean
        // in pinglunList.
        mAdapterex = SlimAdapter.create(SlimAdapterEx.class)
                .addHeader(view)
                .register(R.layout.item_findpingjia, new SlimInjector<FaXianDetile.CommentlistBean.DataBean>() {
                    @Override
                    public void onInject(final FaXianDetile.CommentlistBean.DataBean data, IViewInjector injector) {
                        // Position of this comment in pinglunList, found by indexOf and captured
                        // so the click handlers below edit or report the same row.
                        final int index = pinglunList.indexOf(data);
                        GlideApp.with(baseContext).load(data.getAvatar()).apply(new RequestOptions().error(R.drawable.ico_img53)).into((ImageView) injector.findViewById(R.id.img_pji));
                        injector.text(R.id.tv_pjname, data.getUser_nickname());
                        injector.text(R.id.tv_pjcontent, data.getContent());
                        injector.text(R.id.tv_pjtype, "--");
                        injector.text(R.id.tv_time, data.getCreatetime());
                        if (data.getChild() != null && data.getChild().size() > 0) {
                            injector.findViewById(R.id.ll_ping).setVisibility(View.VISIBLE);
                            // Only the first two replies are shown, in tv_ping1 and tv_ping2. Any
                            // further replies are not displayed, and tv_ping2 is hidden for one.
                            injector.visibility(R.id.tv_ping2, View.GONE);
                            for (int j = 0; j < data.getChild().size(); j++) {
                                if (j == 0) {
                                    injector.visibility(R.id.tv_ping1, View.VISIBLE);
                                    injector.text(R.id.tv_ping1, data.getChild().get(j).getUser_nickname() + ":" + data.getChild().get(j).getContent());
                                }
                                if (j == 1) {
                                    injector.visibility(R.id.tv_ping2, View.VISIBLE);
                                    injector.text(R.id.tv_ping2, data.getChild().get(j).getUser_nickname() + ":" + data.getChild().get(j).getContent());
                                }
                            }

                        } else {
                            // Rows are recycled, so the reply area is hidden explicitly when a
                            // comment has no replies.
                            injector.findViewById(R.id.ll_ping).setVisibility(View.GONE);
                        }
                        // The checked state shows whether the current user liked this comment
                        // (show == 1); the label is the like count formatted by FormatterUtil.
                        CheckedTextView view = injector.findViewById(R.id.cb_zan);
                        if (data.getShow() == 1) {
                            view.setChecked(true);
                        } else {
                            view.setChecked(false);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The server toggles the like, and updateZanState then edits this
                                // row from the reply.
                                updateZanState(data.getId() + "", index);
                                LogUtils.i("zan_cb", data.getId() + "");
                                LogUtils.i("position", index + "--");
                            }
                        });
                        view.setText(FormatterUtil.formatNumber(data.getLike()));

                        injector.findViewById(R.id.ll_pj).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(baseContext, FindPJDetailActivity.class);
                                Gson gson = new Gson();
                                // The row is copied into FindDetailBean.CommentItemBean by a Gson
                                // round trip, so fields carry over wherever their JSON names
                                // match.
                                intent.putExtra("data", gson.fromJson(gson.toJson(data), FindDetailBean.CommentItemBean.class));
                                intent.putExtra("position", index);
                                startActivity(intent);
                                // Remembered so that a "zan" event sent back from the detail
                                // screen updates this row in ZHAN.
                                _index = index;
                            }
                        });
                    }
                })
                .attachTo(recycleLisst);
        mAdapterex.updateData(pinglunList).notifyDataSetChanged();

        commentEditDialog = new CommentEditDialog(baseContext);
        // Confirming the dialog hands its text to publishFindPj.
        commentEditDialog.setDialogViewListener(new CommentEditDialog.DialogViewListener() {
            @Override
            public void onListSureClick(View v, String comment) {
                publishFindPj(comment);
            }
        });

        findViewById(R.id.toLiuyan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents a second show of the dialog on repeated taps.
                if (!commentEditDialog.isShowing()) {
                    commentEditDialog.show();
                }
            }
        });
    }

    /**
     * Handles like changes made on the comment detail screen. A "zan" event sets the like flag and
     * the count of the row at _index, which the ll_pj click stored before opening that screen. Any
     * other Fragment2Even value is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ZHAN(Fragment2Even even) {
        if (even.getEven().equals("zan")) {
            if (even.isZan()) {
                pinglunList.get(_index).setShow(1);
            } else {
                pinglunList.get(_index).setShow(0);
            }
            pinglunList.get(_index).setLike(even.getZan());
            mAdapterex.notifyDataSetChanged();
        }
    }

    //刷新一个评论的UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PignLUN(Fragment2Even even) {
        // Both handlers receive every Fragment2Even; this one reacts only to "PignLUN".
        if (even.getEven().equals("PignLUN")) {
            UPgetdata(even);
        }
    }

    /*
     *如果是回复了刷新当前的这条评论 即可
     */
    public void UPgetdata(final Fragment2Even even) {
        // Fetches only the page that holds the changed comment. With ten comments per page,
        // position 23 requests page 23 / 10 + 1 = 3 and takes item 23 % 10 = 3 of it to replace
        // pinglunList[23]. The size of 10 must match getdata's page size for this arithmetic to
        // hold. If the returned page or pinglunList is too short, get or set throws and the catch
        // below runs.
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/sharingInfo", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("id", getIntent().getStringExtra("id"));
        stringRequest.add("page", (even.getPosition() / 10 + 1) + "");
        stringRequest.add("size", "10");
        CallServer.getRequestInstance().add(baseContext, stringRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    if ("1".equals(jsonObject.getString("code"))) {
                        Gson gson = new Gson();
                        FaXianDetile faXianDetile = gson.fromJson(jsonObject.getString("data"), FaXianDetile.class);
                        /**
                         * 更新集合里面的数据
                         */
                       pinglunList.set(even.getPosition(), faXianDetile.getCommentlist().getData().get(even.getPosition() % 10));

                        mAdapterex.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // The row cannot be replaced alone, so the list reloads from page 1.
                    pager = 1;
                    getdata(false);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }
        }, false);
    }

    private void publishFindPj(String comment) {
        // Blank text only shows a prompt, and no request is sent.
        if (TextUtils.isEmpty(comment)) {
            showToast("请输入您要评价的内容");
            return;
        }

        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/sharingComment", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("id", getIntent().getStringExtra("id"));
        stringRequest.add("content", comment);
        CallServer.getRequestInstance().add(baseContext, 0, stringRequest, new CustomHttpListener<org.json.JSONObject>(baseContext, false, org.json.JSONObject.class) {
            @Override
            public void doWork(org.json.JSONObject result, String info) {
                try {
                    // On success the list reloads from page 1 so the new comment appears, and the
                    // dialog text is cleared. Any other code only shows the server message.
                    if ("1".equals(result.getString("code"))) {
                        ToastFactory.getToast(baseContext, result.getString("msg")).show();
                        pager = 1;
                        getdata(false);
                        if (null != commentEditDialog) {
                            commentEditDialog.clearContent();
                        }
                    } else {
                        ToastFactory.getToast(baseContext, result.getString("msg")).show();
                    }
                } catch (Exception e) {
                }
            }
        }, true, true);
    }

    public void Zhan() {
        // The list position passed in by the opening screen. It is parsed only after a successful
        // like and then sent back in UserZanEven, named by the opening list's "even" ("user" when
        // none is given).
        final String position = getIntent().getStringExtra("position");

        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/sharingLike", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("id", getIntent().getStringExtra("id"));
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListenermoney<org.json.JSONObject>(baseContext, false, org.json.JSONObject.class) {
            @Override
            public void doWork(org.json.JSONObject result, String info) {
                try {
                    // Success shows the server message and reloads page 1, which redraws the
                    // header's like icon and count through setData. It then tells the opening
                    // screen which of its rows changed.
                    if ("1".equals(result.getString("code"))) {
                        ToastFactory.getToast(baseContext, result.getString("msg")).show();
                        pager = 1;
                        getdata(false);
                        // If the position extra is missing or not a number, parseInt throws into
                        // the empty catch. No event is posted then, though the reload has already
                        // started.
                        EventBus.getDefault().post(new UserZanEven(getIntent().hasExtra("even") ? getIntent().getStringExtra("even") : "user", "", Integer.parseInt(position)));
                    }
                } catch (Exception e) {
                }
            }
        }, true);
    }

    //评论点赞处理
    private void updateZanState(String id, final int position) {
        // Toggles the like on comment id and edits the row at position in pinglunList from the
        // reply, without reloading the list.
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/commentLike", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("id", id);
        CallServer.getRequestInstance().add(baseContext, stringRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i("aaa", response.get());
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // The server message is shown whatever the code.
                    ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    if ("1".equals(jsonObject.getString("code"))) {
                        // The reply carries no like flag, so a message containing 取消 (cancel) is
                        // taken as an unlike and any other message as a like.
                        if (jsonObject.getString("msg").contains("取消")) {
                            pinglunList.get(position).setShow(0);
                        } else {
                            pinglunList.get(position).setShow(1);
                        }
                        // data holds the comment's new like count.
                        pinglunList.get(position).setLike(jsonObject.getInt("data"));
                        mAdapterex.notifyDataSetChanged();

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
     * Likes the share with the given id through the same sharingLike endpoint as Zhan, then
     * reloads from page 1. Unlike Zhan, it posts no event.
     */
    public void yonHuoZhan(String id) {
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/sharingLike", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("id", id);
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListenermoney<org.json.JSONObject>(baseContext, false, org.json.JSONObject.class) {
            @Override
            public void doWork(org.json.JSONObject result, String info) {
                try {
                    if ("1".equals(result.getString("code"))) {
                        ToastFactory.getToast(baseContext, result.getString("msg")).show();
                        pager = 1;
                        getdata(false);
                    }
                } catch (Exception e) {
                }
            }
        }, true);
    }

    /**
     * Follows the poster of share id. On success it posts Fragment2Even("yonghu") and reloads from
     * page 1, which redraws the follow button through setData.
     */
    public void guanZhu(String id) {
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/sharingfollow", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("id", id);
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListenermoney<org.json.JSONObject>(baseContext, false, org.json.JSONObject.class) {
            @Override
            public void doWork(org.json.JSONObject result, String info) {
                try {
                    if ("1".equals(result.getString("code"))) {
                        ToastFactory.getToast(baseContext, result.getString("msg")).show();
                        pager = 1;
                        EventBus.getDefault().post(new Fragment2Even("yonghu"));
                        getdata(false);
                    }
                } catch (Exception e) {
                }
            }
        }, true);
    }

    /**
     * Fills the header from the post; getdata calls it only for page-1 responses. Avatar and name
     * come from shopinfo when flag is 1 and from userinfo when flag is 3. Any other flag, a
     * missing info object or an empty name keeps whatever the views already show.
     */
    public void setData(final FaXianDetile faXianDetile) {
        if (faXianDetile.getFlag() == 1) {
            if (faXianDetile.getShopinfo() != null) {
                //商家信息
                GlideApp.with(baseContext).load(faXianDetile.getShopinfo().getAvatar()).apply(new RequestOptions().error(R.drawable.ico_img53)).into(img);
                if (!TextUtils.isEmpty(faXianDetile.getShopinfo().getTitle())) {
                    tv_nicheng.setText(faXianDetile.getShopinfo().getTitle());
                }
            }
        } else if (faXianDetile.getFlag() == 3) {
            if (faXianDetile.getUserinfo() != null) {
                GlideApp.with(baseContext).load(faXianDetile.getUserinfo().getAvatar()).apply(new RequestOptions().error(R.drawable.ico_img53)).into(img);
                if (!TextUtils.isEmpty(faXianDetile.getUserinfo().getUser_nickname())) {
                    tv_nicheng.setText(faXianDetile.getUserinfo().getUser_nickname());
                }
            }
        }

        time.setText(faXianDetile.getCreatetime());
        liulan.setText(faXianDetile.getHits() + "");
        // A follow value of 1 means the poster is already followed. Any other value shows the
        // follow prompt with the chengbt background.
        if (faXianDetile.getFollow() == 1) {
            guanzhu.setText("已关注");
        } else {
            guanzhu.setText("+关注");
            guanzhu.setBackgroundResource(R.drawable.chengbt);
        }
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanZhu(faXianDetile.getId() + "");
            }
        });
        content.setText(faXianDetile.getContent());
        // show == 1 marks the post as liked by the current user and picks the ico_wnm_241 icon;
        // any other value picks ico_wnm_240.
        if (faXianDetile.getShow() == 1) {
            zannum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ico_wnm_241, 0, 0);
        } else {
            zannum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ico_wnm_240, 0, 0);
        }
        zannum.setText(faXianDetile.getLike() + "");
        // imgs is a comma-separated list of URLs. "a,b,c" gives three images in a 3-column grid. A
        // single URL gives one column, which imgAdapter sizes as one large square.
        if (!TextUtils.isEmpty(faXianDetile.getImgs())) {
            imglist.clear();
            String path[] = faXianDetile.getImgs().split(",");
            if (path != null && path.length > 0) {
                for (String p : path) {
                    imglist.add(p);
                }
                if (imglist.size() == 1) {

                    gv_img.setNumColumns(1);
                } else {
                    gv_img.setNumColumns(3);

                }
                imgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads page pager of the post and its comments. Page 1 clears imglist and pinglunList,
     * refills the header through setData and ends the refresh. Later pages append comments and end
     * the load-more. Each success advances pager, so the next load-more asks for the following
     * page. showDialog is forwarded to CallServer.
     */
    public void getdata(final boolean showDialog) {
        LogUtils.i("aaa 分享id", getIntent().getStringExtra("id"));
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/sharingInfo", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("id", getIntent().getStringExtra("id"));
        stringRequest.add("page", pager);
        stringRequest.add("size", "10");
        CallServer.getRequestInstance().add(baseContext, stringRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i("aaa", response.get());
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    if ("1".equals(jsonObject.getString("code"))) {
                        Gson gson = new Gson();
                        FaXianDetile faXianDetile = gson.fromJson(jsonObject.getString("data"), FaXianDetile.class);
                        // pager still holds the page that was requested, because it is advanced
                        // only below.
                        if (pager == 1) {
                            imglist.clear();
                            pinglunList.clear();
                            pinglunList.addAll(faXianDetile.getCommentlist().getData());
                            smartRefreshLayout.finishRefresh(true);
                            setData(faXianDetile);
                        } else {
                            pinglunList.addAll(faXianDetile.getCommentlist().getData());
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        mAdapterex.notifyDataSetChanged();
                        pager++;

                    } else {
                        // A code other than 1, a parse error and a network failure all end the
                        // matching spinner as failed. Each leaves pager unchanged, so the same
                        // page is requested again next time.
                        if (pager == 1) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                } catch (Exception e) {
                    if (pager == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (pager == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        }, showDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
