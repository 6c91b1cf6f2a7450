package com.evnorix.bean;

/** Gson model of the data of Shop_Manage/getShopInfo as the money screens read it: balances and payout accounts. */
public class ShopInfo {
    private String withdrawableamount, unsettled, amountfcashwithdrawals, alipay, wechatnumber;

    public String getWithdrawableamount() { return withdrawableamount; }
    public String getUnsettled() { return unsettled; }
    public String getAmountfcashwithdrawals() { return amountfcashwithdrawals; }
    public String getAlipay() { return alipay; }
    public String getWechatnumber() { return wechatnumber; }
}
