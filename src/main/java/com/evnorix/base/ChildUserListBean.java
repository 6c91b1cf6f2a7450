package com.evnorix.base;

import java.util.List;

/** Gson model of the whole response of Shop_Manage/getChildUserList: the shop's sub-accounts. */
public class ChildUserListBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id, user_status;
        private String user_nickname;
        private List<GangW> authlist;

        public int getId() { return id; }
        public String getUser_nickname() { return user_nickname; }
        public int getUser_status() { return user_status; }
        public List<GangW> getAuthlist() { return authlist; }

        /** A position held by the sub-account. */
        public static class GangW {
            private String title;

            public String getTitle() { return title; }
        }
    }
}
