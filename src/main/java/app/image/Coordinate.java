/*
 * Holds a longitude and latitude, plus a mode that the constructor sets to 0. toString gives
 * "lat,lng", or an empty string when both are exactly zero, so (0,0) reads as no location.
 */
package app.image;

/**
 * 位置信息
 */
public class Coordinate {
    public double lng;
    public double lat;
    public int mode;

    /**
     * Takes longitude first, which is the reverse of the order toString prints.
     */
    public Coordinate(double lng, double lat) {
        setLng(lng);
        setLat(lat);
        this.mode = 0;
    }


    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }


    @Override
    public String toString() {
        String loc = lat + "," + lng;
        if (lat == 0 && lng == 0) {
            loc = "";
        }
        return loc;
    }
}
