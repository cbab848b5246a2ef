// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationManager): answers from the
// system LocationManager's last known fix (GPS first when asked, then network, then passive); a request above
// REQUEST_LEVEL_GEO gets the place of the fix as the system Geocoder names it (the SDK asks its server).
package com.tencent.map.geolocation;

import android.app.Notification;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TencentLocationManager {
    public static final int ERROR_OK = 0;
    public static final int ERROR_UNKNOWN = 404;

    private static TencentLocationManager instance;
    private static boolean agreePrivacy;

    private Context context;
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();
    private final Handler fallbackHandler = new Handler(Looper.getMainLooper());

    private TencentLocationManager() {
    }

    /** One manager; it reads the system location service of the context last given. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager();
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        handler(looper).post(() -> deliver(request, listener));
        return 0;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        Handler handler = handler(looper);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                deliver(request, listener);
                if (updates.get(listener) == this) handler.postDelayed(this, Math.max(1000, request.getInterval()));
            }
        };
        updates.put(listener, tick);
        handler.post(tick);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        updates.remove(listener);
    }

    public void enableForegroundLocation(int id, Notification notification) {
    }

    public void disableForegroundLocation(boolean removeNotification) {
    }

    private Handler handler(Looper looper) {
        return looper != null ? new Handler(looper) : fallbackHandler;
    }

    private void deliver(TencentLocationRequest request, TencentLocationListener listener) {
        if (!agreePrivacy) {
            listener.onLocationChanged(null, ERROR_UNKNOWN, "privacy not agreed");
            return;
        }
        Location fix = lastKnown(request.isGpsFirst());
        if (fix == null) {
            listener.onLocationChanged(null, ERROR_UNKNOWN, "no location available");
        } else {
            listener.onLocationChanged(new TencentLocation(fix, request.getRequestLevel() == 0 ? null : place(fix), request.getRequestLevel()), ERROR_OK, "OK");
        }
    }

    private Address place(Location fix) {
        if (!Geocoder.isPresent()) return null;
        try {
            List<Address> places = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return places == null || places.isEmpty() ? null : places.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null; // no geocoder answer: the fix comes without its place
        }
    }

    private Location lastKnown(boolean gpsFirst) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        String[] providers = gpsFirst
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) return location;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: try the next one
            }
        }
        return null;
    }
}
