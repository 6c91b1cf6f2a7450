/*
 * Shows a shop's income for a chosen date range as a total amount and a bar chart with one bar per
 * returned entry. Tabs pick today, the current week or the current month; each selection records
 * the mode in reportType, sets the caption and calls getData with yyyy-MM-dd bounds. Tapping the
 * time row opens a day picker in day mode or SelectTimeActivity otherwise, and both paths end in
 * getData. getData posts the range with the stored token and shop id, then its callback sums the
 * amounts into tvJine and hands the same list to getTuBiao to draw.
 */
package com.evnorix.cosmeticsmerchants;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.Utils;
import com.openxu.cview.chart.barchart.BarVerticalChart;
import com.openxu.cview.chart.bean.BarBean;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ShouRuTongJiActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_jine)
    TextView tvJine;

    /**
     * Selected report mode, 0 for a day, 1 for a week, 2 for a month, written by the tab listener;
     * onViewClicked branches on it to choose how a new range is picked.
     */
    private int reportType = 0;
    /**
     * Passed to every column in generateDefaultData; with false, selected columns get no number
     * labels either.
     */
    private boolean hasLabelForSelected = false;
    /**
     * When true, generateDefaultData attaches a bottom date axis and a left value axis; when false
     * it removes both.
     */
    private boolean hasAxes = true;
    /**
     * Column data last built by generateDefaultData, replaced on each call.
     */
    private ColumnChartData data;
    /**
     * Day picker, built anew by initTimePicker on every tap of the time row in day mode.
     */
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_ru_tong_ji);
        // Binding must come before init and the setText calls below, which all use the bound
        // views.
        ButterKnife.bind(this);
        changeTitle("数据统计");
        init();
        tvTime.setText(Utils.getSysTime("yyyy年MM月dd日"));
        // The tab listener is attached after the tabs are added, so the initial selection of the
        // first tab fires no callback; today's range is loaded here instead.
        getData(Utils.getSysTime("yyyy-MM-dd"), Utils.getSysTime("yyyy-MM-dd"), true);
    }

    private void init() {
        // Tab order matters: the listener maps positions 0, 1 and 2 to the day, week and month
        // ranges.
        tablayout.addTab(tablayout.newTab().setText("日报"));
        tablayout.addTab(tablayout.newTab().setText("周报"));
        tablayout.addTab(tablayout.newTab().setText("月报"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case sets reportType first, so a later tap on the time row opens the picker
                // matching the visible tab.
                switch (tab.getPosition()) {
                    case 0://今天
                        reportType = 0;
                        getData(Utils.getSysTime("yyyy-MM-dd"), Utils.getSysTime("yyyy-MM-dd"), true);
                        tvTime.setText(Utils.getSysTime("yyyy年MM月dd日"));
                        break;
                    case 1://这一周
                        reportType = 1;
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        //创建一个Calendar用于存储系统时间
                        Calendar c = Calendar.getInstance();
                        // The week runs Sunday to Saturday whatever the locale's first day is.
                        c.setFirstDayOfWeek(Calendar.SUNDAY);
                        //设置为本周的星期日
                        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                        c.getTime();
                        // With Sunday as first day, setting DAY_OF_WEEK to Sunday moves to the
                        // Sunday opening the current week, e.g. a Wednesday becomes the Sunday
                        // three days earlier.
                        String weekStart = formatter.format(c.getTime());
                        formatter.format(c.getTime());
                        //设置为本周的星期六
                        c.set(Calendar.DAY_OF_WEEK, c.getActualMaximum(Calendar.DAY_OF_WEEK));
                        // getActualMaximum of DAY_OF_WEEK is 7, Saturday, so weekEnd is the
                        // Saturday closing the same week even when it lies after today.
                        String weekEnd = formatter.format(c.getTime());
                        getData(weekStart, weekEnd, true);
                        // The caption shows the current year and month with a week marker, not the
                        // exact Sunday to Saturday bounds sent to the server.
                        tvTime.setText(Utils.getSysTime("yyyy年MM月") + "本周");
                        break;
                    case 2://这一月
                        reportType = 2;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.getTime();
                        // Keeps year and month but sets day 1, so the range runs from the month's
                        // first day to today, e.g. on the 18th it covers days 1 to 18.
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
                        String day_first = format.format(calendar.getTime());
                        getData(day_first, Utils.getSysTime("yyyy-MM-dd"), true);
                        tvTime.setText(Utils.getSysTime("yyyy年MM月") + "本月");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again does nothing, so a range chosen through the time row
            // stays until a different tab is selected.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used by both SelectTimeActivity launches; a cancelled result or one
        // without data leaves caption and figures unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                tvTime.setText(data.getStringExtra("time"));
                LogUtils.i("aaa", data.getStringExtra("star") + data.getStringExtra("end"));
                // The returned "star" and "end" extras are forwarded unchanged as the begin and
                // end bounds of the request.
                getData(data.getStringExtra("star"), data.getStringExtra("end"), true);
            }
        }
    }

    @OnClick(R.id.ll_time)
    public void onViewClicked() {
        // Day mode uses the in-place date picker; week and month modes both open
        // SelectTimeActivity and differ only in the extra id 1 that month mode adds.
        switch (reportType) {
            case 0:
                initTimePicker();
                break;
            case 1:
                Intent intent1 = new Intent(baseContext, SelectTimeActivity.class);
                startActivityForResult(intent1, 0);
                break;
            case 2:
                Intent intent = new Intent(baseContext, SelectTimeActivity.class);
                intent.putExtra("id", 1);
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * 生成图表数据
     */
    private void generateDefaultData(List<Shouru.DataBean.TurnoBean> turno) {
        int numSubcolumns = 1;//每根柱上分隔的子柱数量
        // One column per turno entry, so the column count and the x label count both equal the
        // list size; an empty list yields an empty chart.
        int numColumns = turno.size();//图表上柱的数量，也就是x坐标轴点标签的数量
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {
                // Float.parseFloat throws on a null or non-numeric totalprice, which aborts
                // building the whole chart.
                values.add(new SubcolumnValue(Float.parseFloat(turno.get(i).getTotalprice()), Color.parseColor("#2e393e")));
            }
            Column column = new Column(values);
            column.setHasLabels(false);//是否在柱上画出数字
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);//被选中时是否才画出数字
            columns.add(column);
        }
        data = new ColumnChartData(columns);
        if (hasAxes) {
            List<AxisValue> x = new ArrayList<>();
            List<AxisValue> y = new ArrayList<>();
            for (int i = 0; i < turno.size(); i++) {
                // X positions are the list indices, so the rq label at index i sits under column
                // i.
                AxisValue xs = new AxisValue(i);
                xs.setLabel(turno.get(i).getRq());
                x.add(xs);
            }
            Axis axisX = new Axis(x);
            Axis axisY = new Axis().setHasLines(true);
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        // The finished data goes to the hellocharts view with id chart, while getTuBiao draws into
        // chart1.
        ColumnChartView chart = findViewById(R.id.chart);
        chart.setColumnChartData(data);
    }

    private void getTuBiao(List<Shouru.DataBean.TurnoBean> turno) {
        Random random = new Random();
        final BarVerticalChart chart = findViewById(R.id.chart1);
        chart.setLoading(true);
        chart.setDebug(false);
        // One bar per category in a single colour, matching the one BarBean added per entry below.
        chart.setBarNum(1);
        int[] barColor = new int[]{Color.parseColor("#2e393e")};
        chart.setBarColor(barColor);
        List<String> categoryTitles = new ArrayList<String>();
        List<List<BarBean>> barDatas = new ArrayList<>();
        for (int i = 0; i < turno.size(); i++) {
            List<BarBean> barDataList = new ArrayList<BarBean>();
            // The BarBean height is the parsed totalprice, so a non-numeric value throws here
            // before setData runs.
            barDataList.add(new BarBean(Float.parseFloat(turno.get(i).getTotalprice()), ""));
            barDatas.add(barDataList);
            // barDatas and categoryTitles grow in step, so the bar group at position i is titled
            // with entry i's rq.
            categoryTitles.add(turno.get(i).getRq());
        }
        chart.setLoading(false);
        chart.setData(barDatas, categoryTitles);
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // Today's date both preselects the picker and caps the selectable range, so no day after
        // today can be chosen.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        LogUtils.i("aaa", mYear + "," + mMonth + "," + mDay);
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(mYear, mMonth, mDay);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvTime.setText(getTimeDay(date));
                // The picked day is sent as both begin and end, giving a one-day range, while the
                // caption uses the longer day format.
                getData(getTime(date), getTime(date), true);
            }
        })
                .setDate(calendar)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .build();
        Dialog mDialog = pvTime.getDialog();
        // The null checks skip the bottom-sheet layout, slide animation and gravity changes when
        // the picker has no dialog or window.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvTime.show();
    }

    /**
     * Formats as yyyy-MM-dd, the form getData sends as begintime and endtime.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Formats with year, month and day markers for the tvTime caption, the same pattern onCreate
     * uses for today.
     */
    private String getTimeDay(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Sends a POST to the income statistics endpoint; the token comes from the stored current user
     * and shopid from preferences, both read afresh on each call.
     */
    public void getData(String beginTime, String endTime, boolean isShowProgressDialog) {
        // 请求的接口，请求模式为POST
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/getIncomeStatistics", RequestMethod.POST);
        // 请求的时候带上token
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("shopid", SPutils.getString(baseContext, "shopid"));
        stringRequest.add("begintime", beginTime);
        stringRequest.add("endtime", endTime);
        // The response is parsed into Shouru before doWork runs; isShowProgressDialog is passed
        // through to CallServer unchanged.
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListenermoney<Shouru>(baseContext, true, Shouru.class) {
            @Override
            public void doWork(Shouru beanJson, String code) {
                // Amounts are summed as BigDecimal built from their strings, so decimals add
                // without float rounding, e.g. "12.50" plus "3.25" gives exactly 15.75; an empty
                // list gives 0.
                BigDecimal sum_money = new BigDecimal("0");
                for (Shouru.DataBean.TurnoBean turnoBean : beanJson.getData().getTurno()) {
                    sum_money = sum_money.add(new BigDecimal(turnoBean.getTotalprice()));
                }
                // The currency symbol and separators follow the device's default locale, so 15.75
                // shows with that locale's sign and exactly two decimals.
                NumberFormat nf = NumberFormat.getCurrencyInstance();//货币格式
                nf.setMinimumFractionDigits(2);//最少保留两位小数
                nf.setMaximumFractionDigits(2);//最多保留两位小数
                tvJine.setText(nf.format(sum_money));
                // The chart is drawn from the same turno list that was just summed, so the total
                // always matches the bars.
                getTuBiao(beanJson.getData().getTurno());
            }
        }, isShowProgressDialog);
    }


    //接收json数据的javabean类
    static class Shouru {

        /**
         * code and msg carry the response status; doWork reads only data.
         */
        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * Read by doWork without a null check, so a response lacking turno makes the for-each
             * throw NullPointerException.
             */
            private List<TurnoBean> turno;

            public List<TurnoBean> getTurno() {
                return turno;
            }

            public void setTurno(List<TurnoBean> turno) {
                this.turno = turno;
            }

            public static class TurnoBean {

                /**
                 * rq is the label shown under a bar; totalprice is a decimal string that is summed
                 * as BigDecimal and parsed as float for the bar height.
                 */
                private String rq;
                private String totalprice;

                public String getRq() {
                    return rq;
                }

                public void setRq(String rq) {
                    this.rq = rq;
                }

                public String getTotalprice() {
                    return totalprice;
                }

                public void setTotalprice(String totalprice) {
                    this.totalprice = totalprice;
                }
            }
        }
    }
}
