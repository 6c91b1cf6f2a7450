/*
 * Gson fills each field from the JSON key of the same name; price stays a String exactly as sent,
 * while the three counts are ints.
 */
package com.evnorix.base;

import java.util.List;

/** Gson model of the data of Shop_Manage/getShopFirst: the home totals and the function list. */
public class FHomeBean {
    private List<AuthlistBean> authlist;
    private String shoptitle, price;
    /**
     * A key missing from the JSON leaves its field at the Java default: 0 for these counts, and
     * null for the list and the strings.
     */
    private int looknum, ordernum, clientnum;

    public List<AuthlistBean> getAuthlist() { return authlist; }
    public String getShoptitle() { return shoptitle; }
    public String getPrice() { return price; }
    public int getLooknum() { return looknum; }
    public int getOrdernum() { return ordernum; }
    public int getClientnum() { return clientnum; }

    public static class AuthlistBean {
        private int id, show;
        private String title;

        public int getId() { return id; }
        public int getShow() { return show; }
        public String getTitle() { return title; }
    }
}
