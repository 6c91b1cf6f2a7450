// Stand-in for AMap location SDK 4.7.2 (its fixes need AMap's cloud, which can't be reached here):
// the position is the device's last known one (GPS, else network), the address that of the nearest
// place of assets/places.json; fixes repeat at the option's interval until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onLocationChanged(locate());
            handler.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    private AMapLocation locate() {
        Location last = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            AMapLocation none = new AMapLocation(new Location("lbs"));
            none.errorCode = 12;
            none.errorInfo = "缺少定位权限";
            return none;
        }
        if (last == null) {
            AMapLocation none = new AMapLocation(new Location("lbs"));
            none.errorCode = 4;
            none.errorInfo = "定位失败";
            return none;
        }
        AMapLocation l = new AMapLocation(last);
        // getCity and getStreetNum always stay empty in this stub, and so do the address and AOI
        // name when no listed place lies within 1000 m; AMap fills these fields from its own
        // geocoding.
        List<PoiItem> near = PoiSearch.places(context, "", l.getLatitude(), l.getLongitude(), 1000);
        if (!near.isEmpty()) {
            l.aoiName = near.get(0).getTitle();
            l.address = near.get(0).getSnippet();
        }
        return l;
    }
}
