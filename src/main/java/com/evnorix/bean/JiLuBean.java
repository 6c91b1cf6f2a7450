package com.evnorix.bean;

import java.util.List;

/** Gson model of the data page of Shop_manage_ext/getStoreCashList: the shop's withdrawal records. */
public class JiLuBean {
    private List<DataBean> data;
    private int last_page;

    public List<DataBean> getData() { return data; }
    public int getLast_page() { return last_page; }

    /** A withdrawal record (a ShouZhiBean record with the balance after it); passed on as the "bean" extra. */
    public static class DataBean extends ShouZhiBean.DataBean {
        private String balance;

        public String getBalance() { return balance; }
    }
}
