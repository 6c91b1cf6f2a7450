/*
 * Holds one page of income and withdrawal records plus the page count. Each record keeps its kind,
 * amounts, shop, user, time, order number, goods, mode and status.
 */
package com.evnorix.bean;

import java.io.Serializable;
import java.util.List;

/** Gson model of the data page of Shop_manage_ext/getStoreSzList: income (szflag 1) and withdrawal (2) records. */
public class ShouZhiBean {
    private List<DataBean> data;
    /**
     * last_page is the number of the final page, used to decide whether another page can be
     * requested.
     */
    private int last_page;

    public List<DataBean> getData() { return data; }
    public int getLast_page() { return last_page; }

    /** One record; passed on as the "bean" extra. */
    public static class DataBean implements Serializable {
        /**
         * Each field is a primitive or a String, so the whole record can be serialized into an
         * Intent extra.
         */
        private int szflag, mode, status;
        private String price, shoptitle, user_nickname, createtime, ordernumber, goods, sxprice;

        public int getSzflag() { return szflag; }
        public String getPrice() { return price; }
        public String getShoptitle() { return shoptitle; }
        public String getUser_nickname() { return user_nickname; }
        public String getCreatetime() { return createtime; }
        public String getOrdernumber() { return ordernumber; }
        public String getGoods() { return goods; }
        public int getMode() { return mode; }
        public int getStatus() { return status; }
        public String getSxprice() { return sxprice; }
    }
}
