// Stand-in for BluetoothKit (no registry serves it): how long and how often to search for BLE devices.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    public final int duration;
    public final int times;

    SearchRequest(int duration, int times) {
        this.duration = duration;
        this.times = times;
    }

    public static class Builder {
        private int duration;
        private int times;

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration, times);
        }
    }
}
