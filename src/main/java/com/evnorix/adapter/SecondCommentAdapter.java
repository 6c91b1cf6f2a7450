/*
 * Binds each reply's avatar, name, content and time, and its reply button opens a new
 * CommentEditDialog. Sending posts the trimmed text to commentComment as a reply to that row's
 * author (touid) under evalFirstId. If the server answers with code "1", the dialog is cleared and
 * closed and the ReloadListener is asked to refetch. evalFirstId must be set before any reply is
 * sent, because every request carries it as "id".
 */
package com.evnorix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evnorix.MyView.dialog.CommentEditDialog;
import com.evnorix.base.App;
import com.evnorix.bean.SecondCommentBean;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.fragment.faxiansj.GlideUtils;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The replies to one first-level comment (item_findpingjia2). "回复" on a row answers its author
 * under the same first-level comment, then asks the screen to reload.
 */
public class SecondCommentAdapter extends CommonAdapter<SecondCommentBean.CommentItemBean> {
    /**
     * Id of the first-level comment all these replies belong to; every reply sends it as "id".
     */
    private String evalFirstId = "";
    private ReloadListener reloadListener;

    public interface ReloadListener {
        void reLoad();
    }

    public SecondCommentAdapter(Context context, int layoutId, ArrayList<SecondCommentBean.CommentItemBean> datas) {
        super(context, layoutId, datas);
    }

    public void setEvalFirstId(String evalFirstId) {
        this.evalFirstId = evalFirstId;
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    @Override
    protected void convert(ViewHolder holder, final SecondCommentBean.CommentItemBean o, int position) {
        GlideUtils.loadHead(o.getAvatar(), holder.getView(R.id.img_head));
        holder.setText(R.id.tv_name, o.getUser_nickname());
        holder.setText(R.id.tv_content, o.getContent());
        holder.setText(R.id.tv_time, o.getCreatetime());
        // Set again on each bind because rows are recycled; the closure captures this row's item
        // o, so the reply goes to the author shown in the row.
        holder.getView(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog for each tap. The listener hands this same dialog to reply() so
                // that the success path clears and closes exactly it.
                final CommentEditDialog dialog = new CommentEditDialog(mContext);
                dialog.setDialogViewListener(new CommentEditDialog.DialogViewListener() {
                    @Override
                    public void onListSureClick(View v, String comment) {
                        reply(dialog, comment, o.getUid());
                    }
                });
                dialog.show();
            }
        });
    }

    private void reply(final CommentEditDialog dialog, String content, String touid) {
        // The dialog trims the text, so whitespace-only input arrives empty here; it is rejected
        // with a toast and the dialog stays open.
        if (TextUtils.isEmpty(content)) {
            ToastFactory.getToast(mContext, "请输入您要评价的内容").show();
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/commentComment", RequestMethod.POST);
        // Same headers BaseActivity.getRequest adds with withToken: the stored user's token and
        // the device type.
        request.addHeader("XX-Token", SPutils.getCurrentUser(mContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("content", content);
        request.add("id", evalFirstId);
        request.add("touid", touid);
        CallServer.getRequestInstance().add(mContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.get());
                    // The server's msg is toasted for every code; only code "1" clears the box and
                    // triggers the reload, so on any other code the typed text stays for another
                    // try.
                    ToastFactory.getToast(mContext, object.getString("msg")).show();
                    // getString turns a numeric code into text, so both 1 and "1" in the JSON pass
                    // this check.
                    if ("1".equals(object.getString("code"))) {
                        dialog.clearContent();
                        if (reloadListener != null) reloadListener.reLoad();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }
        }, true);
    }
}
