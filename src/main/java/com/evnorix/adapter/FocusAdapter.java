/*
 * Lists followed users with avatar, nickname, update count and a follow toggle. Tapping the toggle
 * calls guanzhu, which posts the user id with the stored token through CallServer. On success the
 * reply either removes the row or marks it followed, then calls notifyDataSetChanged so convert
 * redraws. The rows and the network callback share the datas list handed to the constructor, and
 * the adapter changes that list itself.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.evnorix.base.App;
import com.evnorix.bean.UserSharing;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.event.Fragment2Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.sendtion.xrichtext.GlideApp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FocusAdapter extends CommonAdapter<UserSharing.DataBean> {

    private ArrayList<UserSharing.DataBean> datas = new ArrayList<>();
    Context mContext;

    public FocusAdapter(Context context, int layoutId, ArrayList<UserSharing.DataBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final UserSharing.DataBean o, final int position) {
        // Glide shows ico_img69 when the avatar fails to load.
        GlideApp.with(mContext).load(o.getAvatar()).apply(new RequestOptions().error(R.drawable.ico_img69)).into(((ImageView) holder.getView(R.id.img_user)));
        holder.setText(R.id.tv_username, o.getUser_nickname());
        holder.setText(R.id.tv_nums, "已更新" + o.getPublishcount() + "条");
        // follow 1 shows the follow label +关注. Any other value shows 取消关注, including the 2 that
        // guanzhu sets after a follow succeeds.
        if (o.getFollow() == 1) {
            holder.setText(R.id.tv_quxiaoguanzhu, "+关注");
        } else {
            holder.setText(R.id.tv_quxiaoguanzhu, "取消关注");
        }
        holder.getView(R.id.tv_quxiaoguanzhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消关注或者关注
                guanzhu(o.getId() + "", position);
            }
        });

    }


    /**
     * Posts the id to sharingfollowExt with the stored user's token. The reply text decides
     * whether the row is removed or shown as followed.
     */
    public void guanzhu(final String id, final int position) {
        // Looked up now, while position still matches the list. The callback then works on this
        // object rather than on the index.
        final UserSharing.DataBean item = datas.get(position);

        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/sharingfollowExt", RequestMethod.POST);
        // The token comes from the currently stored user, and XX-Device-Type marks the request as
        // coming from android.
        request.addHeader("XX-Token", SPutils.getCurrentUser(mContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("id", id);
        CallServer.getRequestInstance().add(mContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i("aaa", response.get());
                LogUtils.i("aaa", id);

                JSONObject object = null;
                try {
                    object = new JSONObject(response.get());
                    // Only code "1" counts as success. Any other code, or a reply that does not
                    // parse as JSON, leaves the list unchanged.
                    String code = object.getString("code");
                    if ("1".equals(code)) {
                        ToastFactory.getToast(mContext, object.getString("msg")).show();
                        // The msg is shown as a toast and then reused as the status text tested
                        // below.
                        String status = object.getString("msg");
                        // A message containing "取消" counts as an unfollow. The row tapped is
                        // removed wherever it now is, the list refreshed, and "yonghu" posted for
                        // other screens. A follow shows the row as followed.
                        if (status.contains("取消")) {
                            datas.remove(item);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new Fragment2Even("yonghu"));
                        } else {
                            // 2 is not 1, so convert now shows 取消关注 for this row.
                            item.setFollow(2);
                            notifyDataSetChanged();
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
}
