package com.evnorix.bean;

import java.util.List;

/** Gson model of the whole response of Shop_manage_ext/sharingCommentChildExt: a page of replies to one comment. */
public class SecondCommentBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<CommentItemBean> data;
        private int total;

        public List<CommentItemBean> getData() { return data; }
        public int getTotal() { return total; }
    }

    /** A reply, the same shape as a first-level comment. */
    public static class CommentItemBean extends FindDetailBean.CommentItemBean {
    }
}
