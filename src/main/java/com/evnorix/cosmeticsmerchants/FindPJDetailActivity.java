/*
 * Shows a single first-level comment passed in the intent, pages through its replies, and lets the
 * user like it or reply to it. onCreate reads the comment, builds the views and listeners, then
 * calls loadData for page 1. loadData appends each page to the data list behind
 * SecondCommentAdapter and uses the base activity's pager to track the next page. Posting a reply,
 * a reply made in the adapter, or a like change updates this screen. Each also posts a
 * Fragment2Even on EventBus so the screen that opened this one can update that comment's reply or
 * like count.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.MyView.dialog.CommentEditDialog;
import com.evnorix.adapter.SecondCommentAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.FindDetailBean;
import com.evnorix.bean.SecondCommentBean;
import com.evnorix.event.Fragment2Even;
import com.evnorix.fragment.faxiansj.FormatterUtil;
import com.evnorix.fragment.faxiansj.GlideUtils;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现一级评论详情
 */

public class FindPJDetailActivity extends BaseActivity {
    /**
     * Reply list shared with SecondCommentAdapter; it is cleared whenever page 1 arrives and
     * appended to for later pages.
     */
    private ArrayList<SecondCommentBean.CommentItemBean> data = new ArrayList<>();
    private SecondCommentAdapter adapter;
    private SmartRefreshLayout smart;
    private CircleImageView userHead;
    private TextView userName;
    private CheckedTextView zanSec;
    private TextView content;
    private TextView time;
    private TextView reply;

    private RecyclerView recyclerView;
    /**
     * The first-level comment from the "data" extra. It supplies the header fields, the id and the
     * reply target uid.
     */
    private FindDetailBean.CommentItemBean pjBean;
    private TextView writeComment;
    private CommentEditDialog commentEditDialog;
    /**
     * Local like count, seeded from pjBean and changed by one on each successful toggle; the
     * screen never rereads it from the server.
     */
    private long zanValue;

    /**
     * Comment id sent as "id" with the like, reply and list requests.
     */
    private String id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pjdetail);
        // The intent must carry the comment under "data"; without it the next line fails, since
        // getId is called on the result.
        pjBean = (FindDetailBean.CommentItemBean) getIntent().getSerializableExtra("data");
        id = pjBean.getId();

        changeTitle("评论详情");
        initView();
        initEvent();
        // The first load passes true as loadData's showDialog flag; every other call in this class
        // passes false.
        loadData(true);
    }

    private void initView() {
        userHead = findViewById(R.id.userHead);
        userName = findViewById(R.id.userName);
        zanSec = findViewById(R.id.zanSec);
        content = findViewById(R.id.content);
        time = findViewById(R.id.time);
        reply = findViewById(R.id.reply);

        smart = findViewById(R.id.smart);
        smart.setRefreshHeader(new ClassicsHeader(baseContext));
        smart.setRefreshFooter(new ClassicsFooter(baseContext));
        //评论列表
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new SecondCommentAdapter(baseContext, R.layout.item_findpingjia2, data);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setEvalFirstId(id);
        writeComment = findViewById(R.id.writeComment);
        //数据设置
        try {
            // Header fields come only from the passed comment. An exception here is caught, so a
            // malformed bean leaves the rest of the setup running.
            GlideUtils.loadHead(pjBean.getAvatar(), userHead);
            userName.setText(pjBean.getUser_nickname());

            // Show "1" marks the comment as liked by the current user, which sets the checked
            // state that the like toggle later flips.
            if ("1".equals(pjBean.getShow())) {//已经点过赞了
                zanSec.setChecked(true);
            } else {//没有点赞
                zanSec.setChecked(false);
            }
            //点赞数
            zanValue = pjBean.getLike();
            zanSec.setText(FormatterUtil.formatNumber(pjBean.getLike()));


            content.setText(pjBean.getContent());
            time.setText(pjBean.getCreatetime());
        } catch (Exception e) {
            //数据异常
        }

        commentEditDialog = new CommentEditDialog(baseContext);
        commentEditDialog.setDialogViewListener(new CommentEditDialog.DialogViewListener() {
            @Override
            public void onListSureClick(View view, String comment) {
                publishFindPj(comment);
            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh resets pager to 1 so loadData clears the list before adding the
                // first page; load-more keeps pager as the last response left it.
                pager = 1;
                loadData(false);
            }
        });
    }

    private void initEvent() {
        //点赞
        zanSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateZanState();
            }
        });

        //回复
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentEditDialog.show();
            }
        });
        //写点什么
        writeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentEditDialog.show();
            }
        });

        //回复成功后重新加载数据
        adapter.setReloadListener(new SecondCommentAdapter.ReloadListener() {
            @Override
            public void reLoad() {
                // A reply made through the adapter reloads from page 1, so the new reply appears
                // in order, and refreshes the comment's row on the post screen.
                pager=1;
                loadData(false);
                EventBus.getDefault().post(new Fragment2Even("PignLUN", getIntent().getIntExtra("position", 0)));
            }
        });
    }


    /**
     * 评论
     */
    private void publishFindPj(String content) {
        // An empty reply is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您要评价的内容");
            return;
        }

        mRequest01 = getRequest(App.BASEURL + "api/likeface/Shop_manage_ext/commentComment", true);
        mRequest01.add("content", content);
        mRequest01.add("id", id);
        // touid is the comment author's uid, so the reply is addressed to the author of the
        // first-level comment.
        mRequest01.add("touid", pjBean.getUid());

        //发送评价请求
        CallServer.getRequestInstance().add(baseContext, mRequest01, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String msg) {
                try {
                    ToastFactory.getToast(baseContext, jo.getString("msg")).show();

                    // Resetting pager to 1 makes loadData clear the list and fetch the first page
                    // again rather than append a page.
                    pager = 1;
                    loadData(false);

                    //同时，通知外层的一级评论，刷新数量
                    EventBus.getDefault().post(new Fragment2Even("PignLUN", getIntent().getIntExtra("position", 0)));

                    // The typed text is cleared only in this handler, after the server has
                    // answered.
                    if (commentEditDialog != null) commentEditDialog.clearContent();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true);

    }


    /**
     * 点赞
     */
    private void updateZanState() {
        LogUtils.i("aaa", id);
        // Sent as a raw POST with the token and device headers added by hand. The server toggles
        // the like, so the client learns the direction only from the reply.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/commentLike", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("id", id);
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i("aaa", response.get());
                try {
                    JSONObject object = new JSONObject(response.get());
                    if ("1".equals(object.getString("code"))) {//请求成功

                        // A success message containing 取消 means the like was removed; any other
                        // success message is taken as a new like.
                        if (object.getString("msg").contains("取消")) {//取消
                            //更新点赞数量
                            zanValue = zanValue - 1 > 0 ? zanValue - 1 : 0;
                            zanSec.setText(FormatterUtil.formatNumber(zanValue));
                            zanSec.setChecked(false);

                            //发送点赞事件到外层
                            Fragment2Even fragment2Even = new Fragment2Even("zan");
                            // The event carries the new count cast to int and the liked flag, so
                            // the outer list can update that comment without a reload.
                            fragment2Even.setZan((int) zanValue);
                            fragment2Even.setZan(false);
                            EventBus.getDefault().post(fragment2Even);
                        } else {//点赞
                            //更新点赞数量
                            zanValue = zanValue + 1;
                            zanSec.setText(FormatterUtil.formatNumber(zanValue));
                            zanSec.setChecked(true);

                            //发送点赞事件到外层
                            Fragment2Even fragment2Even = new Fragment2Even("zan");
                            fragment2Even.setZan((int) zanValue);
                            fragment2Even.setZan(true);
                            EventBus.getDefault().post(fragment2Even);
                        }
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
     * 请求评论列表
     */
    private void loadData(final boolean showDialog) {

        LogUtils.i("pinglun", id + "--");

        // Requests one page of replies to this comment, with 10 replies per page.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/sharingCommentChildExt", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("id", id);
        request.add("page", pager);
        request.add("size", "10");
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.get());

                    if ("1".equals(object.getString("code"))) {
                        // The body is parsed twice: first to check code, then with Gson into
                        // SecondCommentBean for the reply list and total.
                        SecondCommentBean commentBean = new Gson().fromJson(response.get(), SecondCommentBean.class);
                        List<SecondCommentBean.CommentItemBean> commentData = commentBean.getData().getData();

                        // Page 1 replaces the list, whether it comes from the first load, a pull
                        // refresh or a reload after replying; later pages append.
                        if (pager == 1) {
                            data.clear();
                        }

                        if (commentData != null && commentData.size() > 0) {
                            data.addAll(commentData);
                        }

                        adapter.notifyDataSetChanged();

                        // total is compared with the page number, so it acts as a page count. With
                        // total 2, loading page 2 turns off further load-more.
                        if (pager >= commentBean.getData().getTotal()) {
                            smart.setNoMoreData(true);
                        } else {
                            smart.setNoMoreData(false);
                        }
                        // The indicator to end is chosen by the page just loaded: page 1 ends the
                        // refresh, and any later page ends the load-more.
                        if (pager == 1) {
                            smart.finishRefresh(true);
                        } else {
                            smart.finishLoadMore(true);
                        }

                        // pager advances only on code "1", so any other response leaves the same
                        // page to be requested again and ends the running indicator as failed.
                        pager++;
                    } else if (pager == 1) {
                        smart.finishRefresh(false);
                    } else {
                        smart.finishLoadMore(false);
                    }


                } catch (Exception e) {

                    // A parse failure ends the running indicator as failed and leaves pager
                    // unchanged, so the same page is requested next time.
                    if (pager == 1) {
                        smart.finishRefresh(false);
                    } else {
                        smart.finishLoadMore(false);
                    }

                }


            }

            @Override
            public void onFailed(int what, Response<String> response) {

                // A network failure is handled the same way: the indicator ends as failed and
                // pager is kept.
                if (pager == 1) {
                    smart.finishRefresh(false);
                } else {
                    smart.finishLoadMore(false);
                }


            }
        }, showDialog);

    }


}
