/*
 * Holds the shop profile that the shop screens read: title, collection count, owner, category,
 * creation time, contact, address, coordinates and image fields. It exposes getters only, so
 * nothing here changes a loaded profile.
 */
package com.evnorix.bean;

/** Gson model of the data of Shop_Manage/getShopInfo as the shop screens read it. */
public class ShopData {
    private int collection;
    /**
     * Every field except collection, including longitude and latitude, is held as a String, and
     * nothing here converts it to a number.
     */
    private String title, avatar, background, name, category, createtime, phone, address, doornum, area,
            longitude, latitude, bonb, img, protocol;

    public String getTitle() { return title; }
    public int getCollection() { return collection; }
    public String getAvatar() { return avatar; }
    public String getBackground() { return background; }
    public String getName() { return name; }
    public String getCategory() { return category; }
    public String getCreatetime() { return createtime; }
    public String getPhone() { return phone; }
    public String getAddress() { return address; }
    public String getDoornum() { return doornum; }
    public String getArea() { return area; }
    public String getLongitude() { return longitude; }
    public String getLatitude() { return latitude; }
    public String getBonb() { return bonb; }
    public String getImg() { return img; }
    public String getProtocol() { return protocol; }
}
