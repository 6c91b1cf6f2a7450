package com.evnorix.bean;

import java.util.List;

/** Gson model of the whole response of Shop_Manage/getAuthList: the shop's positions. */
public class GangWeiBen {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title, authtitle;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getAuthtitle() { return authtitle; }
    }
}
