// Stand-in for AMap search SDK 6.9.2 (its searches need AMap's cloud, which can't be reached here):
// searches the places of assets/places.json ({name, address, lat, lng}) by keyword within the
// bound, nearest first, a page at a time (pages from 1), and answers on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20, pageNum = 1;

        /**
         * The category and city are ignored in this stub, unlike AMap, which limits the search by
         * them.
         */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword == null ? "" : keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /**
         * isDistanceSort is ignored in this stub: a bounded search is always sorted nearest first,
         * whereas AMap sorts by distance only when it is true.
         */
        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        new Thread() {
            @Override
            public void run() {
                List<PoiItem> all = bound == null ? places(context, query.keyword, 0, 0, -1)
                        : places(context, query.keyword, bound.center.getLatitude(), bound.center.getLongitude(), bound.radius);
                final ArrayList<PoiItem> page = new ArrayList<>();
                for (int i = (query.pageNum - 1) * query.pageSize; i >= 0 && i < all.size() && page.size() < query.pageSize; i++) page.add(all.get(i));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onPoiSearched(new PoiResult(query, page), 1000);
                    }
                });
            }
        }.start();
    }

    /** The known places whose name or address holds the keyword, nearest first; within radius metres when it is > 0 (unsorted when < 0). */
    public static List<PoiItem> places(Context context, String keyword, final double lat, final double lng, int radius) {
        final List<PoiItem> out = new ArrayList<>();
        try (InputStream in = context.getAssets().open("places.json")) {
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                PoiItem item = new PoiItem(String.valueOf(i), new LatLonPoint(p.getDouble("lat"), p.getDouble("lng")), p.getString("name"), p.getString("address"));
                if ((item.getTitle() + item.getSnippet()).contains(keyword) && (radius <= 0 || distance(item, lat, lng) <= radius)) out.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (radius >= 0) {
            Collections.sort(out, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Float.compare(distance(a, lat, lng), distance(b, lat, lng));
                }
            });
        }
        return out;
    }

    private static float distance(PoiItem item, double lat, double lng) {
        float[] d = new float[1];
        Location.distanceBetween(lat, lng, item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), d);
        return d[0];
    }
}
