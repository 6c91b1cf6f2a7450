package com.evnorix.bean;

import java.util.List;

/** Gson model of the data of Shop_Manage/getLabelList and getLabelShopList; select is the client's pick. */
public class MyBianQian {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title;
        private boolean select;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
