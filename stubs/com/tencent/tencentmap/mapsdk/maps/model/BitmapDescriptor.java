// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor): a marker image.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptor {
    public final Bitmap bitmap;
    public final int resourceId;
    public final View view;

    BitmapDescriptor(Bitmap bitmap, int resourceId, View view) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.view = view;
    }
}
