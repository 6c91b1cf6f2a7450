/*
 * Holds the shop list response: a status code plus one row per shop with its id, status, isalipay
 * flag, reason, image and title.
 */
package com.evnorix.bean;

import java.util.List;

/** Gson model of the whole response of Shop_Manage/getShopList: the user's shops. */
public class ShopListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * status, isalipay and reason come back as the server sends them and are only exposed by
         * getters.
         */
        private int id, status, isalipay;
        private String reason, img, title;

        public int getId() { return id; }
        public int getStatus() { return status; }
        public int getIsalipay() { return isalipay; }
        public String getReason() { return reason; }
        public String getImg() { return img; }
        public String getTitle() { return title; }
    }
}
