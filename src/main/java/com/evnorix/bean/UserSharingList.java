/*
 * Holds the followed users and one page of posts, each post with its author. DataBeanX is also the
 * base of UserSharing.DataBean, so a change to its fields reaches that model too.
 */
package com.evnorix.bean;

import java.util.List;

/** Gson model of the data of Shop_manage_ext/userSharingList: followed users and a page of user posts. */
public class UserSharingList {
    private List<DataBeanX> data;
    private SharingBean sharing;

    public List<DataBeanX> getData() { return data; }
    public SharingBean getSharing() { return sharing; }

    /**
     * A followed user. follow is the only field with a setter, so a screen can flip it on the
     * loaded object.
     */
    public static class DataBeanX {
        private String avatar, user_nickname;
        private int follow;

        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
        public int getFollow() { return follow; }
        /**
         * Changes only the local copy; nothing here sends the new value to the server.
         */
        public void setFollow(int follow) { this.follow = follow; }
    }

    public static class SharingBean {
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private int id, isaddress, like, comment, hits;
            /**
             * imgs is one String rather than a list, so any split into separate images happens in
             * the code that reads it.
             */
            private String createtime, content, address, imgs;
            private UserinfoBean userinfo;

            public int getId() { return id; }
            public UserinfoBean getUserinfo() { return userinfo; }
            public String getCreatetime() { return createtime; }
            public String getContent() { return content; }
            public String getAddress() { return address; }
            public int getIsaddress() { return isaddress; }
            public int getLike() { return like; }
            public int getComment() { return comment; }
            public int getHits() { return hits; }
            public String getImgs() { return imgs; }
        }
    }

    /**
     * Author of a post: the same avatar and nickname fields as DataBeanX but without follow.
     */
    public static class UserinfoBean {
        private String avatar, user_nickname;

        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
    }
}
