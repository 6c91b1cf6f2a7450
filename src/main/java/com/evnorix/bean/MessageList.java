package com.evnorix.bean;

import java.util.List;

/** Gson model of the data page of Message/getMessageList with message_type 2 (order messages). */
public class MessageList {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id, look;
        private String createtime, title, content;

        public int getId() { return id; }
        public String getCreatetime() { return createtime; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public int getLook() { return look; }
    }
}
