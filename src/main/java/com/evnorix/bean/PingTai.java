/*
 * One page of platform notices. Each notice's body and thumbnail sit in the nested news object,
 * which is null when the key is absent.
 */
package com.evnorix.bean;

import java.util.List;

/** Gson model of the data page of Message/getMessageList with message_type 1 (platform notices). */
public class PingTai {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title, createtime;
        private NewsBean news;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getCreatetime() { return createtime; }
        public NewsBean getNews() { return news; }
    }

    public static class NewsBean {
        /**
         * Both stay Strings exactly as sent; nothing here parses or checks them.
         */
        private String post_content, thumbnail;

        public String getPost_content() { return post_content; }
        public String getThumbnail() { return thumbnail; }
    }
}
