package com.evnorix.fragment.faxiansj;

import com.evnorix.bean.UserSharingList;

import java.util.List;

/** Gson model of the whole response of Shop_manage_ext/getSharingList: a page of merchant posts under data.data. */
public class FindListBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<FindItemBean> data;

        public List<FindItemBean> getData() { return data; }
    }

    /** A post, the same shape as a user post of userSharingList (both fill the item_faxianlist row). */
    public static class FindItemBean extends UserSharingList.SharingBean.DataBean {
    }
}
