/*
 * Shows the details of one income or withdrawal record passed in by the starting screen. onCreate
 * inflates the layout, binds the views and then calls init. init reads the record from the intent
 * extra "bean" and fills the amount, the header line and up to six label/value rows according to
 * the record's szflag.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.base.BaseActivity;
import com.evnorix.bean.ShouZhiBean;

/**
 * 收支明细详细信息类
 */
public class MingXiDetileActivity extends BaseActivity {

    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.main_title)
    LinearLayout mainTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    @Bind(R.id.tv_jine)
    TextView tvJine;
    @Bind(R.id.tv_value1)
    TextView tvValue1;
    @Bind(R.id.tv_value2)
    TextView tvValue2;
    @Bind(R.id.tv_value3)
    TextView tvValue3;
    @Bind(R.id.tv_value4)
    TextView tvValue4;
    @Bind(R.id.tv_value5)
    TextView tvValue5;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_2)
    TextView tv2;

    @Bind(R.id.tv_value6)
    TextView tvValue6;
    @Bind(R.id.tv_6)
    TextView tv6;

    @Bind(R.id.tv_3)
    TextView tv3;

    @Bind(R.id.tv_4)
    TextView tv4;
    @Bind(R.id.tv_5)
    TextView tv5;
    @Bind(R.id.tv_szflag)
    TextView tvSzflag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ming_xi_detile);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Only szflag 1 and 2 are handled; any other value leaves every view with the text from the
     * layout. The record must be present under "bean" as a ShouZhiBean.DataBean, since it is cast
     * and used without a check.
     */
    private void init() {
        ShouZhiBean.DataBean bean = (ShouZhiBean.DataBean) getIntent().getSerializableExtra("bean");
        switch (bean.getSzflag()) {
            // Income: only the value rows are written, so the tv1 to tv6 labels keep their layout
            // text. Row 5 is blanked and row 6 is left as is, and a null goods value is shown as
            // an empty string.
            case 1:
                tvJine.setText(bean.getPrice());
                tvSzflag.setText("收入-" + bean.getShoptitle());
                tvValue1.setText("收入");
                tvValue2.setText(bean.getCreatetime());
                tvValue3.setText(bean.getOrdernumber());
                tvValue4.setText(bean.getGoods() == null ? "" : bean.getGoods());
                tvValue5.setText("");
                changeTitle("收入详情");

                break;
            // Withdrawal: mode picks the destination text, 1 for Alipay and 2 for WeChat. Any
            // other mode leaves the header line and row 5 untouched.
            case 2:
                changeTitle("提现详情");
                tvJine.setText(bean.getPrice());

                if (bean.getMode() == 1) {
                    tvSzflag.setText("余额提现-到支付宝");
                }
                if (bean.getMode() == 2) {
                    tvSzflag.setText("余额提现-到微信");
                }

                tv1.setText("当前状态");


                // Status codes map to text as follows: 1 success, 2 pending review, 3 review
                // passed, 4 review failed, 9 transaction failed. Any other code keeps the row's
                // layout text.
                if(bean.getStatus()==1){
                    tvValue1.setText("交易成功");
                }else if (bean.getStatus()==2){
                    tvValue1.setText("待审核");
                }else if (bean.getStatus()==3){
                    tvValue1.setText("审核成功");
                }else if (bean.getStatus()==4){
                    tvValue1.setText("审核失败");
                }else if (bean.getStatus()==9){
                    tvValue1.setText("交易失败");
                }

                // The large amount at the top and row 2 both show the same price.
                tv2.setText("提现金额");tvValue2.setText(bean.getPrice());
                tv3.setText("手 续 费");tvValue3.setText(bean.getSxprice());
                tv4.setText("申请时间");tvValue4.setText(bean.getCreatetime());
                tv5.setText("提现类型");
                if (bean.getMode() == 1) {
                    tvValue5.setText("支付宝");
                }
                if (bean.getMode() == 2) {
                    tvValue5.setText("微信");
                }
                tv6.setText("提现单号");tvValue6.setText(bean.getOrdernumber());

                break;
        }
    }
}
