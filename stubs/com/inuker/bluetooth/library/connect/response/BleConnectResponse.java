// Stand-in for BluetoothKit (no registry serves it): the answer to a BLE request; code 0 is success.
package com.inuker.bluetooth.library.connect.response;

public interface BleConnectResponse {
    void onResponse(int code, com.inuker.bluetooth.library.model.BleGattProfile data);
}
