/*
 * Shifts WGS-84 GPS coordinates into the GCJ-02 system. toGcj feeds the point's offset from
 * longitude 105, latitude 35 into the two transform polynomials, scales the results to degrees at
 * that latitude and adds them; points outside a fixed bounding box come back unchanged. wgsToGcj
 * and toWGS wrap this in LatLng, and toWGS inverts it with one correction step. Coordinates built
 * here carry latitude in the lng field and longitude in lat.
 */
package app.image;

import com.ch999.lib.map.core.data.LatLng;

/**
 * 坐标系统转换，从GPS转为用于国内地图显示的GCJ-02坐标
 */
public class CoordinateConverter {

    public static double PI=3.14159265358979324;
    public static double EARTH_RADIUS=6378245.0;
    public static double ECCENTRICITY_SQ=0.006693421622965943;

    /**
     * Treats the pair as a plane point and nudges its radius and angle slightly. It then adds
     * 0.0065 to the cosine part (close to newLon) and 0.006 to the sine part (close to newLat).
     * The first lands in the returned lat field and the second in lng.
     */
    public static Coordinate applyOffset(double newLat, double newLon)
    {
        double oldLat = newLat;
        double oldLon = newLon;

        double math = Math.sqrt(oldLat * oldLat + oldLon * oldLon) + 0.00002 * Math.sin(oldLat * PI);
        double theta = Math.atan2(oldLat, oldLon) + 0.000003 * Math.cos(oldLon * PI);
        double tempLat = math * Math.cos(theta) + 0.0065;
        double tempLon = math * Math.sin(theta) + 0.006;

        return new Coordinate(tempLon,tempLat);
    }


    public static Coordinate toGcj(double newLat,double newLng)
    {
        double gcjLat=0;
        double gcjLng=0;
        double wgLat = newLat;
        double wgLon = newLng;

        // Example: latitude 51.5, longitude -0.1 has a longitude below 72.004, so it is returned
        // as given.
        if (isOutOfChina(wgLat, wgLon))
        {
            gcjLat=wgLat;
            gcjLng=wgLon;
            return new Coordinate(gcjLat,gcjLng);
        }

        double x = wgLon - 105.0;
        double y = wgLat - 35.0;
        double dLat = transformLat(x, y);
        double dLng = transformLng(x, y);
        double radLat = wgLat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQ * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Treats the polynomial results as metres. Latitude uses the meridian radius a(1-e²)/(1-e²
        // sin²φ)^1.5 and longitude the parallel radius a cos φ/√(1-e² sin²φ) to turn them into
        // degrees.
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQ)) /
                (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) *
                PI);
        gcjLat = newLat + dLat;
        gcjLng = newLng + dLng;
        return new Coordinate(gcjLat,gcjLng);
    }

    /** WGS-84 to GCJ-02 as a map LatLng (toGcj hands latitude back in lng and longitude in lat). */
    public static LatLng wgsToGcj(double lat, double lng) {
        Coordinate gcj = toGcj(lat, lng);
        return new LatLng(gcj.lng, gcj.lat);
    }

    /** GCJ-02 to WGS-84: the offset is taken off and the guess corrected once (well under a metre). */
    public static LatLng toWGS(double lat, double lng) {
        LatLng gcj = wgsToGcj(lat, lng);
        double wLat = 2 * lat - gcj.getLat(), wLng = 2 * lng - gcj.getLng();
        LatLng back = wgsToGcj(wLat, wLng);
        return new LatLng(wLat + lat - back.getLat(), wLng + lng - back.getLng());
    }

    public static boolean isOutOfChina(double inLat, double inLng)
    {
        return inLng < 72.004 || inLng > 137.8347 || inLat < 0.8293 || inLat > 55.8271;
    }

    /**
     * Called as transformLat(x, y), so the parameter named y receives the longitude offset and x
     * receives the latitude offset; the same holds for transformLng.
     */
    public static double transformLat(double y, double x)
    {
        double math = -100.0 + 2.0 * y + 3.0 * x + 0.2 * x * x + 0.1 * y * x +0.2 * Math.sqrt(Math.abs(y));
        math += (20.0 * Math.sin(6.0 * y * PI) + 20.0 * Math.sin(2.0 * y * PI)) * 2.0 / 3.0;
        math += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        math += (160.0 * Math.sin(x / 12.0 * PI) + 320 * Math.sin(x * PI / 30.0)) * 2.0 / 3.0;
        return math;
    }

    public static double transformLng(double y, double x)
    {
        double math = 300.0 + y + 2.0 * x + 0.1 * y * y + 0.1 * y * x + 0.1 * Math.sqrt(Math.abs(y));
        math += (20.0 * Math.sin(6.0 * y * PI) + 20.0 * Math.sin(2.0 * y * PI)) * 2.0 / 3.0;
        math += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        math += (150.0 * Math.sin(y / 12.0 * PI) + 300.0 * Math.sin(y / 30.0 * PI)) * 2.0 / 3.0;
        return math;
    }
}
