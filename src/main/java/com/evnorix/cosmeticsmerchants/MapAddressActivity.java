/*
 * Lists places from a bundled JSON asset so the user can pick one and hand it back to the caller.
 * onCreate loads every object into places, works out a reference point, sorts places nearest
 * first, then fills the list through search. search rebuilds shown and the adapter's rows
 * together, so a row index is also an index into shown, which the tap handler uses to build the
 * result Intent before finishing.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnorix.base.BaseActivity;
import com.evnorix.utils.SPutils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

/**
 * 门店位置: stands in for the map picker (AMap needs its cloud). The position comes from the
 * setting "location" ("lat,lng"; else the first place), the places from assets/places.json,
 * nearest first, filtered by the search text. A tap returns "addr", "lat" and "long".
 */
public class MapAddressActivity extends BaseActivity {

    /**
     * Every place from the asset; onCreate sorts it nearest first, and after that search only
     * reads it.
     */
    private final List<JSONObject> places = new ArrayList<>();
    /**
     * The places matching the current keyword, one per adapter row in the same order, so a tapped
     * row position indexes it directly.
     */
    private final List<JSONObject> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_address);
        changeTitle("门店位置");
        try (InputStream in = getAssets().open("places.json")) {
            // The \\A delimiter makes Scanner return the whole stream as one token; an empty or
            // malformed file throws, is caught below, and leaves places empty.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) places.add(array.getJSONObject(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String location = SPutils.getString(baseContext, "location");
        // An array so the anonymous comparator can read it; it stays 0,0 when there is no saved
        // location and no place.
        final double[] here = {0, 0};
        if (!TextUtils.isEmpty(location) && location.contains(",")) {
            here[0] = Double.parseDouble(location.split(",")[0]);
            here[1] = Double.parseDouble(location.split(",")[1]);
        } else if (!places.isEmpty()) {
            // Without a usable saved location, the first place in file order becomes the reference
            // point, taken before the list is sorted.
            here[0] = places.get(0).optDouble("lat");
            here[1] = places.get(0).optDouble("lng");
        }
        ((TextView) findViewById(R.id.tv_location)).setText("当前位置：" + here[0] + "," + here[1]);
        // A place without lat or lng gets NaN from optDouble, and Double.compare orders NaN after
        // every number, so such places go last.
        Collections.sort(places, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(distance(a, here), distance(b, here));
            }
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView lvPlace = findViewById(R.id.lv_place);
        lvPlace.setAdapter(adapter);
        lvPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject place = shown.get(position);
                Intent intent = new Intent();
                intent.putExtra("addr", place.optString("address"));
                // Coordinates go back as strings, and lng is sent under the key "long".
                intent.putExtra("lat", place.optString("lat"));
                intent.putExtra("long", place.optString("lng"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        // Fills the list with all places, already sorted, before any typing.
        search("");
    }

    /**
     * Squared difference in degrees, with no square root: enough to rank places, not a real
     * distance. From 30.0,120.0, a place at 30.1,120.2 gives 0.01 + 0.04 = 0.05.
     */
    private static double distance(JSONObject place, double[] here) {
        double dLat = place.optDouble("lat") - here[0], dLng = place.optDouble("lng") - here[1];
        return dLat * dLat + dLng * dLng;
    }

    private void search(String keyword) {
        shown.clear();
        adapter.clear();
        for (JSONObject place : places) {
            // An empty keyword matches every place because contains("") is true; matching is
            // case-sensitive and checks name or address.
            if (place.optString("name").contains(keyword) || place.optString("address").contains(keyword)) {
                shown.add(place);
                adapter.add(place.optString("name") + "\n" + place.optString("address"));
            }
        }
    }
}
