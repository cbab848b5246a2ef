package app.ui2;

import android.text.TextUtils;

import java.util.Objects;

/**
 * A Wi-Fi network: its name (SSID) and MAC (BSSID). The clock-in API sends it as {name, mac};
 * WifiInfoHelper fills it from the connected network and leaves it empty when there is none.
 */
public class WifiInfo2 {
    private String name;
    private String mac;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /** True when the device is on this network, i.e. the helper found a name or a MAC. */
    public boolean isConnected() {
        return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(mac);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WifiInfo2)) return false;
        WifiInfo2 other = (WifiInfo2) o;
        return Objects.equals(name, other.name) && Objects.equals(mac, other.mac);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, mac);
    }
}
