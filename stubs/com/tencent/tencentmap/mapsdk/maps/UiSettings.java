// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps.UiSettings): switches of the map's controls.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    private boolean zoomControls = true, zoomGestures = true, compass, myLocationButton;
    private int logoPosition;
    private int[] logoMargins;

    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public int getLogoPosition() { return logoPosition; }
    public void setLogoPosition(int position) { logoPosition = position; }
    public void setLogoPosition(int position, int[] margins) { logoPosition = position; logoMargins = margins; }
}
