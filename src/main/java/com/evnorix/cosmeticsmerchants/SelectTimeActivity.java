/*
 * Lets the user pick a period and returns it to the launching activity as a result. With an int
 * extra "id" of 1, it builds a list of the last twelve months locally and shows it through
 * MyAdapterYe. Otherwise it posts to a getWeek endpoint, parses the JSON into Week, and shows
 * months with their weeks through MyAdapter. Both screens are outer header rows, each holding a
 * nested four-column grid of pickable cells. Tapping a cell puts "time", "star" and "end" extras
 * on the launching intent, sets RESULT_OK and finishes. The page counter is shared by init's
 * refresh listener and getData's callbacks, and it decides whether fetched data replaces or
 * extends the list.
 */
package com.evnorix.cosmeticsmerchants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectTimeActivity extends BaseActivity {


    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created only in the weekly branch of init; getData's success callback writes fetched months
     * into it.
     */
    MyAdapter mAdapter;
    /**
     * A value of 1 means the next response replaces the list and ends the refresh indicator, and a
     * larger value means it appends and ends load more. Each successful response increments it,
     * and onRefresh resets it.
     */
    private int page = 1;
    @Bind(R.id.tv_tishi)
    TextView tv_tishi;

    /**
     * setContentView must come before ButterKnife.bind, and bind before init, because init reads
     * the bound fields straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time);
        ButterKnife.bind(this);
        init();
        changeTitle("选择时间");
    }

    private void init() {
        Intent refIntent = getIntent();
        // Defaults to 0 when the extra is absent, so any launch without id 1 takes the weekly
        // branch.
        int id = refIntent.getIntExtra("id", 0);
        if (id == 1) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableRefresh(false);
            tv_tishi.setVisibility(View.VISIBLE);
            Calendar instance = Calendar.getInstance();
            int year = instance.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding 1 gives month numbers 1 to 12.
            int month = instance.get(Calendar.MONTH) + 1;
            int day = instance.get(Calendar.DAY_OF_MONTH);
            List<YearBean> list = new ArrayList<>();
            YearBean lastYear = new YearBean();
            lastYear.setYear(year - 1 + "");
            List<String> lastYearMonths = new ArrayList<>();

            // Takes the months after the current one from the previous year. For example, month 5
            // yields 6 to 12, and month 12 yields nothing, leaving last year's grid empty.
            for (int i = month + 1; i <= 12; i++) {
                lastYearMonths.add(i + "");
            }
            lastYear.setList(lastYearMonths);
            list.add(lastYear);
            YearBean thisYear = new YearBean();
            thisYear.setYear(year + "");
            List<String> thisYearMonths = new ArrayList<>();

            // Adds months 1 through the current month, so the two years together always hold
            // twelve entries. For month 5 that is 7 plus 5.
            for (int i = 0; i < month; i++) {
                thisYearMonths.add((i + 1) + "");
            }
            thisYear.setList(thisYearMonths);
            list.add(thisYear);


            recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
            // Passes no item listener, because the clicks are handled inside the nested month
            // cells.
            MyAdapterYe myAdapterYe = new MyAdapterYe(baseContext, null);
            recyclerview.setAdapter(myAdapterYe);
            myAdapterYe.setData(list);


        } else {
            // Passes true as isDialog to the request. The page is still 1, so the response
            // replaces the list.
            getData(true);
            recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
            mAdapter = new MyAdapter(baseContext, null);
            recyclerview.setAdapter(mAdapter);

            smartRefreshLayout.setRefreshHeader(new ClassicsHeader(baseContext));
            smartRefreshLayout.setRefreshFooter(new ClassicsFooter(baseContext));
            // With load more disabled, onRefresh is the listener path that refetches in this code.
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    getData(false);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // Resets the page so the refreshed response replaces the list instead of
                    // appending to it.
                    page = 1;
                    getData(false);
                }
            });
        }

    }

    /**
     * Shows one row per YearBean, with the year as a header and a grid of month cells below it.
     */
    class MyAdapterYe extends BaseAdapter<YearBean, MyAdapterYe.MyHoder> {

        public MyAdapterYe(Context context, OnItemClickListener<YearBean> l) {
            super(context, l);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHoder holder, final int position) {
            super.onBindViewHolder(holder, position);
            holder.tvTimeDay.setText(data.get(position).getYear() + "年");
            holder.rv.setLayoutManager(new GridLayoutManager(baseContext, 4));
            // convert is left empty, and onBindViewHolder is overridden instead, so each cell is
            // filled directly from the outer row's YearBean. Here position is the outer row and p
            // is the cell index.
            holder.rv.setAdapter(new CommonAdapter(baseContext, R.layout.item_select_time_content, data.get(position).getList()) {
                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int p) {
                    TextView tvWeek = holder.itemView.findViewById(R.id.tv_week);
                    TextView tvDay = holder.itemView.findViewById(R.id.tv_day);
                    // Month cells show only one label, so the secondary day text is hidden.
                    tvDay.setVisibility(View.GONE);
                    tvWeek.setText(data.get(position).getList().get(p) + "月");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent refIntent = getIntent();
                            // The time label joins the year, the month number and fixed literal
                            // text.
                            refIntent.putExtra("time", data.get(position).getYear() + "年" + data.get(position).getList().get(p) + "月" + "本月");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = null;
                            try {
                                // Builds a string such as "Y-3-1" for year Y, month 3. The "MM"
                                // pattern also accepts a single digit, giving the first day of
                                // that month.
                                date = sdf.parse(data.get(position).getYear() + "-" + data.get(position).getList().get(p) + "-" + "1");
                            } catch (Exception e) {

                            }


                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.DATE, 1);
                            calendar.setTime(date);
                            SimpleDateFormat ss = new SimpleDateFormat("yyyy-MM-dd");
                            // Formatting back gives a zero-padded start such as "Y-03-01".
                            String star = "" + ss.format(calendar.getTime());
                            //取月末时间
                            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                            String end = ss.format(calendar.getTime());
                            refIntent.putExtra("star", star);
                            refIntent.putExtra("end", end);
                            // The extras are written onto the intent from getIntent, and that same
                            // intent is returned as the result.
                            setResult(Activity.RESULT_OK, refIntent);

                            finish();

                        }
                    });
                }
            });

        }

        @NonNull
        @Override
        public MyHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHoder(LayoutInflater.from(baseContext).inflate(R.layout.item_select_time_head, parent, false));
        }

        public class MyHoder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_timeDay)
            TextView tvTimeDay;
            @Bind(R.id.rv)
            RecyclerView rv;

            public MyHoder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows one row per fetched month, with the server's moth string as a header and one grid cell
     * for each inner list in week.
     */
    class MyAdapter extends BaseAdapter<Week.DataBean, MyAdapter.Hoder> {

        public MyAdapter(Context context, OnItemClickListener<Week.DataBean> l) {
            super(context, l);
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, final int position) {
            super.onBindViewHolder(holder, position);
            holder.tvTimeDay.setText(data.get(position).getMoth());
            holder.rv.setLayoutManager(new GridLayoutManager(baseContext, 4));
            holder.rv.setAdapter(new CommonAdapter(baseContext, R.layout.item_select_time_content, data.get(position).getWeek()) {
                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int p) {
                    TextView tvWeek = holder.itemView.findViewById(R.id.tv_week);
                    // Numbers the weeks from 1 by cell index.
                    tvWeek.setText("第" + (p + 1) + "周");
                    TextView tvDay = holder.itemView.findViewById(R.id.tv_day);

                    // The first two entries of a week's list are read as start and end dates in
                    // "y-m-d" form, and the month and day parts are shown. For example, "Y-03-04"
                    // and "Y-03-10" become "03.04-03.10".
                    if (data.get(position).getWeek() != null && data.get(position).getWeek().get(p).size() > 1) {
                        String[] split = data.get(position).getWeek().get(p).get(0).split("-");
                        String[] end = data.get(position).getWeek().get(p).get(1).split("-");

                        tvDay.setText(split[1] + "." + split[2] + "-" + end[1] + "." + end[2]);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A row with no week list returns no result when tapped.
                            if (data.get(position).getWeek() == null) {
                                return;
                            }

                            // Tapping a cell with fewer than two entries does nothing.
                            if (data.get(position).getWeek().get(p).size() > 1) {
                                String[] split = data.get(position).getWeek().get(p).get(0).split("-");

                                Intent refIntent = getIntent();
                                // Takes the year and month from the start date and adds the
                                // 1-based week number.
                                refIntent.putExtra("time", split[0] + "年" + split[1] + "月" + "第" + (p + 1) + "周");
                                // Passes the server's start and end strings through unchanged.
                                refIntent.putExtra("star", data.get(position).getWeek().get(p).get(0));
                                refIntent.putExtra("end", data.get(position).getWeek().get(p).get(1));
                                setResult(Activity.RESULT_OK, refIntent);
                                finish();

                            }


                        }
                    });
                }
            });

        }

        @NonNull
        @Override
        public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both adapters inflate the same header row layout, which is why their holders bind
            // the same ids.
            return new Hoder(LayoutInflater.from(baseContext).inflate(R.layout.item_select_time_head, parent, false));
        }

        public class Hoder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_timeDay)
            TextView tvTimeDay;
            @Bind(R.id.rv)
            RecyclerView rv;

            public Hoder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Posts to App.BASEURL plus the getWeek path with no parameters, and hands isDialog on to
     * CallServer. The callbacks use page to decide between replacing and appending data, and
     * between ending refresh and ending load more.
     */
    private void getData(final boolean isDialog) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Public/getWeek", RequestMethod.POST);

        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Logs the raw body before it is parsed.
                LogUtils.i("aaa", response.get());
                Gson gson = new Gson();
                Week week = gson.fromJson(response.get(), Week.class);
                // Only a code of 1 counts as success. Page 1 replaces the adapter's data and any
                // other page appends to it, then page advances.
                if (week.getCode() == 1) {
                    if (page == 1) {
                        mAdapter.setData(week.getData());
                        smartRefreshLayout.finishRefresh(true);
                    } else {
                        mAdapter.addData(week.getData());
                        smartRefreshLayout.finishLoadMore(true);
                    }
                    page++;

                } else {

                    // For any other code, the server's msg is shown as a toast and the matching
                    // indicator is ended as failed, leaving page unchanged.
                    ToastFactory.getToast(baseContext, week.getMsg()).show();
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // On a transport failure, the same indicator is ended without a toast, and page
                // stays as it was.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        }, isDialog);
    }

    /**
     * Gson fills this class by field name, so code, msg and data must match the JSON keys.
     */
    static class Week {

        private int code;
        private String msg;
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String moth;
            /**
             * Each inner list holds the week's date strings, and the adapter uses its first two
             * entries as the start and end.
             */
            private List<List<String>> week;

            public String getMoth() {
                return moth;
            }

            public void setMoth(String moth) {
                this.moth = moth;
            }

            public List<List<String>> getWeek() {
                return week;
            }

            public void setWeek(List<List<String>> week) {
                this.week = week;
            }


        }
    }

    /**
     * Built locally in init, holding a year string and its month numbers as strings from 1 to 12.
     */
    class YearBean {
        String year;
        List<String> list;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
