/*
 * The same post as FaXianDetile, but held under "data" and with looser types: text fields as
 * Strings, and hits and like as long. CommentItemBean is the only Serializable type here and is
 * the base of SecondCommentBean.CommentItemBean, so first-level comments and replies share one
 * shape.
 */
package com.evnorix.bean;

import java.io.Serializable;
import java.util.List;

/** Gson model of a sharingInfo result that holds the post under "data". */
public class FindDetailBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Both authors use InfoBean, so only id, avatar and title are read for either one.
         */
        private InfoBean shopinfo, userinfo;
        private String follow, createtime, content, imgs, show;
        /**
         * long holds any whole JSON number up to 2^63−1; a decimal value makes Gson's parsing
         * fail.
         */
        private long hits, like;
        private CommentlistBean commentlist;

        public InfoBean getShopinfo() { return shopinfo; }
        public InfoBean getUserinfo() { return userinfo; }
        public String getFollow() { return follow; }
        public String getCreatetime() { return createtime; }
        public long getHits() { return hits; }
        public String getContent() { return content; }
        public String getImgs() { return imgs; }
        public String getShow() { return show; }
        public long getLike() { return like; }
        public CommentlistBean getCommentlist() { return commentlist; }
    }

    public static class InfoBean {
        private String id, avatar, title;

        public String getId() { return id; }
        public String getAvatar() { return avatar; }
        public String getTitle() { return title; }
    }

    public static class CommentlistBean {
        private List<CommentItemBean> data;
        /**
         * total comes from the server separately from data, which holds only one page of comments.
         */
        private int total;

        public List<CommentItemBean> getData() { return data; }
        public int getTotal() { return total; }
    }

    /** A first-level comment; passed to FindPJDetailActivity as the "data" extra. */
    public static class CommentItemBean implements Serializable {
        /**
         * Any field added here also appears in every reply, because
         * SecondCommentBean.CommentItemBean extends this class.
         */
        private String id, uid, avatar, user_nickname, content, createtime, show;
        private long like;

        public String getId() { return id; }
        public String getUid() { return uid; }
        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
        public String getContent() { return content; }
        public String getCreatetime() { return createtime; }
        public String getShow() { return show; }
        public long getLike() { return like; }
    }
}
