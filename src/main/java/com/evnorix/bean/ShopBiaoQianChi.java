package com.evnorix.bean;

/** Gson model of Shop/getCategoryList for one parent: the same shape as ShopBiaoQian. */
public class ShopBiaoQianChi extends ShopBiaoQian {
}
