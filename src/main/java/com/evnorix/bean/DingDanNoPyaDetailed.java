/*
 * One order with its lines and three nested parts for payment, shipment and process, all filled by
 * Gson. The class and every nested type implement Serializable so the whole object can go into an
 * Intent extra. A field added with a non-Serializable type would make writing that extra fail.
 */
package com.evnorix.bean;

import java.io.Serializable;
import java.util.List;

/** Gson model of the data of Shop_manage_ext/getShopOrderInfo; passed on as the "dingdan" extra. */
public class DingDanNoPyaDetailed implements Serializable {
    /**
     * Kept as Strings, so amounts and the order number keep their exact text; Gson also turns
     * numeric JSON values into text here.
     */
    private String id, address, housenumber, receiver, phone, shoptitle, freight, discountamount, total, memo,
            number, create_time, delivername, deliverphone;
    /**
     * These are ints that default to 0 when absent, so for status, pay_type or distribution a 0
     * cannot be told from a missing key.
     */
    private int uid, goodsnum, distribution, status, pay_type;
    private List<ItemBean> item;
    /**
     * Each nested part is null when its key is absent or null in the JSON, so check for null
     * before reading through it.
     */
    private PayBean pay;
    private SendgoodsBean sendgoods;
    private ProcessBean process;

    public String getId() { return id; }
    public String getAddress() { return address; }
    public String getHousenumber() { return housenumber; }
    public String getReceiver() { return receiver; }
    public String getPhone() { return phone; }
    public String getShoptitle() { return shoptitle; }
    public String getFreight() { return freight; }
    public String getDiscountamount() { return discountamount; }
    public int getGoodsnum() { return goodsnum; }
    public String getTotal() { return total; }
    public String getMemo() { return memo; }
    public int getDistribution() { return distribution; }
    public String getNumber() { return number; }
    public String getCreate_time() { return create_time; }
    public int getStatus() { return status; }
    public int getPay_type() { return pay_type; }
    public String getDelivername() { return delivername; }
    public String getDeliverphone() { return deliverphone; }
    public int getUid() { return uid; }
    public List<ItemBean> getItem() { return item; }
    public PayBean getPay() { return pay; }
    public SendgoodsBean getSendgoods() { return sendgoods; }
    public ProcessBean getProcess() { return process; }

    /**
     * Also the base of DingDanBean.DataBean.ItemBean, so a change here changes the order lines of
     * the list as well.
     */
    public static class ItemBean implements Serializable {
        /**
         * imgs is a single String, kept exactly as the server sends it.
         */
        private String title, price, imgs;
        private int num;

        public String getTitle() { return title; }
        public String getPrice() { return price; }
        public int getNum() { return num; }
        public String getImgs() { return imgs; }
    }

    public static class PayBean implements Serializable {
        private int newstatus;

        public int getNewstatus() { return newstatus; }
    }

    public static class SendgoodsBean implements Serializable {
        private String contacts, phone, createtime, imgs;

        public String getContacts() { return contacts; }
        public String getPhone() { return phone; }
        public String getCreatetime() { return createtime; }
        public String getImgs() { return imgs; }
    }

    public static class ProcessBean implements Serializable {
        private String createtime;

        public String getCreatetime() { return createtime; }
    }
}
