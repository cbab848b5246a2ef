// Stand-in for BluetoothKit (no registry serves it): a connected device's services and their characteristics.
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    public List<BleGattService> getServices() {
        return services;
    }

    public static class BleGattService {
        private final UUID uuid;
        private final List<BleGattCharacter> characters;

        public BleGattService(UUID uuid, List<BleGattCharacter> characters) {
            this.uuid = uuid;
            this.characters = characters;
        }

        public UUID getUUID() {
            return uuid;
        }

        public List<BleGattCharacter> getCharacters() {
            return characters;
        }
    }

    public static class BleGattCharacter {
        private final UUID uuid;
        private final int property;

        /** [property]: its BluetoothGattCharacteristic PROPERTY_ flags (write, notify, ...). */
        public BleGattCharacter(UUID uuid, int property) {
            this.uuid = uuid;
            this.property = property;
        }

        public UUID getUuid() {
            return uuid;
        }

        public int getProperty() {
            return property;
        }
    }
}
