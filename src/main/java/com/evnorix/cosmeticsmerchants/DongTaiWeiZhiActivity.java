/*
 * Lets the user pick a nearby place and hands the choice back over EventBus. Once location
 * permission is held, dingwei asks for a fix every 2 s. onLocationChanged turns a fix that arrives
 * while the list is empty into searchS, a keyword-free AMap POI search around it. The search box's
 * action key runs searchWZ around the last known point lp. Both searches overwrite the shared
 * query field and report to onPoiSearched, which shows only the reply to the latest query; tapping
 * a row posts its PoiItem and closes the activity.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DongTaiWeiZhiActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {


    /**
     * Filled by ButterKnife.bind in onCreate, so neither view may be touched before that call.
     */
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.et_search)
    EditText etSearch;

    /**
     * Created only in dingwei, so it stays null when location permission is refused; onDestroy
     * checks for that.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private PoiSearch poiSearch;
    /**
     * The last query issued by searchS or searchWZ. onPoiSearched compares each reply against it,
     * so starting a new search makes replies to older queries be ignored.
     */
    private PoiSearch.Query query;
    /**
     * Page number passed with each query; it is reset to 1 before every keyword search.
     */
    private int pager = 1;
    private MyAdapter myAdapter;

    /**
     * Centre of every search bound. Keyword searches made before the first fix use this preset
     * point, and searchS moves it to each fix it is given.
     */
    LatLonPoint lp = new LatLonPoint(22.52858, 113.951397);
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dong_tai_wei_zhi);
        ButterKnife.bind(this);


        recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
        myAdapter = new MyAdapter(baseContext, new OnItemClickListener<PoiItem>() {
            @Override
            public void onClick(View view, int position, PoiItem item) {
                // The chosen PoiItem goes to subscribers on the default EventBus, and finishing
                // right after means one tap returns exactly one selection.
                EventBus.getDefault().post(item);
                finish();
            }
        });
        recyclerview.setAdapter(myAdapter);

        //android 6.0定位权限适配
        getDingWeiPermission();

        changeTitle("选择地址");

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank or whitespace-only input is ignored; otherwise the trimmed text starts a
                // search from page 1. Returning false leaves the action unconsumed, so the key's
                // default handling still runs.
                if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                    pager = 1;
                    searchWZ(v.getText().toString().trim());

                }
                return false;
            }
        });
    }

    /**
     * Searches with an empty keyword inside a 3000 radius of the given point, 20 results per page.
     * It moves lp there first, so later keyword searches use the same centre.
     */
    public void searchS(double latitude, double longitude, String city) {

        lp = new LatLonPoint(latitude, longitude);
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        query.setPageNum(pager);
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 3000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Runs a keyword search within 3000 of lp, with the same page size and page number as searchS.
     * The query is stored before the request goes out, so any reply to an earlier query is dropped
     * from then on.
     */
    public void searchWZ(String title) {
        query = new PoiSearch.Query(title, "", "");
        query.setPageSize(20);
        query.setPageNum(pager);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        if (lp != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 3000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Starts locating when fine and coarse location are both held, asking for them first on API 23
     * and above; below that they are granted at install. Any grant in the callback starts
     * locating, even a partial one. A permanent denial opens the app's settings, and any other
     * denial shows a toast.
     */
    public void getDingWeiPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = XXPermissions.isHasPermission(this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            if (hasPermission) {
                dingwei();
            } else {
                XXPermissions.with(baseContext)
                        .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                        .request(new OnPermission() {


                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                dingwei();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean never) {
                                if (never) {
                                    XXPermissions.gotoPermissionSettings(DongTaiWeiZhiActivity.this);
                                } else {
                                    Toast.makeText(baseContext, "获取位置权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        } else {
            dingwei();
        }
    }

    /**
     * Creates a fresh client on each call and starts continuous high-accuracy fixes every 2000 ms.
     * Each fix is delivered to onLocationChanged until onDestroy stops the client.
     */
    public void dingwei() {
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (aMapLocation != null) {
            // An error code of 0 marks a usable fix; any other code is only logged and starts no
            // search.
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();
                aMapLocation.getAccuracy();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                // The coordinates and address fields are written to the log only; just latitude
                // and longitude go on to the search.
                LogUtils.i("aaa", latitude + "");
                LogUtils.i("aaa", longitude + "");
                LogUtils.i("aaa", aMapLocation.getAddress());
                LogUtils.i("aaa", aMapLocation.getAoiName());
                LogUtils.i("aaa", aMapLocation.getStreetNum());
                // Only a fix that arrives while the list is empty triggers the nearby search.
                // Later fixes every 2 s leave a filled list alone, but an empty result lets the
                // next fix search again. A keyword in the box is searched again around the fix
                // instead, so its results are not replaced.
                if (myAdapter.getItemCount() == 0) {
                    searchS(latitude, longitude, aMapLocation.getCity());
                    // When the box holds text, searchWZ runs right after searchS and replaces
                    // query. The nearby reply then fails the equality check in onPoiSearched, and
                    // the keyword results fill the list.
                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) searchWZ(etSearch.getText().toString().trim());
                }
            } else {
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                LogUtils.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only reply code 1000 is accepted. A null result, a null query or a query other than the
        // latest one leaves the list as it was.
        if (rCode == 1000 && poiResult != null && poiResult.getQuery() != null
                && poiResult.getQuery().equals(query)) {
            LogUtils.i("aaa",poiResult.getPois().size()+"--");
            // Hands this page of results, at most 20 because of the page size, to the adapter.
            myAdapter.setData(poiResult.getPois());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if dingwei ran, so it is null when permission was refused.
        if (mlocationClient!=null){
            mlocationClient.stopLocation();
        }
    }

    /**
     * List of POI results; the item listener passed to the constructor is handed on to
     * BaseAdapter.
     */
    class MyAdapter extends BaseAdapter<PoiItem, MyAdapter.Hoder> {

        public MyAdapter(Context mContext, OnItemClickListener<PoiItem> itemListener) {
            super(mContext, itemListener);
        }

        @NonNull
        @Override
        public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new Hoder(LayoutInflater.from(context).inflate(R.layout.item_select_weizhi, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, int position) {
            // The base class call runs first; then each row shows the POI title as its name and
            // the POI snippet as its address.
            super.onBindViewHolder(holder, position);
            PoiItem poiItem = data.get(position);
            holder.tvName.setText(poiItem.getTitle());
            holder.tvAddr.setText(poiItem.getSnippet());
        }

        /**
         * Holds one row's two text views, bound by ButterKnife from the inflated row.
         */
        public class Hoder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_addr)
            TextView tvAddr;

            public Hoder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
