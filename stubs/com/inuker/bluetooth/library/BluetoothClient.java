// Stand-in for BluetoothKit (com.inuker.bluetooth.library, no registry serves it): the BLE client the
// app's device screens call. The host has no Bluetooth radio: the devices near by are the
// [Peripheral]s a host puts in NEARBY (none unless it does). A search reports them, a connect reaches
// one of them, a write to a characteristic it takes writes on goes to it and its replies come back
// through the notification registered on a characteristic it notifies on (as the library, either
// fails on a characteristic without that property);
// answers arrive on the main thread, as the library's do. Listeners are kept per device address.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothClient {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int STATUS_CONNECTED = 16;
    public static final int STATUS_DISCONNECTED = 32;

    /** A device near by: what a scan sees of it, its services, and how it answers a write. */
    public interface Peripheral {
        SearchResult advertisement();

        BleGattProfile profile();

        void onWrite(byte[] value, Link link);
    }

    /** The device's side of a connection. */
    public interface Link {
        void reply(byte[] value);

        void drop();
    }

    public static final List<Peripheral> NEARBY = new CopyOnWriteArrayList<>();

    private final Map<String, Set<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final Map<String, BleNotifyResponse> notifications = new HashMap<>();
    private final Map<String, UUID[]> notified = new HashMap<>();
    private final Set<String> connected = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private SearchResponse searching;

    public BluetoothClient(Context context) {
    }

    private static Peripheral near(String mac) {
        for (Peripheral p : NEARBY) if (p.advertisement().getAddress().equals(mac)) return p;
        return null;
    }

    /** Whether the device near by at [mac] has [character] in [service] with one of [properties]. */
    private static boolean offers(String mac, UUID service, UUID character, int properties) {
        Peripheral device = near(mac);
        if (device == null) return false;
        for (BleGattProfile.BleGattService s : device.profile().getServices()) {
            if (!s.getUUID().equals(service)) continue;
            for (BleGattProfile.BleGattCharacter c : s.getCharacters()) {
                if (c.getUuid().equals(character) && (c.getProperty() & properties) != 0) return true;
            }
        }
        return false;
    }

    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        searching = response;
        response.onSearchStarted();
        main.post(() -> {
            for (Peripheral p : NEARBY) if (searching == response) response.onDeviceFounded(p.advertisement());
            if (searching != response) return;
            searching = null;
            response.onSearchStopped();
        });
    }

    public void stopSearch() {
        SearchResponse response = searching;
        searching = null;
        if (response != null) response.onSearchCanceled();
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Peripheral device = mac == null ? null : near(mac);
        main.post(() -> {
            if (device == null) {
                response.onResponse(REQUEST_FAILED, null);
                return;
            }
            connected.add(mac);
            status(mac, STATUS_CONNECTED);
            response.onResponse(REQUEST_SUCCESS, device.profile());
        });
    }

    public void disconnect(String mac) {
        connected.remove(mac);
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        response.onResponse(connected.contains(mac) ? REQUEST_SUCCESS : REQUEST_FAILED, null);
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        if (!connected.contains(mac) || !offers(mac, service, character,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) {
            response.onResponse(REQUEST_FAILED);
            return;
        }
        notifications.put(mac, response);
        notified.put(mac, new UUID[] {service, character});
        response.onResponse(REQUEST_SUCCESS);
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Peripheral device = connected.contains(mac) && offers(mac, service, character,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) ? near(mac) : null;
        if (response != null) response.onResponse(device == null ? REQUEST_FAILED : REQUEST_SUCCESS);
        if (device == null) return;
        device.onWrite(value, new Link() {
            @Override
            public void reply(byte[] answer) {
                main.post(() -> {
                    BleNotifyResponse to = connected.contains(mac) ? notifications.get(mac) : null;
                    if (to != null) to.onNotify(notified.get(mac)[0], notified.get(mac)[1], answer);
                });
            }

            @Override
            public void drop() {
                main.post(() -> {
                    if (connected.remove(mac)) status(mac, STATUS_DISCONNECTED);
                });
            }
        });
    }

    private void status(String mac, int status) {
        List<BleConnectStatusListener> listeners;
        synchronized (this) {
            Set<BleConnectStatusListener> set = statusListeners.get(mac);
            listeners = set == null ? new ArrayList<>() : new ArrayList<>(set);
        }
        for (BleConnectStatusListener l : listeners) l.onConnectStatusChanged(mac, status);
    }

    public synchronized void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        Set<BleConnectStatusListener> set = statusListeners.get(mac);
        if (set == null) statusListeners.put(mac, set = new HashSet<>());
        set.add(listener);
    }

    public synchronized void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        Set<BleConnectStatusListener> set = statusListeners.get(mac);
        if (set != null) set.remove(listener);
    }
}
