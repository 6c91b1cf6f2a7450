/*
 * Shows one discovery post and its comments. onCreate binds the views, reads the post id from the
 * intent, wires the listeners and calls getDetail. Its response fills the author header, follow
 * label, text, image grid, like count and the first page of comments. Further comment pages come
 * from loadData, which the load-more gesture triggers. Both requests hit the same endpoint with
 * the post id and a page number, and both advance the base activity's pager, so each load-more
 * asks for the page after the last one fetched. Like, follow and comment submission are routed to
 * their own methods from click and dialog listeners.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.MyView.CircleImageView;
import com.evnorix.MyView.CustomGridView;
import com.evnorix.MyView.dialog.CommentEditDialog;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.FindDetailBean;
import com.evnorix.fragment.faxiansj.FindPJAdapter;
import com.evnorix.fragment.faxiansj.FormatterUtil;
import com.evnorix.fragment.faxiansj.GlideUtils;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 发现详情
 */
public class FindInfoActivity2 extends BaseActivity {

    @Bind(R.id.smart)
    SmartRefreshLayout smart;

    @Bind(R.id.recycle_list)
    RecyclerView recycleLisst;
    /**
     * Post id taken from the intent's "id" extra; it is sent as the "id" parameter with every page
     * request.
     */
    private String detailId = "";
    CircleImageView img;
    TextView liulan, tv_nicheng, content, zannum, time;
    CustomGridView gv_img;
    TextView tv_guanzhu;//关注
    private CommentEditDialog commentEditDialog;

    /**
     * Author id taken from the shop info or, failing that, the user info in the detail response;
     * it stays empty for an anonymous post.
     */
    private String userid = "";
    private FindPJAdapter pjAdapter;
    /**
     * Backing list of FindPJAdapter. getDetail replaces its contents with page one and loadData
     * appends later pages, each followed by notifyDataSetChanged.
     */
    private ArrayList<FindDetailBean.CommentItemBean> pjData = new ArrayList<>();

    private long zanValue = 0;//赞的数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_info2);
        // ButterKnife fills smart and recycleLisst here, so this has to come before initview,
        // which calls methods on both.
        ButterKnife.bind(this);
        detailId = getIntent().getStringExtra("id");
        changeTitle("详情");
        // initview runs before getDetail because the response handler writes into the header views
        // that initview looks up.
        initview();
        getDetail();
    }

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(this);
        recycleLisst.setLayoutManager(linearLayoutManager);
        recycleLisst.setFocusableInTouchMode(false);
        pjAdapter = new FindPJAdapter(baseContext, R.layout.item_findpingjia, pjData);
        recycleLisst.setAdapter(pjAdapter);

        //发现顶部
        View findTop = findViewById(R.id.findTop);
        // The header widgets are looked up inside the findTop view rather than the whole activity
        // layout, so these ids resolve within that subtree.
        img = findTop.findViewById(R.id.img_photo);
        time = findTop.findViewById(R.id.tv_time);
        tv_nicheng = findTop.findViewById(R.id.tv_name);
        liulan = findTop.findViewById(R.id.tv_liulan);
        content = findTop.findViewById(R.id.tv_content);
        zannum = findTop.findViewById(R.id.tv_zxan);
        tv_guanzhu = findTop.findViewById(R.id.tv_guanzhu);
        //图片
        gv_img = findTop.findViewById(R.id.gv_faxainpic);

        // Pull-to-refresh is off and only load-more is enabled. It always calls loadData(false),
        // which appends the next page without clearing the list or resetting pager.
        smart.setEnableRefresh(false);
        smart.setEnableLoadMore(true);

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadData(false);
            }
        });

        //点赞
        zannum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateFindZanState();
            }
        });
        //关注
        tv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateFollowState();
            }
        });
        //提交评论
        commentEditDialog = new CommentEditDialog(baseContext);
        commentEditDialog.setDialogViewListener(new CommentEditDialog.DialogViewListener() {
            @Override
            public void onListSureClick(View view, String comment) {
                publishFindPj(comment);
            }
        });

        //去评论
        findViewById(R.id.toLiuyan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check keeps a second tap from calling show on a dialog that is
                // already on screen.
                if (!commentEditDialog.isShowing()) commentEditDialog.show();
            }
        });
    }

    /**
     * 详情
     */
    private void getDetail() {

        // Requests page 1 of the post. The response carries both the post fields and its first
        // comment page, so no separate comment call is needed at start.
        mRequest01 = getRequest("likeface/Shop_manage_ext/sharingInfo", true);
        mRequest01.add("page", 1);
        mRequest01.add("id", detailId);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest01, new CustomHttpListener<FindDetailBean>(baseContext, true, FindDetailBean.class) {
            @Override
            public void doWork(FindDetailBean jb, String msg) {
                try {

                    // The author header prefers the shop info and falls back to the user info.
                    // Otherwise it shows a default avatar with the name 匿名 and leaves userid
                    // unchanged.
                    if (jb.getData().getShopinfo() != null) {
                        //头像
                        GlideUtils.loadHead(jb.getData().getShopinfo().getAvatar(), img);
                        tv_nicheng.setText(jb.getData().getShopinfo().getTitle());
                        userid = jb.getData().getShopinfo().getId();
                    } else if (jb.getData().getUserinfo() != null) {
                        GlideUtils.loadHead(jb.getData().getUserinfo().getAvatar(), img);
                        tv_nicheng.setText(jb.getData().getUserinfo().getTitle());
                        userid = jb.getData().getUserinfo().getId();
                    } else {
                        img.setImageResource(R.drawable.ico_img115);
                        tv_nicheng.setText("匿名");
                    }

                    // Follow state arrives as the string "1" for followed. Any other value,
                    // including null, shows the +关注 label.
                    if ("1".equals(jb.getData().getFollow())) {//已经关注
                        tv_guanzhu.setText("已关注");
                    } else {//没有关注
                        tv_guanzhu.setText("+关注");
                    }

                    time.setText(jb.getData().getCreatetime());
                    liulan.setText(FormatterUtil.formatNumber(jb.getData().getHits()));
                    content.setText(jb.getData().getContent());
                    //图片
                    String imgUrl = jb.getData().getImgs();
                    // imgs is a comma-separated URL list. For example, "a,b,c,d" splits into four
                    // entries, which take the grid item layout and a 2-column grid. One entry
                    // switches to the large layout with a single column, and any other count uses
                    // 3 columns.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        final List<String> imgData = Arrays.asList(imgUrl.split(","));
                        if (imgData != null && imgData.size() > 0) {
                            final int itemId;

                            if (imgData.size() == 1) {
                                //就为图片张数为1时，采用新的布局，不再采用九宫格布局
                                gv_img.setNumColumns(1);
                                itemId = R.layout.item_img_large;
                            } else {
                                itemId = R.layout.item_img;
                                //为图片为4时，承载容器的九宫格布局手动处理为2列，其他为3列
                                if (imgData.size() == 4) {
                                    gv_img.setNumColumns(2);
                                } else {
                                    gv_img.setNumColumns(3);
                                }
                            }

                            // itemId is final so the adapter's convert can choose the sizing rule
                            // by the layout picked above.
                            gv_img.setAdapter(new CommonAdapter<String>(baseContext, itemId, imgData) {
                                @Override
                                protected void convert(ViewHolder holder, final String url, int position) {
                                    ImageView img = holder.getView(R.id.img);
                                    // Only the grid layout is sized here; the large layout keeps
                                    // its own size. The cell width is (App.screenWidth minus 95dp in
                                    // pixels) / 3 and the height is 3 less. For example, App.screenWidth
                                    // 1080 with 95dp at 285px gives 265 by 262.
                                    if (itemId == R.layout.item_img) {
                                        int itemWidth = (App.screenWidth - CommonUtil.dip2px(mContext, 95.0)) / 3;
                                        CommonUtil.setWidthHeight(img, itemWidth, itemWidth - 3);
                                    }

                                    GlideUtils.loadImg(url, img);

                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                }
                            });
                        }
                    }

                    //点赞
                    if ("1".equals(jb.getData().getShow())) {//已经点过赞了
                        // Show "1" means the current user already liked the post and puts
                        // ico_wnm_241 above the count; any other value puts ico_wnm_240.
                        zannum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ico_wnm_241, 0, 0);
                    } else {//没有点赞
                        zannum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ico_wnm_240, 0, 0);
                    }
                    //点赞数
                    zanValue = jb.getData().getLike();
                    zannum.setText(FormatterUtil.formatNumber(zanValue));

                    List<FindDetailBean.CommentItemBean> pjData = jb.getData().getCommentlist().getData();

                    // Page one replaces the list only when it has comments; an empty or null page
                    // leaves whatever the list already held.
                    if (pjData != null && pjData.size() > 0) {
                        FindInfoActivity2.this.pjData.clear();
                        FindInfoActivity2.this.pjData.addAll(pjData);

                        pjAdapter.notifyDataSetChanged();
                    }
                    // Advances the shared pager after the first page, so loadData's next request
                    // follows on from it.
                    pager++;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinally(JSONObject jo, String msg, boolean isNetError) {
                super.onFinally(jo, msg, isNetError);
                // Ends both the load-more and refresh indicators from onFinally, so the load-more
                // spinner is stopped here rather than in doWork.
                smart.finishLoadMore(true);
                smart.finishRefresh(true);
            }
        }, false, true);
    }

    /**
     * 一级评论获取
     */
    private void loadData(final boolean isRefresh) {
        // A refresh restarts from page 1; otherwise the request uses pager as the previous
        // response left it.
        if (isRefresh) {
            pager = 1;
        }
        mRequest02 = getRequest("likeface/Shop_manage_ext/sharingInfo", true);
        mRequest02.add("page", pager);
        mRequest02.add("id", detailId);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest02, new CustomHttpListener<FindDetailBean>(baseContext, true, FindDetailBean.class) {
            @Override
            public void doWork(FindDetailBean jb, String msg) {
                try {
                    List<FindDetailBean.CommentItemBean> pjData = jb.getData().getCommentlist().getData();


                    // Clearing on refresh happens before the new page is appended, so the list
                    // then holds only the fresh page.
                    if (isRefresh) {
                        FindInfoActivity2.this.pjData.clear();
                    }

                    if (pjData != null && pjData.size() > 0) {
                        FindInfoActivity2.this.pjData.addAll(pjData);
                        pjAdapter.notifyDataSetChanged();

                    }


                    // getTotal is compared with the page number, so it counts pages. With a total
                    // of 3, the response for page 3 sets no more data and stops further load-more,
                    // while page 2 keeps it enabled.
                    if (pager >= jb.getData().getCommentlist().getTotal()) {
                        smart.setNoMoreData(true);
                    } else {
                        smart.setNoMoreData(false);
                    }
                    // If parsing throws before this line, pager stays put, so the next load-more
                    // asks for the same page again.
                    pager++;

                } catch (Exception e) {
                }
            }

            @Override
            public void onFinally(JSONObject jo, String msg, boolean isNetError) {
                super.onFinally(jo, msg, isNetError);
                // As in getDetail, both indicators are ended here whatever doWork did.
                smart.finishLoadMore(true);
                smart.finishRefresh(true);
            }
        }, false, false);
    }


    /**
     * 一级评论
     */
    private void publishFindPj(String comment) {
    }


    /**
     * 点赞
     */
    private void updateFindZanState() {
    }


    /**
     * 关注
     */
    private void updateFollowState() {
    }
}
