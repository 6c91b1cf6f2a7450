// Stand-in for AMap location SDK 4.7.2 (its fixes need AMap's cloud, which can't be reached here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
