/*
 * Gson model of a post and one page of its first-level comments, each with its child replies.
 * Which author object is filled depends on flag: shopinfo for a shop post, userinfo for a user
 * post. Only the show and like counts of a comment have setters, so those two values can be
 * changed in memory without reloading.
 */
package com.evnorix.bean;

import java.util.List;

/** Gson model of the data of Shop_manage_ext/sharingInfo: a post (flag 1 shop, 3 user) and a page of its comments. */
public class FaXianDetile {
    /**
     * These are ints here, while FindDetailBean reads the same keys as Strings or longs. Gson
     * accepts a number for a String field and a quoted number for an int, so one JSON parses into
     * either class.
     */
    private int id, flag, hits, follow, show, like;
    private String createtime, content, imgs;
    /**
     * Only the author object that matches flag is expected to be filled; the other may be null.
     */
    private ShopinfoBean shopinfo;
    private UserinfoBean userinfo;
    private CommentlistBean commentlist;

    public int getId() { return id; }
    public int getFlag() { return flag; }
    public ShopinfoBean getShopinfo() { return shopinfo; }
    public UserinfoBean getUserinfo() { return userinfo; }
    public String getCreatetime() { return createtime; }
    public int getHits() { return hits; }
    public int getFollow() { return follow; }
    public String getContent() { return content; }
    public int getShow() { return show; }
    public int getLike() { return like; }
    public String getImgs() { return imgs; }
    public CommentlistBean getCommentlist() { return commentlist; }

    public static class ShopinfoBean {
        private String avatar, title;

        public String getAvatar() { return avatar; }
        public String getTitle() { return title; }
    }

    public static class UserinfoBean {
        private String avatar, user_nickname;

        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
    }

    public static class CommentlistBean {
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }

        public static class DataBean {
            /**
             * The id is an int here but a String in FindDetailBean.CommentItemBean; copying
             * through Gson turns 42 into the JSON number 42 and then into "42".
             */
            private int id, show, like;
            // uid has no getter: it reaches FindDetailBean.CommentItemBean through FindInfoActivity's Gson copy.
            private String uid, avatar, user_nickname, content, createtime;
            /**
             * Replies listed under the comment; only nickname and content are mapped for each one.
             */
            private List<ChildBean> child;

            public int getId() { return id; }
            public String getAvatar() { return avatar; }
            public String getUser_nickname() { return user_nickname; }
            public String getContent() { return content; }
            public String getCreatetime() { return createtime; }
            public List<ChildBean> getChild() { return child; }
            public int getShow() { return show; }
            /**
             * Changes only this object; the server's value is untouched until the post is fetched
             * again.
             */
            public void setShow(int show) { this.show = show; }
            public int getLike() { return like; }
            public void setLike(int like) { this.like = like; }
        }

        public static class ChildBean {
            private String user_nickname, content;

            public String getUser_nickname() { return user_nickname; }
            public String getContent() { return content; }
        }
    }
}
