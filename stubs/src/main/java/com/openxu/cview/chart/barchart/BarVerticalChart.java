// Stand-in for openXu OXChart (not served by any registry): vertical bars per category, scaled to the largest value and labelled.
package com.openxu.cview.chart.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.openxu.cview.chart.bean.BarBean;

import java.util.ArrayList;
import java.util.List;

public class BarVerticalChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<List<BarBean>> data = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int[] barColor = {Color.BLUE};
    private int barNum = 1;
    private boolean loading;

    public BarVerticalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    /**
     * Does nothing in this stub; the library's charts use the flag to draw debug lines and logs.
     */
    public void setDebug(boolean debug) {
    }

    public void setBarNum(int barNum) {
        this.barNum = barNum;
    }

    public void setBarColor(int[] barColor) {
        this.barColor = barColor;
    }

    public void setData(List<List<BarBean>> data, List<String> titles) {
        this.data = data;
        this.titles = titles;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = paint.getTextSize(), bottom = getHeight() - text * 2, top = text * 2;
        paint.setColor(Color.GRAY);
        if (loading || data.isEmpty()) {
            canvas.drawText(loading ? "加载中..." : "暂无数据", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        float max = 0;
        for (List<BarBean> group : data) for (BarBean bar : group) max = Math.max(max, bar.getNum());
        float groupWidth = getWidth() / (float) data.size(), barWidth = groupWidth * 0.6f / barNum;
        for (int g = 0; g < data.size(); g++) {
            float left = g * groupWidth + groupWidth * 0.2f;
            paint.setColor(Color.GRAY);
            if (g < titles.size()) canvas.drawText(titles.get(g), g * groupWidth + groupWidth / 2, bottom + text * 1.5f, paint);
            List<BarBean> group = data.get(g);
            for (int b = 0; b < group.size() && b < barNum; b++) {
                float value = group.get(b).getNum(), height = max > 0 ? (bottom - top) * value / max : 0;
                paint.setColor(barColor[b % barColor.length]);
                canvas.drawRect(left + b * barWidth, bottom - height, left + (b + 1) * barWidth, bottom, paint);
                canvas.drawText(String.valueOf(value), left + (b + 0.5f) * barWidth, bottom - height - text / 2, paint);
            }
        }
    }
}
