package com.evnorix.bean;

import java.util.List;

/** Gson model of the data page of Shop/getCategoryList (top level); selsect is the client's pick. */
public class ShopBiaoQian {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title;
        private boolean selsect;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public boolean isSelsect() { return selsect; }
        public void setSelsect(boolean selsect) { this.selsect = selsect; }
    }
}
