// Stand-in for BluetoothKit (no registry serves it): the answer to a BLE request; code 0 is success.
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse {
    void onResponse(int code, Integer data);
}
