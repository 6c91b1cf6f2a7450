// Stand-in for openXu OXChart (not served by any registry): one bar's value (its name is not drawn).
package com.openxu.cview.chart.bean;

public class BarBean {
    private final float num;

    public BarBean(float num, String name) {
        this.num = num;
    }

    public float getNum() {
        return num;
    }
}
