/*
 * Shows the signed-in user's avatar, nickname and phone from the saved user, and opens the
 * profile, settings, feedback, chat and tutorial screens on tap. It draws once from saved data as
 * soon as the view exists, then listens on EventBus for IndividualEven messages. "fragment4"
 * refetches userInfo, saves the result with the current token, and then redraws by calling
 * initData directly. Registration spans onViewCreated to onDestroyView, so events posted while no
 * view exists are not received.
 */
package com.evnorix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorix.base.App;
import com.evnorix.base.BaseFragment;
import com.evnorix.bean.User;
import com.evnorix.cosmeticsmerchants.FeedBackActivity;
import com.evnorix.cosmeticsmerchants.MyIMActivity;
import com.evnorix.cosmeticsmerchants.OpenshoptutorialActivity;
import com.evnorix.cosmeticsmerchants.PersonalActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.SettingActivity;
import com.evnorix.event.IndividualEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.google.gson.Gson;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "我的" page: the saved user's avatar and nickname, and the entries to the profile, settings,
 * feedback, chat list and tutorial screens.
 */
@SuppressLint("ValidFragment")
public class fragment4 extends BaseFragment implements View.OnClickListener {

    public static fragment4 instantiation() {
        return new fragment4();
    }

    /**
     * When the fragment stops being the shown page, its root view is set to GONE, and it is set to
     * VISIBLE again when the page returns. Nothing happens before the view exists.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment4, container, false);
        // Every listed id must exist in R.layout.fragment4; otherwise findViewById returns null
        // and setOnClickListener throws NullPointerException.
        for (int id : new int[]{R.id.ll_personal, R.id.tv_setting, R.id.tv_feedback, R.id.tv_im, R.id.tv_tutorial}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first render comes straight from saved data, before registering, so it does not wait
        // for any event.
        initData(new IndividualEven("fragment4Bendi"));
        EventBus.getDefault().register(this);
    }

    /** "fragment4Bendi" redraws from the saved user; "fragment4" fetches the profile again first. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initData(IndividualEven even) {
        // "fragment4" starts the fetch and then falls through to the next check, which returns
        // because the message is not "fragment4Bendi". The redraw comes later, from the response.
        if (even.getMessage().equals("fragment4")) {
            getUser();
        }
        // The response handler calls this method directly even though the fragment has
        // unregistered, so this guard keeps a late answer from drawing into a destroyed view.
        if (!even.getMessage().equals("fragment4Bendi") || getView() == null) return;
        User user = SPutils.getCurrentUser(getContext());
        Glide.with(this).load(user.getUser().getAvatar()).apply(new RequestOptions().error(R.drawable.ico_img53)).into((ImageView) getView().findViewById(R.id.img_photo));
        ((TextView) getView().findViewById(R.id.tv_name)).setText(user.getUser().getUser_nickname());
        ((TextView) getView().findViewById(R.id.tv_phone)).setText(user.getUser().getMobile());
    }

    private void getUser() {
        // The token is read now because the saved user is rebuilt from this token plus the
        // response's data object.
        final String token = SPutils.getCurrentUser(getContext()).getToken();
        StringRequest request = new StringRequest(App.BASEURL + "api/user/Profile/userInfo", RequestMethod.POST);
        request.addHeader("XX-Token", token);
        request.addHeader("XX-Device-Type", "android");
        // isGson is false, so doWork receives the whole envelope as a JSONObject. The final false
        // means no progress dialog is shown.
        CallServer.getRequestInstance().add(getContext(), request, new CustomHttpListener<JSONObject>(getContext(), false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String code) {
                try {
                    // The fragment may be detached before the answer arrives; getContext() is then
                    // null, and nothing is saved or drawn.
                    if (getContext() == null) return;
                    // Builds {"token": ..., "user": data} so that Gson reads it into the same User
                    // shape that SPutils stores.
                    JSONObject user = new JSONObject().put("token", token).put("user", jo.getJSONObject("data"));
                    SPutils.setCurrentUser(getContext(), new Gson().fromJson(user.toString(), User.class));
                    initData(new IndividualEven("fragment4Bendi"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_personal:
                StartActivity(PersonalActivity.class);
                break;
            case R.id.tv_setting:
                StartActivity(SettingActivity.class);
                break;
            case R.id.tv_feedback:
                StartActivity(FeedBackActivity.class);
                break;
            case R.id.tv_im:
                StartActivity(MyIMActivity.class);
                break;
            case R.id.tv_tutorial:
                StartActivity(OpenshoptutorialActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated. Without it, the next onViewCreated would
        // register the same subscriber twice, which EventBus refuses with an exception.
        EventBus.getDefault().unregister(this);
    }
}
