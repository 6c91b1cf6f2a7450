// Stand-in for AMap location SDK 4.7.2 (its fixes need AMap's cloud, which can't be reached here):
// a device fix with the address of the nearest known place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success", address = "", aoiName = "", streetNum = "", city = "";

    public AMapLocation(Location l) {
        super(l);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return 1;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getCity() {
        return city;
    }
}
