/*
 * One page of a shop's goods: the rows in data plus last_page. Each row has its counters, prices
 * as text, a nested category and a client-side select flag.
 */
package com.evnorix.bean;

import java.util.List;

/** Gson model of the data page of Shop_Manage/getShopGoodsList; select is the client's pick. */
public class ShopBean {
    private List<DataBean> data;
    /**
     * Page count from the server; 0 when the key is absent.
     */
    private int last_page;

    public List<DataBean> getData() { return data; }
    public int getLast_page() { return last_page; }

    public static class DataBean {
        private int id, salesvolume, salesvolumea, stock, status;
        /**
         * Prices stay Strings, so "19.90" keeps its trailing zero, which parsing into a double
         * would drop.
         */
        private String title, imgs, createtime, price, groupprice, tagstr;
        /**
         * Null when the row has no category key, so check before reading its title.
         */
        private CategoryBean category;
        /**
         * False for each row Gson creates unless the JSON has a "select" key. setSelect changes
         * only this object, so a reload gives fresh rows with select false again.
         */
        private boolean select;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getImgs() { return imgs; }
        public int getSalesvolume() { return salesvolume; }
        public int getSalesvolumea() { return salesvolumea; }
        public int getStock() { return stock; }
        public String getCreatetime() { return createtime; }
        public String getPrice() { return price; }
        public String getGroupprice() { return groupprice; }
        public int getStatus() { return status; }
        public String getTagstr() { return tagstr; }
        public CategoryBean getCategory() { return category; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }

    public static class CategoryBean {
        private String title;

        public String getTitle() { return title; }
    }
}
