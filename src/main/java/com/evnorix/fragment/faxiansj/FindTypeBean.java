package com.evnorix.fragment.faxiansj;

import java.util.List;

/** Gson model of the data of sharing/getSharingFirst and Shop_manage_ext/getSharingFirst: post categories. */
public class FindTypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title;

        public int getId() { return id; }
        public String getTitle() { return title; }
    }
}
