package com.evnorix.bean;

import java.util.List;

/** Gson model of the whole response of Shop_Manage/getBackground: the preset shop backgrounds. */
public class ShopBG {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String img;

        public String getImg() { return img; }
    }
}
