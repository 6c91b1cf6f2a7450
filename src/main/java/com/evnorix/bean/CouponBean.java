/*
 * Maps only the list of one page; Gson ignores the other keys of the page.
 */
package com.evnorix.bean;

import java.util.List;

/** Gson model of the data page of Shop_Manage/getCouponList. */
public class CouponBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * These are ints, so a decimal value for one of them makes Gson's parsing fail.
         */
        private int id, stock, num;
        /**
         * Amounts and the end time stay Strings exactly as sent, with no rounding or date parsing.
         */
        private String favourable, amount, goods, title, endtime;

        public int getId() { return id; }
        public String getFavourable() { return favourable; }
        public String getAmount() { return amount; }
        public String getGoods() { return goods; }
        public String getTitle() { return title; }
        public String getEndtime() { return endtime; }
        public int getStock() { return stock; }
        public int getNum() { return num; }
    }
}
