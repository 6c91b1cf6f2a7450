/*
 * Detail screen for a single record passed in the Intent extra "bean". init maps the record's
 * numeric status, szflag and mode codes to display text, and copies its time and balance straight
 * into the views.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.base.BaseActivity;
import com.evnorix.bean.JiLuBean;

public class WithdrawalInfoActivity extends BaseActivity {


    @Bind(R.id.tv_zhuangtai)
    TextView tvZhuangtai;
    @Bind(R.id.tv_leixing)
    TextView tvLeixing;
    @Bind(R.id.tv_zhichu)
    TextView tvZhichu;
    @Bind(R.id.tv_zhifu)
    TextView tvZhifu;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_yue)
    TextView tvYue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_info);
        ButterKnife.bind(this);
        changeTitle("消费详情");
        init();
    }

    private void init() {
        // A missing or null extra skips everything, and the views keep their layout defaults.
        JiLuBean.DataBean bean = (JiLuBean.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            // Statuses other than 1, 2, 3, 4 and 9 leave the status view unchanged.
            if (bean.getStatus() == 1) {
                tvZhuangtai.setText("交易成功");
            } else if (bean.getStatus() == 2) {
                tvZhuangtai.setText("待审核");
            } else if (bean.getStatus() == 3) {
                tvZhuangtai.setText("审核成功");
            } else if (bean.getStatus() == 4) {
                tvZhuangtai.setText("审核失败");
            } else if (bean.getStatus() == 9) {
                tvZhuangtai.setText("交易失败");
            }

            // szflag 1 prefixes the price with "+" and szflag 2 with "-"; any other value leaves
            // both views unset.
            if (bean.getSzflag() == 1) {
                tvLeixing.setText("收入");
                tvZhichu.setText("+" + bean.getPrice());
            } else if (bean.getSzflag() == 2) {
                tvLeixing.setText("支出");
                tvZhichu.setText("-" + bean.getPrice());
            }

            // Uses the same 1/2 numbering as the mode WithdrawalActivity sends; other values leave
            // the view unset.
            if (bean.getMode() == 1) {
                tvZhifu.setText("支付宝");
            } else if (bean.getMode() == 2) {
                tvZhifu.setText("微信");
            }

            tvTime.setText(bean.getCreatetime());
            tvYue.setText(bean.getBalance());

        }
    }
}
