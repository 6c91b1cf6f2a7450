/*
 * Hosts the chat library's conversation list inside this activity. onCreate inflates the layout,
 * binds views, adds the list fragment into the parent container and titles the screen "聊天" (chat),
 * and the back image finishes the activity.
 */
package com.evnorix.cosmeticsmerchants;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.BaseActivity;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

public class MyIMActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_im);
        ButterKnife.bind(this);
        initView();
        tvTitle.setText("聊天");
    }


    private void initView() {
        //会话列表
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .build();
        conversationListFragment.setUri(uri);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.parent, conversationListFragment);
        // commit schedules the add rather than running it at once.
        ft.commit();
    }

    // 完成返回键
    @OnClick(R.id.img_title_back)
    public void onViewClicked() {
        finish();
    }
}
