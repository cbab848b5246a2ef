// Stand-in for BluetoothKit (com.inuker.bluetooth.library, no registry serves it): the BLE client the
// app's device screens call. The host has no Bluetooth radio: a search finds no device, and a
// connect, a write or an MTU request report failure; listeners are kept per device address.
package com.inuker.bluetooth.library;

import android.content.Context;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothClient {
    public static final int REQUEST_FAILED = -1;
    private final Map<String, Set<BleConnectStatusListener>> statusListeners = new HashMap<>();

    public BluetoothClient(Context context) {
    }

    public void search(SearchRequest request, SearchResponse response) {
        response.onSearchStarted();
        response.onSearchStopped();
    }

    public void stopSearch() {
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        response.onResponse(REQUEST_FAILED, null);
    }

    public void disconnect(String mac) {
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        response.onResponse(REQUEST_FAILED, null);
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        response.onResponse(REQUEST_FAILED);
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        if (response != null) response.onResponse(REQUEST_FAILED);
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
