// Stand-in for BluetoothKit (com.inuker.bluetooth.library, no registry serves it): one device found
// by a Bluetooth scan, with the members the app calls (name and address of the device).
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /** The device's name, or null when it has none or the app may not read it. */
    public String getName() {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getAddress() {
        return device.getAddress();
    }
}
