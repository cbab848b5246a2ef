// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps.MapView): a plain view holding one TencentMap;
// it shows a flat map-coloured area and draws no tiles.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap();
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null, 0);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
    }

    public TencentMap getMap() {
        return destroyed ? null : map;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
        map.setMyLocationEnabled(false);
    }

    public boolean isResumed() {
        return resumed;
    }
}
