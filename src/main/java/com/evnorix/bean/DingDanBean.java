/*
 * One page of a shop's orders: Gson fills the rows in data, the three status counters and
 * last_page. Rows carry their order lines in item, which share the type used by the order detail.
 */
package com.evnorix.bean;

import java.util.List;

/** Gson model of the data page of Shop_manage_ext/getShopOrderList, with the status counters. */
public class DingDanBean {
    private List<DataBean> data;
    /**
     * Each counter and last_page is 0 when its key is absent, so 0 cannot be told apart from a
     * missing value.
     */
    private int dfh, dfk, yfh, last_page;

    public List<DataBean> getData() { return data; }
    public int getDfh() { return dfh; }
    public int getDfk() { return dfk; }
    public int getYfh() { return yfh; }
    public int getLast_page() { return last_page; }

    public static class DataBean {
        /**
         * status and distribution are codes kept as ints; freight and total are Strings kept as
         * sent.
         */
        private int id, uid, status, distribution, goodsnum;
        private String receiver, statustime, freight, total;
        private List<ItemBean> item;

        public int getId() { return id; }
        public int getUid() { return uid; }
        public List<ItemBean> getItem() { return item; }
        public String getReceiver() { return receiver; }
        public int getStatus() { return status; }
        public String getStatustime() { return statustime; }
        public int getDistribution() { return distribution; }
        public int getGoodsnum() { return goodsnum; }
        public String getFreight() { return freight; }
        public String getTotal() { return total; }

        /** An order line, the same shape as in the order detail. */
        public static class ItemBean extends DingDanNoPyaDetailed.ItemBean {
        }
    }
}
