package com.evnorix.bean;

import java.util.List;

/** Gson model of the data page of Shop_manage_ext/userSharingListExt: the users the caller follows. */
public class UserSharing {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /** A followed user (as in UserSharingList) with its id and post count. */
    public static class DataBean extends UserSharingList.DataBeanX {
        private int id, publishcount;

        public int getId() { return id; }
        public int getPublishcount() { return publishcount; }
    }
}
